// Stand-in for the Play Billing query timeout (shrunk name g.j_2): reports a timeout with no purchases through
// QueryRequest.
package g;

import com.android.billingclient.api.a_2;
import com.rallevik.dragonsformcpe.subscription.QueryRequest;

import java.util.Collections;

public final class j_2 implements Runnable {
    public final int kind;
    public final d client;
    public final QueryRequest request;

    public j_2(int kind, d client, QueryRequest request) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        a_2 timeout = new a_2(-3, "Timed out querying purchases.");
        request.onQueryPurchasesResponse(timeout, Collections.emptyList());
    }
}
