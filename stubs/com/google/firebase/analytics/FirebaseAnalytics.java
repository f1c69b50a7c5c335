// Stand-in for Firebase Analytics (FirebaseAnalytics): one instance per application, which keeps the
// logged events on the device instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;
    /** The name of every event logged, oldest first. */
    public final List<String> events = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Firebase Analytics checks event names and drops invalid ones; this stub records every
        // name.
        events.add(name);
        Log.d("FA", "Logging event: " + name + " " + params);
    }
}
