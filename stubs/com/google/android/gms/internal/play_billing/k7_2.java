// Stand-in for a Play Billing logging message (shrunk name k7_2): a failed operation (result, operation, details).
package com.google.android.gms.internal.play_billing;

public final class k7_2 {
    public q7_2 a;
    public int b;
    public f8 c;

    public static j7_2 y() {
        return new j7_2(new k7_2());
    }

    public static void w(k7_2 message, f8 details) {
        message.c = details;
    }
}
