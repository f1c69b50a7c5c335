// Stand-in for Firestore's parse context (ParseContext, shrunk name q4.n0_2): the accumulator and
// the field path being parsed.
package q4;

import t4.o_2;

public final class n0_2 {
    public final m0_2 a;
    public final o_2 b;

    /** arrayElement is not kept: the stand-in reader parses no arrays. */
    public n0_2(m0_2 accumulator, o_2 path, boolean arrayElement) {
        this.a = accumulator;
        this.b = path;
    }

    /** Rejects a field name Firestore reserves (one that begins and ends with "__"). */
    public void c(String segment) {
        if (segment.startsWith("__") && segment.endsWith("__")) {
            throw new IllegalArgumentException("Document fields cannot begin and end with \"__\" (found in field "
                    + segment + ")");
        }
    }
}
