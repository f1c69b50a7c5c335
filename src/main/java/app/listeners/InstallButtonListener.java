/*
 * Install button handler that branches on isInstalled for the current item. When it is true, the
 * handler works out the downloaded file path and passes it to startInstall. Otherwise it turns
 * download back on, turns install off and shows a dialog that cannot be cancelled. The path is the
 * activity's filePath when the button was tagged Done by the progress poller in this session;
 * otherwise it comes from the status_download_file preferences under the item's generated key.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;

public final class InstallButtonListener implements View.OnClickListener {
    public final ActivityContentDetails activity;

    public InstallButtonListener(ActivityContentDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityContentDetails act = activity;
        if (ActivityContentDetails.isInstalled(act, act.news)) {

            String filePath;
            // getTag() has to be non-null here or toString throws; any tag other than Done, in any
            // letter case, falls back to the stored preference.
            if (act.downloadButton.getTag().toString().equalsIgnoreCase("Done")) {
                filePath = act.filePath;
            } else {
                act.clearStaleState();
                // A missing preference yields an empty string, which is still passed on to
                // startInstall.
                filePath = act.getSharedPreferences("status_download_file", Context.MODE_PRIVATE).getString(act.news.generateKey(), "");
            }
            ActivityContentDetails.startInstall(act, filePath);

        } else {
            act.downloadButton.setEnabled(true);
            act.downloadButton.setBackground(act.getResources().getDrawable(R.drawable.green_button));
            act.installButton.setEnabled(false);
            act.installButton.setBackground(act.getResources().getDrawable(R.drawable.gray_button));

            Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_shader_not_installed);
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches do not close this dialog, so the OK button's
            // DialogHideClickListener is how the user closes it.
            dialog.setCancelable(false);

            View btnOk = dialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new DialogHideClickListener(dialog));
            dialog.show();
        }
    }
}
