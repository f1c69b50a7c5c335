/*
 * Dialog button handler that starts a background thread running ClearGlideCacheTask with the
 * application context. It then confirms with a Snackbar on the settings screen's parent view.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.rallevik.dragonsformcpe.ActivitySettings;
import com.rallevik.dragonsformcpe.R;
import com.google.android.material.snackbar.Snackbar;

import ads.ClearGlideCacheTask;

public final class ClearImageCacheListener implements DialogInterface.OnClickListener {
    public final ActivitySettings settings;

    public ClearImageCacheListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.settings.getApplicationContext();
        try {
            // The task runs on its own thread, so the Snackbar below appears at once and does not
            // mean the clearing has finished.
            new Thread(new ClearGlideCacheTask(context)).start();
        } catch (Exception e) {
            // ignored
        }
        Snackbar.make(this.settings.parentView, this.settings.getString(R.string.message_after_clear_image_cache), Snackbar.LENGTH_SHORT).show();
    }
}
