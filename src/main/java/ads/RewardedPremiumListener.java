/*
 * Rewarded ad listener for a content details screen. When the ad loads and AdManager.rewardedAd is
 * ready, a 3.5-second countdown on the HUD ends by dismissing the HUD and showing the ad. Load
 * failures, display failures and a displayed ad also dismiss the HUD. When the user earns the
 * reward, the user id from FirebaseAuth goes into a Firestore call chain whose success is handled
 * by SubtractLimitSuccessListener with the details screen and whose failure goes to
 * IgnoredFailureListener.
 */
package ads;

import android.os.CountDownTimer;

import app.downloadlimit.FirestoreDownloadRepository;
import app.downloadlimit.IgnoredFailureListener;
import app.downloadlimit.SubtractLimitSuccessListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.onesignal.s0_2;

public final class RewardedPremiumListener implements MaxRewardedAdListener {
    public final KProgressHUD progressHud;
    public final FirestoreDownloadRepository unlockCallback;
    public final ActivityContentDetails details;
    public final FirebaseAuth auth;

    public RewardedPremiumListener(KProgressHUD progressHud,
                                    FirestoreDownloadRepository unlockCallback,
                                    ActivityContentDetails details,
                                    FirebaseAuth auth) {
        this.progressHud = progressHud;
        this.unlockCallback = unlockCallback;
        this.details = details;
        this.auth = auth;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // If the SDK reports the ad as not ready, neither the countdown nor the ad runs.
        if (AdManager.rewardedAd.isReady()) {
            new CountDownTimer(3500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division: 3500 ms left shows 3, and 2500 shows 2.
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
        // FirebaseAuth.getUid returns null when no user is signed in, and that value is passed on
        // as it is.
        String uid = auth.getUid();
        // The Firestore call only runs when s0_2.h accepts the details screen; otherwise the
        // reward has no effect in this listener.
        if (s0_2.h(details)) {
            FirebaseFirestore.b().a().a(uid).a()
                    .addOnSuccessListener(new SubtractLimitSuccessListener(details))
                    .addOnFailureListener(new IgnoredFailureListener());
        }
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
