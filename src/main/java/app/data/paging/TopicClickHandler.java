/*
 * Opens the search screen for a topic tapped in the topic list, the same way the home screen does:
 * the fragment's activity, the topic and null go to ActivitySearch.navigate.
 */
package app.data.paging;

import com.rallevik.dragonsformcpe.ActivitySearch;
import com.rallevik.dragonsformcpe.model.Topic;

import app.ui.news.TopicAdapter;

public final class TopicClickHandler implements TopicAdapter.TopicClickListener {
    public final TopicFragment fragment;

    public TopicClickHandler(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTopicClick(Topic topic) {
        ActivitySearch.navigate(fragment.getActivity(), topic, null);
    }



}
