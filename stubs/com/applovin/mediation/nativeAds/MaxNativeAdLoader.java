// Stand-in for AppLovin MAX's native ad loader (an ad network that can't be had): a stand-in ad
// holds no network resources, so destroying one has nothing to release.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public final class MaxNativeAdLoader {
    public void destroy(MaxAd ad) {
    }
}
