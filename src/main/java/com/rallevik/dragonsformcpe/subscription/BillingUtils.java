/*
 * Static helpers that read and write boolean flags in the app's default SharedPreferences.
 * PlayBillingHelper writes the premium flag through setBooleanPreferenceValue, and callers read it
 * through isPremiumUser.
 */
package com.rallevik.dragonsformcpe.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BillingUtils {

    /**
     * A key that was never written reads as true here, unlike isPremiumUser, which defaults to
     * false.
     */
    public static boolean getBooleanPreferenceValue(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, true);
    }

    public static boolean getBooleanPreferenceValue(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean isPremiumUser(Context context) {
        return getBooleanPreferenceValue(context, PlayBillingHelper.IS_PREMIUM, false);
    }


    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a read
     * straight after this sees the new value.
     */
    public static void setBooleanPreferenceValue(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
