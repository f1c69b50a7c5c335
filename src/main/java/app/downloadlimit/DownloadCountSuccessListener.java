/*
 * Runs after the download-count record is read and decides whether the count is advanced, reset,
 * or left alone while a remaining wait is shown; any new record is written through
 * activity.downloadRepository. onSuccess first splits the gap between s0_2.e() and the stored
 * subtract time into activity.remainingHours, remainingMinutes and remainingSeconds. It then uses
 * those fields, the stored count and BillingUtils.isPremiumUser to pick the outcome. Each record
 * it saves is a new model with download limit 5, subtract limit 3 and uploadDateTime set to
 * s0_2.e().
 */
package app.downloadlimit;

import android.util.Log;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.onesignal.s0_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import o4.f_2;

/** Success callback: main download counting logic (counting + subtract-time deadline). */
public final class DownloadCountSuccessListener implements OnSuccessListener {
    /**
     * Activity whose remaining-time fields, updatedCountModel, repository and current user this
     * callback reads and writes.
     */
    public final ActivityContentDetails details;

    public DownloadCountSuccessListener(ActivityContentDetails activity) {
        this.details = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        f_2 task = (f_2) obj;
        DownloadCountModel countRecord;
        // A null task.c is treated as no stored record, which later sends control to the
        // first-download case that saves count 1.
        if (task.c == null) {
            Log.d("e", "onSuccess: LIST EMPTY");
            countRecord = null;
        } else {
            countRecord = (DownloadCountModel) task.a();
        }
        ActivityContentDetails activity = this.details;
        // On the paths below that return without saving, updatedCountModel is left as this empty
        // model.
        activity.updatedCountModel = new DownloadCountModel();
        SimpleDateFormat fmt = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
        // split the time between now and the stored subtract time into hours, minutes and seconds
        try {
            // If countRecord is null or either string fails to parse, the catch below takes the
            // exception and remainingHours, remainingMinutes and remainingSeconds keep the values
            // they held before this call.
            String deadline = countRecord.getSubtractTime();
            Date now = fmt.parse(s0_2.e());
            Date d = fmt.parse(deadline);
            String diff = s0_2.i(now, d, true);
            // The diff is read as hours:minutes:seconds; a string with fewer than three parts
            // throws and is caught like the other failures here.
            String[] parts = diff.split(":");
            long diffMs = TimeUnit.HOURS.toMillis(Long.parseLong(parts[0]))
                    + TimeUnit.MINUTES.toMillis(Long.parseLong(parts[1]))
                    + TimeUnit.SECONDS.toMillis(Long.parseLong(parts[2]));

            // Whole days are dropped before the split, so hours stay below 24. Example: "27:05:09"
            // is 97,509,000 ms; removing one day (86,400,000) leaves 11,109,000, which gives 3
            // hours, 5 minutes and 9 seconds.
            long days = diffMs / TimeUnit.DAYS.toMillis(1);
            diffMs -= TimeUnit.DAYS.toMillis(days);

            activity.remainingHours = diffMs / TimeUnit.HOURS.toMillis(1);
            diffMs -= TimeUnit.HOURS.toMillis(activity.remainingHours);

            activity.remainingMinutes = diffMs / TimeUnit.MINUTES.toMillis(1);
            diffMs -= TimeUnit.MINUTES.toMillis(activity.remainingMinutes);

            activity.remainingSeconds = diffMs / TimeUnit.SECONDS.toMillis(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countRecord != null) {
            // Counts of 5 and above take this branch; counts 0 to 4 skip it and are saved as count
            // plus one further down, so 3 becomes 4.
            if (countRecord.getDownloadCount() > 4) {
                // At 5, 10, 15 and so on, the record is either held while a wait is shown or reset
                // to zero; other counts above 4, such as 7, are saved as count plus one.
                boolean atMultiple = countRecord.getDownloadCount() % 5 == 0;
                if (atMultiple) {
                    DownloadCountModel lastCount = countRecord;
                    DownloadCountModel nextRecord;
                    // The wait can only apply when s0_2.d on the stored uploadDateTime and
                    // s0_2.e() gives less than 6 and the user is not premium; otherwise the count
                    // resets to zero and is saved.
                    if (s0_2.d(fmt, countRecord.getUploadDateTime(), s0_2.e()) < 6L && !BillingUtils.isPremiumUser(activity)) {
                        // Only a record already subtracted at least once, with all three remaining
                        // fields at zero, falls through to the reset; every other case shows the
                        // wait and returns without saving.
                        if (countRecord.getSubtractCount() < 1 || activity.remainingHours > 0L || activity.remainingMinutes > 0L || activity.remainingSeconds > 0L) {
                            Date date;
                            try {
                                // The deadline base is the stored subtract time when one is set;
                                // with an empty subtract time it is uploadDateTime plus six hours,
                                // because field 10 is Calendar.HOUR, so an upload at 10:00:00
                                // gives a deadline of 16:00:00 the same day.
                                date = fmt.parse(lastCount.getSubtractTime().equals("") ? lastCount.getUploadDateTime() : lastCount.getSubtractTime());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);
                                if (lastCount.getSubtractTime().equals("")) {
                                    cal.add(10, 6);
                                }
                                String deadline = fmt.format(cal.getTime());
                                String s = s0_2.i(fmt.parse(s0_2.e()), fmt.parse(deadline), false);
                                if (!BillingUtils.isPremiumUser(activity)) {
                                    // Returning here skips the save, so the stored record stays
                                    // unchanged while the wait is shown.
                                    activity.showRemainingTime(s);
                                    return;
                                }
                                return;
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                                return;
                            }
                        }
                        nextRecord = new DownloadCountModel();
                    } else {
                        activity.updatedCountModel.setDownloadCount(countRecord.getDownloadCount());
                        activity.updatedCountModel.setUploadDateTime(countRecord.getUploadDateTime());
                        nextRecord = new DownloadCountModel();
                    }
                    activity.updatedCountModel = nextRecord;
                    // The reset record carries count 0, no subtract count and an empty subtract
                    // time; the limit and uploadDateTime are filled in just after this branch.
                    nextRecord.setDownloadCount(0);
                    activity.updatedCountModel.setSubtractCount(0);
                    activity.updatedCountModel.setSubtractTime("");
                    activity.updatedCountModel.setSubtractCountLimit(3);
                } else {
                    activity.updatedCountModel.setDownloadCount(countRecord.getDownloadCount());
                    activity.updatedCountModel.setUploadDateTime(countRecord.getUploadDateTime());
                    // The next count comes from the stored record, so 7 is saved as 8 with the
                    // subtract fields cleared.
                    int nextCount = countRecord.getDownloadCount() + 1;
                    DownloadCountModel nextRecord2 = new DownloadCountModel();
                    activity.updatedCountModel = nextRecord2;
                    nextRecord2.setDownloadCount(nextCount);
                    activity.updatedCountModel.setSubtractCount(0);
                    activity.updatedCountModel.setSubtractCountLimit(3);
                    activity.updatedCountModel.setSubtractTime("");
                }
                activity.updatedCountModel.setDownloadCountLimit(5);
                // Each save made here restamps uploadDateTime with s0_2.e(), so the s0_2.d
                // comparison above is made against the time of the last save from this listener.
                activity.updatedCountModel.setUploadDateTime(s0_2.e());
                FirestoreDownloadRepository firestoreDownloadRepository = activity.downloadRepository;
                firestoreDownloadRepository.saveDownloadCount(activity, activity.updatedCountModel, activity.currentUser.getUid());
                return;
            }
            int nextCount2 = countRecord.getDownloadCount() + 1;
            DownloadCountModel nextRecord3 = new DownloadCountModel();
            activity.updatedCountModel = nextRecord3;
            nextRecord3.setDownloadCount(nextCount2);
        } else {
            // With no stored record this is the first counted download, saved with count 1.
            activity.updatedCountModel = new DownloadCountModel();
            activity.updatedCountModel.setDownloadCount(1);
        }
        // Shared tail for counts 0 to 4 and the no-record case: subtract fields are cleared and
        // the limits fixed at 5 and 3 before saving.
        activity.updatedCountModel.setDownloadCountLimit(5);
        activity.updatedCountModel.setSubtractTime("");
        activity.updatedCountModel.setSubtractCount(0);
        activity.updatedCountModel.setSubtractCountLimit(3);
        activity.updatedCountModel.setUploadDateTime(s0_2.e());
        activity.downloadRepository.saveDownloadCount(activity, activity.updatedCountModel, activity.currentUser.getUid());
    }
}
