package com.gardatra;

/**
 * Privacy policy screen: the page screen of MainActivityRadios with its own bundled page.
 */
public class MainPoliticaActivity extends MainActivityRadios {

    public MainPoliticaActivity() {
        super("file:///android_asset/www/politica.html");
    }
}
