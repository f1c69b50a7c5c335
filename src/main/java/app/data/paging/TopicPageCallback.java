/*
 * Handles the reply to one topic page request. On success it stores the server total, appends the
 * topics and clears loading. If the page holds no topics, it shows the no-item panel with retry
 * hidden. A missing body, a status other than "success", or a failure that is not a cancellation
 * goes to showError with this callback's page.
 */
package app.data.paging;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.response.ResponseTopic;
import com.rallevik.dragonsformcpe.model.Topic;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopicPageCallback implements Callback<ResponseTopic> {
    public final TopicFragment fragment;
    public final int page;

    @Override
    public final void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        ResponseTopic body = response.body();

        if (body != null && body.status.equals("success")) {
            fragment.totalCount = body.count_total;
            List<Topic> topics = body.topics;
            this.fragment.adapter.addAll(topics);
            this.fragment.setLoading(false);
            View lyt_failed;
            TextView failed_message;
            // An empty page still counts as success, so it shows the no-item text without retry,
            // while showError would offer retry.
            if (topics.size() == 0) {
                lyt_failed = fragment.rootView.findViewById(R.id.lyt_failed);
                fragment.rootView.findViewById(R.id.failed_retry).setVisibility(View.GONE);
                failed_message = fragment.rootView.findViewById(R.id.failed_message);
                failed_message.setText(this.fragment.getString(R.string.no_item));
                lyt_failed.setVisibility(View.VISIBLE);
            }

            fragment.setLoading(false);
        } else {
            TopicFragment.showError(fragment, page);
        }

    }
    public TopicPageCallback(TopicFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onFailure(Call<ResponseTopic> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // Calls cancelled by refresh or onDestroy end here quietly, with no error panel.
        if (!call.isCanceled()) {
            TopicFragment.showError(fragment, page);
        }
    }
}
