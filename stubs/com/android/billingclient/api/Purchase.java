// Stand-in for the Play Billing Purchase: the purchase's JSON (productId, purchaseState, acknowledged, purchaseToken ...).
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }
}
