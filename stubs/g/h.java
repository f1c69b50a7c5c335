// Stand-in for the Play Billing purchases listener (PurchasesUpdatedListener, shrunk name g.h).
package g;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.List;

public interface h {
    void onPurchasesUpdated(a_2 billingResult, List<Purchase> purchases);
}
