/*
 * Pairs a PlayBillingHelper with the showResult flag chosen when a purchases query starts, and
 * forwards the response to processQueryPurchases with that flag, so toasts appear only for
 * restores the user started.
 */
package com.rallevik.dragonsformcpe.subscription;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.List;

public final class QueryRequest {
    public final PlayBillingHelper helper;
    public final boolean showResult;

    public QueryRequest(PlayBillingHelper helper, boolean z) {
        this.helper = helper;
        this.showResult = z;
    }

    public void onQueryPurchasesResponse(a_2 billingResult, List<Purchase> purchases) {
        helper.processQueryPurchases(showResult, billingResult, purchases);
    }
}
