/*
 * Wraps the private MAIN_PREF preferences file; callers read and write keys through the public
 * sharedPreferences field, and this class checks no keys.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file: USER_PREF_KEY, FCM_PREF_KEY, NEED_REGISTER, SUBSCRIBE_NOTIF,
 * SETTINGS_THEME and DEVICE_ID.
 */
public final class Prefs {
    public final SharedPreferences sharedPreferences;

    public Prefs(Context context) {
        sharedPreferences = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
    }
}
