// Stand-in for a shrunk Firebase Auth helper (j6_2): g(Context) tells whether a network is
// connected, asking the platform's ConnectivityManager.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class j6_2 {
    public static boolean g(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
