// Stand-in for the signed-in Firebase user (FirebaseUser): only its uid.
package com.google.firebase.auth;

public final class FirebaseUser {
    public final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
