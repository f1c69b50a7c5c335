package app.downloadlimit;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Called when writing the new subtract time to Firestore fails.
 * Shows an error toast.
 */
public final class SubtractFailureListener implements OnFailureListener {
    /**
     * Activity that receives the error toast.
     */
    public final ActivityContentDetails details;

    public SubtractFailureListener(ActivityContentDetails activity) {
        this.details = activity;
    }

    /**
     * Only toasts; the exception itself is not logged or kept.
     */
    @Override
    public final void onFailure(@NonNull Exception e) {
        ActivityContentDetails activity = this.details;
        Toast.makeText(activity, "Cannot update subtract time", 0).show();
    }
}
