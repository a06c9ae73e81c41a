// Stand-in for the Google consent SDK (com.google.android.ads.consent:consent-library), which no
// registry here serves: only the members the app calls, under the names it calls them. A plain
// stand-in: no consent information is fetched and no form is ever shown.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public final class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    /** load(): there is no form to load, so the listener hears of an error and never of c(). */
    public void m() {
        report("Consent form could not be loaded.");
    }

    /** show(): the form never loaded, so nothing is shown. */
    public void n() {
        report("Consent form is not ready to be displayed.");
    }

    private void report(final String error) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormError(error));
        }
    }

    public static final class Builder {

        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** withPersonalizedAdsOption(). */
        public Builder j() {
            return this;
        }

        /** withNonPersonalizedAdsOption(). */
        public Builder i() {
            return this;
        }

        /** build(). */
        public ConsentForm g() {
            return new ConsentForm(listener);
        }
    }
}
