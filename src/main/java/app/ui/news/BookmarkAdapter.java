/*
 * Paged grid of saved or found News cards built on LoadingListAdapter. A scroll listener asks for
 * more when the list can't scroll further, and loadingInProgress blocks repeat asks until the next
 * batch or removeLoadingFooter clears it. Binding reuses HomeAdapter's card filler and passes a
 * tap to clickListener.
 */
package app.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.News;

import java.util.ArrayList;

/**
 * News cards paged by 20 (Saved, search results); a null entry is the loading row.
 */
public final class BookmarkAdapter extends LoadingListAdapter<News> {
    public final FragmentActivity activity;
    public BookmarkClickListener clickListener;
    public BookmarkLoadMoreListener loadMoreListener;

    public BookmarkAdapter(FragmentActivity activity, RecyclerView view) {
        this.activity = activity;
        // Saved builds a new adapter for the same list on every resume: the list keeps one paging listener.
        view.clearOnScrollListeners();
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list, passes the pages shown: 40 items give 2, fewer than 20 give 0.
                if (!loadingInProgress && loadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                    // Set before the call, so further scroll events during the load don't ask
                    // again.
                    loadingInProgress = true;
                    loadMoreListener.onLoadMore(getItemCount() / 20);
                }
            }
        });
    }

    /** Appends a batch in place of the loading row. */
    public void setItems(ArrayList<News> news) {
        // addAll also clears loadingInProgress, so the next end of scroll asks again.
        addAll(news);
    }

    public void removeLoadingFooter() {
        // Also clears loadingInProgress, so a failed load can be retried by scrolling.
        removeLoadingItem();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is a card, 0 the null loading row.
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.item_news : R.layout.item_loading, parent, false);
        // Only under a staggered grid can the loading row be given the full width; other layouts
        // keep the params as they are.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(viewType == 0);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        News news = items.get(position);
        if (news != null) {
            HomeAdapter.bindNews(holder.itemView, news);
            holder.itemView.setOnClickListener(v -> clickListener.onBookmarkClick(news));
        }
    }

    public interface BookmarkClickListener {
        void onBookmarkClick(News news);
    }

    public interface BookmarkLoadMoreListener {
        void onLoadMore(int page);
    }
}
