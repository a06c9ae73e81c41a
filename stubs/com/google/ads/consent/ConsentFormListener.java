// Stand-in for the Google consent SDK (com.google.android.ads.consent:consent-library), which no
// registry here serves: only the members the app calls, under the names it calls them. A plain
// stand-in: no consent information is fetched and no form is ever shown.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    /** The form is ready to be shown. */
    public void onConsentFormLoaded() {
    }

    /** The form is on screen. */
    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
