package com.gardatra;

/**
 * Prayer requests screen: the page screen of MainActivityRadios with its own bundled page.
 */
public class MainPedidoActivity extends MainActivityRadios {

    public MainPedidoActivity() {
        super("file:///android_asset/www/pedido.html");
    }
}
