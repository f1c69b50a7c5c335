// Stand-in for Firestore's set options (SetOptions, shrunk name o4.q_2): c is the plain overwrite.
package o4;

public final class q_2 {
    public static final q_2 c = new q_2(false, null);

    /** Merge into the stored document instead of replacing it. */
    public final boolean a;
    /** The fields to merge, or null for all the given ones. */
    public final u4.d b;

    private q_2(boolean merge, u4.d mask) {
        this.a = merge;
        this.b = mask;
    }
}
