/*
 * Click handler that starts the in-app purchase flow on the search activity, always passing the
 * fixed product identifier annual_sub.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivitySearch;

public final class AnnualSubscriptionClickListener implements View.OnClickListener {
    public final ActivitySearch search;

    public AnnualSubscriptionClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        search.launchInAppPurchaseFlow("annual_sub");
    }
}
