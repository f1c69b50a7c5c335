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
import java.util.List;

/**
 * News cards paged by 20 (Saved, search results); a null entry is the loading row.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public List<News> items = new ArrayList<>();
    public BookmarkClickListener clickListener;
    public BookmarkLoadMoreListener loadMoreListener;
    public boolean loading;

    public BookmarkAdapter(FragmentActivity activity, RecyclerView view) {
        this.activity = activity;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list, passes the pages shown: 40 items give 2, fewer than 20 give 0.
                if (!loading && loadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    loadMoreListener.onLoadMore(getItemCount() / 20);
                }
            }
        });
    }

    public void clearAllData() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Appends a batch in place of the loading row. */
    public void setItems(ArrayList<News> news) {
        removeLoadingFooter();
        int start = items.size();
        items.addAll(news);
        notifyItemRangeInserted(start, news.size());
    }

    public void addLoadingItem() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /** Drops the loading row and lets the scroll listener ask again. */
    public void removeLoadingFooter() {
        loading = false;
        for (int i; (i = items.indexOf(null)) >= 0; ) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.item_news : R.layout.item_loading, parent, false);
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
