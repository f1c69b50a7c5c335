/*
 * Keeps the items list and the loading-row bookkeeping for its subclasses, each of which decides
 * row types from whether an entry is null. A page arrives through addAll, which first drops any
 * loading row, so new items always land at the end.
 */
package app.ui.news;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the paged lists (Home, Categories, Saved and search results) share: a null entry is the
 * loading row, and loadingInProgress keeps the list from asking for the next page twice.
 */
public abstract class LoadingListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> items = new ArrayList<>();
    public boolean loadingInProgress;

    /** Appends a page in place of the loading row. */
    public void addAll(List<? extends T> page) {
        removeLoadingItem();
        // start is read after the loading row is gone: 20 items plus the row become 20, so a page
        // of 20 fills positions 20 to 39.
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void addLoadingItem() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /** Drops the loading row and lets the list ask for more again. */
    public void removeLoadingItem() {
        loadingInProgress = false;
        // Removes every null, one at a time, notifying each position as it goes; on a list with no
        // null this only resets the flag.
        for (int i; (i = items.indexOf(null)) >= 0; ) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    public void clearAllData() {
        items.clear();
        loadingInProgress = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
