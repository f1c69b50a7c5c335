/*
 * Item-click listener for NewsListAdapter that keeps the ActivityContentDetails screen;
 * NewsDetailsCallback attaches it to the related-news list.
 */
package app.listeners;

import com.rallevik.dragonsformcpe.ActivityContentDetails;

import app.ui.news.NewsListAdapter;

public final class ContentDetailsRelatedListener implements NewsListAdapter.OnContentClickListener {
    public final ActivityContentDetails details;

    public ContentDetailsRelatedListener(ActivityContentDetails details) {
        this.details = details;
    }
}
