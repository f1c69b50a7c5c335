// Stand-in for a stored Firestore document (Document, shrunk name t4.g_2): its key and fields.
package t4;

import java.util.Map;

public final class g_2 {
    public final j_2 a;
    public final Map<String, Object> b;

    public g_2(j_2 key, Map<String, Object> fields) {
        this.a = key;
        this.b = fields;
    }

    /** Whether it holds writes not yet stored: never, as the store applies a write before completing it. */
    public boolean e() {
        return false;
    }
}
