/*
 * Keyboard action listener that runs performSearch on the IME search action and returns true to
 * consume it; other actions return false so their default handling still applies.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.ActivitySearch;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ActivitySearch search;

    public SearchEditorActionListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search.performSearch();
            return true;
        }
        return false;
    }
}
