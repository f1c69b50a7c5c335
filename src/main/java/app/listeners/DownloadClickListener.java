/*
 * Download button handler that refreshes the user's stored download count and then decides whether
 * to start the download now or hold it back. For a signed-in user it starts a Firestore lookup,
 * which reports through success and failure listeners after this method returns, and a repository
 * load of the count. The gate below reads whatever count model the activity already holds. Only
 * when the gate is skipped or its wait has run out does the click reach startDownload.
 */
package app.listeners;

import android.view.View;

import app.downloadlimit.DownloadCountSuccessListener;
import app.downloadlimit.QuietFailureListener;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.google.firebase.firestore.FirebaseFirestore;
import com.onesignal.s0_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DownloadClickListener implements View.OnClickListener {
    public final ActivityContentDetails details;
    public final SimpleDateFormat dateFormat;

    public DownloadClickListener(ActivityContentDetails details, SimpleDateFormat dateFormat) {
        this.details = details;
        this.dateFormat = dateFormat;
    }

    @Override
    public void onClick(View v) {
        ActivityContentDetails act = details;
        if (act.auth != null && act.auth.getUid() != null) {
            String uid = act.auth.getUid();
            if (s0_2.h(act)) {
                FirebaseFirestore.b().a().a(uid).a()
                        .addOnSuccessListener(new DownloadCountSuccessListener(act))
                        .addOnFailureListener(new QuietFailureListener());
            }
            // This load runs for every signed-in user, whatever s0_2.h returns, and takes the
            // activity as both of its first two arguments.
            act.downloadRepository.loadDownloadCount(act, act, act.auth.getUid());
        }
        // A null count model, or a count of four or less, skips the whole gate and goes straight
        // to startDownload.
        if (act.storedCountModel != null && act.storedCountModel.getDownloadCount() > 4) {
            if (act.storedCountModel.getDownloadCount() % 5 != 0) {
                return;
            }
            String upload = act.storedCountModel.getUploadDateTime();
            String currentDate = s0_2.e();
            // Only a difference below 6, for a user who is not premium, leads on to the wait
            // check.
            long difference = s0_2.d(dateFormat, upload, currentDate);
            // Every fifth download is held back for non-premium users until the remaining time has passed
            if (difference < 6 && !BillingUtils.isPremiumUser(act)) {
                DownloadCountModel modal = act.storedCountModel;
                // This pattern has to match both the s0_2.e() string and the stored subtract time.
                // A parse failure lands in the catch and leaves allowDownload false, so the click
                // ends without a download.
                DateFormat formatter = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
                boolean allowDownload = false;
                try {
                    String mSubTime = modal.getSubtractTime();
                    Date curremtTime = formatter.parse(s0_2.e());
                    Date subTime = formatter.parse(mSubTime);
                    String difference2 = s0_2.i(curremtTime, subTime, true);
                    String[] times = difference2.split(":");
                    // The difference is read as hours:minutes:seconds, so 05:30:15 gives
                    // 18,000,000 + 1,800,000 + 15,000 = 19,815,000 ms. Fewer than three parts
                    // throws, and the catch handles it.
                    long diffInMilli = TimeUnit.HOURS.toMillis(Long.parseLong(times[0])) +
                            TimeUnit.MINUTES.toMillis(Long.parseLong(times[1])) +
                            TimeUnit.SECONDS.toMillis(Long.parseLong(times[2]));

                    // Splitting the total back up, 19,815,000 ms gives 5 hours, 30 minutes and 15
                    // seconds. Hours are taken modulo 24, so 25 hours shows as 1.
                    act.remainingHours = (diffInMilli % TimeUnit.HOURS.toMillis(24)) / TimeUnit.HOURS.toMillis(1);
                    act.remainingMinutes =
                            (diffInMilli % TimeUnit.HOURS.toMillis(1)) / TimeUnit.MINUTES.toMillis(1);
                    act.remainingSeconds =
                            (diffInMilli % TimeUnit.MINUTES.toMillis(1)) / TimeUnit.SECONDS.toMillis(1);

                    // The download is allowed only when the three parts add up to zero or less, as
                    // with 00:00:00; any remaining second keeps it blocked.
                    allowDownload = act.remainingHours + act.remainingMinutes + act.remainingSeconds <= 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!allowDownload) {
                    return;
                }
            }
        }
        ActivityContentDetails.startDownload(act);

    }
}
