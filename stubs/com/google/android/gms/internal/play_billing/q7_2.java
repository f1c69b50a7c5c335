// Stand-in for a Play Billing logging message (shrunk name q7_2): a billing result (code, debug message, reason).
package com.google.android.gms.internal.play_billing;

public final class q7_2 {
    public int a;
    public String b;
    public int c;

    public static o7_2 y() {
        return new o7_2(new q7_2());
    }

    public static void v(q7_2 message, String debugMessage) {
        message.b = debugMessage;
    }
}
