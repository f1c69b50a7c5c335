// Stand-in for a Firestore field path as the app gives it (FieldPath, shrunk name o4.i_2).
package o4;

import java.util.Arrays;
import java.util.regex.Pattern;

import t4.o_2;

public final class i_2 {
    /** Characters a dotted field name may not hold. */
    public static final Pattern b = Pattern.compile("[~*/\\[\\]]");

    public final o_2 a;

    private i_2(o_2 path) {
        this.a = path;
    }

    /** The path of these segments; none may be empty. */
    public static i_2 a(String[] segments) {
        if (segments.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        for (String segment : segments) {
            if (segment == null || segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid field name. Field names must not be null or empty.");
            }
        }
        return new i_2(new o_2(Arrays.asList(segments)));
    }
}
