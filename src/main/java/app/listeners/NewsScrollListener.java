/*
 * Load-more listener that requests the next page only while the server total exceeds the items
 * shown and current_page is not 0; otherwise it just removes the loading footer.
 */
package app.listeners;

import com.rallevik.dragonsformcpe.ActivitySearch;

import app.ui.news.BookmarkAdapter;

public final class NewsScrollListener implements BookmarkAdapter.BookmarkLoadMoreListener {
    public final ActivitySearch search;

    public NewsScrollListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onLoadMore(int current_page) {
        ActivitySearch act = search;
        boolean hasMoreData = act.totalCount > act.adapter.getItemCount();
        if (hasMoreData && current_page != 0) act.loadNews(current_page + 1);
        else act.adapter.removeLoadingFooter();
    }
}
