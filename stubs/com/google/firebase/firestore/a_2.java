// Stand-in for a Firestore document reference (DocumentReference, shrunk name a_2): its key, its
// database, and a() reading the document off the stand-in store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.rallevik.dragonsformcpe.subscription.TaskResultContinuation;

import java.util.Map;

import o4.f_2;

public final class a_2 {
    public final t4.j_2 a;
    public final FirebaseFirestore b;

    public a_2(t4.j_2 key, FirebaseFirestore firestore) {
        this.a = key;
        this.b = firestore;
    }

    /** Reads the document on the client's queue; the snapshot's c is null when there is none. */
    public Task<f_2> a() {
        TaskCompletionSource<t4.g_2> source = new TaskCompletionSource<>();
        q4.t_2 client = b.i;
        client.d.b(() -> {
            Map<String, Object> fields = client.documents.get(a.a);
            source.setResult(fields == null ? null : new t4.g_2(a, fields));
        });
        return source.getTask().continueWith(x4.h.b, new TaskResultContinuation(this));
    }
}
