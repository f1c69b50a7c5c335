// Stand-in for a Firestore collection (CollectionReference): hands out its documents by id.
package com.google.firebase.firestore;

public final class CollectionReference {
    public final FirebaseFirestore firestore;

    public CollectionReference(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public a_2 a(String docId) {
        a4.a_2.d(docId, "Provided document path must not be null.");
        return new a_2(new t4.j_2(docId), firestore);
    }
}
