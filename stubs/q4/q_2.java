// Stand-in for the Firestore client's write task (shrunk name q4.q_2): applies the mutations to the
// stored documents, then completes the write's task (with the failure when a precondition fails).
package q4;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import u4.Mutation;

public final class q_2 implements Runnable {
    public final t_2 client;
    public final List<Mutation> mutations;
    public final TaskCompletionSource<Void> source;

    public q_2(t_2 client, List<Mutation> mutations, TaskCompletionSource<Void> source) {
        this.client = client;
        this.mutations = mutations;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            for (Mutation m : mutations) {
                client.documents.put(m.a.a, m.apply(client.documents.get(m.a.a)));
            }
            source.setResult(null);
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}
