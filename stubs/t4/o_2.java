// Stand-in for a Firestore field path (FieldPath, shrunk name t4.o_2); e is the empty path.
package t4;

import java.util.Collections;
import java.util.List;

public final class o_2 extends e_2 {
    public static final o_2 e = new o_2(Collections.<String>emptyList());

    public o_2(List<String> segments) {
        super(segments);
    }

    @Override
    e_2 make(List<String> segments) {
        return new o_2(segments);
    }

    /** The dotted form, e.g. "a.b". */
    public String c() {
        // Unlike Firestore's FieldPath, never backquotes non-identifier segments.
        return String.join(".", a);
    }
}
