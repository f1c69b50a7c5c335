// Stand-in for the Play Billing library's immutable list helper (shrunk name v0_2).
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class v0_2 {
    /** Read and ignored by the caller. */
    public static final s0_2 d = new s0_2();

    /** An unmodifiable copy of list. */
    public static <T> List<T> p(List<T> list) {
        return List.copyOf(list);
    }
}
