package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityShop;

public final class TrialClickListener implements View.OnClickListener {
    public final ActivityShop activity;

    public TrialClickListener(ActivityShop activityShop) {
        this.activity = activityShop;
    }

    @Override
    public final void onClick(View view) {
        ActivityShop activityShop = this.activity;
        Bundle bundle = new Bundle();
        // Logs the subscribe click as an analytics event before starting the purchase.
        bundle.putString("btn_sub_shop", "start_trial_btn");
        activityShop.analytics.logEvent("btn_sub_click", bundle);
        // Both branches start the flow with annual_sub, whatever subscriptionPeriod holds.
        if (activityShop.subscriptionPeriod.equals("WEEKLY")) {
            activityShop.launchInAppPurchaseFlow("annual_sub");
        } else {
            activityShop.launchInAppPurchaseFlow("annual_sub");
        }
    }
}
