/*
 * Login button handler that checks the trimmed input in order: email present, email well-formed,
 * then password present. The first problem found is shown as a short snackbar. When every check
 * passes, it turns on the loading state and schedules LoginRequestRunnable one second later
 * instead of showing a message.
 */
package app.listeners;

import android.os.Handler;
import android.util.Patterns;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityLogin;
import com.rallevik.dragonsformcpe.R;
import com.google.android.material.snackbar.Snackbar;

public final class LoginClickListener implements View.OnClickListener {
    public final ActivityLogin login;

    public LoginClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        String email = login.emailField.getText().toString().trim();
        String password = login.passwordField.getText().toString().trim();
        int messageId;
        if (email.trim().equals("")) {
            messageId = R.string.login_email_warning;
        } else {
            boolean isInvalidEmail = !Patterns.EMAIL_ADDRESS.matcher(email).matches();
            if (isInvalidEmail) {
                messageId = R.string.login_email_invalid;
            } else if (password.trim().equals("")) {
                messageId = R.string.login_password_warning;
            } else {
                login.setLoading(true);
                // Handler() binds to the looper of the calling thread, here the UI thread, so the
                // request runnable runs there too after the delay.
                new Handler().postDelayed(new LoginRequestRunnable(login, email, password), 1000);
                return;
            }
        }
        Snackbar.make(login.rootView, messageId, Snackbar.LENGTH_SHORT).show();
    }
}
