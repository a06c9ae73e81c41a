// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// here serves: only the members the app calls. Each event is written to the Android log instead of
// being sent to a server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String LEVEL_START = "level_start";
        public static final String LEVEL_END = "level_end";
        public static final String POST_SCORE = "post_score";
        public static final String SHARE = "share";
    }

    public static final class Param {
        public static final String LEVEL_NAME = "level_name";
        public static final String SCORE = "score";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
