/*
 * Holds a search activity, a view, a topic adapter and a dialog together as one
 * ActivityFilterSearch.Listener, so callbacks such as TopicCallback can cast the listener back and
 * reach these objects.
 */
package com.rallevik.dragonsformcpe;

import android.app.Dialog;
import android.view.View;

import app.ui.news.TopicAdapter2;

public final class SearchFilterState implements ActivityFilterSearch.Listener {
    public final Dialog dialog;
    public final View view;
    public final ActivityFilterSearch search;
    public final TopicAdapter2 adapter;

    public SearchFilterState(ActivityFilterSearch search,
                      View view,
                      TopicAdapter2 adapter,
                      Dialog dialog) {
        this.search = search;
        this.view = view;
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
