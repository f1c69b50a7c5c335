/*
 * Retrofit callback for one batch of review comments on the review screen. A usable response
 * appends the batch to CommentAdapter and keeps a null item at the end as a loading placeholder
 * while more comments remain. A null body, a non-success status, or a failure that was not a
 * cancellation goes to ActivityReview.showFailure with the requested position. The success path
 * also updates the total counter and clears the loading flag.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ads.ActivityUtils;

import app.ui.news.CommentAdapter;

import com.rallevik.dragonsformcpe.ActivityReview;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.response.ResponseCommentList;
import com.rallevik.dragonsformcpe.model.Comment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommentsCallback implements Callback<ResponseCommentList> {
    public final ActivityReview activity;
    public final int position;

    public CommentsCallback(ActivityReview activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFailure(Call<ResponseCommentList> call, Throwable th) {
        Log.e("onFailure", String.valueOf(th.getMessage()));
        // A cancelled call is logged but shows no failure view.
        if (!call.isCanceled()) {
            ActivityReview.showFailure(this.activity, this.position);
        }
    }

    @Override
    public final void onResponse(Call<ResponseCommentList> call, Response<ResponseCommentList> response) {
        ResponseCommentList body = response.body();
        ActivityReview activityReview = this.activity;
        // The status must equal "success" exactly, case included; anything else, or a missing
        // body, shows the failure view for this position.
        if (body == null || !body.status.equals("success")) {
            ActivityReview.showFailure(activityReview, position);
            return;
        }
        // The page field receives the server's total comment count, not a page number; it feeds
        // the counter text and the placeholder check below.
        activityReview.page = body.count_total;
        List<Comment> list = body.comments;
        activityReview.totalMessages.setText(ActivityUtils.formatCount(activityReview.page));
        CommentAdapter commentAdapter = activityReview.commentAdapter;
        ArrayList<Comment> items = commentAdapter.items;
        // Drop the trailing loading placeholder before appending the new page
        if (items.size() > 0 && items.get(commentAdapter.getItemCount() - 1) == null) {
            items.remove(commentAdapter.getItemCount() - 1);
            commentAdapter.notifyItemRemoved(commentAdapter.getItemCount());
        }
        // Example: with count_total 25 and 10 comments plus a placeholder shown, the placeholder
        // is removed (10 items), the new 10 are inserted at positions 10 to 19, and since 25 > 20
        // a null placeholder is appended at position 20.
        int itemCount = commentAdapter.getItemCount();
        int size = list.size();
        commentAdapter.items.addAll(list);
        commentAdapter.notifyItemRangeInserted(itemCount, size);
        // No placeholder is added once the adapter holds count_total or more items.
        if (activityReview.page > commentAdapter.getItemCount()) {
            commentAdapter.items.add(null);
            commentAdapter.notifyItemInserted(commentAdapter.getItemCount() - 1);
        }
        activityReview.setLoading(false);
        // An empty batch shows "No Reviews" with retry hidden.
        if (list.size() == 0) {
            View failedLayout = activityReview.findViewById(R.id.lyt_failed);
            activityReview.findViewById(R.id.failed_retry).setVisibility(View.GONE);
            ((TextView) activityReview.findViewById(R.id.failed_message)).setText("No Reviews");
            failedLayout.setVisibility(View.VISIBLE);
        } else if (position > 1) {
            // For batches after the first (position above 1), the list scrolls to its last item,
            // which is the placeholder when one was just added.
            activityReview.recyclerView.scrollToPosition(activityReview.commentAdapter.getItemCount() - 1);
        }
        activityReview.setLoading(false);
    }
}
