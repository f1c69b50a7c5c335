// Stand-in for the Play Billing result (BillingResult, shrunk name a_2): a response code and a debug message.
package com.android.billingclient.api;

public final class a_2 {
    /** Response code: 0 = OK, 1 = user cancelled, other values are errors. */
    public final int a;
    /** Debug message. */
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
