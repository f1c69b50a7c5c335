/*
 * Checks the notification list and its detail dialog against rows inserted straight into the app's
 * Room database, all on the main looper's clock. store writes n1 to nN with n1 the oldest, one
 * minute apart, so a list ordered newest first begins at nN. The tests read the list's adapter,
 * open a row, delete it from the dialog and clear everything through the menu. After each step
 * they check both the adapter and the DAO counts.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.room.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dao.BookmarkDao;
import model.NotificationItem;

public class NotificationScreensTest extends AppTestBase {

    /**
     * Runs tasks due within ms of looper time; idle(0) runs only those already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static BookmarkDao store(int count) {
        // The DAO comes from AppDatabase.getInstance(...).getDao() and stores NotificationItem
        // rows; the main-screen tests use bookmarkDao instead.
        BookmarkDao dao = AppDatabase.getInstance(ThisApp.getInstance()).getDao();
        for (int i = 1; i <= count; i++) {
            NotificationItem item = new NotificationItem();
            item.title = "n" + i;
            // Item i is (count - i) minutes old: with count 35, n35 is dated now and n1 34 minutes
            // back.
            item.date = System.currentTimeMillis() - (count - i) * 60_000L;
            dao.insert(item);
        }
        return dao;
    }

    @Test
    public void listShowsThirtyNewestAndLoadsTheRestAtTheEnd() {
        store(35);
        ActivityNotification list = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        // The first page holds 30 of the 35.
        assertEquals(30, list.adapter.getItemCount());
        assertEquals("n35", list.adapter.items.get(0).title);
        // Row 29 is the last of page one. A second of looper time lets the remaining 5 load.
        list.recyclerView.scrollToPosition(29);
        idle(1000);
        assertEquals(35, list.adapter.getItemCount());
        assertEquals("n1", list.adapter.items.get(34).title);
    }

    @Test
    public void openMarksReadDeleteRemovesItAndDeleteAllEmptiesTheList() {
        BookmarkDao dao = store(3);
        ActivityNotification list = Robolectric.buildActivity(ActivityNotification.class).setup().get();
        idle(100);
        // The row's first child, not itemView, is clicked, so that child is where the open action
        // is expected.
        ViewGroup row = (ViewGroup) list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDialogNotification.class.getName(), open.getComponent().getClassName());

        ActivityDialogNotification dialog = Robolectric.buildActivity(ActivityDialogNotification.class, open).setup().get();
        assertEquals("n3", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Opening n3 marked it read, leaving 2 of 3 unread.
        assertEquals(2, dao.getUnreadCount());
        dialog.findViewById(R.id.btn_delete).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(2, dao.getTotalCount());
        // The list already open updates itself: with n3 deleted, n2 is now the newest.
        assertEquals("n2", list.adapter.items.get(0).title);
        assertEquals(2, list.adapter.getItemCount());

        // clickMenuItem runs the options item without a real tap; the confirmation then appears as
        // the latest dialog.
        shadowOf(list).clickMenuItem(R.id.action_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete all Notifications", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the positive button posted, before the counts are read.
        idle(0);
        assertEquals(0, dao.getTotalCount());
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lyt_failed).getVisibility());
    }
}
