/*
 * Handles a tap on a news item by reopening the details screen for that item. When the owning
 * adapter has an item click listener, the listener leads to the current ActivityContentDetails,
 * which is finished. A new instance is then started through AdManager, carrying the tapped News
 * and the current activity's ResponseNews as extras.
 */
package app.ui.news;

import android.content.Intent;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.model.News;

import ads.AdManager;

import app.listeners.ContentDetailsRelatedListener;

/**
 * Click listener for news list items.
 * Opens ContentDetails activity.
 */
public final class NewsClickListener implements View.OnClickListener {

    public final NewsListAdapter owner;
    public final News news;

    public NewsClickListener(NewsListAdapter owner, News news, int id_slot) {
        this.owner = owner;
        this.news = news;
    }

    @Override
    public void onClick(View view) {
        NewsListAdapter.OnItemClickListener itemClickListener = owner.itemClickListener;
        // With no click listener set on the adapter, a tap does nothing.
        if (itemClickListener != null) {
            // The cast requires the adapter's listener to be a ContentDetailsRelatedListener; any
            // other implementation throws ClassCastException here.
            ActivityContentDetails activity = ((ContentDetailsRelatedListener) itemClickListener).details;
            activity.finish();
            ResponseNews responseNews = activity.responseNews;
            Intent intent = new Intent(activity, ActivityContentDetails.class);
            intent.putExtra("key.EXTRA_OBJECT", news);
            intent.putExtra("response.news", responseNews);
            AdManager.startActivity(activity, intent);
        }
    }
}
