// Stand-in for the load/show cycle of AppLovin MAX full-screen ads: the ad network can't be had, so
// a load always succeeds with an empty ad and showing it only reports the callbacks, all on the
// main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    MaxAdListener listener;
    MaxAd loaded;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = new MaxAd(adUnitId);
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
    }

    /** Reports displayed, {@link #rewarded} and hidden; an ad not loaded fails to display. */
    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId), new MaxError(-1, "Ad not ready"));
                return;
            }
            // Unlike MAX, which calls onAdHidden only once the user closes the full-screen ad,
            // hidden follows displayed at once in the same posted task.
            listener.onAdDisplayed(ad);
            rewarded(ad);
            listener.onAdHidden(ad);
        });
    }

    void rewarded(MaxAd ad) {
    }
}
