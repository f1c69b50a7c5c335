package ads;

import android.os.CountDownTimer;

import com.kaopiz.kprogresshud.e_2;

// CountDownTimer subclass for interstitial ad
public final class InterstitialCountdown extends CountDownTimer {
    public final e_2 progressHud;

    public InterstitialCountdown(e_2 progressHud) {
        // 1500 ms with 1000 ms ticks gives a single "1 seconds left" tick before finishing.
        super(1500, 1000);
        this.progressHud = progressHud;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String str = String.valueOf(millisUntilFinished / 1000) + " seconds left";
        progressHud.b(str);
    }

    @Override
    public void onFinish() {
        // The HUD is hidden before the shared interstitial is shown.
        progressHud.a();
        AdManager.interstitialAd.showAd();
    }
}
