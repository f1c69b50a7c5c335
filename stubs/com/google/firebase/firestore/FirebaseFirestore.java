// Stand-in for Cloud Firestore (FirebaseFirestore): one process-wide database with one collection,
// kept in memory by its client `i`; no server is contacted.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Turns the app's maps and values into Firestore values. */
    public final o4.t_2 g = new o4.t_2();
    /** Runs reads and writes against the stored documents. */
    public final q4.t_2 i = new q4.t_2();

    public static synchronized FirebaseFirestore b() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** The one collection (the code names none). */
    public CollectionReference a() {
        return new CollectionReference(this);
    }
}
