/*
 * Click handler that finishes the ActivitySearch it was built with, closing the search screen
 * whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivitySearch;

public final class CloseSearchListener implements View.OnClickListener {
    public final ActivitySearch search;

    public CloseSearchListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        search.finish();
    }
}
