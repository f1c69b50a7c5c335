// Stand-in for a Firestore object value (ObjectValue, shrunk name t4.q_2): values by field path.
package t4;

import java.util.HashMap;
import java.util.Map;

import m5.s_2;

public final class q_2 {
    public final Map<o_2, s_2> a = new HashMap<>();

    public void f(o_2 path, s_2 value) {
        // Flat by path; Firestore's ObjectValue nests by segment.
        a.put(path, value);
    }
}
