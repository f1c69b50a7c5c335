/*
 * Scroll listener tied to a NewsListAdapter that only passes state changes to the base
 * RecyclerView.OnScrollListener and reacts to none itself.
 */
package app.ui.news;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll state listener for news grid scrolling.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final NewsListAdapter owner;

    public ScrollStateListener(NewsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
