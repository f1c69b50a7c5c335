/*
 * Polls the system DownloadManager every 300 ms for the activity's current download and mirrors
 * the progress onto the UI. Because it sleeps in a loop, it has to run off the main thread, and
 * all view changes are posted through runOnUiThread. Each pass queries by downloadId, turns the
 * byte counts into a percentage and pushes it to the progress bar. A successful status disables
 * the download button, tags it Done and enables install before calling onDownloadComplete; the
 * install handler checks that tag when choosing the file path. A failed status or any exception
 * shows a failure message and stops the loop.
 */
package app.listeners;

import android.app.DownloadManager;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;

public final class DownloadProgressPoller implements Runnable {
    public final ActivityContentDetails details;

    public DownloadProgressPoller(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        boolean downloading = true;

        // Only a successful or failed status, or an exception, ends the loop; a null or empty
        // cursor just waits for the next pass.
        while (downloading) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(details.downloadId);

            Cursor downloadCursor = null;
            try {
                // Sleeping first spaces the queries 300 ms apart. An interrupt throws
                // InterruptedException, which the catch reports as a failed download.
                Thread.sleep(300);
                downloadCursor = details.downloadManager.query(query);
                if (downloadCursor != null && downloadCursor.moveToFirst()) {
                    int bytesDownloadedColumn = downloadCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int bytesTotalColumn = downloadCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int statusColumn = downloadCursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

                    // Byte counts are read as int, so they only fit sizes below 2^31 bytes. The
                    // total stays -1 while unknown, and the check below turns that into 0%.
                    int bytesDownloaded = downloadCursor.getInt(bytesDownloadedColumn);
                    int bytesTotal = downloadCursor.getInt(bytesTotalColumn);
                    int status = downloadCursor.getInt(statusColumn);

                    int progress = 0;
                    if (bytesTotal > 0) {
                        // Multiplying by 100L widens to long before the divide, so 3,000,000 of
                        // 4,000,000 bytes gives 300,000,000 / 4,000,000 = 75.
                        progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                    }
                    // progress is assigned twice, so the anonymous Runnable needs this effectively
                    // final copy to capture.
                    int percent = progress;
                    details.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            details.progressBar.setProgress(percent);
                            Log.d("DownloadProgress", String.valueOf(percent));
                        }
                    });
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        details.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                details.statusText.setText(details.getResources().getString
                                        (R.string.downloaded_alt));
                                details.downloadButton.setTag("Done");
                                details.downloadButton.setBackground(ContextCompat.getDrawable(details,
                                        R.drawable.gray_button));
                                details.downloadButton.setEnabled(false);
                                details.installButton.setEnabled(true);
                                details.installButton.setBackground(ContextCompat.getDrawable(details,
                                        R.drawable.download_button));
                                ActivityContentDetails.onDownloadComplete(details);
                            }
                        });
                        downloading = false;
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        details.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                details.statusText.setText(details.getString(R.string.download_failed));
                            }
                        });
                        downloading = false;
                    }
                }
            } catch (Exception e) {
                Log.e("DownloadError", "Exception during downloading", e);
                details.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        details.statusText.setText(details.getString(R.string.download_failed));
                        Toast.makeText(details, "An error occurred while downloading. " +
                                "Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
                downloading = false;
            } finally {
                // The cursor is closed after every pass, including passes that threw, so repeated
                // queries do not pile up open cursors.
                if (downloadCursor != null) {
                    downloadCursor.close();
                }
            }
        }
    }
}
