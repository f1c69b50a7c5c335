/*
 * Item-click listener for NotificationAdapter that keeps a reference to the ActivityNotification
 * screen it serves.
 */
package app.listeners;

import com.rallevik.dragonsformcpe.ActivityNotification;

import app.ui.news.NotificationAdapter;

public final class NotificationItemListener implements NotificationAdapter.OnItemClickListener {
    public final ActivityNotification notification;

    public NotificationItemListener(ActivityNotification notification) {
        this.notification = notification;
    }
}
