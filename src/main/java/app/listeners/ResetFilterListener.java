package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityFilterSearch;

public final class ResetFilterListener implements View.OnClickListener {
    public final ActivityFilterSearch filter;

    public ResetFilterListener(ActivityFilterSearch filter) {
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        ActivityFilterSearch activity = filter;
        activity.radioGroupType.check(0);
        activity.radioGroupSort.check(0);
    }
}
