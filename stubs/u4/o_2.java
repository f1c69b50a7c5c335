// Stand-in for a Firestore set (SetMutation, shrunk name u4.o_2): replaces the whole document.
package u4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m5.s_2;
import t4.j_2;

public final class o_2 extends Mutation {
    public o_2(j_2 key, t4.q_2 value, m_2 precondition, List<e_2> transforms) {
        super(key, value, precondition, transforms);
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> stored) {
        c.a(a, stored);
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<t4.o_2, s_2> field : b.a.entrySet()) {
            // Flat dotted keys, where Firestore's SetMutation would write nested maps.
            fields.put(field.getKey().c(), field.getValue().a);
        }
        return fields;
    }
}
