/*
 * Main screen: a toolbar, a navigation drawer and a fragment container, plus the subscription shop
 * popup. onCreate builds the toolbar and drawer, registers a connectivity receiver on the
 * application object, schedules a daily notification alarm and shows the home fragment. If the app
 * info is marked inactive, it also shows an update dialog that cannot be cancelled. onResume
 * reloads the user from ThisApp, rebuilds the drawer and refreshes the menu when the unread
 * notification count changes. Drawer clicks either swap in one of three cached fragments or open
 * other screens and links. Premium status from BillingUtils hides the remove-ads row, sets the
 * crown icon and decides between shop and snackbar.
 */
package com.rallevik.dragonsformcpe;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.Info;
import com.rallevik.dragonsformcpe.model.User;
import com.rallevik.dragonsformcpe.room.AppDatabase;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.rallevik.dragonsformcpe.subscription.PlayBillingHelper;
import com.rallevik.dragonsformcpe.utils.ShowNotification;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import app.listeners.CancelDialogListener;
import app.listeners.DismissDialogListener;
import app.listeners.UpdateClickListener;

import java.util.Calendar;

import app.data.paging.HomeFragment;
import app.data.paging.BookmarkFragment;
import app.data.paging.TopicFragment;

import ads.ActivityUtils;
import ads.AdManager;
import ads.DismissDialogClickListener;

import receiver.ConnectivityReceiver;
import dao.BookmarkDao;

/**
 * Purchase flow, restore and product price come from the PlayBillingHelper base class; refresh
 * overrides a hook from that class.
 */
public class ActivityMain extends PlayBillingHelper {

    public Toolbar toolbar;
    public ActionBar actionBar;
    public TextView titleView;
    public DrawerLayout drawerLayout;
    /**
     * Static, so it is shared by every instance: it is true from onStart until onDestroy, not just
     * while the screen is in front.
     */
    public static boolean visible;
    /**
     * Created lazily on the first matching drawer click and reused after that, so switching back
     * shows the same fragment object.
     */
    public HomeFragment homeFragment;
    public TopicFragment categoriesFragment;
    public BookmarkFragment savedFragment;
    /**
     * The most recent shop popup; refresh dismisses it, and dismissing it also stops its
     * animation.
     */
    public AlertDialog adsDialog;

    /**
     * Starts at -1 so the first onResume sees a different value for any non-negative unread count
     * and rebuilds the menu.
     */
    public int notifCount = -1;
    /**
     * Both are overwritten in every onResume from ThisApp, so after that user is null whenever
     * loggedIn is false.
     */
    public boolean loggedIn = false;
    public User user = new User();
    public BookmarkDao notificationDao;
    public ConnectivityReceiver receiver;
    /**
     * A single final instance, so the remove-then-add in setupDrawer leaves exactly one
     * registration however often it runs.
     */
    public final DrawerOpenListener drawerOpenListener = new DrawerOpenListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // finish() only schedules the close, so the rest of onCreate still runs after an EXIT
        // request.
        if (getIntent().getExtras() != null) {
            boolean exit = getIntent().getExtras().getBoolean("EXIT", false);
            if (exit) {
                finish();
            }
        }
        // refresh later compares premium status against this row's visibility to decide whether
        // the screen must be rebuilt.
        if (BillingUtils.isPremiumUser(this)) {
            LinearLayout menuRemoveAds = findViewById(R.id.nav_menu_remove_ads);
            menuRemoveAds.setVisibility(View.GONE);
        }
        // Used by onResume to read the unread count for the menu.
        notificationDao = AppDatabase.getInstance(this).getDao();

        ThisApp myApp = ThisApp.getInstance();

        // Registered on the application object and released in onDestroy, so each new main screen
        // holds one.
        receiver = new ConnectivityReceiver(myApp);
        // The receiver only gets the platform's network-connectivity change broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myApp.registerReceiver(receiver, filter);

