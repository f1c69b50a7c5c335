// Stand-in for Firebase Analytics (FirebaseAnalytics): one instance per application, whose
// measurement client `a` keeps the logged events on the device instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.l2_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;
    public final l2_2 a = new l2_2();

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
}
