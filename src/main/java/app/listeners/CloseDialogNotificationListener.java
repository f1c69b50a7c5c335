/*
 * Click handler that finishes the ActivityDialogNotification it was built with, closing that
 * screen whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityDialogNotification;

public final class CloseDialogNotificationListener implements View.OnClickListener {
    public final ActivityDialogNotification notification;

    public CloseDialogNotificationListener(ActivityDialogNotification notification) {
        this.notification = notification;
    }

    @Override
    public final void onClick(View view) {
        notification.finish();
    }
}