        // get toolbar
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);

        // set icon color white
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // The icon is tinted after it is set, because setNavigationIcon replaces the drawable the
        // filter would apply to.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The action bar title is cleared so that only the custom titleView text shows in the
        // toolbar.
        getSupportActionBar().setTitle(null);
        titleView.setText(R.string.title_menu_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // tint the toolbar icons and style the system bar
        ActivityUtils.changeToolbarIconColor(toolbar, getResources().getColor(R.color.white));
        ActivityUtils.setSystemBar(this);
        setupDrawer();

        // notification
        // run schedule notification at 17:30 everyday
        Calendar calTrigger = Calendar.getInstance();
        calTrigger.set(Calendar.HOUR_OF_DAY, 17);
        calTrigger.set(Calendar.MINUTE, 30);
        calTrigger.set(Calendar.SECOND, 0);
        // Explicit broadcast to ShowNotification; the flag lets it be delivered even if the app's
        // package is in the stopped state.
        Intent intent = new Intent(getApplicationContext(), ShowNotification.class);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        AlarmManager alarmManager;
        PendingIntent alarmIntent;
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 0 and the same explicit intent return the same PendingIntent on every
        // onCreate, and setRepeating replaces an alarm already set for it, so reopening the screen
        // reschedules the alarm instead of adding another.
        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // One repeat per day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calTrigger.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);


        // load ads
        AdManager.loadBanner(this);

        // set unlock number
        SharedPreferences unlockPerf = getSharedPreferences("prefUnlock", Context.MODE_PRIVATE);
        // Reset to 1 every time the main screen is created, whatever value was stored before.
        unlockPerf.edit().putInt("unlockNumber", 1).apply();


        // Keeps the built-in title empty while the home fragment is shown.
        actionBar.setTitle("");
        Fragment fragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The home fragment goes onto the back stack; commitAllowingStateLoss avoids an exception
        // if state was already saved, at the cost of losing this transaction on restore.
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

        // check update
        Info info = ThisApp.getInstance().info;
        // No dialog when info has not been loaded (null); it only appears when info exists and
        // active is false.
        if (info != null && !info.active) {
            Dialog dialog = new Dialog(ActivityMain.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps do not close it; only the close and update buttons act on it.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.bt_update).setOnClickListener(new UpdateClickListener(this));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog));
            dialog.show();
        }

        // Reports the screen by class for analytics.
        ThisApp.getInstance().logScreenView(this.getClass());

        // The toolbar remove-ads button opens the shop popup directly, with no premium check.
        ImageView removeAds = findViewById(R.id.btn_remove_ads);
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopPopup();
            }
        });

    }

    /**
     * Runs from onCreate and from every onResume. Each call rebinds the click listeners and keeps
     * one DrawerOpenListener on the drawer.
     */
    public final void setupDrawer() {
        // Every view is looked up again on each call, so this can run repeatedly from onResume.
        NavigationView navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        TextView name = navigationView.findViewById(R.id.name);
        TextView email = navigationView.findViewById(R.id.email);
        View update = navigationView.findViewById(R.id.update);
        View discord = navigationView.findViewById(R.id.discord);
        ImageView avatar = navigationView.findViewById(R.id.avatar);
        View loginText = navigationView.findViewById(R.id.login_logout);
        View settings = navigationView.findViewById(R.id.settings);

        // When logged out, the email is hidden and the avatar shows the placeholder again.
        if (loggedIn) {
            // The avatar address is a fixed upload path with user.image appended.
            name.setText(user.name);
            email.setVisibility(View.VISIBLE);
            email.setText(user.email);
            // show the avatar
            ActivityUtils.displayImage(this, avatar, "https://dragons.example/uploads/user/" + user.image);
        } else {
            name.setText("Create an Account");
            email.setVisibility(View.GONE);
            ActivityUtils.displayImage(this, avatar, null);
        }

        // Both the login row and the name open registration with the current user, which is null
        // when logged out.
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRegister.navigate(ActivityMain.this, user);
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRegister.navigate(ActivityMain.this, user);
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMain.this, ActivitySettings.class));
            }
        });

        // The view with id update opens the About dialog; it is cancellable and has a close
        // button.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show the about dialog
                Dialog dialog = new Dialog(ActivityMain.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_about);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogClickListener(dialog));
                dialog.show();
            }
        });
        discord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Caught so a device with no app that can open the link shows a toast instead
                    // of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/example")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ActivityMain.this, R.string.open_url_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Removing first prevents a second registration, since this method runs on every resume.
        drawerLayout.removeDrawerListener(drawerOpenListener);
        drawerLayout.addDrawerListener(drawerOpenListener);
    }

    /**
     * Inflates the action bar menu
     *
     * @param menu the menu to add.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);

        // set color icon
        ActivityUtils.changeMenuIconColor(menu, getResources().getColor(R.color.white));
        // premium user
        MenuItem premiumUser = menu.findItem(R.id.action_premium);
        // Premium users see the crown icon; free users keep the icon from the menu resource.
        if (BillingUtils.isPremiumUser(this)) {
            premiumUser.setIcon(R.drawable.crownnext);
        }

        MenuItem menuItem = menu.findItem(R.id.action_notification);
        // A menu item with its own action view does not reach onOptionsItemSelected when tapped,
        // so the click is forwarded by hand.
        View actionView = MenuItemCompat.getActionView(menuItem);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button toggles the drawer rather than navigating up.
        if (id == android.R.id.home) {
            /* On clicking home icon */
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
            else drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.action_search) {
            /* On pressing search icon on action bar */
            ActivitySearch.navigate(this, null, null);
        } else if (id == R.id.action_notification) {
            // notification
            startActivity(new Intent(this, ActivityNotification.class));
        } else if (id == R.id.action_premium) {
            // Free users go to the shop; premium users only get a snackbar.
            if (!BillingUtils.isPremiumUser(this)) {
                startActivity(new Intent(this, ActivityShop.class));
            } else {
                Snackbar.make(drawerLayout, getString(R.string.message_premium), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // Any other item shows its title as a toast; the call to super below still runs for
            // every branch.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles the navigation drawer when the back button is pressed
     **/
    @Override
    public final void onBackPressed() {
        // Back never leaves the screen: it opens the drawer when closed and closes it when open.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (!drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.openDrawer(GravityCompat.START);
        else
            drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void onDrawerMenuClick(View view) {
        Fragment fragment = null;
        // The current action bar title is saved here and restored after the switch, so the drawer
        // choices change only titleView.
        String title = actionBar.getTitle().toString();
        String url;

        // Only home, saved and categories set fragment; every other case opens something else and
        // leaves fragment null.
        switch (view.getId()) {
            // nav menu clicked
            case R.id.nav_menu_home:
                // The first home click makes a new HomeFragment, separate from the one onCreate
                // showed; later clicks reuse it.
                if (homeFragment == null) homeFragment = new HomeFragment();
                fragment = homeFragment;
                titleView.setText(R.string.title_menu_home);
                break;
            case R.id.nav_menu_saved:
                if (savedFragment == null) savedFragment = new BookmarkFragment();
                fragment = savedFragment;
                titleView.setText(R.string.title_menu_saved);
                break;

            case R.id.nav_menu_categories:
                if (categoriesFragment == null) categoriesFragment = new TopicFragment();
                fragment = categoriesFragment;
                titleView.setText(R.string.title_menu_topic);
                break;

            // Links open through ActivityUtils.openUrl and leave the current fragment in place.
            case R.id.nav_menu_streams:
                url = "https://dragons.example/uploads/pages/streams/";
                // go to website
                ActivityUtils.openUrl(this, url);
                break;

            case R.id.nav_menu_community:
                url = "https://ctznry.com/example@ctzn.one/feed";
                // go to website
                ActivityUtils.openUrl(this, url);
                break;

            case R.id.nav_menu_notif:
                startActivity(new Intent(this, ActivityNotification.class));
                break;

            case R.id.nav_menu_rate:
                ActivityUtils.rateApp(this);
                break;

            case R.id.nav_menu_help:
                startActivity(new Intent(this, ActivityHelp.class));
                break;

            case R.id.nav_menu_disclaimer:
                // The disclaimer is a TextView built in code, padded on all four sides by the same
                // dimension.
                final TextView message = new TextView(this);
                final SpannableString s =
                        new SpannableString(this.getString(R.string.about_text_disclaimer));
                // Linkify turns web addresses in the text into link spans, and LinkMovementMethod
                // makes taps on them open the link.
                Linkify.addLinks(s, Linkify.WEB_URLS);
                message.setText(s);
                message.setMovementMethod(LinkMovementMethod.getInstance());
                message.setPadding((int) getResources().getDimension(R.dimen.about_padding), (int) getResources().getDimension(R.dimen.about_padding),
                        (int) getResources().getDimension(R.dimen.about_padding), (int) getResources().getDimension(R.dimen.about_padding));

                // Not cancellable, so only the OK button closes the disclaimer.
                final AlertDialog.Builder aboutDisclaimer = new AlertDialog.Builder(this);
                aboutDisclaimer.setTitle(getString(R.string.about_disclaimer))
                        .setView(message)
                        .setCancelable(false)
                        .setNegativeButton(getString(android.R.string.ok), new CancelDialogListener());
                final AlertDialog alert = aboutDisclaimer.create();
                alert.show();
                break;

            case R.id.nav_sub_center:
                try {
                    // Opens the platform's subscription help page; if no activity can handle it,
                    // the error is logged and a toast shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid")));
                } catch (ActivityNotFoundException e) {
                    Log.e("ActivityMain", "Activity not found to handle the intent: " + e.getMessage());
                    Toast.makeText(this, "Unable to open the link, please check your internet connection or try again later.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.nav_restore_purchase:
                // Restores earlier purchases through the billing base class.
                restorePurchase();
                break;

            case R.id.nav_menu_remove_ads:
                // Same premium check as the toolbar crown item.
                if (!BillingUtils.isPremiumUser(this)) {
                    startActivity(new Intent(this, ActivityShop.class));
                } else {
                    Snackbar.make(drawerLayout, getString(R.string.message_premium), Snackbar.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_menu_faq:
                startActivity(new Intent(this, ActivityFaq.class));
                break;


        }

        // Restores the title saved before the switch.
        actionBar.setTitle(title);

        // The drawer closes after every click, including ids no case matches.
        drawerLayout.closeDrawers();

        // The chosen fragment replaces the container and is pushed on the back stack, like the
        // initial home fragment.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login or logout elsewhere shows in the drawer
        // here.
        loggedIn = ThisApp.getInstance().user != null;
        user = ThisApp.getInstance().user;
        setupDrawer();

        // invalidateOptionsMenu makes onCreateOptionsMenu run again; it is skipped when the count
        // has not changed, e.g. 3 then 3.
        int count = notificationDao.getUnreadCount();
        if (count != notifCount) {
            notifCount = count;
            invalidateOptionsMenu();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Unregisters from the same application object it was registered on in onCreate.
        receiver.app.unregisterReceiver(receiver);
        super.onDestroy();
        // Cleared only here, so visible stays true while the screen is stopped but not yet
        // destroyed.
        visible = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        visible = true;
    }

    public final void showShopPopup() {
        // show() runs before the window content is replaced, so the AlertDialog has built its own
        // layout first and the custom view then takes its place.
        adsDialog = new AlertDialog.Builder(ActivityMain.this).create();
        adsDialog.setCancelable(false);
        adsDialog.show();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_activity_shop_popup, null);

        ConstraintLayout constraintLayout = view.findViewById(R.id.buy_trial);
        ImageView buttonClose = view.findViewById(R.id.button_close);
        TextView subsPrice = view.findViewById(R.id.subs_price);
        // Price text comes from the billing base class.
        subsPrice.setText(getProductPrice());

        // Scales from the current size to 1.1 over 666 ms, then reverses. One grow-and-shrink
        // cycle takes 1332 ms and repeats until the popup is dismissed.
        ObjectAnimator scaleUpAndDown = ObjectAnimator.ofPropertyValuesHolder(constraintLayout,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        scaleUpAndDown.setDuration(666);
        scaleUpAndDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleUpAndDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleUpAndDown.start();
        // Stops the endless animation whenever the popup closes, whether from the close button or
        // from refresh.
        adsDialog.setOnDismissListener(dialog -> scaleUpAndDown.cancel());

        adsDialog.getWindow().setContentView(view);

        // Set up an OnClickListener for the cancel dialog button
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsDialog.dismiss();
            }
        });


        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the purchase flow for the annual_sub product.
                launchInAppPurchaseFlow("annual_sub");
            }
        });

    }

    @Override
    public final void refresh() {
        // Only a screen built for a free user (remove-ads row shown) is rebuilt; every purchase query
        // at start calls refresh, and a premium screen would recreate itself over and over.
        if (BillingUtils.isPremiumUser(this) && findViewById(R.id.nav_menu_remove_ads).getVisibility() == View.VISIBLE) {
            // Rebuilds the screen so onCreate hides the remove-ads row and the menu shows the
            // crown.
            recreate();
        }
        // Closes the shop popup after the purchase state is rechecked, if one was ever shown.
        if (adsDialog != null) {
            adsDialog.dismiss();
        }
    }
}
