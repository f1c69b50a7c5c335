/*
 * Click handler for the plus button of the text size counter: it raises the ActivityContentDetails
 * text size by one and applies it through the given TextView.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

public final class IncreaseCounterListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final TextView counterView;

    public IncreaseCounterListener(ActivityContentDetails details, TextView view) {
        this.details = details;
        this.counterView = view;
    }

    @Override
    public final void onClick(View view) {
        // The cap is 20, mirroring the floor of 10 in DecreaseCounterListener. From 19 one click
        // gives 20, and later clicks are ignored.
        if (details.textSize >= 20) return;
        details.textSize++;
        details.updateTextSize(counterView, details.textSize);
    }
}
