/*
 * Stores the result of a document read on the activity as storedCountModel, or null when
 * snapshot.c is null.
 */
package app.downloadlimit;

import android.util.Log;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;
import com.google.android.gms.tasks.OnSuccessListener;

import o4.f_2;

/** Success callback for loading {@code DownloadCountModel} into the Activity. */
public final class LoadSuccessListener implements OnSuccessListener {
    public final ActivityContentDetails details;

    public LoadSuccessListener(ActivityContentDetails activity) {
        this.details = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        DownloadCountModel countRecord;
        f_2 snapshot = (f_2) result;
        // The null case still overwrites storedCountModel, so a record loaded earlier is cleared
        // rather than kept.
        if (snapshot.c == null) {
            Log.d("e", "onSuccess: LIST EMPTY");
            countRecord = null;
        } else {
            countRecord = (DownloadCountModel) snapshot.a();
        }
        details.storedCountModel = countRecord;
    }
}
