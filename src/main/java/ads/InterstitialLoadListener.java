/*
 * Interstitial listener that dismisses a loading HUD once an ad loads, is displayed or fails to
 * display. After the ad closes, it clears AdManager.interstitialReady and starts a new load. A
 * failed load raises the shared retry counter and posts an InterstitialRetryTask, which reloads
 * the current AdManager.interstitialAd after an exponential delay.
 */
package ads;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.concurrent.TimeUnit;

public final class InterstitialLoadListener implements MaxAdViewAdListener {
    public final Activity activity;
    public final KProgressHUD progressHud;

    public InterstitialLoadListener(KProgressHUD progressHud, Activity activity) {
        this.progressHud = progressHud;
        this.activity = activity;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        progressHud.dismiss();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdManager.interstitialReady = false;
        AdManager.loadInterstitial(activity);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // No implementation needed
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        progressHud.dismiss();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdManager.retryCount++;

        // 2^min(6, retryCount) seconds: a third failure gives 8000 ms, and from the sixth on the
        // wait stays at 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long)
                Math.pow(2, Math.min(6, AdManager.retryCount))
        );

        // The Handler binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one.
        new Handler().postDelayed(new InterstitialRetryTask(), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        progressHud.dismiss();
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
