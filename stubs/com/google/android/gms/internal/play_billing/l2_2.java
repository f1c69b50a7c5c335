// Stand-in for the Play Billing library's logger (shrunk name l2_2): writes to android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class l2_2 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
