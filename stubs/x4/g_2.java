// Stand-in for Firestore's object mapper (CustomClassMapper, shrunk name x4.g_2): h turns an app
// value into a plain one; the app writes only plain values (null, Boolean, Number, String).
package x4;

public final class g_2 {
    public static Object h(Object value, c_2 path) {
        // Firestore's mapper also serializes maps, lists and beans; this throws on them.
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String) {
            return value;
        }
        throw new IllegalArgumentException("Could not serialize object of class " + value.getClass().getName()
                + (path.a.isEmpty() ? "" : " (found in field '" + path.a + "')"));
    }

    /** Where in the written data a value sits, for error messages; d is the top level. */
    public static final class c_2 {
        public static final c_2 d = new c_2("");

        public final String a;

        public c_2(String path) {
            this.a = path;
        }
    }
}
