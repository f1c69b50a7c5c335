// Stand-in for the Play Billing library's precondition check (shrunk name p_2): require non-null.
package com.google.android.gms.internal.play_billing;

public final class p_2 {
    public static void c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
