/*
 * Broadcast receiver tied to one ThisApp. Each broadcast calls j6_2.g with the context, and
 * registerForPush is called only when that returns true.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.firebase_auth_api.j6_2;
import com.rallevik.dragonsformcpe.data.ThisApp;

/**
 * When the network comes back, registers for push again (a no-op once registered).
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ThisApp app;

    public ConnectivityReceiver(ThisApp app) {
        this.app = app;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (j6_2.g(context)) {
            app.registerForPush();
        }
    }
}
