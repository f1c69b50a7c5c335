// Stand-in for Firebase Authentication (FirebaseAuth): anonymous sign-in only; the uid is made on
// the device and kept per install, so the user stays signed in across launches.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import config.AppConfig;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    public final AppConfig app;
    public final SharedPreferences prefs;
    private FirebaseUser currentUser;

    private FirebaseAuth(AppConfig app) {
        this.app = app;
        prefs = app.context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        currentUser = uid == null ? null : new FirebaseUser(uid);
    }

    /** The instance for the default app. */
    public static synchronized FirebaseAuth getInstance() {
        AppConfig app = AppConfig.getDefault();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** Completes with the signed-in user, making a new anonymous one when nobody is signed in. */
    public synchronized Task<Object> signInAnonymously() {
        if (currentUser == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
            currentUser = new FirebaseUser(uid);
        }
        // This task has already completed, and its result is the FirebaseUser itself; Firebase
        // instead completes later with an AuthResult.
        return Tasks.forResult((Object) currentUser);
    }

    /** Null until signed in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Null when signed out. */
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }
}
