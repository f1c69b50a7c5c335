// Stand-in for the Play Billing acknowledge listener (AcknowledgePurchaseResponseListener, shrunk name g.b).
package g;

import com.android.billingclient.api.a_2;

public interface b {
    void onAcknowledgePurchaseResponse(a_2 billingResult);
}
