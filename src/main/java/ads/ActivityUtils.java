/*
 * Static helpers the screens call. init settles a device id (the system's secure id, else one
 * saved in prefs, else a new random UUID saved there) and applies the saved night mode.
 * getDeviceId runs init lazily, so the static deviceId is shared by every caller and by
 * buildSignature. The rest keep no state: count formatting, Glide image loading with one
 * placeholder, link and store opening with fallbacks, status bar setup and icon tinting.
 */
package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.rallevik.dragonsformcpe.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import helper.Prefs;
import model.NotificationItem;

/**
 * Small helpers shared by the screens: device ids, theme, system bar, icon tints, links, images.
 */
public final class ActivityUtils {
    /**
     * Null until init runs; getDeviceId triggers init on first use.
     */
    public static String deviceId;

    /** Settles the device id and applies the saved theme; ThisApp runs it at start. */
    public static void init(Context context) {
        SharedPreferences prefs = new Prefs(context).sharedPreferences;
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null secure id falls back to the saved id. Only when none is saved is a
        // random one made and stored, so later starts reuse it.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = prefs.getString("DEVICE_ID", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                prefs.edit().putString("DEVICE_ID", deviceId).apply();
            }
        }
        // Theme 0, unset or unknown gives light mode; see nightMode.
        AppCompatDelegate.setDefaultNightMode(nightMode(prefs.getInt("SETTINGS_THEME", 0)));
    }

    public static String getDeviceId(Context context) {
        // A null id means init never ran, so this call also applies the saved theme.
        if (deviceId == null) init(context);
        return deviceId;
    }

    /** The push token ThisApp saved, or "" before one arrived. */
    public static String getNotificationDeviceId(Context context) {
        return new Prefs(context).sharedPreferences.getString("FCM_PREF_KEY", "");
    }

    /** SHA-256 (hex) of the package name and the device id. */
    public static String buildSignature(Context context) {
        try {
            // The package name and device id are joined with no separator before hashing.
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + getDeviceId(context)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, with negative bytes printed as their
            // unsigned value, so the 32-byte digest gives 64 characters.
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String getTypeName(Context context, String type) {
        // Only the daily type has a label; any other or null type gives an empty string.
        return NotificationItem.TYPE_DAILY.equals(type) ? context.getString(R.string.notif_type_daily) : "";
    }

    /** 999 stays "999", 1200 gives "1.2K", 3400000 gives "3.4M" (one decimal, cut, not rounded). */
    public static String formatCount(long count) {
        // Negative counts also take this branch and print unchanged.
        if (count < 1000) return String.valueOf(count);
        int exp = 0;
        long unit = 1;
        // Divides by 1000 per step; exp stops at 6, the index of the last letter in KMGTPE.
        while (count / unit >= 1000 && exp < 6) {
            unit *= 1000;
            exp++;
        }
        // Keeps one digit below the unit. For 3400000 the unit is 1000000, so tenths is 34,
        // printed as 3, then .4, then M. A zero tenth drops the decimal, so 2000 gives 2K.
        long tenths = count / (unit / 10);
        return (tenths / 10) + (tenths % 10 == 0 ? "" : "." + tenths % 10) + "KMGTPE".charAt(exp - 1);
    }

    public static void displayImage(Context context, ImageView view, String url) {
        // The placeholder shows while loading and again when loading fails.
        Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(view);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // If no app can handle the link, the exception is caught and a short toast is shown
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.open_url_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the store page, or the web page when no store app is there. */
    public static void rateApp(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    public static void setSystemBar(Activity activity) {
        Window window = activity.getWindow();
        // Drawing the system bar background and dropping translucent status are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.black));
    }

    /** The look every screen shares: the system bar. */
    public static void applyDefaults(Activity activity) {
        setSystemBar(activity);
    }

    public static void changeToolbarIconColor(Toolbar toolbar, int color) {
        // Either icon may be null; tint skips it.
        tint(toolbar.getNavigationIcon(), color);
        tint(toolbar.getOverflowIcon(), color);
    }

    public static void changeMenuIconColor(Menu menu, int color) {
        // Tints every item's icon in menu order; items without an icon are skipped.
        for (int i = 0; i < menu.size(); i++) tint(menu.getItem(i).getIcon(), color);
    }

    /** SETTINGS_THEME: 0 light, 1 dark, 2 follow the system. */
    public static void applyTheme(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(nightMode(new Prefs(activity).sharedPreferences.getInt("SETTINGS_THEME", 0)));
    }

    private static int nightMode(int theme) {
        // Any value other than 1 or 2 falls back to light.
        return theme == 1 ? AppCompatDelegate.MODE_NIGHT_YES
                : theme == 2 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO;
    }

    private static void tint(Drawable icon, int color) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        if (icon != null) icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
