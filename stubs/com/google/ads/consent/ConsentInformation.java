// Stand-in for the Google consent SDK (com.google.android.ads.consent:consent-library), which no
// registry here serves: only the members the app calls, under the names it calls them. A plain
// stand-in: no consent information is fetched and no form is ever shown.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Answers later, on the main thread, that the user's consent status is unknown. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN));
    }
}
