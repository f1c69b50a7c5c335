// Stand-in for Firebase Cloud Messaging (FirebaseMessaging): the push token is made on the device
// and kept per install; topic subscriptions are kept per install too. No server is contacted.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import config.AppConfig;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final AppConfig app;
    public final SharedPreferences prefs;
    /** Topics this install is subscribed to. */
    public final Set<String> topics;

    private FirebaseMessaging(AppConfig app) {
        this.app = app;
        prefs = app.context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        topics = new HashSet<>(prefs.getStringSet("topics", Collections.<String>emptySet()));
    }

    /** The instance for the default app. */
    public static synchronized FirebaseMessaging getInstance() {
        AppConfig app = AppConfig.getDefault();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** The push token of this install, made on the first request. */
    public synchronized Task<String> getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        prefs.edit().putStringSet("topics", new HashSet<>(topics)).apply();
        return Tasks.forResult(null);
    }
}
