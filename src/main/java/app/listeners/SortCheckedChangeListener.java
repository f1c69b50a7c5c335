/*
 * Keeps the two sort radio groups of the filter screen acting as one choice and records the chosen
 * SortBy on the activity's filter. Checking a button in one group clears the other group. The
 * listener is taken off while that group is cleared and then put back as activity.sortListener, so
 * the clear does not call back into this handler.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.rallevik.dragonsformcpe.ActivityFilterSearch;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.SortBy;

public final class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ActivityFilterSearch activity;

    public SortCheckedChangeListener(ActivityFilterSearch activityFilterSearch) {
        this.activity = activityFilterSearch;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checkedId of -1 means a group was cleared, not chosen, so it leaves the filter as it
        // is.
        if (checkedId == -1) {
            return;
        }
        int id = radioGroup.getId();
        ActivityFilterSearch activityFilterSearch = this.activity;
        // Checking an option in one group clears the other group without re-triggering this listener
        if (id == R.id.rg_sort_1) {
            activityFilterSearch.sortGroup2.setOnCheckedChangeListener(null);
            activityFilterSearch.sortGroup2.clearCheck();
            activityFilterSearch.sortGroup2.setOnCheckedChangeListener(activityFilterSearch.sortListener);
        } else if (id == R.id.rg_sort_2) {
            activityFilterSearch.sortGroup1.setOnCheckedChangeListener(null);
            activityFilterSearch.sortGroup1.clearCheck();
            activityFilterSearch.sortGroup1.setOnCheckedChangeListener(activityFilterSearch.sortListener);
        }
        // sortOptions maps each radio button id to its SortBy, so the stored sort follows
        // whichever button was checked last in either group.
        activityFilterSearch.filter.sort_by = (SortBy) activityFilterSearch.sortOptions.get(checkedId);
    }
}
