/*
 * Runnable that reports a failed download setup on the details activity by setting the status text
 * and showing a long toast; it touches views, so it must run on the UI thread.
 */
package app.listeners;

import android.widget.Toast;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;

public final class DownloadSetupFailureRunnable implements Runnable {
    public final ActivityContentDetails details;

    public DownloadSetupFailureRunnable(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        details.statusText.setText(details.getString(R.string.download_failed));
        Toast.makeText(details, "An error occurred while setting up the download. " +
                "Please try again.", Toast.LENGTH_LONG).show();
    }
}
