/*
 * Pages the Categories list through LoadingListAdapter. Its own scroll listener asks for the next
 * page when the list can't scroll further down, and loadingInProgress holds further asks until
 * addAll or removeLoadingItem clears it. Rows are filled by bindTopic, which HomeAdapter also uses
 * for its chips, and a tap goes to clickListener.
 */
package app.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.Topic;

import ads.ActivityUtils;

/**
 * The Categories list, paged by 20; a null entry is the loading row.
 */
public final class TopicAdapter extends LoadingListAdapter<Topic> {
    public final FragmentActivity activity;
    public TopicClickListener clickListener;
    public TopicLoadMoreListener loadMoreListener;

    public TopicAdapter(FragmentActivity activity, RecyclerView view) {
        this.activity = activity;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list, asks for the page after the ones shown (pages start at 1).
                if (!loadingInProgress && loadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                    // Set before calling, so scroll events during the load don't ask again.
                    loadingInProgress = true;
                    // 20 topics give page 2, and 35 also give 2, since the division drops the
                    // remainder.
                    loadMoreListener.onLoadMore(getItemCount() / 20 + 1);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is a topic, 0 the null loading row.
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_topic : R.layout.item_loading;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Topic topic = items.get(position);
        if (topic != null) {
            bindTopic(holder.itemView, topic);
            holder.itemView.setOnClickListener(v -> clickListener.onTopicClick(topic));
        }
    }

    /** Fills a topic row (item_topic). */
    static void bindTopic(View row, Topic topic) {
        ((TextView) row.findViewById(R.id.title)).setText(topic.name);
        ((TextView) row.findViewById(R.id.total_view)).setText(row.getContext().getString(R.string.topic_count, topic.total_news));
        // The count text is topic_count filled with total_news; the icon address is the topic
        // uploads base plus topic.icon.
        ActivityUtils.displayImage(row.getContext(), row.findViewById(R.id.image), "https://dragons.example/uploads/topic/" + topic.icon);
    }

    public interface TopicClickListener {
        void onTopicClick(Topic topic);
    }

    public interface TopicLoadMoreListener {
        void onLoadMore(int page);
    }
}
