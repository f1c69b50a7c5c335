/*
 * Click handler that asks the details activity to open its gallery; it holds no state beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

public final class DetailsClickListener implements View.OnClickListener {
    public final ActivityContentDetails details;

    public DetailsClickListener(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.openGallery();
    }
}
