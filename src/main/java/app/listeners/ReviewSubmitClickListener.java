/*
 * Handles the submit button on the review screen. Users who are not logged in are sent to
 * registration. Blank input only shows a warning toast. Otherwise the button is hidden and the
 * input locked, and after a one-second delay a CommentBody is posted through the activity's api,
 * with CommentAddCallback handling the reply.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.rallevik.dragonsformcpe.ActivityRegister;
import com.rallevik.dragonsformcpe.ActivityReview;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.CommentBody;

public final class ReviewSubmitClickListener implements View.OnClickListener {
    public final ActivityReview activity;

    public ReviewSubmitClickListener(ActivityReview activityReview) {
        this.activity = activityReview;
    }

    @Override
    public final void onClick(View view) {
        ActivityReview activityReview = this.activity;
        // loggedIn false means no request is made; ActivityRegister.navigate gets the activity's
        // current user.
        if (!activityReview.loggedIn) {
            ActivityRegister.navigate(activityReview, activityReview.user);
            return;
        }
        String text = activityReview.commentInput.getText().toString().trim();
        // The text is already trimmed, so input made only of spaces counts as blank here.
        if (text.trim().equals("")) {
            Toast.makeText(activityReview.getApplicationContext(), R.string.review_input_warning, Toast.LENGTH_SHORT).show();
        } else {
            // Hides the button and locks the input, so the same comment can't be submitted again
            // while this one is pending.
            activityReview.addCommentButton.setVisibility(View.INVISIBLE);
            activityReview.commentInput.setEnabled(false);
            // The no-argument Handler posts to the calling thread's looper, so the request is
            // built one second later on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ActivityReview reviewActivity = ReviewSubmitClickListener.this.activity;
                    // The body uses the news id, the user id read when the delay ends, and the
                    // trimmed text captured from the click.
                    CommentBody commentBody = new CommentBody(reviewActivity.news.id, reviewActivity.user.id, text);
                    reviewActivity.commentAddCall = reviewActivity.api.addComment(commentBody);
                    reviewActivity.commentAddCall.enqueue(new CommentAddCallback(reviewActivity));
                }
            }, 1000L);
        }
    }
}
