/*
 * Handles a request to shorten the wait once the download-count record is read. It refuses with a
 * toast when there is no record, the count is below 5 or the subtract count has run out. Otherwise
 * it saves a copy with subtract count plus one and a new subtract time through saveSubtractTime.
 * The new time comes from ActivityContentDetails.getSubtractedTime, based on the previous subtract
 * time once one exists and on uploadDateTime before that.
 */
package app.downloadlimit;

import android.util.Log;
import android.widget.Toast;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import o4.f_2;

/**
 * Handles a request to subtract waiting time: checks the stored counts
 * and saves a new subtract time.
 */
public final class SubtractLimitSuccessListener implements OnSuccessListener {
    public final ActivityContentDetails details;

    public SubtractLimitSuccessListener(ActivityContentDetails activity) {
        this.details = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        DownloadCountModel countModel;
        f_2 snapshot = (f_2) obj;
        if (snapshot.c == null) {
            Log.d("e", "onSuccess: LIST EMPTY");
            countModel = null;
        } else {
            countModel = (DownloadCountModel) snapshot.a();
        }
        ActivityContentDetails activity = this.details;
        SimpleDateFormat fmt = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
        if (countModel == null) {
            Toast.makeText(activity, "Nothing to update", Toast.LENGTH_LONG).show();
            return;
        }
        // if download limit not met, can't do anything
        if (countModel.getDownloadCount() < 5) {
            Toast.makeText(activity, "Cannot Subtract time, as download limit not yet reached", Toast.LENGTH_LONG).show();
            return;
        }
        // if subtract count is reached, can't do anything
        if (countModel.getSubtractCount() > 3) {
            Toast.makeText(activity, "Subtract limit reached", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any exception inside this block is only printed; the user sees no message for it.
        try {
            int nextSubtractCount = countModel.getSubtractCount() + 1;
            DownloadCountModel newCountModel = new DownloadCountModel();
            // Example: with SubtractCount 0 the base is uploadDateTime and the saved count becomes
            // 1; with SubtractCount 2 the base is the stored SubtractTime and the saved count
            // becomes 3.
            String baseTime = countModel.getSubtractCount() > 0
                    ? countModel.getSubtractTime() : countModel.getUploadDateTime();
            Date newTime = ActivityContentDetails.getSubtractedTime(countModel.getSubtractCount(), baseTime,
                    countModel.getUploadDateTime());
            String newDeadline = fmt.format(newTime.getTime());
            newCountModel.setUploadDateTime(countModel.getUploadDateTime());
            if (nextSubtractCount > 3) {
                Toast.makeText(activity, "Subtract Limit reached please wait until remaining time passes", Toast.LENGTH_LONG).show();
                return;
            }
            newCountModel.setDownloadCount(countModel.getDownloadCount());
            newCountModel.setSubtractTime(newDeadline);
            newCountModel.setSubtractCount(nextSubtractCount);
            newCountModel.setSubtractCountLimit(3);
            newCountModel.setDownloadCountLimit(5);
            FirestoreDownloadRepository firestoreDownloadRepository = activity.downloadRepository;
            firestoreDownloadRepository.saveSubtractTime(activity, activity, newCountModel, activity.currentUser.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
