/*
 * On each scroll, finds the highest last-visible position across all spans of a staggered grid,
 * then reads the owner's item count.
 */
package app.ui.news;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for staggered grid news lists.
 */
public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {

    public final NewsListAdapter owner;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(NewsListAdapter owner, StaggeredGridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Returns one position per span; for example, spans ending at 7 and 9 give [7, 9], and the
        // loop keeps 9.
        int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
        // Starting from the first entry means a single-span grid needs no comparison.
        int lastPosition = lastPositions[0];
        for (int pos : lastPositions) {
            if (lastPosition < pos) {
                lastPosition = pos;
            }
        }

        owner.getItemCount();
    }
}
