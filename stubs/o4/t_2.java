// Stand-in for Firestore's user-data reader (UserDataReader, shrunk name o4.t_2): turns the app's
// maps and plain values (null, booleans, numbers, strings) into Firestore values.
package o4;

import java.util.Collections;
import java.util.Map;

import m5.s_2;
import q4.n0_2;
import t4.o_2;

public final class t_2 {
    /** The map as an object value; every field path written is added to the context's accumulator. */
    public t4.q_2 a(Map<?, ?> data, n0_2 context) {
        t4.q_2 value = new t4.q_2();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            String key = (String) entry.getKey();
            context.c(key);
            o_2 path = new o_2(Collections.singletonList(key));
            s_2 parsed = c(entry.getValue(), new n0_2(context.a, (o_2) context.b.b(path), false));
            if (parsed != null) {
                context.a.b.add(path);
                value.f(path, parsed);
            }
        }
        return value;
    }

    /** One plain value as a Firestore value. */
    public s_2 c(Object input, n0_2 context) {
        if (input == null || input instanceof Boolean || input instanceof Number || input instanceof String) {
            return new s_2(input);
        }
        throw new IllegalArgumentException("Unsupported type: " + input.getClass().getName()
                + " (found in field " + context.b.c() + ")");
    }
}
