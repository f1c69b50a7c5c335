/*
 * Starts the app from a splash screen: it sets a black status bar, inflates the layout, logs the
 * screen view and tints the progress bar lime. It then starts the AppLovin SDK with MAX mediation,
 * loads an interstitial once that SDK reports it is ready, sets up OneSignal with the app id from
 * resources, and starts a SplashCountDownTimer that receives the progress bar. It also stores a
 * per-permission flag after permission request code 200, and it requests app info again on every
 * resume.
 */
package com.rallevik.dragonsformcpe;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.onesignal.OneSignal;

import ads.AdManager;
import app.listeners.BaseActivity;
import app.listeners.SplashCountDownTimer;
import prefs.PrefsHelper;

public class ActivitySplash extends BaseActivity {


    public static final int ZERO = 0;
    public PrefsHelper prefsHelper;
    public ProgressBar progressBar;

    @SuppressLint("AllowBackupTruthy")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If a VerifyError is raised anywhere in this setup, the remaining steps are skipped and
        // only a log entry is written.
        try {
            Window window = this.getWindow();

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(this.getResources().getColor(R.color.black));


            setContentView(R.layout.activity_splash);

            prefsHelper = new PrefsHelper(this);

            ThisApp.getInstance().logScreenView(this.getClass());
            progressBar = findViewById(R.id.pb_loader);
            // mutate gives this bar its own drawable copy, so the lime filter does not spread to
            // other views sharing the same drawable state.
            Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
            progressDrawable.setColorFilter(getResources().getColor(R.color.colorLime), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressDrawable(progressDrawable);
            progressBar.setMax(100);

            // The mediation provider is set before initializeSdk, so initialization runs with MAX
            // mediation.
            AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
            AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    // Loading the interstitial waits for this callback, so no ad request is made
                    // before the SDK is ready.
                    AdManager.loadInterstitial(ActivitySplash.this);
                    // AppLovin SDK is initialized, start loading ads
                }
            } );

            OneSignal.initWithContext(this);
            OneSignal.setAppId(getString(R.string.ONESIGNAL_APP_ID));

            new SplashCountDownTimer(this, 5000, 5000, progressBar)
                    .start();


        } catch (VerifyError e) {
            Log.e("VerifyError", e.getMessage());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 200 is handled here, and every other code is passed to the superclass.
        if (requestCode == 200) {
            for (String permission : permissions) {

                boolean decision;
                // Below API 23 there is no rationale API, so decision is false and true is stored;
                // for example, if a rationale should be shown, false is saved under the
                // permission's name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    decision = shouldShowRequestPermissionRationale(permission);
                } else {
                    decision = false;
                }

                // Remember for each permission whether no rationale needs to be shown
                prefsHelper.prefs.edit().putBoolean(permission, !decision).apply();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // info is cleared and asked for again each time the splash screen comes back to the foreground.
        ThisApp.getInstance().info = null;
        ThisApp.getInstance().requestInfo();
    }
}
