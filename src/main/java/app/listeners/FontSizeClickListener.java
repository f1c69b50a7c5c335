/*
 * Click handler that resets the reading text size to 14, storing the value on the activity before
 * applying it to the given TextView through updateTextSize.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

public final class FontSizeClickListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final TextView textView;

    public FontSizeClickListener(ActivityContentDetails details, TextView textView) {
        this.details = details;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        details.textSize = 14;
        details.updateTextSize(textView, 14);
    }
}
