/*
 * Retrofit callback for one page of search results. It appends the returned news to the adapter,
 * records the server total that the scroll listener compares against, and ends the loading state.
 * A null body, a status other than success, or a network failure that was not cancelled is
 * reported through showLoadFailure with the page number.
 */
package app.listeners;

import android.view.WindowManager;

import com.rallevik.dragonsformcpe.ActivitySearch;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.model.News;

import java.util.List;

import app.ui.news.BookmarkAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsLoadCallback implements Callback<ResponseNews> {
    public final int page;
    public final ActivitySearch search;

    public NewsLoadCallback(ActivitySearch search, int page) {
        this.search = search;
        this.page = page;
    }

    @Override
    public void onResponse(Call<ResponseNews> call, Response<ResponseNews> response) {
        ResponseNews resp = response.body();
        ActivitySearch act = search;
        if (resp != null && resp.status.equals("success")) {
            act.totalCount = resp.count_total;
            List<News> newsList = resp.news;
            BookmarkAdapter adapter = act.adapter;
            // The footer is removed before the item count is read, so init is the index just after
            // the last real item. With 20 items plus the footer, init is 20 and the new items go
            // in from 20 onward.
            adapter.removeLoadingFooter();
            int init = adapter.getItemCount();
            int count = newsList.size();
            adapter.items.addAll(newsList);
            adapter.notifyItemRangeInserted(init, count);
            act.setLoading(false);
            // An empty page shows the empty state even when earlier pages already added items.
            if (newsList.size() == 0) act.showEmptyState(true);

            act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            ActivitySearch.showLoadFailure(act, page);
        }
    }

    @Override
    public void onFailure(Call<ResponseNews> call, Throwable t) {
        if (!call.isCanceled()) ActivitySearch.showLoadFailure(search, page);
    }
}
