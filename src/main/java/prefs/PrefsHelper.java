/*
 * Opens the private PERMISSION_PREF preferences file and exposes it directly; reading and writing
 * the flags is left to callers.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-permission flags: permission name to "no rationale needed".
 */
public final class PrefsHelper {
    public final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("PERMISSION_PREF", Context.MODE_PRIVATE);
    }
}
