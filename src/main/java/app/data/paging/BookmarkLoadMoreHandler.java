/*
 * Decides on each load-more event whether more bookmarks remain, by comparing the total captured
 * at resume with the adapter's item count.
 */
package app.data.paging;

import android.os.Handler;

import app.ui.news.BookmarkAdapter;

public final class BookmarkLoadMoreHandler implements BookmarkAdapter.BookmarkLoadMoreListener {
    public final BookmarkFragment fragment;
    public final int totalCount;

    @Override
    public final void onLoadMore(int page) {
        int itemCount = fragment.adapter.getItemCount();
        // Page 0 is already loaded by onResume. With 45 stored and 40 counted, a loading row is
        // added and the batch follows after one second; otherwise the footer is removed.
        if (totalCount > itemCount && page != 0) {
            fragment.adapter.addLoadingItem();
            new Handler().postDelayed(new BookmarkLoadMoreTask(fragment, page), 1000L);
        } else {
           fragment.adapter.removeLoadingFooter();
        }

    }

    public BookmarkLoadMoreHandler(BookmarkFragment fragment, int totalCount) {
        this.fragment = fragment;
        this.totalCount = totalCount;
    }
}
