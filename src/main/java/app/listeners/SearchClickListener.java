/*
 * Click handler that reloads results for the activity's currentPage through loadNews rather than
 * always starting from the first page.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivitySearch;

public final class SearchClickListener implements View.OnClickListener {
    public final ActivitySearch search;

    public SearchClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        ActivitySearch act = search;
        act.loadNews(act.currentPage);
    }
}
