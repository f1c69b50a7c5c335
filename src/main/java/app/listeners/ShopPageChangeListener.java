/*
 * Page-change listener for the shop's ViewPager. It records the selected page index in
 * ActivityShop.currentSlide and ignores scroll progress and scroll state changes.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.rallevik.dragonsformcpe.ActivityShop;

public final class ShopPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ActivityShop shop;

    public ShopPageChangeListener(ActivityShop shop) {
        this.shop = shop;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Holds the newest selected index, counted from 0 for the first page.
        shop.currentSlide = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
