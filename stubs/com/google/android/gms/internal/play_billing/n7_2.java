// Stand-in for a Play Billing logging message (shrunk name n7_2): a successful operation (operation, details).
package com.google.android.gms.internal.play_billing;

public final class n7_2 {
    public int a;
    public f8 b;

    public static a5_2 x() {
        return new a5_2(new n7_2());
    }

    public static void w(n7_2 message, int operation) {
        message.a = operation;
    }

    public static void u(n7_2 message, f8 details) {
        message.b = details;
    }
}
