/*
 * Completion listener for an anonymous sign-in task that only logs the outcome under the details
 * activity's log tag, with no effect the user can see.
 */
package app.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AnonymousSignInListener implements OnCompleteListener<Object> {
    public final ActivityContentDetails details;

    public AnonymousSignInListener(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        // A failure is logged at warning level with the task's exception attached, so the cause
        // shows up in the log.
        if (task.isSuccessful()) {
            Log.d(ActivityContentDetails.TAG, "signInAnonymously:success");
        } else {
            Log.w(ActivityContentDetails.TAG, "signInAnonymously:failure", task.getException());
        }
    }
}
