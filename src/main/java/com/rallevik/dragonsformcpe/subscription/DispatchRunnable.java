/*
 * Runnable whose action depends on kind. With 0 it casts payload to PlayBillingHelper and shows
 * the pending-purchase toast; with any other kind it rethrows payload as a RuntimeException on the
 * thread running it.
 */
package com.rallevik.dragonsformcpe.subscription;

import androidx.constraintlayout.core.state.e_2;

import x4.p_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((PlayBillingHelper) obj).toastPurchasePending();
                return;
            default:
                e_2 ignored = p_2.a;
                throw ((RuntimeException) obj);
        }
    }
}
