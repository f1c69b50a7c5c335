/*
 * Opens a fixed privacy policy web page through ActivityUtils.openUrl when the attached view is
 * clicked on the shop screen.
 */
package app.listeners;

import android.view.View;

import ads.ActivityUtils;

import com.rallevik.dragonsformcpe.ActivityShop;

public final class PrivacyClickListener implements View.OnClickListener {
    public final ActivityShop activity;

    public PrivacyClickListener(ActivityShop activityShop) {
        this.activity = activityShop;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.openUrl(this.activity, "https://app.example/privacy_policy.html");
    }
}
