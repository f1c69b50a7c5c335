package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityReview;

/**
 * Retries loading the reviews by calling loadComments with the activity's current failureCode as
 * its argument.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ActivityReview activity;

    public RetryClickListener(ActivityReview activityReview) {
        this.activity = activityReview;
    }

    @Override
    public final void onClick(View view) {
        activity.loadComments(activity.failureCode);
    }
}
