/*
 * Lists stored notifications from the local database and asks for confirmation before handing
 * deletion to DeleteNotificationListener. onCreate wires the toolbar, a RecyclerView with
 * NotificationAdapter and its click listener, then calls reloadNotifications. That method clears
 * the adapter, inserts what the DAO returns, toggles the empty view, and installs a
 * LoadMoreListener holding this screen and the stored total. A static field points at the most
 * recent instance until it is destroyed.
 */
package com.rallevik.dragonsformcpe;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.room.AppDatabase;
import com.google.android.material.snackbar.Snackbar;

import app.listeners.BaseActivity;
import app.listeners.NotificationItemListener;
import app.listeners.DeleteNotificationListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.news.NotificationAdapter;

import ads.ActivityUtils;
import ads.AdManager;

import dao.BookmarkDao;

public class ActivityNotification extends BaseActivity {

    /**
     * Holds the most recently created instance until it is destroyed.
     */
    public static ActivityNotification instance;
    /**
     * Gives access to notification rows, their total count and the paged list.
     */
    public BookmarkDao notificationDao;
    public Toolbar toolbar;
    public TextView titleView;
    public RecyclerView recyclerView;
    public View rootView;
    public NotificationAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Set before any loading, so code reaching the screen through instance sees it for the
        // whole of onCreate.
        instance = this;
        notificationDao = AppDatabase.getInstance(this).getDao();

        // get toolbar
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);

        // set icon color white
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        titleView.setText(R.string.title_activity_notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // tint the toolbar icons and style the system bar
        ActivityUtils.changeToolbarIconColor(toolbar, getResources().getColor(R.color.white));
        ActivityUtils.setSystemBar(this);


        // Root content view, used as the anchor for snackbars.
        rootView = findViewById(android.R.id.content);

        // init recyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; reloadNotifications fills it right after.
        adapter = new NotificationAdapter(this, recyclerView, new ArrayList());
        recyclerView.setAdapter(adapter);

        adapter.itemClickListener = new NotificationItemListener(this);
        // load data
        reloadNotifications();

        // load ads
        AdManager.loadBanner(this);

        ThisApp.getInstance().logScreenView(this.getClass());
    }

    /**
     * On selecting action bar icons
     *
     * @param item the menu on top of the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            /** Called when the user clicks the back button */
            onBackPressed();
            /** On clicking delete */
        } else if (id == R.id.action_delete) {
            // An empty list gets a snackbar and returns true without calling super or showing the
            // dialog.
            if (adapter.getItemCount() == 0) {
                Snackbar.make(rootView, R.string.msg_notif_empty, Snackbar.LENGTH_SHORT).show();
                return true;
            }
            final AlertDialog.Builder deleteConfirm = new AlertDialog.Builder(ActivityNotification.this);
            deleteConfirm.setTitle(R.string.title_delete_confirm);
            deleteConfirm.setMessage(getString(R.string.content_delete_confirm) + getString(R.string.title_activity_notification));
            // YES passes this screen to DeleteNotificationListener; CANCEL has no listener and
            // just closes the dialog.
            deleteConfirm.setPositiveButton(R.string.YES, new DeleteNotificationListener(this));
            deleteConfirm.setNegativeButton(R.string.CANCEL, null);
            deleteConfirm.show();
        }

        return super.onOptionsItemSelected(item);
    }

    public final void updateEmptyView() {
        // Reuses the shared failure layout: the retry button is hidden and the message is replaced
        // with the no-notifications text.
        View lytFailed = findViewById(R.id.lyt_failed);
        View errorReload = findViewById(R.id.failed_retry);
        errorReload.setVisibility(View.GONE);
        TextView failedTitle = findViewById(R.id.failed_message);
        failedTitle.setText(R.string.no_notifications);

        // Visible only when the adapter has no items, so call this after every change to the list.
        if (adapter.getItemCount() == 0) {
            lytFailed.setVisibility(View.VISIBLE);
        } else {
            lytFailed.setVisibility(View.GONE);
        }
    }

    public final void reloadNotifications() {
        // reset list data
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        // Reads the batch the DAO returns for argument 0.
        List items = notificationDao.getNotifications(0);
        // insert data
        adapter.removeLoadingItem();
        // Rows are inserted after whatever remains once the loading item is removed; with 10 rows
        // and an empty list this reports 10 items inserted at position 0.
        int positionStart = adapter.getItemCount();
        int itemCount = items.size();
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(positionStart, itemCount);
        updateEmptyView();

        int count_total = notificationDao.getTotalCount();
        // A new listener replaces the old one on each reload, so its total matches the database at
        // that moment.
        adapter.loadMoreListener = new LoadMoreListener(this, count_total);

    }

    /**
     * Inflates the action bar menu
     *
     * @param menu the menu on top of the screen.
     */

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_notification, menu);

        // set color icon
        ActivityUtils.changeMenuIconColor(menu, getResources().getColor(R.color.colorTextAction));
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Cleared only if no newer instance has replaced it, so destroying an older screen does
        // not drop the current one.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row when the screen returns to the front.
        adapter.notifyDataSetChanged();
    }

    /** What NotificationScrollListener reads to page: the screen and the stored total. */
    public static class LoadMoreListener implements NotificationAdapter.OnLoadMoreListener {
        public final ActivityNotification activity;
        /**
         * Fixed when the listener is built; a later change in the stored total shows up only after
         * the next reload.
         */
        public final int totalCount;

        LoadMoreListener(ActivityNotification activity, int totalCount) {
            this.activity = activity;
            this.totalCount = totalCount;
        }
    }
}
