/*
 * Click handler that stores a true "dont_show_again" flag in the private "preferences_file"
 * preferences of ActivityContentDetails, then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

public final class DontShowAgainListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final Dialog dialog;

    public DontShowAgainListener(ActivityContentDetails details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = details.getSharedPreferences("preferences_file",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("dont_show_again", true);
        // apply writes to disk in the background, so the dialog closes without waiting, and later
        // reads see the new value at once.
        editor.apply();
        dialog.dismiss();
    }
}
