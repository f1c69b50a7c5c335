/*
 * Completion listener for a topic subscription task. On success it sets SUBSCRIBE_NOTIF in
 * ThisApp's preferences with apply, which writes asynchronously. A failed task changes nothing, so
 * the flag stays unset and the subscription can be attempted again.
 */
package helper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rallevik.dragonsformcpe.data.ThisApp;

/**
 * Remembers a successful topic subscription, so ThisApp subscribes only once.
 */
public final class SubscribeListener implements OnCompleteListener<Void> {
    public final ThisApp app;

    public SubscribeListener(ThisApp app) {
        this.app = app;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            app.prefs.sharedPreferences.edit().putBoolean("SUBSCRIBE_NOTIF", true).apply();
        }
    }
}
