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

    /** There is no form to load, so the listener hears of an error and never of onConsentFormLoaded(). */
    public void load() {
        report("Consent form could not be loaded.");
    }

    /** The form never loaded, so nothing is shown. */
    public void show() {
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

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
