// Stand-in for the Play Billing library's empty purchase list (shrunk name o1_2).
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

public final class o1_2 {
    public static final List<Purchase> g = Collections.emptyList();
}
