// Stand-in for the Play Billing logging builder of k7_2 (shrunk name j7_2).
package com.google.android.gms.internal.play_billing;

public final class j7_2 extends a5_2 {
    j7_2(k7_2 message) {
        super(message);
    }

    public void j(o7_2 result) {
        ((k7_2) d).a = (q7_2) result.d;
    }

    public void k(int operation) {
        ((k7_2) d).b = operation;
    }
}
