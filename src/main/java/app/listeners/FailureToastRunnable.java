package app.listeners;

import android.widget.Toast;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.SearchFilterState;

public final class FailureToastRunnable implements Runnable {
    public final SearchFilterState state;

    public FailureToastRunnable(SearchFilterState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // Reports the failure with a long toast, then closes the topic dialog.
        Toast.makeText(state.search, R.string.failed_text, Toast.LENGTH_LONG).show();
        state.dialog.dismiss();
    }
}
