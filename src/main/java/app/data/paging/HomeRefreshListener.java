/*
 * Handles swipe-to-refresh on the home screen. It drops pending and in-flight requests, resets the
 * counters and the list, and loads from the home page again.
 */
package app.data.paging;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallevik.dragonsformcpe.connection.response.ResponseHome;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;

import retrofit2.Call;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // A fetch still waiting for its delay is dropped, so the home page is not added twice.
        fragment.handler.removeCallbacksAndMessages(null);
        // Only calls already executed are cancelled; their failure callbacks then see isCanceled
        // and skip the error panel.
        Call<ResponseHome> homeCall = fragment.homeCall;
        if (homeCall != null && homeCall.isExecuted()) {
            fragment.homeCall.cancel();
        }

        Call<ResponseNews> newsCall = fragment.newsCall;
        if (newsCall != null && newsCall.isExecuted()) {
            fragment.newsCall.cancel();
        }

        // The counters and currentPage go back to 0, so totals and retry start fresh for the new
        // load.
        fragment.totalNewsCount = 0;
        fragment.currentPage = 0;
        fragment.featuredCount = 0;
        fragment.adapter.clearAllData();
        fragment.loadPage(HomeFragment.FIRST_PAGE);
    }
}
