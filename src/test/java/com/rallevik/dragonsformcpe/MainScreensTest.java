/*
 * Drives the launcher, shop and main screens under Robolectric against the test backend, moving
 * the main looper's clock instead of waiting in real time. Each test builds activities, clicks
 * views or calls listeners directly, then polls with await or waitFor until the load the screen
 * started has reached its adapter. Tests change the shared backend data (info.active, extra topics
 * and news) and the api.base.url property. restoreBackend runs after every test to undo those
 * changes, and the 1 + 3 + 12 rows on home depend on that reset.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.room.AppDatabase;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.rallevik.dragonsformcpe.subscription.PlayBillingHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import ads.InterstitialStartListener;
import app.data.paging.BookmarkFragment;
import app.data.paging.HomeFragment;
import app.data.paging.HomeRefreshListener;
import app.data.paging.TopicFragment;
import app.data.paging.TopicRefreshListener;

public class MainScreensTest extends AppTestBase {

    /** Puts back what a test changed in the backend stand-in and its URL setting. */
    @After
    public void restoreBackend() {
        // The failure test points this property at a dead port. Resetting it here means an
        // assertion failing mid-test cannot leave later tests without a backend.
        System.setProperty("api.base.url", backend.url());
        // Undoes the retired-app test's switch to inactive.
        backend.data.getAsJsonObject("info").addProperty("active", true);
        // Tests append topics with ids from 5 and news with ids from 13. Trimming by position
        // keeps the first 4 topics and 12 news, so it restores the start state only while appends
        // go to the end.
        JsonArray topics = backend.data.getAsJsonArray("topics");
        while (topics.size() > 4) topics.remove(4);
        JsonArray news = backend.data.getAsJsonArray("news");
        while (news.size() > 12) news.remove(12);
    }

    /** Runs the main looper's clock on until the condition holds (delayed loads, network answers). */
    static void await(BooleanSupplier condition) {
        // Each poll first advances the main looper by 100 ms, so Handler tasks the screens queued,
        // delayed ones included, run between checks. Without this the condition would never see
        // progress.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the launcher screen through its 5 s countdown; returns the screen it opens. */
    static Intent afterSplash() {
        // setup() takes the splash through create, start and resume, which starts its countdown.
        // Idling 5 s of looper time then fires the countdown without a real wait.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // isFinishing proves the splash has moved on before the started intent is read.
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call gives the next one or null.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Idling after the click lets the work it posted run before the caller looks up the fragment
     * in frame_container.
     */
    static ActivityMain openMain(int drawerRow) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(drawerRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Throws ClassCastException when the id is not a TextView, and NullPointerException when root
     * has no such view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensTheShopForAFreeUser() {
        // With no purchase and no premium flag, the splash ends in the shop. The shop test below
        // sets this same "splash" action by hand.
        Intent next = afterSplash();
        assertEquals(ActivityShop.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getAction());
    }

    @Test
    public void startOpensMainForAPremiumUserAndAsksForAnUpdateWhenTheBackendRetiresTheApp() {
        ThisApp app = ThisApp.getInstance();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // Waiting lets the first run's info request finish while active is still true, before the
        // data is flipped.
        waitFor(() -> app.info != null);
        // the splash runs again in the same process: it asks again and learns the app is retired
        backend.data.getAsJsonObject("info").addProperty("active", false);
        // The purchase and the IS_PREMIUM preference are both in place before the second splash is
        // built, and the assertion below shows that run opening main rather than the shop.
        g.d.addPurchaseForTest("annual_sub");
        BillingUtils.setBooleanPreferenceValue(app, PlayBillingHelper.IS_PREMIUM, true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        waitFor(() -> app.info != null);
        // Five seconds of looper time is the splash countdown, as in afterSplash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());

        // Main is built from the intent the splash started, not from a bare one, so it gets the
        // same action and extras it would get in the app.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        // Premium hides the remove-ads drawer row.
        assertEquals(View.GONE, main.findViewById(R.id.nav_menu_remove_ads).getVisibility());
        // The update dialog must be the latest dialog once main is set up, and its button must
        // start a market details view for this package.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_update).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // the purchase query at start finds the purchase again; the premium screen is not rebuilt for it
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
        assertFalse(main.isDestroyed());
    }

    @Test
    public void shopShowsTheTrialPriceAndAPurchaseStaysUnpaid() {
        // Built with the same action the splash uses; see startOpensTheShopForAFreeUser.
        Intent intent = new Intent(ThisApp.getInstance(), ActivityShop.class).setAction("splash");
        ActivityShop shop = Robolectric.buildActivity(ActivityShop.class, intent).setup().get();
        // slides every 9 s: 1, 2, then back to the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27));
        // Ending on index 0 proves the pager wraps past the last slide; one step too many or too
        // few would leave it at 1 or 2.
        assertEquals(0, shop.pager.getCurrentItem());
        // The price text fills in only after the product details arrive, so the test polls for the
        // amount before checking the exact string.
        await(() -> text(shop.getWindow().getDecorView(), R.id.tv_price).contains("13,99"));
        assertEquals("Try it free, then 13,99 \u20ac", text(shop.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("year", text(shop.getWindow().getDecorView(), R.id.tv_billing));

        // The trial purchase ends as cancelled here. The toast and the still-free user together
        // show that no premium flag was written.
        shop.findViewById(R.id.btn_start_trial).performClick();
        await(() -> "Purchase Cancelled...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BillingUtils.isPremiumUser(shop));

        // Close, on a shop opened from start, goes on to main and finishes the shop.
        shop.findViewById(R.id.btn_close).performClick();
        assertEquals(ActivityMain.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void homeShowsFeaturedThenNewsAndRetriesAfterAFailure() {
        // Points the API at a local port with nothing behind it, so every request from the screens
        // below fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // a main screen left at once, on Categories, sends no request that fails into its gone lists
        ActivityController<ActivityMain> left = Robolectric.buildActivity(ActivityMain.class).create().start().resume();
        left.get().findViewById(R.id.nav_menu_categories).performClick();
        left.pause().stop().destroy();
        // Half a second of real time, with the looper idling, lets those failed requests call back
        // after the destroy. A crash there fails this test before main is built.
        long gone = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > gone);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // At launch main shows HomeFragment in frame_container, so this cast holds without
        // clicking the home row.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        View failed = home.rootView.findViewById(R.id.lyt_failed);
        await(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.failed_text), text(home.rootView, R.id.failed_message));

        // Restoring the URL before the click lets the retry reach the backend.
        System.setProperty("api.base.url", backend.url());
        home.rootView.findViewById(R.id.failed_retry).performClick();
        // Expected count is 1 topic row + 3 featured + 12 news, from the data restoreBackend
        // keeps.
        await(() -> home.adapter.getItemCount() == 1 + 3 + 12);
        assertEquals(View.GONE, failed.getVisibility());
        // the topic row, featured 9, 5, 1, then the news page newest first
        assertEquals("Baby Dragons", text(home.recyclerView.findViewHolderForAdapterPosition(1).itemView, R.id.title));
        // Index 4 is the first news after the row and the 3 featured (1 + 3), so it holds the
        // newest id, 12.
        assertEquals(12, ((News) home.adapter.items.get(4)).id);
        // The tests treat a null entry in items as a row still loading; none may remain once the
        // load is done.
        assertFalse(home.adapter.items.contains(null));
    }

    @Test
    public void homeLoadsTheNextNewsPageAtTheEndOfTheGrid() {
        // Adds news 13 to 41, giving 41 in all. Newest-first pages of 20 are then ids 41..22,
        // 21..2 and finally 1.
        for (int i = 13; i <= 41; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i);
            item.addProperty("title", "Dragon " + i);
            item.addProperty("featured", false);
            item.add("topic_ids", new JsonArray());
            backend.data.getAsJsonArray("news").add(item);
        }
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        await(() -> home.adapter.getItemCount() == 1 + 3 + 20);
        // Row 23 is the last of page one (1 + 3 + 20 - 1), and reaching it asks for the next page.
        home.recyclerView.scrollToPosition(23);
        await(() -> home.adapter.getItemCount() == 1 + 3 + 40 && !home.adapter.items.contains(null));
        // Row 43 is the last of two pages (1 + 3 + 40 - 1).
        home.recyclerView.scrollToPosition(43);
        await(() -> home.adapter.getItemCount() == 1 + 3 + 41 && !home.adapter.items.contains(null));
        // Index 44 is the single news on page three, the oldest, id 1.
        assertEquals(1, ((News) home.adapter.items.get(44)).id);
        // a pull to refresh, pulled again while it waits, brings back the newest 20 news once,
        // however long the grid then waits
        new HomeRefreshListener(home).onRefresh();
        new HomeRefreshListener(home).onRefresh();
        // The real second of waiting after the grid settles catches a late duplicate page, which
        // would push the count past 24 or repeat ids.
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled && !home.adapter.items.contains(null));
        assertEquals(1 + 3 + 20, home.adapter.getItemCount());
        // Featured 9, 5 and 1 do not overlap the newest 20 (41 to 22), so 23 distinct ids after
        // the topic row means no row appears twice.
        assertEquals(3 + 20, home.adapter.items.stream().skip(1).mapToLong(n -> ((News) n).id).distinct().count());
    }

    @Test
    public void categoriesRowOpensTopicsPagedByTwenty() {
        // Adds topics 5 to 24, giving 24 in all: page one holds 20 and page two the last 4.
        for (int i = 5; i <= 24; i++) {
            JsonObject topic = new JsonObject();
            topic.addProperty("id", i);
            topic.addProperty("name", "Topic " + i);
            topic.addProperty("icon", "");
            backend.data.getAsJsonArray("topics").add(topic);
        }
        ActivityMain main = openMain(R.id.nav_menu_categories);
        assertEquals("Categories", text(main.getWindow().getDecorView(), R.id.toolbar_title));
        // the community link with no app to open it says so, and the screen stays
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.discord).performClick();
        assertEquals(main.getString(R.string.open_url_failed), ShadowToast.getTextOfLatestToast());
        TopicFragment categories = (TopicFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // a second pull to refresh while the first waits its second brings page 1 once
        new TopicRefreshListener(categories).onRefresh();
        new TopicRefreshListener(categories).onRefresh();
        long settled = System.currentTimeMillis() + 1000;
        // ">= 20" ends the poll as soon as page one is there; the exact check of 20 after it
        // catches a doubled page.
        await(() -> System.currentTimeMillis() > settled && categories.adapter.getItemCount() >= 20);
        assertEquals(20, categories.adapter.getItemCount());
        // Row 19 is the last of page one.
        categories.recyclerView.scrollToPosition(19);
        await(() -> categories.adapter.getItemCount() == 24 && !categories.adapter.items.contains(null));
        // Index 23 is the 24th topic, in ascending id order.
        assertEquals("Topic 24", categories.adapter.items.get(23).name);
    }

    @Test
    public void savedShowsTheEmptyStateThenAStoredBookmarkThatOpensItsDetails() {
        // The controller is kept so main can be paused and resumed later, as when the details
        // screen closes.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        main.findViewById(R.id.nav_menu_saved).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BookmarkFragment saved = (BookmarkFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // A fresh database holds no bookmarks, so the failed layout shows the no_item text as the
        // empty state.
        assertEquals(View.VISIBLE, saved.rootView.findViewById(R.id.lyt_failed).getVisibility());
        assertEquals(main.getString(R.string.no_item), text(saved.rootView, R.id.failed_message));

        // 21 older bookmarks (ids 4 to 24 show after the newest, 25)
        for (int i = 4; i <= 24; i++) {
            News other = new News();
            other.id = i;
            AppDatabase.getDatabase(main).bookmarkDao().saveBookmark(other);
        }
        News news = new News();
        news.id = 25;
        news.title = "Dragon Island Map";
        // Saved last, id 25 is expected at position 0.
        AppDatabase.getDatabase(main).bookmarkDao().saveBookmark(news);
        // The saved reference taken earlier is read again afterwards, so the test relies on the
        // drawer reusing that fragment instance and reloading it when the row is clicked again.
        main.findViewById(R.id.nav_menu_home).performClick();
        main.findViewById(R.id.nav_menu_saved).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, saved.rootView.findViewById(R.id.lyt_failed).getVisibility());
        // 22 bookmarks exist, but the first page holds 20.
        assertEquals(20, saved.adapter.getItemCount());

        // with no ad loaded yet the details open at once and the loading HUD goes
        AdManager.interstitialAd = null;
        AdManager.interstitialReady = false;
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ActivityContentDetails.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // an ad that fails to display opens the screen too, and is not ready again
        Intent target = new Intent(main, ActivityContentDetails.class);
        // Calls the failure callback directly with a null ad and a null error. The listener must
        // still start the target it was given and reset interstitialReady.
        new InterstitialStartListener(new KProgressHUD(main), main, target).onAdDisplayFailed(null, null);
        // filterEquals compares action, data, type, class and categories, but not extras.
        assertTrue(target.filterEquals(shadowOf(main).getNextStartedActivity()));
        assertFalse(AdManager.interstitialReady);

        // The ready flag is reset so loadInterstitial starts a fresh load; the idle lets that load
        // finish before the click.
        AdManager.interstitialReady = false;
        AdManager.loadInterstitial(main);
        shadowOf(Looper.getMainLooper()).idle();
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With an ad ready, details start only after the ad path ends, so the test polls instead
        // of reading the intent at once.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), details.getComponent().getClassName());
        // The details screen receives the whole News object as a Serializable extra under
        // key.EXTRA_OBJECT.
        assertEquals("Dragon Island Map", ((News) details.getSerializableExtra("key.EXTRA_OBJECT")).title);

        // back from the details screen, the end of the list loads the last 2 once
        controller.pause().resume();
        saved.recyclerView.scrollToPosition(19);
        // ">= 22" ends the poll once page two lands. Two more seconds of looper time then give a
        // duplicate load the chance to show before the exact 22 is checked.
        await(() -> saved.adapter.getItemCount() >= 22 && !saved.adapter.items.contains(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(22, saved.adapter.getItemCount());
    }
}
