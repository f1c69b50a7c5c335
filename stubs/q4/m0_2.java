// Stand-in for Firestore's parse accumulator (ParseAccumulator, shrunk name q4.m0_2): collects the
// field paths and field transforms met while parsing one write.
package q4;

import java.util.ArrayList;
import java.util.HashSet;

import t4.o_2;

public final class m0_2 {
    /** Which write is parsed: 1 set, 2 merging set, 3 update. */
    public final int a;
    public final HashSet<o_2> b = new HashSet<>();
    /** Stays empty here: the stand-in reader accepts no transform values. */
    public final ArrayList<u4.e_2> c = new ArrayList<>();

    public m0_2(int source) {
        this.a = source;
    }
}
