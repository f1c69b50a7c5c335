/*
 * Retrofit callback for the news details request of ActivityContentDetails. On a body whose status
 * is "success", it copies news, topics and gallery into the activity and calls displayData. It
 * then builds or hides the related-news grid from the activity's relatedNews field, refreshes the
 * layout and hides the loader. Any other body, and any failure of a call that was not cancelled,
 * goes to ActivityContentDetails.onFailRequest.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.connection.response.ResponseNewsDetails;
import com.rallevik.dragonsformcpe.model.News;

import java.util.List;

import app.ui.news.NewsListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsDetailsCallback implements Callback<ResponseNewsDetails> {
    public final ActivityContentDetails details;

    public NewsDetailsCallback(ActivityContentDetails details) {
        this.details = details;
    }

    @Override
    public final void onResponse(Call<ResponseNewsDetails> call, Response<ResponseNewsDetails> response) {
        ResponseNewsDetails resp = response.body();
        // A null body, or any status other than "success", is handled as a failed request.
        if (resp != null && resp.status.equals("success")) {
            details.news = resp.news;
            details.topics = resp.topics;
            details.gallery = resp.gallery;
            details.displayData();
            // relatedNews is read from the activity, not from this response, so it holds whatever
            // was set before; null hides the section.
            ResponseNews relatedNews = details.relatedNews;
            if (relatedNews != null) {
                List<News> rel = relatedNews.news;
                details.relatedLayout.setVisibility(View.VISIBLE);
                RecyclerView rv = details.findViewById(R.id.recycler_view_related);
                // The related grid has two columns and stacks vertically. Nested scrolling is
                // turned off below so the grid does not scroll on its own inside its parent.
                rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                NewsListAdapter adapter = new NewsListAdapter(details, rv, rel);
                rv.setAdapter(adapter);
                rv.setNestedScrollingEnabled(false);
                adapter.itemClickListener = new ContentDetailsRelatedListener(details);
            } else {
                details.relatedLayout.setVisibility(View.GONE);
            }
            details.refreshLayout();
            details.showLoading(false);
        } else {
            ActivityContentDetails.onFailRequest(details);
        }
    }

    @Override
    public final void onFailure(Call<ResponseNewsDetails> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call is logged but not reported, so cancelling the request shows no failure.
        if (!call.isCanceled()) {
            ActivityContentDetails.onFailRequest(details);
        }
    }
}
