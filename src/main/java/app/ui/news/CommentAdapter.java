/*
 * Binds Comment rows (name, relative date, text and avatar) for the review screen and doubles as
 * its pager. Binding the null loading row works out the next page from the item count. It then
 * calls loadComments on the screen it gets by casting the listener to ReviewListenerAdapter.
 * requestedPage starts at 1, so page 1 is never asked from here, and it only grows.
 */
package app.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.dragonsformcpe.ActivityReview;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.Comment;

import java.util.ArrayList;

import ads.ActivityUtils;
import ads.TimeAgo;
import app.listeners.ReviewListenerAdapter;

/**
 * Reviews of an item. A null entry in items is the loading row: when it shows, the next page of 20
 * is asked for through the listener's screen.
 */
public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CommentAdapterListener onItemClickListener;
    public ArrayList<Comment> items = new ArrayList<>();
    public final ActivityReview activity;
    /** The last page asked for, so a loading row shown again asks only once. */
    public int requestedPage = 1;

    public CommentAdapter(ActivityReview activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the loading row, 1 a comment.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Comment comment = items.get(position);
        if (comment == null) {
            // The loading row counts in getItemCount, hence the minus one. 20 comments plus the
            // row give 21, so the page is (20 / 20) + 1 = 2. With no comments yet it is 1, which
            // is not above requestedPage.
            int page = (getItemCount() - 1) / 20 + 1;
            // No listener means no paging at all; requestedPage is raised before loadComments
            // runs.
            if (onItemClickListener != null && page > requestedPage) {
                requestedPage = page;
                ((ReviewListenerAdapter) onItemClickListener).activity.loadComments(page);
            }
            // Nothing to fill in the loading row.
            return;
        }
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        holder.name.setText(comment.name);
        // The date goes through TimeAgo with the screen as context.
        holder.date.setText(TimeAgo.formatTimeAgo(activity, comment.date));
        holder.comment.setText(comment.comment);
        // The avatar address is the user uploads base plus the comment's image name.
        ActivityUtils.displayImage(activity, holder.image, "https://dragons.example/uploads/user/" + comment.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** No methods: the adapter casts the listener to reach its screen. */
    public interface CommentAdapterListener {
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name, date, comment;

        public CommentViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            comment = view.findViewById(R.id.comment);
        }
    }
}
