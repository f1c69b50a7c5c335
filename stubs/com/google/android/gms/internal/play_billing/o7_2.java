// Stand-in for the Play Billing logging builder of q7_2 (shrunk name o7_2).
package com.google.android.gms.internal.play_billing;

public final class o7_2 extends a5_2 {
    o7_2(q7_2 message) {
        super(message);
    }

    public void j(int responseCode) {
        ((q7_2) d).a = responseCode;
    }

    public void k(int reason) {
        ((q7_2) d).c = reason;
    }
}
