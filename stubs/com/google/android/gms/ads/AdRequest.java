// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: a plain ad service whose loads never fill. Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code a load that found no ad reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The error domain of this SDK. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
