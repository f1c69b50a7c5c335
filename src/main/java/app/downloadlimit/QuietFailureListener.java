package app.downloadlimit;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure callback that quietly swallows the exception. */
public final class QuietFailureListener implements OnFailureListener {
    /**
     * Drops the exception; nothing is logged and no state changes.
     */
    @Override
    public final void onFailure(@NonNull Exception e) {
    }
}
