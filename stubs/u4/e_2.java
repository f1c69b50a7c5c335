// Stand-in for a Firestore field transform (FieldTransform, shrunk name u4.e_2): the field a
// server-side transform applies to. The stand-in reader makes none.
package u4;

import t4.o_2;

public final class e_2 {
    public final o_2 a;

    public e_2(o_2 field) {
        this.a = field;
    }
}
