// Stand-in for the Play Billing result constants (shrunk name b): the results the billing stand-in answers with.
package com.android.billingclient.api;

public final class b {
    public static final a_2 a = new a_2(0, "");
    public static final a_2 f = new a_2(5, "Invalid product type.");
    /** A feature check that passed. */
    public static final a_2 j = new a_2(0, "");
    public static final a_2 k = new a_2(-1, "Client is not ready.");
    /** A feature the client does not support. */
    public static final a_2 p = new a_2(-2, "Feature not supported.");
}
