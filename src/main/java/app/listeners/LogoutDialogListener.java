/*
 * Dialog button handler that logs the user out. It clears the stored user under USER_PREF_KEY,
 * drops the in-memory user on ThisApp, and re-runs the settings screen's resume logic.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rallevik.dragonsformcpe.ActivitySettings;
import com.rallevik.dragonsformcpe.data.ThisApp;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final ActivitySettings settings;

    public LogoutDialogListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ThisApp app = ThisApp.getInstance();
        app.prefs.sharedPreferences.edit().putString("USER_PREF_KEY", null).apply();
        app.user = null;
        // Both the stored and the cached user are gone by now, so the resume logic sees no user.
        settings.onResume();
    }
}
