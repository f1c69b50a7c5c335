package app.downloadlimit;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure callback that swallows exceptions silently. */
public final class LoadFailureListener implements OnFailureListener {
    /**
     * Load failures are dropped, so storedCountModel keeps its previous value.
     */
    @Override
    public final void onFailure(@NonNull Exception e) {
    }
}
