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


}
