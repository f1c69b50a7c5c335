/*
 * Click handler that finishes the login screen and opens registration through
 * ActivityRegister.navigate with a null second argument.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityLogin;
import com.rallevik.dragonsformcpe.ActivityRegister;

public final class RegisterClickListener implements View.OnClickListener {
    public final ActivityLogin login;

    public RegisterClickListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ActivityLogin act = login;
        act.finish();
        ActivityRegister.navigate(act, null);
    }
}
