package app.data.paging;

import app.ui.news.TopicAdapter;

/**
 * Load-more listener for the topic adapter; holds the owning fragment.
 */
public final class TopicLoadMoreHandler implements TopicAdapter.TopicLoadMoreListener {
    public final TopicFragment fragment;


    public TopicLoadMoreHandler(TopicFragment fragment) {
        this.fragment = fragment;
    }

    /** Loads page while the server holds more topics than the list shows, else drops the loading row. */
    @Override
    public final void onLoadMore(int page) {
        if (fragment.totalCount > fragment.adapter.getItemCount()) {
            fragment.loadPage(page);
        } else {
            fragment.adapter.removeLoadingItem();
        }
    }


}
