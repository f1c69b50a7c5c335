/*
 * Click handler that closes the gallery screen by finishing its activity, returning the user to
 * the previous screen on the back stack.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityGallery;

public final class GalleryCloseListener implements View.OnClickListener {
    public final ActivityGallery gallery;

    public GalleryCloseListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.finish();
    }
}
