/*
 * Handles swipe-to-refresh on the topic list. It drops any delayed request, cancels one already
 * sent, resets the total, page and list, and loads page 1 again.
 */
package app.data.paging;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallevik.dragonsformcpe.connection.response.ResponseTopic;

import retrofit2.Call;

public final class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TopicFragment fragment;

    public TopicRefreshListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Call<ResponseTopic> topicCall = fragment.topicCall;
        // A page request still waiting for its delay is dropped, so page 1 is not added twice.
        fragment.handler.removeCallbacksAndMessages(null);
        // Only an executed call is cancelled; its callback then sees isCanceled and skips the
        // error panel.
        if (topicCall != null && topicCall.isExecuted()) {
            fragment.topicCall.cancel();
        }

        fragment.totalCount = 0;
        fragment.currentPage = 0;
        fragment.adapter.clearAllData();
       this.fragment.loadPage(TopicFragment.FIRST_PAGE + 1);
    }
}
