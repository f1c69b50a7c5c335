// Stand-in for Firestore's parsed write data (ParsedSetData, shrunk name q4.o0_2).
package q4;

import java.util.List;

public final class o0_2 {
    public final t4.q_2 a;
    /** The field mask, or null when the write replaces the whole document. */
    public final u4.d b;
    public final List<u4.e_2> c;

    public o0_2(t4.q_2 data, u4.d mask, List<u4.e_2> transforms) {
        this.a = data;
        this.b = mask;
        this.c = transforms;
    }
}
