/*
 * Click handler that flips the view's activated state and shows the password as plain text while
 * activated, masked otherwise.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityLogin;

public final class PasswordVisibilityToggle implements View.OnClickListener {
    public final ActivityLogin login;

    public PasswordVisibilityToggle(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        v.setActivated(!v.isActivated());
        login.passwordField.setTransformationMethod(v.isActivated() ? null : new PasswordTransformationMethod());
        // Moving the cursor to the end keeps typing appending after the toggle.
        login.passwordField.setSelection(login.passwordField.getText().length());
    }
}
