package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

public final class UnlockClickListener implements View.OnClickListener {
    public final ActivityContentDetails activity;

    public UnlockClickListener(ActivityContentDetails activityContentDetails) {
        this.activity = activityContentDetails;
    }

    @Override
    public final void onClick(View view) {
        ActivityContentDetails activityContentDetails = this.activity;
        activityContentDetails.unlockContent();
        ActivityContentDetails.hideLockViews();
        // Marks the free unlock as used. The rewarded-ad click acts only once this is 1.
        activityContentDetails.getSharedPreferences("prefUnlock", 0).edit().putInt("unlockNumber", 1).apply();
    }
}
