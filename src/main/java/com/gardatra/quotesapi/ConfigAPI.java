/*
 * Holds app-wide constants: two ad flags and the quote API URLs, each built by putting SERVER in
 * front of the api.php path and query.
 */
package com.gardatra.quotesapi;

import java.io.Serializable;

public class ConfigAPI implements Serializable {
    private static final String API_KEY = "?key=YOUR_API_KEY";
    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = true;
    /** Server part of the URLs, read once; -Dquotes.server=http://127.0.0.1:8089 overrides it. */
    private static final String SERVER = System.getProperty("quotes.server", "http://quotes-server.example");
    /**
     * GET_QUOTE_ALL and GET_QUOTE_BY_CAT end in an open parameter, so callers append its value,
     * such as a category id.
     */
    public static final String GET_QUOTE_ALL = SERVER + "/admin-panel/api.php?key=YOUR_API_KEY&apicall=";
    public static final String GET_QUOTE_BY_CAT = SERVER + "/admin-panel/api.php?key=YOUR_API_KEY&getQuoteByCat=";
    public static final String GET_QUOTE_CATEGORY = SERVER + "/admin-panel/api.php?key=YOUR_API_KEY&apicall=category";
    public static final String GET_QUOTE_LATEST = SERVER + "/admin-panel/api.php?key=YOUR_API_KEY&apicall=quotes&limit=15";
    private static final String SERVER_URL = SERVER + "/admin-panel/api.php";
    public static final boolean isAdsEnabled = true;
}
