package com.rallevik.dragonsformcpe.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rallevik.dragonsformcpe.ActivitySplash;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.room.AppDatabase;

import model.NotificationItem;

/**
 * The daily 17:30 alarm: stores the reminder in the notifications table and posts it.
 */
public class ShowNotification extends BroadcastReceiver {
    public static final String CHANNEL_ID = "daily";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationItem item = new NotificationItem();
        item.title = context.getString(R.string.notif_daily_title);
        item.content = context.getString(R.string.notif_daily_content);
        item.date = System.currentTimeMillis();
        item.type = NotificationItem.TYPE_DAILY;
        // The insert runs on the receiver's thread, which allowMainThreadQueries permits, and
        // returns the new autoGenerate row id.
        long id = AppDatabase.getInstance(context).getDao().insert(item);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onward; older versions post without one and ignore the
        // channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notif_channel_daily), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE is needed for apps targeting API 31 or later; tapping the notification
        // opens the splash screen.
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, ActivitySplash.class), PendingIntent.FLAG_IMMUTABLE);
        // The row id becomes the notification id, so id 7 posts as notification 7 and each
        // reminder gets its own entry rather than replacing the last one; setAutoCancel removes
        // the notification when it is tapped.
        manager.notify((int) id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(item.title)
                .setContentText(item.content)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
