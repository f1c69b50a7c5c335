/*
 * Loads a rewarded ad on the content details screen when the view is clicked. It acts only when
 * the stored unlock count is 1, which UnlockClickListener writes, and the user is not premium. In
 * that case it shows a cancellable spinner and loads a MaxRewardedAd. A RewardedUnlockListener,
 * given the spinner and the activity, handles the ad's events.
 */
package app.listeners;

import android.view.View;

import ads.AdManager;
import ads.RewardedUnlockListener;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final ActivityContentDetails activity;

    public RewardedAdClickListener(ActivityContentDetails activityContentDetails) {
        this.activity = activityContentDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityContentDetails activityContentDetails = this.activity;
        // Mode 0 is a private preferences file. A missing key reads as 0, so the ad loads only
        // after unlockNumber has been set to 1.
        if (activityContentDetails.getSharedPreferences("prefUnlock", 0).getInt("unlockNumber", 0) == 1 && !BillingUtils.isPremiumUser(activityContentDetails)) {
            KProgressHUD hud = new KProgressHUD(activityContentDetails);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setLabel("Loading Ads");
            hud.setCancellable(true);
            hud.setAnimationSpeed(2);
            hud.setDimAmount(0.5f);
            hud.show();
            // The ad instance is kept in the static AdManager.rewardedAd field and replaced on
            // each qualifying click; the ad unit id comes from a string resource.
            AdManager.rewardedAd = MaxRewardedAd.getInstance(activityContentDetails.getResources().getString(R.string.rewardID_applovin), activityContentDetails);
            AdManager.rewardedAd.setListener(new RewardedUnlockListener(hud, activityContentDetails));
            AdManager.rewardedAd.loadAd();
        }
    }
}
