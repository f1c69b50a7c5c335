/*
 * Room database holding the notification and bookmark tables, opened once per process through a
 * lazily created singleton. getInstance builds it on first use from the application context, so
 * passing an activity does not keep that activity alive, and synchronized stops two threads from
 * building two instances. getDatabase is only another name for getInstance.
 */
package com.rallevik.dragonsformcpe.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.rallevik.dragonsformcpe.model.News;

import model.NotificationItem;

/**
 * One database for notifications and bookmarks. The screens query on the main thread.
 */
@Database(entities = {NotificationItem.class, News.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Code that reads this field directly before the first getInstance call sees null.
    public static AppDatabase instance;

    // Both DAO accessors return Room-generated implementations over the same database; this one
    // runs the notification queries.
    public abstract dao.BookmarkDao getDao();

    public abstract app.data.dao.BookmarkDao bookmarkDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }
}
