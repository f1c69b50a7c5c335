package app.ui.news;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.paging.HomeFragment;
import app.data.paging.HomeLoadMoreHandler;

/**
 * Asks for the next page once the last adapter position is visible. loadingInProgress blocks
 * further requests until something clears it.
 */
public final class PagedScrollListener extends RecyclerView.OnScrollListener {
    public final HomeAdapter adapter;
    public final StaggeredGridLayoutManager layoutManager;

    public PagedScrollListener(HomeAdapter adapter, StaggeredGridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Get the last visible item's position
        int lastVisibleItemPosition = java.util.Arrays.stream(layoutManager.findLastVisibleItemPositions(null)).max().getAsInt();

        // Check if the last visible item is the last item in the adapter
        if (!adapter.loadingInProgress && lastVisibleItemPosition == adapter.getItemCount() - 1) {

            // Check if load more listener is set
            if (adapter.loadMoreListener != null) {

                if (adapter.loadMoreListener != null) {
                    // HomeFragment installs a HomeLoadMoreHandler, which carries the fragment.
                    HomeFragment homeFragment = ((HomeLoadMoreHandler) adapter.loadMoreListener).fragment;
                    // Loaded news count, not counting the topic row and the featured items; an
                    // emptied list (refresh) counts none, so it asks for no page
                    int currentCount = Math.max(0, homeFragment.adapter.getItemCount() - 1 - homeFragment.featuredCount);
                    if (homeFragment.totalNewsCount > currentCount) {
                        // Pages hold 20 items, and featured items are not counted. For example, 40
                        // loaded items gives page 3, and 39 gives page 2.
                        int nextPage = (currentCount / 20) + 1;
                        homeFragment.loadPage(nextPage);
                    } else {
                        // No more news — remove loading item
                        homeFragment.adapter.removeLoadingItem();
                    }
                }

                // Set loading to true to prevent multiple load more requests
                adapter.loadingInProgress = true;
            }
        }
    }
}
