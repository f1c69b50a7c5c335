package app.downloadlimit;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Generic failure listener that swallows the exception.
 */
public final class SilentFailureListener implements OnFailureListener {
    /**
     * Failures end here with no log, toast or state change.
     */
    @Override
    public final void onFailure(@NonNull Exception e) {
    }
}
