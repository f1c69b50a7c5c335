/*
 * One form serves both sign-up and profile editing. navigate puts a user, or null, into the
 * intent. onCreate sets isUpdate from it, and for an update it prefills name, email and avatar,
 * keeps the old password in currentPassword and hides the login link. Tapping the avatar opens a
 * system picker, and onActivityResult decodes the chosen image into avatarBitmap, which stays null
 * until a pick succeeds. The submit listener receives this activity and uses its public fields,
 * setLoading and showFailure, and it stores its request in callbackCall, which onDestroy cancels.
 */
package com.rallevik.dragonsformcpe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.rallevik.dragonsformcpe.connection.response.ResponseCode;
import com.rallevik.dragonsformcpe.model.User;

import java.io.IOException;
import java.io.InputStream;

import ads.ActivityUtils;
import app.listeners.BaseActivity;
import app.listeners.OpenTermsListener;
import app.listeners.PasswordVisibilityToggleListener;
import app.listeners.RegisterClickListener2;
import retrofit2.Call;

/**
 * New account, or the profile of the user passed in ("key.EXTRA_OBJECT"; a blank password then
 * keeps the current one). The picked avatar goes up with the form.
 */
public class ActivityRegister extends BaseActivity {

    public User user;
    public boolean isUpdate;
    public String currentPassword;
    public Bitmap avatarBitmap;
    public EditText etName, etEmail, etPassword;
    public CheckBox cbTerms;
    public View parentView;
    public ImageView avatar;
    public Call<ResponseCode> callbackCall;

    /** user null = new account. */
    public static void navigate(Activity activity, User user) {
        Intent intent = new Intent(activity, ActivityRegister.class);
        // A null user is still put in as an extra, so getSerializableExtra yields null and the
        // screen opens as a new account.
        intent.putExtra("key.EXTRA_OBJECT", user);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        parentView = findViewById(android.R.id.content);
        etName = findViewById(R.id.et_name);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        cbTerms = findViewById(R.id.cb_terms);
        avatar = findViewById(R.id.avatar);
        user = (User) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        isUpdate = user != null;
        if (isUpdate) {
            // Kept so that a blank password field on an update can resolve to the existing
            // password.
            currentPassword = user.password;
            etName.setText(user.name);
            etEmail.setText(user.email);
            // user.image is a file name, turned into an address by putting the user uploads path
            // in front of it.
            ActivityUtils.displayImage(this, avatar, "https://dragons.example/uploads/user/" + user.image);
            ((TextView) findViewById(R.id.title)).setText(R.string.profile_edit_title);
            // On the profile path the switch-to-login button is hidden; its listener is still
            // attached below but cannot be reached.
            findViewById(R.id.bt_login).setVisibility(View.GONE);
        }
        avatar.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.bt_register).setOnClickListener(new RegisterClickListener2(this));
        findViewById(R.id.bt_show_password).setOnClickListener(new PasswordVisibilityToggleListener(this));
        findViewById(R.id.tv_terms).setOnClickListener(new OpenTermsListener(this));
        findViewById(R.id.bt_login).setOnClickListener(v -> {
            // Calling finish() before starting login keeps the register screen off the back stack,
            // so pressing back from login does not return here.
            finish();
            startActivity(new Intent(this, ActivityLogin.class));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the current avatar and avatarBitmap
        // as they were.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            avatarBitmap = BitmapFactory.decodeStream(in);
            avatar.setImageBitmap(avatarBitmap);
        } catch (IOException e) {
            // An I/O error while opening or reading the picked image shows the generic failure
            // snackbar.
            Snackbar.make(parentView, R.string.failed_text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
        // Submit is disabled while a request runs, so a second tap cannot send a duplicate
        // registration or update.
        findViewById(R.id.bt_register).setEnabled(!loading);
    }

    /** code EXIST = the email has an account already; null = no answer. */
    public static void showFailure(ActivityRegister act, String code) {
        // Only "EXIST", in any letter case, gets the account-exists message. null and every other
        // code fall back to the generic text, because the comparison is called on the literal
        // string.
        int message = "EXIST".equalsIgnoreCase(code) ? R.string.register_exist : R.string.failed_text;
        Snackbar.make(act.parentView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        if (callbackCall != null) callbackCall.cancel();
        super.onDestroy();
    }
}
