/*
 * Any click, on whatever view, sends the bound main screen through ActivityUtils.rateApp, which
 * tries the store app and falls back to the browser.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityMain;

import ads.ActivityUtils;

/**
 * The update dialog's button: opens the app's store page.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final ActivityMain activity;

    public UpdateClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.rateApp(activity);
    }
}
