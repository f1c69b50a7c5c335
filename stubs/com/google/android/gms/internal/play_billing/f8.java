// Stand-in for a Play Billing logging message (shrunk name f8): client details, a kind number.
package com.google.android.gms.internal.play_billing;

public final class f8 {
    public int a;

    public static a5_2 v() {
        return new a5_2(new f8());
    }

    public static void u(f8 message, int kind) {
        message.a = kind;
    }
}
