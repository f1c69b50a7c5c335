/*
 * Counts down 1.5 seconds on a progress HUD in one-second steps with an English label, then
 * dismisses the HUD and shows AdManager.interstitialAd, which must be non-null by then.
 */
package ads;

import android.os.CountDownTimer;

import com.kaopiz.kprogresshud.KProgressHUD;

// CountDownTimer subclass for interstitial ad
public final class InterstitialCountdown extends CountDownTimer {
    public final KProgressHUD progressHud;

    public InterstitialCountdown(KProgressHUD progressHud) {
        super(1500, 1000);
        this.progressHud = progressHud;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division, so 1500 ms left shows as 1.
        progressHud.setLabel(String.valueOf(millisUntilFinished / 1000) + " seconds left");
    }

    @Override
    public void onFinish() {
        progressHud.dismiss();
        AdManager.interstitialAd.showAd();
    }
}
