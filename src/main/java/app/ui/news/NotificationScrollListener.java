/*
 * Starts loading the next page of notifications when the user scrolls to the last row. On each
 * scroll it checks the adapter's loadingInProgress flag and the last visible position. If the
 * listener's totalCount exceeds the current item count, it appends the null loading row and posts
 * LoadMoreNotificationsRunnable after 500 ms; otherwise it removes the loading row.
 */
package app.ui.news;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.dragonsformcpe.ActivityNotification;

import app.listeners.LoadMoreNotificationsRunnable;

/**
 * Scroll listener that triggers loading more notifications
 * when scrolled to the last visible item.
 */
public final class NotificationScrollListener extends RecyclerView.OnScrollListener {

    public final NotificationAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public NotificationScrollListener(NotificationAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Fires only when no load is running and the final row is visible; for example, 30 items
        // with row 29 visible qualifies.
        if (!adapter.loadingInProgress &&
                lastVisibleItemPosition == adapter.getItemCount() - 1) {

            // Ensure the loadMoreListener is not null
            if (adapter.loadMoreListener != null) {

                // Load more notifications through LoadMoreNotificationsRunnable
                if (adapter.loadMoreListener != null) {
                    // Integer division: 30 items give page 1, 60 give 2, and 29 give 0. A page of
                    // 0 takes the else branch and removes the loading row instead of loading.
                    int page = adapter.getItemCount() / 30;
                    // The cast requires loadMoreListener to be an
                    // ActivityNotification.LoadMoreListener.
                    ActivityNotification.LoadMoreListener listener =
                            (ActivityNotification.LoadMoreListener) adapter.loadMoreListener;
                    ActivityNotification activityNotification = listener.activity;
                    int itemCount = activityNotification.adapter.getItemCount();
                    if (listener.totalCount > itemCount && page != 0) {
                        NotificationAdapter notificationAdapter = activityNotification.adapter;
                        // The placeholder is appended only to a non-empty list.
                        if (notificationAdapter.getItemCount() != 0) {
                            // Append a null item as the loading placeholder
                            notificationAdapter.items.add(null);
                            notificationAdapter.notifyItemInserted(notificationAdapter.getItemCount() - 1);
                            notificationAdapter.loadingInProgress = true;
                        }
                        // The no-argument Handler uses the calling thread's Looper, so the
                        // runnable runs on the thread that delivered the scroll, 500 ms later.
                        new Handler().postDelayed(new LoadMoreNotificationsRunnable(activityNotification, page), 500L);
                    } else {
                        activityNotification.adapter.removeLoadingItem();
                    }
                }

                // Set loadingInProgress to true to prevent multiple load-more requests
                adapter.loadingInProgress = true;
            }
        }
    }
}
