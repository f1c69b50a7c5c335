package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.rallevik.dragonsformcpe.ActivityGallery;
import com.rallevik.dragonsformcpe.R;

public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final int count;
    public final ActivityGallery activity;

    public GalleryPageChangeListener(ActivityGallery activityGallery, int i) {
        this.activity = activityGallery;
        this.count = i;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        ActivityGallery activityGallery = this.activity;
        // Pages are zero-based. Page 0 of 5 is formatted as 1 and 5.
        activityGallery.pageCounter.setText(String.format(activityGallery.getString(R.string.no_results), Integer.valueOf(i + 1), Integer.valueOf(this.count)));
    }
}
