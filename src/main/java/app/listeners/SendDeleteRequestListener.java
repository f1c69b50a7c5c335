/*
 * Click handler for the account deletion request dialog in settings. If the agreement checkbox is
 * ticked, it dismisses the dialog and opens a chooser for an email send intent. The subject is
 * built from the app name, and the body lists the email, user id, name, reason and UUID, taken
 * from the dialog's fields or from constructor arguments. Otherwise it shows a Toast asking for
 * agreement and leaves the dialog open.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.dragonsformcpe.ActivitySettings;
import com.rallevik.dragonsformcpe.R;
import com.safedk.android.utils.Logger;

public final class SendDeleteRequestListener implements View.OnClickListener {
    public final ActivitySettings settings;
    /**
     * The checkbox must be ticked before any request is sent.
     */
    public final CheckBox checkBox;
    /**
     * The dialog's content view, searched for the reason field at click time.
     */
    public final View view;
    public final AlertDialog dialog;
    /**
     * Email and name are read from these fields when clicked, not when the listener is built.
     */
    public final EditText emailField;
    /**
     * userId and oneSignalUuid are fixed strings captured at construction.
     */
    public final String userId;
    public final EditText nameField;
    public final String oneSignalUuid;

    public SendDeleteRequestListener(ActivitySettings settings, CheckBox checkBox, View view, AlertDialog dialog, EditText emailField, String userId, EditText nameField, String oneSignalUuid) {
        this.settings = settings;
        this.checkBox = checkBox;
        this.view = view;
        this.dialog = dialog;
        this.emailField = emailField;
        this.userId = userId;
        this.nameField = nameField;
        this.oneSignalUuid = oneSignalUuid;
    }

    /**
     * Logs the call, then starts the intent from the context; a null intent is ignored rather than
     * passed on.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        if (checkBox.isChecked()) {
            // The reason field is looked up on the stored dialog view, not on the clicked view,
            // because the parameter shadows the field of the same name.
            EditText reasonField = this.view.findViewById(R.id.et_reason);
            dialog.dismiss();
            Context context = settings;
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type set here filters which apps the chooser offers for this send action.
            intent.setType("plain/text");
            // EXTRA_EMAIL takes an array of recipients, here holding a single address.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"delete@support.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getString(R.string.app_name) + " - " + context.getString(R.string.text_delete_title));
            intent.putExtra(Intent.EXTRA_TEXT,
                    context.getString(R.string.text_confirm_delete_request) + "\n\n"
                            + context.getString(R.string.text_not_change)
                            + "\n\nEmail: " + emailField.getText().toString()
                            + "\nUser id: " + userId
                            + "\nUser name: " + nameField.getText().toString()
                            + "\nReason : " + reasonField.getText().toString()
                            + "\nOnesignal UUID: " + oneSignalUuid);
            // Wrapping the intent in a chooser makes the user pick the sending app each time.
            safedkStartActivity(context, Intent.createChooser(intent, context.getString(R.string.text_choose_gmail)));
        } else {
            // The dialog stays open so the user can tick the box and try again.
            Toast.makeText(settings, R.string.checkbox_agree_delete_text, Toast.LENGTH_SHORT).show();
        }
    }
}
