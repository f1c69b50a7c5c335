/*
 * Continuation that casts owner to com.google.firebase.firestore.a_2 and the task result to g_2,
 * then builds an f_2 from the owner's b and a, the result, true, and whether the result is
 * non-null with e() true.
 */
package com.rallevik.dragonsformcpe.subscription;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import o4.f_2;

import t4.g_2;

import w4.u_2;

public final class TaskResultContinuation implements Continuation, u_2.a_2 {
    public final Object owner;

    public TaskResultContinuation(Object obj) {
        this.owner = obj;
    }

    @Override
    public final Object then(Task task) {
        g_2 result = (g_2) task.getResult();
        return new f_2(((com.google.firebase.firestore.a_2) this.owner).b, ((com.google.firebase.firestore.a_2) this.owner).a, result, true, result != null && result.e());
    }
}
