// Stand-in for the Preconditions helper bundled with Firestore (shrunk name a4.a_2).
package a4;

public final class a_2 {
    /** Throws NullPointerException with the message when ref is null. */
    public static void d(Object ref, String message) {
        if (ref == null) {
            throw new NullPointerException(message);
        }
    }

    /** Throws IllegalArgumentException with the message when ok is false. */
    public static void a(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
