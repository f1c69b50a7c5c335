/*
 * Dialog button handler that deletes every stored notification through the DAO. It then reloads
 * the list on ActivityNotification and confirms with a Snackbar on its root view.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rallevik.dragonsformcpe.ActivityNotification;
import com.rallevik.dragonsformcpe.R;
import com.google.android.material.snackbar.Snackbar;

public final class DeleteNotificationListener implements DialogInterface.OnClickListener {
    public final ActivityNotification notification;

    public DeleteNotificationListener(ActivityNotification notification) {
        this.notification = notification;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityNotification activity = notification;
        // The delete runs before reloadNotifications, so the reload reads the emptied store.
        activity.notificationDao.deleteAllNotification();
        activity.reloadNotifications();
        Snackbar.make(activity.rootView, R.string.delete_success, Snackbar.LENGTH_SHORT).show();
    }
}
