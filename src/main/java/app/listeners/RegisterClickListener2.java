/*
 * Click handler for the register or update button. It copies the name, email and password fields
 * into the user on ActivityRegister, checks them in a fixed order, and shows the first failing
 * message in a Snackbar. When every check passes, it turns on the loading state and posts
 * RegisterUploadRunnable one second later, which builds and sends the request.
 */
package app.listeners;

import android.os.Handler;
import android.util.Patterns;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityRegister;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.model.User;
import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Pattern;

public final class RegisterClickListener2 implements View.OnClickListener {
    public final ActivityRegister register;

    public RegisterClickListener2(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public final void onClick(View view) {
        ActivityRegister reg = this.register;
        // A new User is made only for registration; on update the existing user, with its id, is
        // kept and overwritten.
        if (!reg.isUpdate) reg.user = new User();
        reg.user.name = reg.etName.getText().toString();
        reg.user.email = reg.etEmail.getText().toString();
        reg.user.password = reg.etPassword.getText().toString();
        // -1 means no error. Each check sets a string resource id, and only the first failing
        // check counts.
        int message = -1;
        View anchor = reg.parentView;
        if (!reg.cbTerms.isChecked()) {
            message = R.string.profile_terms_checkbox;
        } else if (reg.user.name.trim().equals("")) {
            message = R.string.profile_name_empty;
        } else if (reg.user.email.trim().equals("")) {
            message = R.string.profile_email_empty;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(reg.user.email).matches()) {
            message = R.string.profile_email_invalid;
        } else if (!reg.isUpdate && reg.user.password.trim().equals("")) {
            message = R.string.profile_password_empty;
        } else if (!reg.isUpdate && !Pattern.compile("^[a-zA-Z0-9]+$").matcher(reg.user.password).matches()) {
            message = R.string.profile_password_invalid;
        }
        if (message != -1) {
            Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
            return;
        }
        reg.setLoading(true);
        // new Handler() binds to the calling thread's looper, here the UI thread, so the upload
        // runnable also runs there.
        Handler handler = new Handler();
        Runnable upload = new RegisterUploadRunnable(reg);
        handler.postDelayed(upload, 1000);
    }
}
