/*
 * Shows related News handed in by the details screen as cards with a title, a formatted view count
 * and an image. Each bind attaches a new NewsClickListener carrying the adapter, the item and its
 * position. The constructor adds ScrollStateListener to the list and, only under a staggered grid,
 * StaggeredScrollListener; both are given this adapter.
 */
package app.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.News;

import java.util.List;

import ads.ActivityUtils;

/**
 * Cards of related items on a details screen; a tap opens the item (NewsClickListener).
 */
public final class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    public OnItemClickListener itemClickListener;
    public final ActivityContentDetails activity;
    /**
     * The caller's list itself is kept, so later changes to it show after a notify call.
     */
    public final List<News> items;

    public NewsListAdapter(ActivityContentDetails activity, RecyclerView view, List<News> items) {
        this.activity = activity;
        this.items = items;
        // A plain linear list gets only the scroll-state listener.
        if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            view.addOnScrollListener(new StaggeredScrollListener(this, (StaggeredGridLayoutManager) view.getLayoutManager()));
        }
        view.addOnScrollListener(new ScrollStateListener(this));
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        News news = items.get(position);
        holder.title.setText(news.title);
        // formatCount shortens the count: 3400000 shows as 3.4M.
        holder.totalView.setText(activity.getString(R.string.total_views, ActivityUtils.formatCount(news.total_view)));
        ActivityUtils.displayImage(activity, holder.image, "https://dragons.example/uploads/news/" + news.image);
        // A new listener per bind keeps the position matching the row this holder now shows.
        holder.itemView.setOnClickListener(new NewsClickListener(this, news, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** No methods: NewsClickListener casts the listener to reach its screen. */
    public interface OnItemClickListener {
    }

    public interface OnContentClickListener extends OnItemClickListener {
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView totalView;

        public NewsViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            totalView = view.findViewById(R.id.total_view);
        }
    }
}
