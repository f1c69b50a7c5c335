/*
 * Click handler on the notification dialog screen that closes it. When the dialog was opened from
 * the list, it also deletes the stored notification and removes its row from the list adapter. The
 * list is reached through the static ActivityNotification.instance, so that screen must exist
 * while this dialog is shown.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityDialogNotification;
import com.rallevik.dragonsformcpe.ActivityNotification;
import com.rallevik.dragonsformcpe.R;
import com.google.android.material.snackbar.Snackbar;

import app.ui.news.NotificationAdapter;

public final class DeleteDialogNotificationListener implements View.OnClickListener {
    public final ActivityDialogNotification notification;

    public DeleteDialogNotificationListener(ActivityDialogNotification notification) {
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        ActivityDialogNotification notif = notification;
        notif.finish();
        // A dialog opened from a system notification, or with position -1, has no list row to
        // update, so nothing is deleted.
        if (notif.fromNotification || notif.position == -1) return;
        notif.database.deleteNotification(notif.notification.id);
        NotificationAdapter adapter = ActivityNotification.instance.adapter;
        int pos = notif.position;
        // The row is removed by index, so position must still match its place in adapter.items;
        // notifyDataSetChanged then redraws the whole list.
        adapter.items.remove(pos);
        adapter.notifyDataSetChanged();
        Snackbar.make(ActivityNotification.instance.rootView, R.string.delete_success, Snackbar.LENGTH_SHORT).show();
    }
}
