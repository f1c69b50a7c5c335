/*
 * Dialog button handler that ignores which button was pressed and finishes the login activity, so
 * the screen closes along with the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rallevik.dragonsformcpe.ActivityLogin;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ActivityLogin login;

    public DialogDismissListener(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        login.finish();
    }
}
