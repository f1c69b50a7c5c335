/*
 * Holds the register screen so the dialog's button can reach its user field and close it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rallevik.dragonsformcpe.ActivityRegister;
import com.rallevik.dragonsformcpe.data.ThisApp;

/** OK of the register success dialog: keeps the user the server answered with and closes. */
public final class RegisterSuccessClickListener implements DialogInterface.OnClickListener {
    public final ActivityRegister activity;

    public RegisterSuccessClickListener(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs before finish() for any button the dialog reports, since which is not checked.
        ThisApp.getInstance().saveUser(activity.user);
        activity.finish();
    }
}
