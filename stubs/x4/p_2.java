// Stand-in for a shrunk Firestore task helper (x4.p_2): a continues a write's task, passing its
// result through and rethrowing its failure, so the failure listeners see it.
package x4;

import androidx.constraintlayout.core.state.e_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class p_2 implements Continuation<Object, Object>, e_2 {
    public static final p_2 a = new p_2();

    @Override
    public Object then(Task<Object> task) throws Exception {
        return task.getResult(Exception.class);
    }
}
