/*
 * Takes the review screen for one news item through a failed first load and retry, comments paged
 * by 20, the sign-in prompt for a guest, and adding a comment as a signed-in user. The screen
 * waits a second before each request, so every step idles past that delay with afterDelay and then
 * polls. The test appends 21 comments for item 12 to the backend's shared data and removes them in
 * the outer finally, so other tests see the original list.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ReviewScreenTest extends AppTestBase {

    /** ActivityReview sends its requests a second after asking. */
    static void afterDelay() {
        // 1100 ms covers the 1 s delay, with a margin for tasks posted just after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void reviewsRetryPageAddAndRejectEmptyInput() {
        JsonArray comments = backend.data.getAsJsonArray("comments");
        int before = comments.size();
        try {
            // 21 comments is one more than a page of 20. Dates rise with i, so newest first runs
            // from c20 down to c0.
            for (int i = 0; i < 21; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", 100 + i);
                c.addProperty("news_id", 12);
                c.addProperty("user_id", 2);
                c.addProperty("comment", "c" + i);
                c.addProperty("date", 1700000000000L + i);
                comments.add(c);
            }
            News news = new News();
            news.id = 12;
            news.total_comment = 21;
            // Without the comments array the first load cannot be answered, which reaches the
            // failed layout. The inner finally puts the array back even if the wait fails.
            JsonElement saved = backend.data.remove("comments");
            ActivityController<ActivityReview> controller = Robolectric.buildActivity(ActivityReview.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivityReview.class).putExtra("key.EXTRA_OBJECT", news)).setup();
            ActivityReview a = controller.get();
            // each row reported inserted is in the list
            a.commentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    assertTrue(start + count <= a.commentAdapter.getItemCount());
                }
            });
            try {
                afterDelay();
                waitFor(() -> a.findViewById(R.id.lyt_failed).getVisibility() == View.VISIBLE);
            } finally {
                backend.data.add("comments", saved);
            }
            a.findViewById(R.id.failed_retry).performClick();
            afterDelay();
            // 21 rows means 20 comments plus a null loading row at index 20.
            waitFor(() -> a.commentAdapter.getItemCount() == 21);
            // c20 has the latest date, so it comes first.
            assertEquals("c20", a.commentAdapter.items.get(0).comment);
            assertNull(a.commentAdapter.items.get(20));
            assertEquals("21", a.totalMessages.getText().toString());

            // The loading row shows: the next page comes.
            a.recyclerView.scrollToPosition(20);
            // The 100 ms idle lets the scroll reach the loading row and ask for page two before
            // afterDelay runs out the 1 s request delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            afterDelay();
            // The count stays at 21 because the loading row is replaced by page two's single
            // comment, c0.
            waitFor(() -> a.commentAdapter.getItemCount() == 21 && a.commentAdapter.items.get(20) != null);
            assertEquals("c0", a.commentAdapter.items.get(20).comment);

            // With no signed-in user, the add button leads to registration.
            a.findViewById(R.id.btn_add_comment).performClick();
            assertEquals(ActivityRegister.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

            User user = new User();
            user.id = 1;
            user.name = "Ann Rider";
            ThisApp.getInstance().user = user;
            // Pause then resume makes the screen pick up the user now set on ThisApp, as after
            // coming back from registration.
            controller.pause().resume();
            // Whitespace-only input is turned away before any request: the warning toast shows and
            // the button stays visible.
            a.commentInput.setText("   ");
            a.findViewById(R.id.btn_add_comment).performClick();
            assertEquals(a.getString(R.string.review_input_warning), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, a.addCommentButton.getVisibility());

            a.commentInput.setText("Great wings ");
            a.findViewById(R.id.btn_add_comment).performClick();
            afterDelay();
            // The button is expected back once the add request has ended, so its return is the
            // signal to check the results.
            waitFor(() -> a.addCommentButton.getVisibility() == View.VISIBLE);
            assertEquals(a.getString(R.string.review_add_info), ShadowToast.getTextOfLatestToast());
            // The new comment goes to the top with the current user's name, trimmed of its
            // trailing space, and the total rises from 21 to 22.
            assertEquals("Great wings", a.commentAdapter.items.get(0).comment);
            assertEquals("Ann Rider", a.commentAdapter.items.get(0).name);
            assertEquals("22", ((TextView) a.findViewById(R.id.total_messages)).getText().toString());
        } finally {
            while (comments.size() > before) comments.remove(comments.size() - 1);
        }
    }
}
