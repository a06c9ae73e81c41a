// Stand-in for the SafeDK SDK's logger (com.safedk.android.utils.Logger), which no registry here
// serves: the one call the app makes, written to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
