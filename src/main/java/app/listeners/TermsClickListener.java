package app.listeners;

import android.view.View;

import ads.ActivityUtils;

import com.rallevik.dragonsformcpe.ActivityShop;

public final class TermsClickListener implements View.OnClickListener {
    public final ActivityShop activity;

    public TermsClickListener(ActivityShop activityShop) {
        this.activity = activityShop;
    }

    @Override
    public final void onClick(View view) {
        // Opens the fixed terms-and-conditions page from the shop screen.
        ActivityUtils.openUrl(this.activity, "https://app.example/terms_conditions.html");
    }
}
