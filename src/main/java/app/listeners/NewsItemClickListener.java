/*
 * Item click handler for the search results that builds an intent for the details screen with the
 * clicked News under key.EXTRA_OBJECT, then hands it to AdManager.showInterstitialThen instead of
 * starting it directly.
 */
package app.listeners;

import android.content.Intent;

import ads.AdManager;

import app.ui.news.BookmarkAdapter;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.ActivitySearch;
import com.rallevik.dragonsformcpe.model.News;

public final class NewsItemClickListener implements BookmarkAdapter.BookmarkClickListener {
    public final ActivitySearch search;

    public NewsItemClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onBookmarkClick(News news) {
        ActivitySearch activity = search;
        Intent intent = new Intent(activity, ActivityContentDetails.class);
        // News is put into the intent as an extra, so it has to be Parcelable or Serializable.
        intent.putExtra("key.EXTRA_OBJECT", news);
        AdManager.showInterstitialThen(activity, intent);
    }
}
