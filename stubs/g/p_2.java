// Stand-in for the Play Billing purchases query task (shrunk name g.p_2): answers the purchases g.d holds of the
// product type, on the main looper, through QueryRequest.
package g;

import com.android.billingclient.api.Purchase;
import com.rallevik.dragonsformcpe.subscription.QueryRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class p_2 implements Callable<Void> {
    public final d client;
    public final String productType;
    public final QueryRequest request;

    public p_2(d client, String productType, QueryRequest request) {
        this.client = client;
        this.productType = productType;
        this.request = request;
    }

    @Override
    public Void call() {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : d.purchases) {
            JSONObject product = d.product(purchase.c.optString("productId"));
            if (product != null && productType.equals(product.optString("type"))) {
                owned.add(purchase);
            }
        }
        client.s().post(() -> request.onQueryPurchasesResponse(com.android.billingclient.api.b.a, owned));
        return null;
    }
}
