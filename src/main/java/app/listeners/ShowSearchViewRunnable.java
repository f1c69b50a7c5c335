/*
 * Runnable that shows the search screen's filter indicator with a short pop-in animation, only
 * when the current search filter differs from its default.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.rallevik.dragonsformcpe.ActivitySearch;

public final class ShowSearchViewRunnable implements Runnable {
    public final ActivitySearch search;

    public ShowSearchViewRunnable(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void run() {
        // With a default filter, the indicator is left as it was, whether visible or not.
        if (search.searchFilter.isDefault()) return;
        search.filterIndicator.setVisibility(View.VISIBLE);
        View indicator = search.filterIndicator;
        // Pop the indicator in, scaling from its center
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(250L);
        // The view keeps the animation's end state, full scale 1, once the 250 ms run ends.
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
    }
}
