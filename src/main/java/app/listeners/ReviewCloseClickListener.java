package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityReview;

/**
 * Closes the review screen by calling finish() on ActivityReview when the attached close view is
 * clicked.
 */
public final class ReviewCloseClickListener implements View.OnClickListener {
    public final ActivityReview activity;

    public ReviewCloseClickListener(ActivityReview activityReview) {
        this.activity = activityReview;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
