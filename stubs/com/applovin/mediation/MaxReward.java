// Stand-in for an AppLovin MAX reward, passed to onUserRewarded (callers read nothing from it).
package com.applovin.mediation;

public final class MaxReward {
}
