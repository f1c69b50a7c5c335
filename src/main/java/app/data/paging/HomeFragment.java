/*
 * Builds the home feed in a two-column grid from two server requests chained together. loadPage
 * shows a loading state and, after a half-second delay on the shared handler, calls fetchPage.
 * Page 0 asks for the home payload of topics and featured items, and on success it at once asks
 * for news page 1, whose items are appended after them. A failed request goes through showError,
 * which records the page so the retry button repeats it. The refresh listener and onDestroy clear
 * the handler and cancel homeCall and newsCall, and the failure callbacks of cancelled calls skip
 * the error panel.
 */
package app.data.paging;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.RestAdapter;
import com.rallevik.dragonsformcpe.connection.response.ResponseHome;
import com.rallevik.dragonsformcpe.connection.response.ResponseNews;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.SearchBody;
import com.rallevik.dragonsformcpe.model.TopicList;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.firebase_auth_api.j6_2;

import app.ui.news.HomeAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    public static final int FIRST_PAGE = 0;
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ShimmerFrameLayout shimmerLayout;
    public View rootView;
    /**
     * Latest home request, kept so refresh and onDestroy can cancel it.
     */
    public Call<ResponseHome> homeCall;
    /**
     * Latest news request, kept for the same cancellation.
     */
    public Call<ResponseNews> newsCall;

    /**
     * Body of the last news response, whether it succeeded or not.
     */
    public ResponseNews newsResponse;

    /**
     * Server's total of news items, replaced on each successful news page and reset to 0 on
     * refresh.
     */
    public int totalNewsCount = 0;
    /**
     * Set only by showError, to the page that failed; retry reloads this page.
     */
    public int currentPage = 0;
    /**
     * Number of featured items in the last home payload.
     */
    public int featuredCount = 0;
    /** Holds the delayed fetches, so refresh and onDestroy can drop one not yet sent. */
    public final Handler handler = new Handler();

    @Override
    public final void onResume() {
        super.onResume();


    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    /**
     * Page 0 uses the full shimmer and the refresh spinner, and any later page only adds a loading
     * row at the end of the list.
     */
    public final void loadPage(int page) {
        showFailedMessage("", false);
        if (page == 0) {
            setLoading(true);
        } else {

            adapter.addLoadingItem();
        }

        // Posting with a 500 ms delay on handler means refresh or onDestroy can still remove the
        // fetch before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() { HomeFragment.this.fetchPage(page); }
        }, 500L);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
        this.recyclerView =  rootView.findViewById(R.id.recycler_view);

        this.refreshLayout = this.rootView.findViewById(R.id.swipe_refresh);
        this.shimmerLayout = this.rootView.findViewById(R.id.shimmer_home);
        int spanCount = 2;
        int orientation = StaggeredGridLayoutManager.VERTICAL;
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new HomeAdapter(this.getActivity(), this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnTopicClickListener(new HomeTopicClickHandler(this));
        this.adapter.setOnLoadMoreListener(new HomeLoadMoreHandler(this));
        this.refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        // FIRST_PAGE is 0, so this starts the home request, which in turn asks for news page 1.
        this.loadPage(HomeFragment.FIRST_PAGE);
        ThisApp.getInstance().logScreenView(this.getClass());
        return rootView;
    }

    /**
     * Page 0 calls getHome, and any other page sends a SearchBody with the page and a size of 20
     * to getListNewsAdv. Each call is stored in its field before enqueue, so it can be cancelled.
     */
    public final void fetchPage(final int page) {
        Call call;
        Callback callback;
        if (page == 0) {
            call = RestAdapter.createAPI().getHome();
            homeCall = call;
            callback =  new Callback() {
                @Override
                public void onResponse(Call callc, Response response) {
                    ResponseHome body = (ResponseHome)response.body();
                    // A missing body or a status other than "success" is handled as a failure,
                    // with this page.
                    if (body != null && body.status.equals("success"))
                    {
                        // All topics go in as a single TopicList item, added ahead of the featured
                        // items.
                        adapter.addTopic(new TopicList(body.topic));
                        adapter.addAll(body.featured);
                        featuredCount = body.featured.size();
                        // News page 1 is requested right after the featured items are added, so
                        // news lands after them; loading is cleared without waiting for it.
                        fetchPage(1);
                        ThisApp.getInstance().topics = body.topic;
                        setLoading(false);
                    }else{
                        HomeFragment.showError(HomeFragment.this, page);
                    }
                }

                @Override
                public void onFailure(Call callc, Throwable t) {
                    Log.e("onFailure", String.valueOf(t.getMessage()));
                    // A call cancelled by refresh or onDestroy ends here without showing the error
                    // panel.
                    if (!callc.isCanceled()) {
                        HomeFragment.showError(HomeFragment.this, page);
                    }
                }
            };
        } else {
            SearchBody searchBody = new SearchBody(page, 20, 0);
            call = RestAdapter.createAPI().getListNewsAdv(searchBody);
            newsCall = call;
            callback =  new Callback() {
                @Override
                public void onResponse(Call callc, Response response) {
                    newsResponse = (ResponseNews)response.body();
                    if (newsResponse != null && newsResponse.status.equals("success")) {
                        totalNewsCount = newsResponse.count_total;
                        adapter.addAll(newsResponse.news);
                    } else {

                        HomeFragment.showError(HomeFragment.this, page);
                    }
                }

                @Override
                public void onFailure(Call callc, Throwable t) {
                    if (!callc.isCanceled()) {
                        HomeFragment.showError(HomeFragment.this, page);
                    }
                }
            };
        }



        call.enqueue(callback);
    }

    /**
     * With show true the list turns invisible and the panel appears, and with false the reverse
     * happens. A new retry listener is attached on every call.
     */
    public final void showFailedMessage(String text, boolean show) {
        View lyt_failed = rootView.findViewById(R.id.lyt_failed);
        TextView failed_message = rootView.findViewById(R.id.failed_message);
        failed_message.setText((text));
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.failed_retry).setOnClickListener(new HomeRetryClickListener(this));
    }

    /**
     * The spinner change is posted to the refresh layout's queue, while the shimmer is switched at
     * once.
     */
    public final void setLoading(final boolean isloading) {
        refreshLayout.post(new Runnable() {
            @Override
            public final void run() {
                refreshLayout.setRefreshing(isloading);
            }
        });
        if (isloading == false) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
        } else {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }
    }




    @Override
    public final void onDestroy() {
        // Pending runnables are removed first, so a delayed fetch cannot start a request after the
        // calls are cancelled.
        handler.removeCallbacksAndMessages(null);
        if (homeCall != null && !homeCall.isCanceled()) {
            homeCall.cancel();
        }

        if (newsCall != null && !newsCall.isCanceled()) {
            newsCall.cancel();
        }

        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }

        super.onDestroy();
    }




    /**
     * Records the failed page for retry, removes any loading row, stops loading and shows a
     * message. j6_2.g on the activity picks it: true gives the failed text, false the no-internet
     * text.
     */
    public static void showError(HomeFragment fragment, int page){
        fragment.currentPage = page;
        String msg_error;

        fragment.adapter.removeLoadingItem();
        fragment.setLoading(false);
        msg_error = fragment.getString(j6_2.g(fragment.getActivity()) ? R.string.failed_text : R.string.no_internet_text);
        fragment.showFailedMessage(msg_error, true);
    }
}
