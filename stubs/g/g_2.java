// Stand-in for the Play Billing product details (ProductDetails, shrunk name g.g_2), read from a product's JSON in
// the stand-in's catalogue (catalogue.json). ActivityShop reads the same type.
package g;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    /** The product's JSON. */
    public final JSONObject b;
    /** Product id. */
    public final String c;
    /** Title. */
    public final String e;
    /** Subscription offers; null for a one-time product. */
    public final List<d> h;

    public g_2(JSONObject json) {
        b = json;
        c = json.optString("productId");
        e = json.optString("title");
        JSONArray offers = json.optJSONArray("offers");
        h = offers == null ? null : new ArrayList<>();
        for (int i = 0; offers != null && i < offers.length(); i++) {
            h.add(new d(offers.optJSONObject(i)));
        }
    }

    /** The default offer: the first one, or null. */
    public d a() {
        return h == null || h.isEmpty() ? null : h.get(0);
    }

    /** Stand-in for SubscriptionOfferDetails. */
    public static final class d {
        /** Offer token. */
        public final String a;
        public final PricingPhases b = new PricingPhases();

        d(JSONObject json) {
            a = json.optString("offerToken");
            JSONArray phases = json.optJSONArray("pricingPhases");
            for (int i = 0; phases != null && i < phases.length(); i++) {
                b.a.add(new b(phases.optJSONObject(i)));
            }
        }
    }

    /** Stand-in for PricingPhases. */
    public static final class PricingPhases {
        public final ArrayList<b> a = new ArrayList<>();
    }

    /** Stand-in for PricingPhase. */
    public static final class b {
        /** Formatted price. */
        public final String a;
        /** ISO 8601 billing period, e.g. P1Y. */
        public final String billingPeriod;
        public final long priceAmountMicros;

        b(JSONObject json) {
            a = json.optString("formattedPrice");
            billingPeriod = json.optString("billingPeriod");
            priceAmountMicros = json.optLong("priceAmountMicros");
        }
    }
}
