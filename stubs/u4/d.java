// Stand-in for a Firestore field mask (FieldMask, shrunk name u4.d): the fields a write touches.
package u4;

import java.util.Set;

import t4.o_2;

public final class d {
    public final Set<o_2> a;

    public d(Set<o_2> fields) {
        this.a = fields;
    }
}
