// Stand-in for a Firestore update (PatchMutation, shrunk name u4.l_2): writes the masked fields of
// the stored document, removing those the value lacks, and keeps the others.
package u4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m5.s_2;
import t4.j_2;
import t4.o_2;

public final class l_2 extends Mutation {
    public final d mask;

    public l_2(j_2 key, t4.q_2 value, d mask, m_2 precondition, List<e_2> transforms) {
        super(key, value, precondition, transforms);
        this.mask = mask;
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> stored) {
        c.a(a, stored);
        Map<String, Object> fields = stored == null ? new HashMap<>() : new HashMap<>(stored);
        for (o_2 path : mask.a) {
            s_2 value = b.a.get(path);
            if (value != null) {
                // Stores the dotted path as one flat key, where Firestore would nest maps.
                fields.put(path.c(), value.a);
            } else {
                fields.remove(path.c());
            }
        }
        return fields;
    }
}
