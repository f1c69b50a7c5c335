// Stand-in for an AppLovin MAX ad: the ad unit it was loaded for (no network creative behind it).
package com.applovin.mediation;

public final class MaxAd {
    public final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
