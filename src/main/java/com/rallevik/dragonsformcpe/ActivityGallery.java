/*
 * Full-screen pager over the image file names passed in EXTRA_IMAGES. The inner adapter inflates
 * one ImageView per page and loads it from the news uploads path. GalleryPageChangeListener is
 * built with the image count and keeps pageCounter up to date as pages change. images must be
 * present, because both getCount and the listener rely on its size.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ads.ActivityUtils;
import app.listeners.BaseActivity;
import app.listeners.GalleryCloseListener;
import app.listeners.GalleryPageChangeListener;

/** The item's images, one a page, with a page counter. */
public class ActivityGallery extends BaseActivity {
    public static final String EXTRA_IMAGES = "key.EXTRA_IMAGES";

    public TextView pageCounter;
    public ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        pageCounter = findViewById(R.id.page_counter);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new ImagePagerAdapter());
        GalleryPageChangeListener pageListener = new GalleryPageChangeListener(this, images.size());
        pager.addOnPageChangeListener(pageListener);
        // ViewPager reports only page changes, so this direct call sets the counter for the first
        // image.
        pageListener.onPageSelected(0);
        findViewById(R.id.btn_close).setOnClickListener(new GalleryCloseListener(this));
    }

    public final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object for each page is the ImageView that instantiateItem returned, so an
            // identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_gallery, container, false);
            // Each entry in images is a bare file name, turned into a full address by putting the
            // news uploads path in front of it.
            ActivityUtils.displayImage(ActivityGallery.this, image, "https://dragons.example/uploads/news/" + images.get(position));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added, so the container holds only the pages
            // the pager still keeps.
            container.removeView((View) object);
        }
    }
}
