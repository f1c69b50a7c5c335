/*
 * Holds the home grid's mixed items in the list from LoadingListAdapter: TopicList rows, News
 * cards and null loading rows, told apart by instanceof in getItemViewType. Paging is left to
 * PagedScrollListener, attached in the constructor with this adapter and the grid's layout
 * manager. News cards are filled through bindNews, which BookmarkAdapter also uses, and taps on
 * them go through AdManager.showInterstitialThen. Topic chips are rebuilt with
 * TopicAdapter.bindTopic, and taps on them go to topicClickListener.
 */
package app.ui.news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.Topic;
import com.rallevik.dragonsformcpe.model.TopicList;

import ads.ActivityUtils;
import ads.AdManager;

/**
 * The home grid: the topic row (a TopicList), then featured and news cards; a null entry is the
 * loading row. A tap on a card opens its details after an interstitial.
 */
public final class HomeAdapter extends LoadingListAdapter<Object> {
    public final FragmentActivity activity;
    public HomeTopicClickListener topicClickListener;
    public HomeLoadMoreListener loadMoreListener;

    public HomeAdapter(FragmentActivity activity, RecyclerView view) {
        this.activity = activity;
        // The list must use a StaggeredGridLayoutManager: both this cast and the one in
        // onCreateViewHolder fail otherwise.
        view.addOnScrollListener(new PagedScrollListener(this, (StaggeredGridLayoutManager) view.getLayoutManager()));
    }

    public void setOnTopicClickListener(HomeTopicClickListener listener) {
        topicClickListener = listener;
    }

    public void setOnLoadMoreListener(HomeLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void addTopic(TopicList topics) {
        // Appends at the end, so the topic row comes first only when it is added before any news.
        items.add(topics);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // 0 is the topic row, 1 a news card, and 2 anything else, which is the null loading row.
        return item instanceof TopicList ? 0 : item instanceof News ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_home_topics : viewType == 1 ? R.layout.item_news : R.layout.item_loading;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // The topic row and the loading row take both columns.
        ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(viewType != 1);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof News) {
            News news = (News) item;
            bindNews(holder.itemView, news);
            // The card's News goes to the details screen as key.EXTRA_OBJECT, and the screen opens
            // through the interstitial helper rather than directly.
            holder.itemView.setOnClickListener(v -> AdManager.showInterstitialThen(activity,
                    new Intent(activity, ActivityContentDetails.class).putExtra("key.EXTRA_OBJECT", news)));
        } else if (item instanceof TopicList) {
            LinearLayout row = holder.itemView.findViewById(R.id.topics);
            // A recycled row still holds the chips of its last bind, so they are cleared before
            // new ones are added.
            row.removeAllViews();
            for (Topic topic : ((TopicList) item).topics) {
                View chip = LayoutInflater.from(activity).inflate(R.layout.item_topic, row, false);
                // Width is forced to wrap content, overriding what item_topic sets, so each chip
                // is sized to its content.
                chip.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                TopicAdapter.bindTopic(chip, topic);
                chip.setOnClickListener(v -> topicClickListener.onTopicClick(topic));
                row.addView(chip);
            }
        }
    }

    /** Fills a news card (item_news). */
    static void bindNews(View card, News news) {
        ((TextView) card.findViewById(R.id.title)).setText(news.title);
        ((TextView) card.findViewById(R.id.total_view)).setText(
                card.getContext().getString(R.string.total_views, ActivityUtils.formatCount(news.total_view)));
        // The image address is the news uploads base plus news.image; the view count above goes
        // through formatCount, so 1200 shows as 1.2K.
        ActivityUtils.displayImage(card.getContext(), card.findViewById(R.id.image), "https://dragons.example/uploads/news/" + news.image);
    }

    public interface HomeTopicClickListener {
        void onTopicClick(Topic topic);
    }

    /** Has no method: PagedScrollListener does the paging and reads the fragment off the listener. */
    public interface HomeLoadMoreListener {
    }
}
