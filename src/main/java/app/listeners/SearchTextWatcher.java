/*
 * Passes every change in the search text to the TopicAdapter2 filter, so the topic list narrows as
 * the user types; the before and after hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.news.TopicAdapter2;

public final class SearchTextWatcher implements TextWatcher {
    public final TopicAdapter2 adapter;

    public SearchTextWatcher(TopicAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable text) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        this.adapter.filter.filter(text);
    }
}
