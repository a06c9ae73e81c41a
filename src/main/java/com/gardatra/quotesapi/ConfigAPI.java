package com.gardatra.quotesapi;

import java.io.Serializable;

public class ConfigAPI implements Serializable {
    private static final String API_KEY = "?key=YOUR_API_KEY";
    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = true;
    /**
     * Every request sends the key as the first query parameter. URLs ending in "=" expect a value
     * appended. The latest-quotes request asks for at most 15.
     */
    public static final String GET_QUOTE_ALL = "http://quotes-server.example/admin-panel/api.php?key=YOUR_API_KEY&apicall=";
    public static final String GET_QUOTE_BY_CAT = "http://quotes-server.example/admin-panel/api.php?key=YOUR_API_KEY&getQuoteByCat=";
    public static final String GET_QUOTE_CATEGORY = "http://quotes-server.example/admin-panel/api.php?key=YOUR_API_KEY&apicall=category";
    public static final String GET_QUOTE_LATEST = "http://quotes-server.example/admin-panel/api.php?key=YOUR_API_KEY&apicall=quotes&limit=15";
    private static final String SERVER_URL = "http://quotes-server.example/admin-panel/api.php";
    public static final boolean isAdsEnabled = true;
}
