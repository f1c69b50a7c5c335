/*
 * Opens the search screen for a topic tapped in the home list, handing the fragment's activity,
 * the topic and null to ActivitySearch.navigate.
 */
package app.data.paging;

import com.rallevik.dragonsformcpe.ActivitySearch;
import com.rallevik.dragonsformcpe.model.Topic;

import app.ui.news.HomeAdapter;

public final class HomeTopicClickHandler implements HomeAdapter.HomeTopicClickListener {
    public final HomeFragment fragment;

    public HomeTopicClickHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTopicClick(Topic topic) {
        ActivitySearch.navigate(fragment.getActivity(), topic, null);
    }


}
