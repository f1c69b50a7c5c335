package app.data.paging;

import android.content.Intent;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.type.SourceType;

import ads.AdManager;
import app.ui.news.BookmarkAdapter;

public final class BookmarkClickHandler implements BookmarkAdapter.BookmarkClickListener {
    public final BookmarkFragment fragment;

    public BookmarkClickHandler(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBookmarkClick(News news) {
        // Marks the item as a saved source before it is serialized into the intent for the detail
        // screen.
        news.source_type = SourceType.SAVED;
        Intent intent = new Intent(fragment.getActivity(), ActivityContentDetails.class);
        intent.putExtra("key.EXTRA_OBJECT", news);
        // The detail screen is opened through AdManager.showInterstitialThen rather than started
        // directly.
        AdManager.showInterstitialThen(fragment.getActivity(), intent);
    }

}
