package app.listeners;

import app.ui.news.CommentAdapter;

import com.rallevik.dragonsformcpe.ActivityReview;

/**
 * Holds the review activity as a CommentAdapter.CommentAdapterListener; it declares no methods of
 * its own.
 */
public final class ReviewListenerAdapter implements CommentAdapter.CommentAdapterListener {
    public final ActivityReview activity;

    public ReviewListenerAdapter(ActivityReview activityReview) {
        this.activity = activityReview;
    }
}
