package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityShop;

/**
 * Starts the shop's purchase-restore flow by calling ActivityShop.restorePurchase() when the
 * attached view is clicked.
 */
public final class RestorePurchaseClickListener implements View.OnClickListener {
    public final ActivityShop activity;

    public RestorePurchaseClickListener(ActivityShop activityShop) {
        this.activity = activityShop;
    }

    @Override
    public final void onClick(View view) {
        this.activity.restorePurchase();
    }
}
