package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.news.TopicAdapter2;

public final class SearchTextWatcher implements TextWatcher {
    public final TopicAdapter2 adapter;

    public SearchTextWatcher(TopicAdapter2 topicAdapter2) {
        this.adapter = topicAdapter2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each change refilters the topic list against the whole current text. The other two
        // callbacks do nothing.
        this.adapter.filter.filter(charSequence);
    }
}
