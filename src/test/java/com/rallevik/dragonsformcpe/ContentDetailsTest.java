/*
 * Tests the item detail screen: loading, related items, text size, bookmarks, downloads and the
 * download limits, unlocking, and the image gallery. Each screen is opened with a News that has
 * only its id set, then waits until its content is visible and currentUser is set. Download limits
 * live in a per-user document keyed by uid, which tests read to see counts change or fill ahead of
 * time. Downloads go through Robolectric's DownloadManager, whose request status the tests set by
 * hand to finish or fail a download.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.onesignal.s0_2;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.room.AppDatabase;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.rallevik.dragonsformcpe.subscription.PlayBillingHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.news.NewsListAdapter;

public class ContentDetailsTest extends AppTestBase {

    static ActivityContentDetails open(long id) {
        News news = new News();
        news.id = id;
        // Only the id travels in the extra; title, topics and text come from the backend once the
        // screen loads.
        return start(new Intent(RuntimeEnvironment.getApplication(), ActivityContentDetails.class)
                .putExtra("key.EXTRA_OBJECT", news));
    }

    static ActivityContentDetails start(Intent intent) {
        ActivityContentDetails a = Robolectric.buildActivity(ActivityContentDetails.class, intent).setup().get();
        // Both must hold before tests can click, since currentUser is set separately from the
        // content load.
        waitFor(() -> a.contentView.getVisibility() == View.VISIBLE && a.currentUser != null);
        return a;
    }

    static String text(ActivityContentDetails a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the rewarded-ad stand-in load, count down and show. */
    static void watchAd() {
        // Four seconds of looper time are enough for the ad to load, count down and show; the
        // extra idle runs what the reward callback posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowTheItemAndRelatedItemsThatOpenWithTheList() {
        ActivityContentDetails a = open(1);
        assertEquals("Fire Dragon Add-on", text(a, R.id.title));
        assertEquals("Fire Dragons", text(a, R.id.topics));
        assertEquals("Adds fire-breathing dragons that nest in the Nether.", text(a, R.id.content));
        assertEquals(a.getString(R.string.txt_suggested), text(a, R.id.txt_related));
        assertEquals(View.VISIBLE, a.relatedLayout.getVisibility());
        int related = 0;
        // The expected count is every other item whose topic_ids list holds topic 1, the opened
        // item's topic.
        for (JsonElement n : backend.data.getAsJsonArray("news")) {
            related += n.getAsJsonObject().get("id").getAsLong() != 1
                    && n.getAsJsonObject().getAsJsonArray("topic_ids").contains(new JsonPrimitive(1)) ? 1 : 0;
        }
        RecyclerView rv = a.findViewById(R.id.recycler_view_related);
        NewsListAdapter adapter = (NewsListAdapter) rv.getAdapter();
        assertEquals(related, adapter.getItemCount());

        // A short idle lets the RecyclerView lay out its rows, so position 0 has a view holder to
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals(adapter.items.get(0).title, ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        first.itemView.performClick();
        // Opening a related item replaces this screen: it finishes and starts a new details
        // screen.
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(adapter.items.get(0).id, ((News) next.getSerializableExtra("key.EXTRA_OBJECT")).id);
        ResponseNews passed = (ResponseNews) next.getSerializableExtra("response.news");
        // The list the item was opened from is passed along in the response.news extra.
        assertEquals(related, passed.news.size());

        ActivityContentDetails b = start(next);
        assertEquals(adapter.items.get(0).title, text(b, R.id.title));
        // the opened item's own related items (Lava Dragon: 5, 3, 1), not the list it was opened from
        NewsListAdapter own = (NewsListAdapter) ((RecyclerView) b.findViewById(R.id.recycler_view_related)).getAdapter();
        assertEquals("[5, 3, 1]", own.items.stream().map(n -> n.id).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void textSizeBookmarkReviewsAndRetryAfterFailure() {
        // Taking the news array out makes the first load fail; the finally block puts it back even
        // if the wait fails, so later tests see the full data.
        JsonElement allNews = backend.data.remove("news");
        News news = new News();
        news.id = 2;
        ActivityContentDetails a = Robolectric.buildActivity(ActivityContentDetails.class, new Intent(
                RuntimeEnvironment.getApplication(), ActivityContentDetails.class).putExtra("key.EXTRA_OBJECT", news)).setup().get();
        try {
            waitFor(() -> a.findViewById(R.id.lyt_failed).getVisibility() == View.VISIBLE);
        } finally {
            backend.data.add("news", allNews);
        }
        assertEquals(a.getString(R.string.failed_text), text(a, R.id.failed_message));
        a.findViewById(R.id.failed_retry).performClick();
        waitFor(() -> a.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Frost Wyvern", text(a, R.id.title));

        TextView content = a.findViewById(R.id.content);
        // Size changes 1 sp per click and is capped at 20: eight clicks from 14 would give 22 but
        // stop at 20.
        for (int i = 0; i < 8; i++) a.findViewById(R.id.btn_text_increase).performClick();
        assertEquals(sp(a, 20), content.getTextSize(), 0.01);
        // There is a floor of 10: twelve clicks from 20 would give 8 but stop at 10; reset goes
        // back to 14, and one click up gives 15.
        for (int i = 0; i < 12; i++) a.findViewById(R.id.btn_text_decrease).performClick();
        assertEquals(sp(a, 10), content.getTextSize(), 0.01);
        a.findViewById(R.id.btn_text_reset).performClick();
        assertEquals(sp(a, 14), content.getTextSize(), 0.01);
        a.findViewById(R.id.btn_text_increase).performClick();
        assertEquals(sp(a, 15), content.getTextSize(), 0.01);

        a.findViewById(R.id.btn_bookmark).performClick();
        assertTrue(AppDatabase.getDatabase(a).bookmarkDao().isBookmarked(2));
        assertEquals(a.getString(R.string.bookmark_remove), text(a, R.id.btn_bookmark));
        a.findViewById(R.id.btn_bookmark).performClick();
        assertFalse(AppDatabase.getDatabase(a).bookmarkDao().isBookmarked(2));

        a.findViewById(R.id.btn_reviews).performClick();
        Intent reviews = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityReview.class.getName(), reviews.getComponent().getClassName());
        assertEquals(2, ((News) reviews.getSerializableExtra("key.EXTRA_OBJECT")).id);
    }

    /**
     * Converts sp to pixels using the screen's metrics, which getTextSize also uses, so the two
     * can be compared.
     */
    static float sp(Context c, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, c.getResources().getDisplayMetrics());
    }

    @Test
    public void downloadCompletesEnablesInstallAndHandsTheFileToTheGame() {
        ActivityContentDetails a = open(1);
        // The item must be unlocked before downloading; the button press below creates the
        // request.
        a.findViewById(R.id.btn_unlock).performClick();
        a.downloadButton.performClick();
        DownloadManager.Request request = shadowOf(a.downloadManager).getRequest(a.downloadId);
        assertEquals("https://dragons.example/uploads/files/fire_dragon.mcaddon", shadowOf(request).getUri().toString());
        // Marking the request successful is what sets the status text, enables install and
        // disables download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> a.installButton.isEnabled());
        assertEquals(a.getString(R.string.downloaded_alt), a.statusText.getText().toString());
        assertFalse(a.downloadButton.isEnabled());
        // The saved file path is stored under the item's key, so the downloaded state can be found
        // again later.
        assertEquals(a.filePath, a.getSharedPreferences("status_download_file", Context.MODE_PRIVATE)
                .getString(a.news.generateKey(), null));
        Map<String, Map<String, Object>> store = FirebaseFirestore.b().i.documents;
        // The count is written for the user id once the download succeeds, so the test waits for
        // that document to appear.
        waitFor(() -> store.containsKey(a.currentUser.getUid()));
        assertEquals(1, store.get(a.currentUser.getUid()).get("downloadCount"));

        PackageInfo game = new PackageInfo();
        game.packageName = ActivityContentDetails.GAME_PACKAGE;
        // With the game installed, install opens the file in the game through a VIEW intent
        // addressed to its package.
        shadowOf(a.getPackageManager()).installPackage(game);
        a.installButton.performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ActivityContentDetails.GAME_PACKAGE, view.getPackage());
        assertTrue(view.getData().toString().endsWith("fire_dragon.mcaddon"));

        // With the game gone, install shows a dialog instead and the screen goes back to allowing
        // a new download.
        shadowOf(a.getPackageManager()).deletePackage(ActivityContentDetails.GAME_PACKAGE);
        a.installButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        assertFalse(a.installButton.isEnabled());
        assertTrue(a.downloadButton.isEnabled());
    }

    static Map<String, Object> heldCount() {
        // Holds the user at their limit, 5 downloads of 5, with no time cuts used and at most 3
        // allowed.
        Map<String, Object> doc = new HashMap<>();
        doc.put("downloadCount", 5);
        doc.put("downloadCountLimit", 5);
        doc.put("uploadDateTime", s0_2.e());
        doc.put("SubtractCount", 0);
        doc.put("SubtractTime", "");
        doc.put("SubtractCountLimit", 3);
        return doc;
    }

    @Test
    public void fifthDownloadWaitsForFreeUserUntilAdsCutTheWaitButNotForPremium() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Signing in first gives a fixed uid, so the held document is in place before the screen
        // reads it.
        auth.signInAnonymously();
        String uid = auth.getUid();
        Map<String, Map<String, Object>> store = FirebaseFirestore.b().i.documents;
        store.put(uid, heldCount());
        // Kept so the test can later check that the first cut records this time in SubtractTime.
        String upload = (String) store.get(uid).get("uploadDateTime");
        ActivityContentDetails a = open(3);
        waitFor(() -> a.storedCountModel != null);
        a.findViewById(R.id.btn_unlock).performClick();
        a.downloadButton.performClick();
        waitFor(() -> a.waitLayout.getVisibility() == View.VISIBLE);
        // No DownloadManager is used while the wait is shown, so nothing was queued.
        assertNull(a.downloadManager);
        // The remaining time may read either value depending on whether a minute boundary passed
        // since the document was written.
        assertTrue(text(a, R.id.txt_remaining), text(a, R.id.txt_remaining).matches(".*(5h 59m|6h 0m).*"));

        // Each ad takes 2 of the 6 hours off; a fourth is refused.
        for (int cut = 1; cut <= 3; cut++) {
            a.findViewById(R.id.btn_subtract_time).performClick();
            watchAd();
            int count = cut;
            // Each watched ad raises SubtractCount by one; the test waits for the stored value to
            // reach the number of ads watched so far.
            waitFor(() -> store.get(uid).get("SubtractCount").equals(count));
        }
        a.findViewById(R.id.btn_subtract_time).performClick();
        watchAd();
        waitFor(() -> "Subtract Limit reached please wait until remaining time passes".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(upload, store.get(uid).get("SubtractTime"));
        // Reloading the count lets the screen see all three cuts; with the wait used up, the
        // download is queued and the count goes back to 0.
        a.downloadRepository.loadDownloadCount(a, a, uid);
        waitFor(() -> a.storedCountModel.getSubtractCount() == 3);
        a.downloadButton.performClick();
        assertNotNull(a.downloadManager);
        waitFor(() -> store.get(uid).get("downloadCount").equals(0));

        // The same held document is put back so the premium user starts at the limit as well.
        store.put(uid, heldCount());
        g.d.addPurchaseForTest("annual_sub");
        BillingUtils.setBooleanPreferenceValue(a, PlayBillingHelper.IS_PREMIUM, true);
        ActivityContentDetails premium = open(4);
        waitFor(() -> premium.storedCountModel != null);
        // For premium the download layout is shown at once, and the download is queued with no
        // wait.
        assertEquals(View.VISIBLE, ActivityContentDetails.downloadLayout.getVisibility());
        premium.downloadButton.performClick();
        assertNotNull(premium.downloadManager);
        waitFor(() -> store.get(uid).get("downloadCount").equals(0));
        assertEquals(View.GONE, premium.waitLayout.getVisibility());
        // Both requests are marked failed; the test waits until the premium screen shows the
        // failure text.
        shadowOf(shadowOf(premium.downloadManager).getRequest(premium.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        shadowOf(shadowOf(a.downloadManager).getRequest(a.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        waitFor(() -> premium.statusText.getText().toString().equals(premium.getString(R.string.download_failed)));
    }

    @Test
    public void freeUnlockOnceThenRewardedAdUnlocks() {
        ActivityContentDetails a = open(1);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // The hint dialog appears on the first open; this button hides it and stops it appearing
        // again.
        hint.findViewById(R.id.btn_dont_show).performClick();
        assertFalse(hint.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyt_lock).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_watch_ad).getVisibility());
        a.findViewById(R.id.btn_unlock).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyt_download).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lyt_lock).getVisibility());

        ActivityContentDetails b = open(2);
        // The newest dialog is still the first one, so no hint was shown on the second open.
        assertEquals(hint, ShadowDialog.getLatestDialog());
        // The one free unlock was spent on item 1, so item 2 offers only the ad button.
        assertEquals(View.GONE, b.findViewById(R.id.btn_unlock).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.lyt_download).getVisibility());
        b.findViewById(R.id.btn_watch_ad).performClick();
        watchAd();
        assertEquals(View.VISIBLE, b.findViewById(R.id.lyt_download).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.lyt_lock).getVisibility());
        // The ad unlocks the item without giving back the free unlock; the counter stays at 0.
        assertEquals(0, b.getSharedPreferences("prefUnlock", Context.MODE_PRIVATE).getInt("unlockNumber", -1));
    }

    @Test
    public void galleryCounterFollowsThePages() {
        ActivityContentDetails a = open(1);
        a.findViewById(R.id.image).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        ArrayList<String> images = intent.getStringArrayListExtra(ActivityGallery.EXTRA_IMAGES);
        // The main image and its two extra images are passed to the gallery in that order.
        assertEquals("[fire_dragon.png, fire_dragon_1.png, fire_dragon_2.png]", images.toString());
        ActivityGallery g = Robolectric.buildActivity(ActivityGallery.class, intent).setup().get();
        TextView counter = g.findViewById(R.id.page_counter);
        // The counter is 1-based: page index 0 shows "1 / 3" and index 2 shows "3 / 3".
        assertEquals("1 / 3", counter.getText().toString());
        ((ViewPager) g.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3 / 3", counter.getText().toString());
        g.findViewById(R.id.btn_close).performClick();
        assertTrue(g.isFinishing());
    }
}
