// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: a plain ad service whose loads never fill. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static boolean initialized;

    private MobileAds() {
    }

    /** Starts the SDK once; later calls do nothing. */
    public static synchronized void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            Log.i("MobileAds", "Mobile Ads stand-in started: no ad will fill.");
        }
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
