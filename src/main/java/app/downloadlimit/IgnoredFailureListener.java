/*
 * Failure callback whose onFailure does nothing, so failures passed to it are dropped.
 */
package app.downloadlimit;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** Generic failure callback; ignores exceptions. */
public final class IgnoredFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull Exception e) {
    }
}
