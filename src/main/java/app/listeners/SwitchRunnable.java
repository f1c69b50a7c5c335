/*
 * A Runnable whose action depends on kind, with data cast to the type that kind expects. Kind 0
 * updates the related section of ActivityContentDetails. Any other kind runs a
 * TaskRunner.DelayedTask. Passing data of the wrong type for its kind throws ClassCastException.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;

import tasks.TaskRunner;

public final class SwitchRunnable implements Runnable {
    public final Object data;
    public final int kind;

    public SwitchRunnable(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 reveals the related section of a details screen, any other kind runs a delayed task
        switch (kind) {
            case 0: {
                ActivityContentDetails activityContentDetails = (ActivityContentDetails) data;
                // The related layout is shown only when progressView is non-null, but the heading
                // text is set either way.
                if (activityContentDetails.progressView != null) {
                    activityContentDetails.relatedLayout.setVisibility(View.VISIBLE);
                }
                ((TextView) activityContentDetails.findViewById(R.id.txt_related))
                        .setText(activityContentDetails.getString(R.string.txt_suggested));
                return;
            }
            default: {
                // prepare() on the outer task always runs. Attaching the listener and running the
                // action happen only when a listener is present.
                TaskRunner.DelayedTask task = (TaskRunner.DelayedTask) data;
                task.outer.prepare();
                if (task.listener != null) {
                    task.attachListener();
                    task.action.run();
                }
                return;
            }
        }
    }
}
