/*
 * Turns a past timestamp, in seconds or milliseconds, into a relative label built from string
 * resources, or into a full date once it is at least a week old; future, zero and negative times
 * give null.
 */
package ads;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.rallevik.dragonsformcpe.R;

import java.text.SimpleDateFormat;
import java.util.Date;

// Utility class for formatting time
public final class TimeAgo {
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatTimeAgo(Context context, long previousTime) {
        // Values below this are treated as seconds and converted to milliseconds
        if (previousTime < 1000000000000L) {
            // For example, 1,000 seconds becomes 1,000,000 ms; this runs before the range check,
            // so a negative input stays negative and returns null.
            previousTime *= 1000;
        }

        long currentTime = System.currentTimeMillis();
        if (previousTime > currentTime || previousTime <= 0) {
            return null;
        }

        long diff = currentTime - previousTime;
        if (diff < 60000L) {
            return context.getString(R.string.just_now);
        } else if (diff < 120000L) {
            return context.getString(R.string.a_minute_ago);
        } else if (diff < 3000000L) {
            // Between 2 and 50 minutes the label uses whole minutes: a diff of 2,700,000 ms gives
            // 45.
            return (diff / 60000L) + " " + context.getString(R.string.minutes_ago);
        } else if (diff < 5400000L) {
            return context.getString(R.string.an_hour_ago);
        } else if (diff < 86400000L) {
            // From 90 minutes to a day the label uses whole hours rounded down: 100 minutes gives
            // 1, and 5 hours gives 5.
            return (diff / 3600000L) + " " + context.getString(R.string.hours_ago);
        } else if (diff < 172800000L) {
            return context.getString(R.string.yesterday);
        } else {
            long days = diff / 86400000L;
            if (days >= 7L) {
                // The date is formatted in the device's default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, yyyy");
                return sdf.format(new Date(previousTime));
            }
            return days + " " + context.getString(R.string.days_ago);
        }
    }
}
