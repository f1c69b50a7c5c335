package app.listeners;

import android.widget.Toast;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.SearchFilterState;

public final class FailureToastRunnable implements Runnable {
    public final SearchFilterState task;

    public FailureToastRunnable(SearchFilterState searchFilterState) {
        this.task = searchFilterState;
    }

    @Override
    public final void run() {
        SearchFilterState searchFilterState = this.task;
        // Reports the failure with a long toast (1 = LENGTH_LONG), then closes the topic dialog.
        Toast.makeText(searchFilterState.search, R.string.failed_text, 1).show();
        searchFilterState.dialog.dismiss();
    }
}
