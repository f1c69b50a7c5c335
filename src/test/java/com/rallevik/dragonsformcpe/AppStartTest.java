/*
 * Checks the app-wide start work and the local database. The first test follows push registration
 * through to the backend's devices list and a stored token, and shows a second registration call
 * does nothing; it then restores a saved user by running onCreate again. The second test fills the
 * Room tables and checks page sizes, order and counts. The third fires the daily alarm that the
 * main screen sets, then triggers a push retry with a connectivity broadcast.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.User;
import com.rallevik.dragonsformcpe.room.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import json.JsonMapper;
import model.NotificationItem;

public class AppStartTest extends AppTestBase {

    @Test
    public void startRegistersTheDeviceOnceAndRestoresTheSavedUser() {
        ThisApp app = ThisApp.getInstance();
        // NEED_REGISTER turns false only once registration has finished, so waiting on it orders
        // the checks below after the backend answered.
        waitFor(() -> !app.prefs.sharedPreferences.getBoolean("NEED_REGISTER", true));
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, app.prefs.sharedPreferences.getString("FCM_PREF_KEY", null));
        boolean registered = false;
        // Any device entry whose regid equals this token counts as proof the registration reached
        // the server.
        for (JsonElement device : backend.data.getAsJsonArray("devices")) {
            registered |= token.equals(device.getAsJsonObject().get("regid").getAsString());
        }
        assertTrue(registered);
        assertTrue(app.prefs.sharedPreferences.getBoolean("SUBSCRIBE_NOTIF", false));
        assertEquals("OPEN_APP", FirebaseAnalytics.getInstance(app).events.get(0));

        int attempts = app.retryCount;
        // Once registered, a further call must not start another attempt, so retryCount stays the
        // same.
        app.registerForPush();
        assertEquals(attempts, app.retryCount);

        User user = new User();
        user.id = 7;
        user.name = "Ann";
        // The user is saved as JSON under USER_PREF_KEY and read back when onCreate runs again.
        app.prefs.sharedPreferences.edit().putString("USER_PREF_KEY", new JsonMapper().toJson(user)).commit();
        app.onCreate();
        assertEquals("Ann", app.user.name);
        assertEquals(7, app.user.id);
    }

    @Test
    public void notificationsPageByThirtyNewestFirstAndBookmarksByTwenty() {
        AppDatabase db = AppDatabase.getInstance(ThisApp.getInstance());
        for (int i = 1; i <= 35; i++) {
            NotificationItem item = new NotificationItem();
            item.title = "n" + i;
            // date rises with i, so newest-first order puts n35 at the top.
            item.date = i;
            db.getDao().insert(item);
            News news = new News();
            news.id = i;
            if (i <= 25) db.bookmarkDao().saveBookmark(news);
        }
        // Notifications come in pages of 30: 35 items give 30 on the first page and 5 from offset
        // 30.
        List<NotificationItem> first = db.getDao().getNotifications(0);
        assertEquals(30, first.size());
        assertEquals("n35", first.get(0).title);
        assertEquals(5, db.getDao().getNotificationByPage(30).size());
        assertEquals(35, db.getDao().getUnreadCount());
        // Marking one read takes the unread count from 35 to 34; deleting a different one takes
        // the total to 34.
        db.getDao().markRead(first.get(0).id);
        assertEquals(34, db.getDao().getUnreadCount());
        db.getDao().deleteNotification(first.get(1).id);
        assertEquals(34, db.getDao().getTotalCount());

        // Bookmarks use pages of 20: 25 saved give 20, then 5 from offset 20; only item 3 is
        // removed, so item 4 stays.
        ArrayList<News> page = AppDatabase.getDatabase(ThisApp.getInstance()).bookmarkDao().getBookmarks(0);
        assertEquals(20, page.size());
        assertEquals(5, db.bookmarkDao().getBookmarks(20).size());
        assertEquals(25, db.bookmarkDao().getBookmarkCount());
        db.bookmarkDao().removeBookmark(3);
        assertFalse(db.bookmarkDao().isBookmarked(3));
        assertTrue(db.bookmarkDao().isBookmarked(4));
    }

    @Test
    public void mainScreenSchedulesTheDailyNotificationAndRetriesPushWhenTheNetworkReturns() throws Exception {
        ThisApp app = ThisApp.getInstance();
        Robolectric.buildActivity(ActivityMain.class).setup();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Sending the next alarm's PendingIntent runs the daily notification work straight away,
        // without waiting for its time.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New add-ons today", AppDatabase.getInstance(app).getDao().getNotifications(0).get(0).title);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());

        waitFor(() -> !app.prefs.sharedPreferences.getBoolean("NEED_REGISTER", true));
        // Setting NEED_REGISTER back to true makes the app treat the device as unregistered, so
        // the broadcast below has something to retry.
        app.prefs.sharedPreferences.edit().putBoolean("NEED_REGISTER", true).commit();
        int attempts = app.retryCount;
        // The connectivity broadcast triggers one fresh registration attempt, which raises
        // retryCount by exactly one.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !app.prefs.sharedPreferences.getBoolean("NEED_REGISTER", true));
        assertEquals(attempts + 1, app.retryCount);
    }
}
