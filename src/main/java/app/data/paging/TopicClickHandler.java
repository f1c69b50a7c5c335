package app.data.paging;

import app.ui.news.TopicAdapter;

/**
 * Topic click listener for the topic adapter; holds the owning fragment.
 */
public final class TopicClickHandler implements TopicAdapter.TopicClickListener {
    public final TopicFragment fragment;

    public TopicClickHandler(TopicFragment fragment) {
        this.fragment = fragment;
    }



}
