/*
 * Runnable posted by the load-more handler that reads one bookmark batch at offset page * 20 (page
 * 2 starts at 40), appends it and updates the empty state.
 */
package app.data.paging;

public final class BookmarkLoadMoreTask implements Runnable {
    public final BookmarkFragment fragment;
    public final int page;

    public BookmarkLoadMoreTask(BookmarkFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void run() {
        fragment.adapter.setItems(fragment.bookmarks.getBookmarks(page * 20));
        fragment.showEmptyState();
    }
}
