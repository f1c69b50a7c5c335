/*
 * Ends the filter screen by returning the current filter to the caller as the activity result.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityFilterSearch;

public final class SearchResultClickListener implements View.OnClickListener {
    public final ActivityFilterSearch activity;

    public SearchResultClickListener(ActivityFilterSearch activityFilterSearch) {
        this.activity = activityFilterSearch;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // Hands the current filter back under RESULT_DATA, as accepted.
        intent.putExtra("RESULT_DATA", this.activity.filter);
        // RESULT_OK must be set before finish() so the caller receives the intent.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
