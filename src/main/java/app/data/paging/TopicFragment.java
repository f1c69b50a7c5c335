/*
 * Lists topics from the server in a single column, one page at a time, starting at page 1.
 * loadPage shows a loading state and, after a one-second delay on the shared handler, sends
 * getListTopic with a page size of 20. TopicPageCallback appends the results, stores the server's
 * total and reports errors through showError. The load-more handler compares that total with the
 * item count to ask for later pages. The refresh listener and onDestroy clear the handler and
 * cancel topicCall.
 */
package app.data.paging;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.API;
import com.rallevik.dragonsformcpe.connection.RestAdapter;
import com.rallevik.dragonsformcpe.connection.response.ResponseTopic;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.firebase_auth_api.j6_2;

import retrofit2.Call;

import app.ui.news.TopicAdapter;

public class TopicFragment extends Fragment {
    public static final int FIRST_PAGE = 0;
    public RecyclerView recyclerView;
    public View rootView;
    public TopicAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Only the latest request is held, and it is the one refresh and onDestroy cancel.
     */
    public Call<ResponseTopic> topicCall;
    /**
     * Server's topic total from the last successful page, 0 until one arrives or after refresh.
     */
    public int totalCount = 0;
    /**
     * Changed only by showError and refresh; retry reloads whatever page it holds.
     */
    public int currentPage = FIRST_PAGE;
    /** Holds the delayed page requests, so refresh and onDestroy can drop one not yet sent. */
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
     * Pages count from 1 here, so page 1 gets the full shimmer and every later page gets a loading
     * row.
     */
    public final void loadPage(int page) {
        showFailedMessage("", false);
        if (page == 1) {
            setLoading(true);
        } else {
            adapter.addLoadingItem();
        }

        // The request is built inside the delayed runnable, so removing it within the one second
        // means no request is sent.
        handler.postDelayed( new Runnable() {
            @Override
            public final void run() {
                API api = RestAdapter.createAPI();
                topicCall = api.getListTopic(page, 20, null);
                topicCall.enqueue(new TopicPageCallback(TopicFragment.this, page));
            }
        }, 1000L);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.refreshLayout = this.rootView.findViewById(R.id.swipe_refresh);
        this.shimmerLayout = this.rootView.findViewById(R.id.shimmer_topic);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new TopicAdapter(this.getActivity(), this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.clickListener = new TopicClickHandler(this);
        this.adapter.loadMoreListener = new TopicLoadMoreHandler(this);
        this.refreshLayout.setOnRefreshListener(new TopicRefreshListener(this));
        // FIRST_PAGE + 1 gives page 1, the first page requested.
        this.loadPage(FIRST_PAGE+1);
        ThisApp.getInstance().logScreenView(this.getClass());
        return rootView;
    }

    /**
     * With show true the list turns invisible and the panel appears, and with false the reverse
     * happens.
     */
    public final void showFailedMessage(String text, boolean show) {

        View lyt_failed = rootView.findViewById(R.id.lyt_failed);
        TextView failed_message= rootView.findViewById(R.id.failed_message);
        failed_message.setText(text);
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }

        // An empty page hides retry; a later failure shows it again.
        rootView.findViewById(R.id.failed_retry).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.failed_retry).setOnClickListener(new TopicRetryClickListener(this));
    }

    /**
     * The spinner change is posted to the refresh layout's queue, while the shimmer is switched at
     * once.
     */
    public final void setLoading(final boolean isloading) {
        refreshLayout.post( new Runnable() {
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
        // Pending runnables are removed before the call is cancelled, so no new request starts
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        if (this.topicCall != null && !this.topicCall.isCanceled()) {
            this.topicCall.cancel();
        }

        this.shimmerLayout.stopShimmer();
        super.onDestroy();
    }




    /**
     * Records the failed page for retry, removes any loading row, stops loading and shows a
     * message. j6_2.g on the activity picks it: true gives the failed text, false the no-internet
     * text.
     */
    public static void showError(TopicFragment fragment, int page){
        fragment.currentPage = page;
        String msg_error;
        fragment.adapter.removeLoadingItem();
        fragment.setLoading(false);
        msg_error = fragment.getString(j6_2.g(fragment.getActivity()) ? R.string.failed_text : R.string.no_internet_text);
        fragment.showFailedMessage(msg_error, true);
    }


}
