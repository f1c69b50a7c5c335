/*
 * Runnable that fills a progress bar to 100; the splash timer posts it to the main thread when it
 * finishes.
 */
package app.listeners;

import android.widget.ProgressBar;

public final class ProgressBarFinisher implements Runnable {
    public final ProgressBar progressBar;

    public ProgressBarFinisher(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.setProgress(100);
    }
}
