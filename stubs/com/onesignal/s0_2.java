// Stand-in for OneSignal's date and network helpers (shrunk name s0_2), as the download-limit code
// uses them. Dates are text in the app's "dd/M/yyyy HH:mm:ss" pattern.
package com.onesignal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class s0_2 {
    /** Now, as "dd/M/yyyy HH:mm:ss". */
    public static String e() {
        return new SimpleDateFormat("dd/M/yyyy HH:mm:ss").format(new Date());
    }

    /** Whether a network connection is available. */
    public static boolean h(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whole hours from earlier to later; 0 when either is missing or unreadable. */
    public static long d(SimpleDateFormat fmt, String earlier, String later) {
        try {
            return (fmt.parse(later).getTime() - fmt.parse(earlier).getTime()) / 3600000L;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The time from {@code from} to {@code to}: as "H:M:S" (H the total hours) when clock is true,
     * else readable ("5h 12m 3s"). Past {@code to} gives negative parts.
     */
    public static String i(Date from, Date to, boolean clock) {
        long s = (to.getTime() - from.getTime()) / 1000;
        long h = s / 3600, m = s % 3600 / 60, sec = s % 60;
        return clock ? h + ":" + m + ":" + sec : h + "h " + m + "m " + sec + "s";
    }
}
