/*
 * Rewarded ad listener for a content details screen. Once the ad loads and AdManager.rewardedAd is
 * ready, a 3.5-second countdown on the HUD ends by dismissing the HUD and showing the ad. Load
 * failures, display failures and a displayed ad also dismiss the HUD. Earning the reward unlocks
 * the content through the static ActivityContentDetails.unlockContent and sets unlockNumber to 0
 * in the prefUnlock preferences.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class RewardedUnlockListener implements MaxRewardedAdListener {
    public final Activity activity;
    public final KProgressHUD progressHud;

    /**
     * The details screen is kept as a plain Activity because only its SharedPreferences are
     * needed.
     */
    public RewardedUnlockListener(KProgressHUD progressHud, ActivityContentDetails activity) {
        this.activity = activity;
        this.progressHud = progressHud;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (AdManager.rewardedAd.isReady()) {

            new CountDownTimer(3500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds by integer division, so 3500 ms left reads 3.
                    progressHud.setLabel(String.valueOf(millisUntilFinished / 1000) + " seconds left");
                }

                @Override
                public void onFinish() {
                    progressHud.dismiss();
                    AdManager.rewardedAd.showAd();
                }
            }.start();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        progressHud.dismiss();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        progressHud.dismiss();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        progressHud.dismiss();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        ActivityContentDetails.unlockContent();

        SharedPreferences pref = activity.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but reads through the same preferences see the zero
        // at once.
        pref.edit().putInt("unlockNumber", 0).apply();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // No implementation needed
    }
}
