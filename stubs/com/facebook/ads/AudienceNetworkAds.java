// Stand-in for Facebook Audience Network's initialiser: an ad network that can't be had, so it only
// records that the app initialised it.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
