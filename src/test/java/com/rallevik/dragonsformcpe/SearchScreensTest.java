/*
 * Tests the search screen's text query, with paging and an empty result, and the filter screen
 * whose result narrows the next search. titles reads the adapter's current items for order checks.
 * The first test appends 25 news titled Wyrm 1 to 25 and trims them off in finally. The second
 * uses only the stored data, so its expected four titles depend on that data's topics and view
 * counts.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.type.SortType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SearchScreensTest extends AppTestBase {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Throws NullPointerException if items still holds a null loading entry, so callers wait for
     * the load first.
     */
    static List<String> titles(ActivitySearch search) {
        List<String> titles = new ArrayList<>();
        for (News news : search.adapter.items) titles.add(news.title);
        return titles;
    }

    @Test
    public void textSearchListsMatchesPagesOnScrollAndShowsWhenNothingMatches() {
        JsonArray news = backend.data.getAsJsonArray("news");
        int stored = news.size();
        // Ids 101 to 125 stay clear of the stored news. The later check of 25 matches means no
        // stored item contains "wyrm".
        for (int i = 1; i <= 25; i++) {
            news.add(JsonParser.parseString("{\"id\": " + (100 + i) + ", \"title\": \"Wyrm " + i
                    + "\", \"content\": \"\", \"type\": 1, \"total_view\": 0, \"date\": 0, \"topic_ids\": []}"));
        }
        try {
            ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
            // A lowercase query against "Wyrm" titles checks that matching ignores case.
            search.etSearch.setText("wyrm");
            // IME_ACTION_SEARCH is the action the keyboard's search key sends.
            search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> search.adapter.getItemCount() == 20);
            // totalCount is the full match count, 25, while the first page shows 20.
            assertEquals(25, search.totalCount);
            // Newest id first: Wyrm 25 has id 125.
            assertEquals("Wyrm 25", titles(search).get(0));

            ((RecyclerView) search.findViewById(R.id.recycler_view)).scrollToPosition(19);
            // Row 19 is the last of page one. Idling lets the screen ask for page two, which holds
            // the last 5.
            idle(100);
            waitFor(() -> search.adapter.getItemCount() == 25 && !search.adapter.items.contains(null));
            assertEquals("Wyrm 1", titles(search).get(24));

            // A new search replaces the list: no match leaves 0 rows and shows search_empty in the
            // failed layout.
            search.etSearch.setText("no such dragon");
            search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> search.findViewById(R.id.lyt_failed).getVisibility() == View.VISIBLE);
            assertEquals(0, search.adapter.getItemCount());
            assertEquals(search.getString(R.string.search_empty),
                    ((TextView) search.findViewById(R.id.failed_message)).getText().toString());
        } finally {
            while (news.size() > stored) news.remove(news.size() - 1);
        }
    }

    @Test
    public void topicPickedInTheFilterNarrowsTheSearchWithTheChosenSort() {
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        // The filter indicator stays hidden until a filter is applied.
        assertEquals(View.GONE, search.filterIndicator.getVisibility());
        search.findViewById(R.id.bt_filter).performClick();
        // The filter opens for a result; its intent is kept to hand that result back below.
        Intent toFilter = shadowOf(search).getNextStartedActivityForResult().intent;
        ActivityFilterSearch filter = Robolectric.buildActivity(ActivityFilterSearch.class, toFilter).setup().get();

        filter.topicText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView topics = dialog.findViewById(R.id.recyclerView);
        // All 4 stored topics must load into the picker before the text is typed.
        waitFor(() -> topics.getAdapter().getItemCount() == 4);
        ((EditText) dialog.findViewById(R.id.et_search)).setText("ICE");
        // "ICE" narrows the list to one topic, so the picker's match ignores case.
        waitFor(() -> topics.getAdapter().getItemCount() == 1);
        // Idling lets the list lay out the filtered row, so getChildAt(0) is that row.
        idle(100);
        topics.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Ice Dragons", filter.topicText.getText().toString());

        // sort buttons are keyed by their index in ThisApp.sortOptions, over two groups
        filter.sortGroup2.check(3);
        assertEquals(SortType.LOW_VIEW, filter.filter.sort_by.type);
        assertEquals(-1, filter.sortGroup1.getCheckedRadioButtonId());
        // Setting a type gives reset something to clear.
        filter.radioGroupType.check(2);
        // Reset puts the sort back to DEFAULT, clears both groups and sets type 0.
        filter.findViewById(R.id.bt_reset).performClick();
        assertEquals(SortType.DEFAULT, filter.filter.sort_by.type);
        assertEquals(-1, filter.sortGroup2.getCheckedRadioButtonId());
        assertEquals(0, filter.filter.type);
        // The search below runs with the sort at index 2 of ThisApp.sortOptions.
        filter.sortGroup2.check(2);

        filter.findViewById(R.id.bt_apply).performClick();
        ShadowActivity result = shadowOf(filter);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Robolectric does not pass a finished activity's result to its caller, so receiveResult
        // hands it to the search screen the way onActivityResult would get it.
        shadowOf(search).receiveResult(toFilter, result.getResultCode(), result.getResultIntent());
        waitFor(() -> search.adapter.getItemCount() == 4);
        // Four items of the chosen topic, in the order that sort index 2 gives.
        assertEquals(List.of("Ice Cave Map", "Crystal Dragon", "Frost Wyvern", "Dragon Scale Textures"), titles(search));
        // The indicator is checked after 300 ms of looper time.
        idle(300);
        assertEquals(View.VISIBLE, search.filterIndicator.getVisibility());
    }
}
