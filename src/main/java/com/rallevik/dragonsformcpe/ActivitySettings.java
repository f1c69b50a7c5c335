/*
 * Builds the settings screen. onCreate reads the stored theme index from the shared preferences
 * and shows its name, then wires four rows to dialogs whose button handling lives in listener
 * classes that are each given this activity. showDeleteRequest inflates the deletion form, fills
 * it from ThisApp's current user and hands the fields to SendDeleteRequestListener. onResume reads
 * the user again each time the screen returns, so the user label and the logout row follow any
 * login or logout done since.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.User;

import ads.ActivityUtils;
import app.listeners.BaseActivity;
import app.listeners.ClearImageCacheListener;
import app.listeners.LogoutDialogListener;
import app.listeners.SendDeleteRequestListener;
import app.listeners.ThemeSelectionListener;
import helper.Prefs;

/** Theme, image cache, logout and the account deletion request. */
public class ActivitySettings extends BaseActivity {

    public Prefs sharedPref;
    /** Indexed by SETTINGS_THEME: light, dark, follow system. */
    public String[] themeNames;
    public TextView themeText;
    public View parentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sharedPref = ThisApp.getInstance().prefs;
        themeNames = getResources().getStringArray(R.array.theme_names);
        themeText = findViewById(R.id.tv_theme);
        parentView = findViewById(android.R.id.content);
        // The stored value indexes themeNames directly, so it must stay within the array's length;
        // with nothing stored, 0 selects the first entry.
        int theme = sharedPref.sharedPreferences.getInt("SETTINGS_THEME", 0);
        themeText.setText(themeNames[theme]);

        findViewById(R.id.lyt_theme).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.settings_theme)
                .setSingleChoiceItems(themeNames, sharedPref.sharedPreferences.getInt("SETTINGS_THEME", 0),
                        new ThemeSelectionListener(this))
                .show());
        findViewById(R.id.lyt_clear_cache).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.settings_clear_cache_confirm)
                .setPositiveButton(R.string.YES, new ClearImageCacheListener(this))
                .setNegativeButton(R.string.CANCEL, null)
                .show());
        findViewById(R.id.lyt_logout).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.settings_logout_confirm)
                .setPositiveButton(R.string.YES, new LogoutDialogListener(this))
                .setNegativeButton(R.string.CANCEL, null)
                .show());
        findViewById(R.id.lyt_delete_account).setOnClickListener(v -> showDeleteRequest());
    }

    /** The user's name and email, filled in when logged in; the request goes out by email. */
    public void showDeleteRequest() {
        // Inflated with no parent because the dialog's setView supplies the container.
        View view = getLayoutInflater().inflate(R.layout.dialog_delete_request, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.text_delete_title).setView(view).create();
        EditText email = view.findViewById(R.id.et_email);
        EditText name = view.findViewById(R.id.et_name);
        User user = ThisApp.getInstance().user;
        // When logged out the fields stay empty for manual entry, and the id passed below becomes
        // an empty string.
        if (user != null) {
            email.setText(user.email);
            name.setText(user.name);
        }
        CheckBox agree = view.findViewById(R.id.cb_agree);
        // The listener gets the dialog and the checkbox so it can check the agreement and close
        // the dialog itself; user.id + "" turns the long into text, so 42 becomes "42".
        view.findViewById(R.id.bt_send).setOnClickListener(new SendDeleteRequestListener(this, agree, view, dialog,
                email, user == null ? "" : user.id + "", name, ActivityUtils.getNotificationDeviceId(this)));
        dialog.show();
    }

    /** Shows who is logged in; logout calls it again. */
    @Override
    public void onResume() {
        super.onResume();
        User user = ThisApp.getInstance().user;
        ((TextView) findViewById(R.id.tv_user)).setText(user == null ? getString(R.string.settings_not_logged_in) : user.email);
        // The row is hidden while logged out, so the logout dialog can only be opened while a user
        // is present.
        findViewById(R.id.lyt_logout).setVisibility(user == null ? View.GONE : View.VISIBLE);
    }
}
