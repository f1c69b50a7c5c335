package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityShop;
import com.google.android.gms.internal.measurement.l2_2;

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
        l2_2 client = activityShop.analytics.a;
        client.getClass();
        client.b(new com.google.android.gms.internal.measurement.a2_2(client, null, "btn_sub_click", bundle, false));
        // Both branches start the flow with annual_sub, whatever subscriptionPeriod holds.
        if (activityShop.subscriptionPeriod.equals("WEEKLY")) {
            activityShop.launchInAppPurchaseFlow("annual_sub");
        } else {
            activityShop.launchInAppPurchaseFlow("annual_sub");
        }
    }
}
