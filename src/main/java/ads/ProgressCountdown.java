/*
 * Counts down 1.5 seconds in one-second steps, showing the remaining whole seconds on the HUD with
 * a localized suffix, then shows AdManager.interstitialAd and dismisses the HUD.
 * AdManager.showInterstitialThen starts it only after it has checked that the ad is ready.
 */
package ads;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.rallevik.dragonsformcpe.R;
import com.kaopiz.kprogresshud.KProgressHUD;

// CountDownTimer subclass for progress dialog
public final class ProgressCountdown extends CountDownTimer {
    public final Activity activity;
    public final KProgressHUD progressHud;

    public ProgressCountdown(KProgressHUD progressHud, FragmentActivity activity) {
        super(1500, 1000);
        this.progressHud = progressHud;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division: 1500 ms left reads as 1.
        progressHud.setLabel(String.valueOf(millisUntilFinished / 1000) + " " + activity.getResources().getString(R.string.seconds_left));
    }

    @Override
    public void onFinish() {
        AdManager.interstitialAd.showAd();
        progressHud.dismiss();
    }
}
