// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// here serves: only the members the app calls, under the names it calls them. The defaults are
// read for real from an XML resource (<defaultsMap><entry><key/><value/></entry></defaultsMap>).
// There is no server: a fetch completes successfully without new values, so activating changes
// nothing and getLong answers from the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces the defaults with the entries of the given XML resource. */
    public synchronized void setDefaultsAsync(int xmlRes) {
        Map<String, String> lidos = new HashMap<>();
        try (XmlResourceParser parser = applicationContext().getResources().getXml(xmlRes)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText().trim();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText().trim();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        lidos.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read the defaults resource " + xmlRes, e);
            return;
        }
        defaults.clear();
        defaults.putAll(lidos);
    }

    /** The default of the key as a long; 0 when the key is unknown or not a number. */
    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Succeeds at once: there is no server, so nothing new is fetched. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing was fetched, so no value changes (the task answers false). */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    // The real library takes the application from its content provider; this stand-in asks the
    // framework for the running application instead.
    private static Context applicationContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
    }
}
