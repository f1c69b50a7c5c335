/*
 * Shows a paged list of notifications in a RecyclerView, where a null entry in items stands for a
 * loading row at the end. The constructor attaches a NotificationScrollListener when the layout
 * manager is linear. That listener appends the null placeholder and sets loadingInProgress, and
 * removeLoadingItem clears both. Binding fills the title, content, date, type label and read
 * state. A tap marks the item read and opens ActivityDialogNotification with it.
 */
package app.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rallevik.dragonsformcpe.ActivityDialogNotification;
import com.rallevik.dragonsformcpe.ActivityNotification;
import com.rallevik.dragonsformcpe.R;

import ads.ActivityUtils;
import ads.AdManager;
import ads.TimeAgo;

import app.listeners.NotificationItemListener;

import model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by NotificationScrollListener; while it is null, reaching the end of the list requests
     * no further page.
     */
    public OnLoadMoreListener loadMoreListener;
    /**
     * Must be a NotificationItemListener when set, because the row click handler casts it; while
     * null, taps on rows are ignored.
     */
    public OnItemClickListener itemClickListener;
    public final Context context;

    /**
     * Set when a page request starts and cleared by removeLoadingItem; while true, scrolling to
     * the end starts no new request.
     */
    public boolean loadingInProgress;
    /**
     * May hold null entries, each shown as a loading row. The constructor replaces this list with
     * the caller's list, so the caller and the adapter share one list.
     */
    public List<NotificationItem> items = new ArrayList<>();

    public NotificationAdapter(Context context, RecyclerView view, ArrayList<NotificationItem> list) {
        this.items = list;
        this.context = context;

        // Only a LinearLayoutManager gets the load-more scroll listener; with any other layout
        // manager, or none, the list never asks for more pages.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new NotificationScrollListener(this, linearLayoutManager));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 is a real notification and anything else is the loading row, matching
        // getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            holder = new NotificationViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    /**
     * Clears the loading flag and removes null placeholder entries found while scanning items.
     * Each removal position is reported with notifyItemRemoved, so the RecyclerView drops that
     * row.
     */
    public final void removeLoadingItem() {
        this.loadingInProgress = false;
        int i = 0;
        while (i < getItemCount()) {
            if (this.items.get(i) == null) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
            i++;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the loading placeholder; for example, [a, b, null] yields types 1, 1, 0.
        return (this.items.get(position) != null) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        NotificationViewHolder holder;
        LoadingViewHolder loadingHolder;
        if (viewHolder instanceof NotificationViewHolder) {
            holder = (NotificationViewHolder) viewHolder;
            final NotificationItem item = this.items.get(position);
            holder.titleView.setText(item.title);
            holder.contentView.setText(item.content);
            // On API 24 and above the date is shown as relative time through TimeAgo; older
            // devices hide the date view entirely.
            if (Build.VERSION.SDK_INT >= 24) {
                holder.dateView.setText(TimeAgo.formatTimeAgo(this.context, item.date));
            } else {
                holder.dateView.setVisibility(View.GONE);
            }
            String typeName = ActivityUtils.getTypeName(context, item.type);

            holder.typeView.setText(typeName);
            // An empty type name hides the label. VISIBLE is set explicitly in the other branch
            // because recycled holders may arrive with the label hidden.
            if (typeName.equals("")) {
                holder.typeView.setVisibility(View.GONE);
            } else {
                holder.typeView.setVisibility(View.VISIBLE);
            }

            // Exactly one of the read and unread indicators is shown; both are set on every bind
            // so a recycled holder never keeps stale state.
            boolean read = item.read;
            if (!read) {
                holder.readView.setVisibility(View.GONE);
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                holder.readView.setVisibility(View.VISIBLE);
                holder.unreadView.setVisibility(View.GONE);
            }

            holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener onItemClickListener = NotificationAdapter.this.itemClickListener;
                    if (onItemClickListener != null) {
                        NotificationItemListener listener = (NotificationItemListener) onItemClickListener;
                        // Marks the item read in memory only; this handler does not notify the
                        // adapter, so the indicator changes when the row is next bound.
                        item.read = Boolean.TRUE;
                        ActivityNotification activity = listener.notification;
                        Intent intent = new Intent(activity, ActivityDialogNotification.class);
                        intent.putExtra("key.EXTRA_OBJECT", item);
                        intent.putExtra("key.EXTRA_FROM_NOTIF", Boolean.FALSE);
                        // position is the index captured when this row was bound, not re-read at
                        // click time.
                        intent.putExtra("key.EXTRA_FROM_POSITION", position);
                        AdManager.startActivity(activity, intent);
                    }
                }
            });
        } else {
            loadingHolder = (LoadingViewHolder) viewHolder;
            // Loading rows have no data to bind; they only show an indeterminate spinner.
            loadingHolder.progressBar.setIndeterminate(true);

        }
    }

    /**
     * Declares no methods; the row click handler casts an instance to NotificationItemListener to
     * reach the ActivityNotification that starts the dialog.
     */
    public interface OnItemClickListener {
    }

    /**
     * Declares no methods; NotificationScrollListener casts an instance to
     * ActivityNotification.LoadMoreListener to reach the activity and the total count.
     */
    public interface OnLoadMoreListener {
    }

    /**
     * Looks up the item_notification child views once per inflation, so binding does not repeat
     * findViewById; rippleLayout is the tap target.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final TextView dateView;
        public final MaterialRippleLayout rippleLayout;
        public final View readView;
        public final TextView titleView;
        public final TextView typeView;
        public final View unreadView;

        public NotificationViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            contentView = view.findViewById(R.id.content);
            dateView = view.findViewById(R.id.date);
            typeView = view.findViewById(R.id.type);
            readView = view.findViewById(R.id.read);
            unreadView = view.findViewById(R.id.unread);
            rippleLayout = view.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Holds the spinner from item_loading used for the null placeholder row.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_loading);
        }
    }
}
