/*
 * Listener that AdManager.showInterstitialThen attaches to a ready interstitial; it holds the HUD
 * and the screen to open after the ad. Closing the ad, or a display failure, opens the intent,
 * clears AdManager.interstitialReady and loads a fresh interstitial. A load failure opens the
 * intent at once and posts a retry with the same capped exponential delay that
 * InterstitialLoadListener uses. Its startActivity behaves like AdManager's and skips a null
 * intent.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

public final class InterstitialStartListener implements MaxAdViewAdListener {
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Intent intent;

    public InterstitialStartListener(KProgressHUD progressHud, FragmentActivity activity, Intent intent) {
        this.progressHud = progressHud;
        this.activity = activity;
        this.intent = intent;
    }

    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        progressHud.dismiss();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        startActivity(activity, intent);
        // Cleared before loadInterstitial, whose guard only runs a load while the flag is false.
        AdManager.interstitialReady = false;
        AdManager.loadInterstitial(activity);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdManager.retryCount++;

        // Same backoff as the load listener: a retryCount of 2 gives 4 s, and 6 or above gives 64
        // s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long)
                Math.pow(2, Math.min(6, AdManager.retryCount))
        );

        new Handler().postDelayed(new InterstitialStartRetryTask(), delayMillis);
        // The user is not held on the HUD by a failed ad: the screen opens right after the retry
        // is scheduled.
        startActivity(this.activity, this.intent);
    }

    /**
     * An ad that fails to display can't be reused either: the screen opens as after a closed ad.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        progressHud.dismiss();
        onAdHidden(ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        // No implementation needed
    }
}
