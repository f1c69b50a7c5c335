// Stand-in for a Firestore write (Mutation): one change to one document of the stand-in store.
package u4;

import java.util.List;
import java.util.Map;

import t4.j_2;

public abstract class Mutation {
    public final j_2 a;
    public final t4.q_2 b;
    public final m_2 c;
    /** Not applied: the stand-in reader makes no transforms. */
    public final List<e_2> d;

    Mutation(j_2 key, t4.q_2 value, m_2 precondition, List<e_2> transforms) {
        this.a = key;
        this.b = value;
        this.c = precondition;
        this.d = transforms;
    }

    /** The document's fields after this write, from its stored fields (null when there is none). */
    public abstract Map<String, Object> apply(Map<String, Object> stored);
}
