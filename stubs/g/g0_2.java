// Stand-in for a Play Billing logging flag (shrunk name g.g0_2), read and ignored by the caller.
package g;

public final class g0_2 {
    public static int a;
}
