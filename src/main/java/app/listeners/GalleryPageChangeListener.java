/*
 * Updates the gallery's page counter each time a page is selected; count is the fixed total, and
 * the scroll callbacks do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.rallevik.dragonsformcpe.ActivityGallery;
import com.rallevik.dragonsformcpe.R;

public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final int count;
    public final ActivityGallery activity;

    public GalleryPageChangeListener(ActivityGallery activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The position is zero-based, so it is shifted by one. For example, selecting position 0
        // of 5 formats the string with the arguments 1 and 5.
        activity.pageCounter.setText(String.format(activity.getString(R.string.no_results), position + 1, count));
    }
}
