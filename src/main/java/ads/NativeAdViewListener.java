/*
 * Native ad listener that puts each loaded ad view into the given container and keeps only the
 * latest ad. Before storing the new ad in AdManager.nativeAd, it destroys the previous one through
 * AdManager.nativeAdLoader.
 */
package ads;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdViewListener extends MaxNativeAdListener {
    public final FrameLayout container;

    public NativeAdViewListener(FrameLayout container) {
        this.container = container;
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public final void onNativeAdLoadFailed(String s, MaxError maxError) {
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        MaxAd previousAd = AdManager.nativeAd;
        if (previousAd != null)
            AdManager.nativeAdLoader.destroy(previousAd);

        AdManager.nativeAd = ad;

        // Clearing first keeps the container at a single ad view.
        container.removeAllViews();
        container.addView(nativeAdView);
    }

}
