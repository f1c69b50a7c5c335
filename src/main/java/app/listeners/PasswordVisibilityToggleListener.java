/*
 * Click handler for the show-password toggle on the register screen; the clicked view's activated
 * state records whether the password is shown.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityRegister;

public final class PasswordVisibilityToggleListener implements View.OnClickListener {
    public final ActivityRegister register;

    public PasswordVisibilityToggleListener(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public final void onClick(View v) {
        // The state flips first, so the branch below reads the new value: activated shows plain
        // text, and not activated masks it again.
        v.setActivated(!v.isActivated());
        ActivityRegister reg = this.register;
        if (v.isActivated()) {
            reg.etPassword.setTransformationMethod(null);
        } else {
            reg.etPassword.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Puts the cursor back at the end of the password once the transformation has changed.
        reg.etPassword.setSelection(reg.etPassword.getText().length());
    }
}
