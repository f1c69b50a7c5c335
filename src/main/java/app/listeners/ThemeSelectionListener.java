/*
 * Dialog handler for the theme picker in settings. It stores the chosen index under
 * SETTINGS_THEME, updates the theme label, applies the theme through ActivityUtils, and dismisses
 * the dialog. It then starts ActivitySplash with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.rallevik.dragonsformcpe.ActivitySettings;
import com.rallevik.dragonsformcpe.ActivitySplash;
import com.safedk.android.utils.Logger;

import ads.ActivityUtils;

public final class ThemeSelectionListener implements DialogInterface.OnClickListener {
    public final ActivitySettings settings;

    public ThemeSelectionListener(ActivitySettings settings) {
        this.settings = settings;
    }

    /**
     * Logs the call and starts the intent from the context; a null intent is dropped.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the chosen row index, saved as the theme number; picking row 2 stores 2.
        settings.sharedPref.sharedPreferences.edit().putInt("SETTINGS_THEME", which).apply();
        // The label index is read back from preferences rather than taken from which. apply
        // updates the in-memory value at once, so both give the same number, and it must be a
        // valid index into themeNames.
        settings.themeText.setText(settings.themeNames[settings.sharedPref.sharedPreferences.getInt("SETTINGS_THEME", 0)]);
        ActivityUtils.applyTheme(settings);
        dialog.dismiss();
        Intent intent = new Intent(settings.getApplicationContext(), ActivitySplash.class);
        // CLEAR_TOP only removes activities above an existing ActivitySplash in the task; if there
        // is none, a new one is started on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        safedkStartActivity(settings, intent);
    }
}
