package com.gardatra;

/**
 * Verses screen: the page screen of MainActivityRadios with its own bundled page.
 */
public class VersiculosActivity extends MainActivityRadios {

    public VersiculosActivity() {
        super("file:///android_asset/www/versiculos.html");
    }
}
