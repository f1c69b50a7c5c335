package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityReview;

public final class RetryClickListener implements View.OnClickListener {
    public final ActivityReview activity;

    public RetryClickListener(ActivityReview activityReview) {
        this.activity = activityReview;
    }

    @Override
    public final void onClick(View view) {
        ActivityReview activityReview = this.activity;
        // Retries using the activity's stored failureCode as the load position.
        activityReview.loadComments(activityReview.failureCode);
    }
}
