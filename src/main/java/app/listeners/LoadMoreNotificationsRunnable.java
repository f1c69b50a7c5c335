/*
 * Runnable that appends the next page of stored notifications to the ActivityNotification list. It
 * fetches rows from the DAO, drops the adapter's loading row, inserts the new rows at the end, and
 * then refreshes the empty view.
 */
package app.listeners;

import com.rallevik.dragonsformcpe.ActivityNotification;

import java.util.List;

import app.ui.news.NotificationAdapter;

public final class LoadMoreNotificationsRunnable implements Runnable {
    public final ActivityNotification notification;
    public final int page;

    public LoadMoreNotificationsRunnable(ActivityNotification notification, int page) {
        this.notification = notification;
        this.page = page;
    }

    @Override
    public final void run() {
        ActivityNotification activity = notification;
        // Pages hold 30 notifications each
        List items = activity.notificationDao.getNotificationByPage(page * 30);
        NotificationAdapter adapter = activity.adapter;
        // The loading row is removed before the count is read, so the new rows start where it was.
        // For example, 30 items plus a loading row gives positionStart 30.
        adapter.removeLoadingItem();
        int positionStart = adapter.getItemCount();
        int count = items.size();
        adapter.items.addAll(items);
        // Only the inserted range is announced, and an empty page gives count 0, which inserts
        // nothing.
        adapter.notifyItemRangeInserted(positionStart, count);
        activity.updateEmptyView();
    }
}
