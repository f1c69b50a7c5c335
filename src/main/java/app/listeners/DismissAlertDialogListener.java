/*
 * View click handler that dismisses the androidx AlertDialog it was built with, whichever view was
 * clicked.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissAlertDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
