/*
 * Shows a single notification as a dialog-style screen. onCreate reads the item, its origin flag
 * and its list position from the launching intent, marks it read through the shared DAO, then
 * fills title, content, relative date and type label. Delete and close are handled by listener
 * objects that receive this activity, so they work through its public fields, and onCreate has to
 * set those fields before either button can be tapped.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.room.AppDatabase;

import ads.ActivityUtils;
import ads.TimeAgo;
import app.listeners.BaseActivity;
import app.listeners.CloseDialogNotificationListener;
import app.listeners.DeleteDialogNotificationListener;
import dao.BookmarkDao;
import model.NotificationItem;

/**
 * One notification ("key.EXTRA_OBJECT"), marked read in the table on open. position is its row in
 * the notification list (-1 = none); fromNotification is true when opened from the system tray.
 */
public class ActivityDialogNotification extends BaseActivity {

    public NotificationItem notification;
    public boolean fromNotification;
    public int position;
    public BookmarkDao database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_notification);
        notification = (NotificationItem) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        fromNotification = getIntent().getBooleanExtra("key.EXTRA_FROM_NOTIF", false);
        position = getIntent().getIntExtra("key.EXTRA_FROM_POSITION", -1);
        database = AppDatabase.getInstance(this).getDao();
        // The item is marked read as soon as the screen opens, before any view is filled, so it
        // counts as read even if the user leaves without pressing a button.
        database.markRead(notification.id);

        ((TextView) findViewById(R.id.title)).setText(notification.title);
        ((TextView) findViewById(R.id.content)).setText(notification.content);
        ((TextView) findViewById(R.id.date)).setText(TimeAgo.formatTimeAgo(this, notification.date));
        TextView type = findViewById(R.id.type);
        type.setText(ActivityUtils.getTypeName(this, notification.type));
        // When the type name is empty, the view is hidden so the dialog has no blank row.
        if (type.getText().length() == 0) type.setVisibility(View.GONE);
        findViewById(R.id.btn_delete).setOnClickListener(new DeleteDialogNotificationListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new CloseDialogNotificationListener(this));
    }
}
