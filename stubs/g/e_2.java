// Stand-in for the Play Billing connection listener (BillingClientStateListener, shrunk name g.e_2).
package g;

import com.android.billingclient.api.a_2;

public interface e_2 {
    void onBillingSetupFinished(a_2 billingResult);

    void onBillingServiceDisconnected();
}
