/*
 * Splash countdown that ticks once a second to fill a progress bar. When it finishes, it fills the
 * bar and opens the shop for users who are not premium or the main screen for premium ones, then
 * finishes the splash.
 */
package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.rallevik.dragonsformcpe.ActivityMain;
import com.rallevik.dragonsformcpe.ActivityShop;
import com.rallevik.dragonsformcpe.ActivitySplash;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;

public final class SplashCountDownTimer extends CountDownTimer {
    public final int totalDuration;
    public final ActivitySplash splash;
    public final ProgressBar progressBar;

    public SplashCountDownTimer(ActivitySplash splash, long totalDuration, int originalDuration,
                                ProgressBar progressBar) {
        super(totalDuration, 1000);
        this.splash = splash;
        // The countdown length given to super and the duration used for the percentage come in as
        // separate arguments; the percentage is only right when they match.
        this.totalDuration = originalDuration;
        this.progressBar = progressBar;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is the percentage of time elapsed: with 5000 ms total and 3000 ms left,
        // (5000-3000)/5000*100 = 40. The float divide keeps the fraction until the cast truncates
        // it.
        int progress = (int) ((totalDuration - millisUntilFinished) / (float) totalDuration * 100);
        new Handler(Looper.getMainLooper()).post(() -> progressBar.setProgress(progress));
    }

    @Override
    public void onFinish() {
        new Handler(Looper.getMainLooper()).post(new ProgressBarFinisher(progressBar));
        ActivitySplash act = splash;
        boolean isPremiumUser = BillingUtils.isPremiumUser(act);
        // The shop intent carries the action splash, which the main-screen intent does not.
        Intent intent = !isPremiumUser ?
                new Intent(act, ActivityShop.class).setAction("splash") :
                new Intent(act, ActivityMain.class);
        act.startActivity(intent);
        act.finish();
    }
}
