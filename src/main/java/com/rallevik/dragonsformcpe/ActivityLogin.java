/*
 * Login form whose work is done by listener objects that receive this activity. The listeners
 * reach emailField, passwordField and rootView through it and use setLoading and showError to show
 * progress and failures. loginCall holds the request that is running so that onDestroy can cancel
 * it.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.rallevik.dragonsformcpe.connection.response.ResponseCode;

import app.listeners.BaseActivity;
import app.listeners.LoginClickListener;
import app.listeners.PasswordVisibilityToggle;
import app.listeners.RegisterClickListener;
import retrofit2.Call;

/** Log in with email and password; success saves the user (LoginCallback). */
public class ActivityLogin extends BaseActivity {

    public EditText emailField;
    public EditText passwordField;
    public View rootView;
    public Call<ResponseCode> loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        rootView = findViewById(android.R.id.content);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.bt_show_password).setOnClickListener(new PasswordVisibilityToggle(this));
        findViewById(R.id.bt_register).setOnClickListener(new RegisterClickListener(this));
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
        // The login button is disabled while loading, which stops a second tap from sending
        // another request.
        findViewById(R.id.bt_login).setEnabled(!loading);
    }

    /** code null = no answer. */
    public static void showError(ActivityLogin act, String code) {
        // Only "FAILED", in any letter case, maps to the wrong-credentials message. Any other
        // code, and null, gets the generic failure text, because equalsIgnoreCase is called on the
        // literal string.
        int message = "FAILED".equalsIgnoreCase(code) ? R.string.login_failed : R.string.failed_text;
        Snackbar.make(act.rootView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        if (loginCall != null) loginCall.cancel();
        super.onDestroy();
    }
}
