/*
 * Success callback for the subtract-time write that shows a short confirmation toast on the stored
 * activity.
 */
package app.downloadlimit;

import android.widget.Toast;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Called when the subtract-time write to Firestore completes.
 * Shows a confirmation toast.
 */
public final class SubtractTimeSuccessListener implements OnSuccessListener {
    public final ActivityContentDetails details;

    public SubtractTimeSuccessListener(ActivityContentDetails activity) {
        this.details = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ActivityContentDetails activity = this.details;
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "You have subtracted time", 0).show();
    }
}
