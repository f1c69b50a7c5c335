/*
 * Click handler on the filter screen that calls check(0) on both the type and the sort radio
 * groups of ActivityFilterSearch.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityFilterSearch;

public final class ResetFilterListener implements View.OnClickListener {
    public final ActivityFilterSearch activity;

    public ResetFilterListener(ActivityFilterSearch activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.radioGroupType.check(0);
        activity.radioGroupSort.check(0);
    }
}
