// Stand-in for the OneSignal push SDK (shrunk names: B = init with a context, R = set the app id):
// the push server can't be had, so it only keeps the values.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static Context context;
    public static String appId;

    public static void B(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void R(String appId) {
        OneSignal.appId = appId;
    }
}
