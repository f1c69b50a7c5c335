/*
 * Search screen built on the billing helper. onCreate makes a default SearchFilter carrying the
 * intent's topic, sets up the results grid with its click and scroll listeners, and searches right
 * away only when a topic or query was passed in. performSearch clears the adapter and calls
 * loadNews for page 1. loadNews builds a SearchBody from the text box and the filter and queues
 * it, and NewsLoadCallback reports back through setLoading, showEmptyState and showLoadFailure. A
 * result from the filter screen replaces searchFilter and runs the search again. refresh overrides
 * the helper's hook and closes the subscription dialog if one was opened.
 */
package com.rallevik.dragonsformcpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.rallevik.dragonsformcpe.connection.RestAdapter;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.SearchBody;
import com.rallevik.dragonsformcpe.model.SearchFilter;
import com.rallevik.dragonsformcpe.model.SortBy;
import com.rallevik.dragonsformcpe.model.Topic;
import com.rallevik.dragonsformcpe.subscription.PlayBillingHelper;

import ads.AdManager;
import app.listeners.AnnualSubscriptionClickListener;
import app.listeners.CloseSearchListener;
import app.listeners.DismissSearchDialogListener;
import app.listeners.NewsItemClickListener;
import app.listeners.NewsLoadCallback;
import app.listeners.NewsScrollListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchEditorActionListener;
import app.listeners.ShowSearchViewRunnable;
import app.ui.news.BookmarkAdapter;

/**
 * Text search over the catalogue, narrowed by the filter screen's topic, type and sort; 20 items a
 * page. Free users see a banner and a remove-ads button that opens the subscription dialog.
 */
public class ActivitySearch extends PlayBillingHelper {

    public EditText etSearch;
    public BookmarkAdapter adapter;
    public SearchFilter searchFilter;
    public View filterIndicator;
    public View progressBar;
    public Dialog dialog;
    public int totalCount = 0;
    /**
     * Holds the page most recently requested by loadNews, whether or not it has loaded yet.
     */
    public int currentPage = 1;

    /** topic and query may be null: the search then starts empty. */
    public static void navigate(Activity activity, Topic topic, String query) {
        Intent intent = new Intent(activity, ActivitySearch.class);
        intent.putExtra("key.EXTRA_OBJECT", topic);
        intent.putExtra("key.EXTRA_QUERY", query);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.et_search);
        filterIndicator = findViewById(R.id.filter_indicator);
        progressBar = findViewById(R.id.progress_bar);
        // Starts from the first sort option, the same default the filter screen falls back to when
        // no filter is passed.
        searchFilter = new SearchFilter((SortBy) ThisApp.getInstance().sortOptions.get(0));
        searchFilter.topic = (Topic) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        String query = getIntent().getStringExtra("key.EXTRA_QUERY");
        if (query != null) etSearch.setText(query);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two vertical staggered columns, so cards of different heights pack together.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BookmarkAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.clickListener = new NewsItemClickListener(this);
        adapter.loadMoreListener = new NewsScrollListener(this);

        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.failed_retry).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new CloseSearchListener(this));
        findViewById(R.id.bt_filter).setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityFilterSearch.class);
            intent.putExtra("key.EXTRA_OBJECT", searchFilter);
            startActivityForResult(intent, 1);
        });
        findViewById(R.id.btn_remove_ads).setOnClickListener(v -> showSubscriptionDialog());
        AdManager.loadBanner(this);
        // Run directly here, while after a result from the filter screen the same runnable is
        // posted with a 300 ms delay.
        new ShowSearchViewRunnable(this).run();
        // With neither a topic nor a query, the screen waits for the user to submit. A topic alone
        // is enough to list its items with an empty query.
        if (searchFilter.topic != null || query != null) performSearch();
        ThisApp.getInstance().logScreenView(getClass());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current filter and results untouched.
        if (resultCode != RESULT_OK || data == null) return;
        // The filter comes back under "RESULT_DATA" and replaces the object that was sent out.
        searchFilter = (SearchFilter) data.getSerializableExtra("RESULT_DATA");
        filterIndicator.setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).postDelayed(new ShowSearchViewRunnable(this), 300);
        performSearch();
    }

    public void performSearch() {
        // The adapter is cleared first so a new search never appends to old results, and
        // loadNews(1) then shows the full-screen progress bar instead of a footer.
        adapter.clearAllData();
        loadNews(1);
    }

    /** Page 1 shows the progress bar, later pages the adapter's loading row. */
    public void loadNews(int page) {
        // currentPage moves to the requested page before the response arrives, so after a failure
        // it still points at the page that failed.
        currentPage = page;
        findViewById(R.id.lyt_failed).setVisibility(View.GONE);
        if (page == 1) setLoading(true);
        else adapter.addLoadingItem();
        // Each request asks for 20 items of the filter's type for the given page.
        SearchBody body = new SearchBody(page, 20, searchFilter.type);
        // The text is trimmed, so surrounding spaces do not change the query; an empty box sends
        // an empty string.
        body.q = etSearch.getText().toString().trim();
        // 0 is sent when no topic is selected.
        body.topic_id = searchFilter.topic == null ? 0 : searchFilter.topic.id;
        body.sort_column = searchFilter.sort_by.column;
        body.sort_order = searchFilter.sort_by.order;
        // The callback is given the page so it can tell a first page from a later one, matching
        // how loadNews chose between the progress bar and the footer.
        RestAdapter.createAPI().getListNewsAdv(body).enqueue(new NewsLoadCallback(this, page));
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showEmptyState(boolean show) {
        findViewById(R.id.lyt_failed).setVisibility(show ? View.VISIBLE : View.GONE);
        // The empty state reuses the failure panel but hides its retry button and shows the
        // empty-search message instead.
        findViewById(R.id.failed_retry).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.failed_message)).setText(R.string.search_empty);
    }

    /** Page 1 fails into the retry panel, a later page into a snackbar with retry. */
    public static void showLoadFailure(ActivitySearch act, int page) {
        act.setLoading(false);
        // Both indicators are cleared whichever page failed, so neither the progress bar nor a
        // loading footer stays on screen.
        act.adapter.removeLoadingFooter();
        if (page == 1) {
            act.findViewById(R.id.lyt_failed).setVisibility(View.VISIBLE);
            act.findViewById(R.id.failed_retry).setVisibility(View.VISIBLE);
            ((TextView) act.findViewById(R.id.failed_message)).setText(R.string.failed_text);
        } else {
            // A later page's retry uses the same SearchClickListener as the panel's retry button.
            Snackbar.make(act.findViewById(android.R.id.content), R.string.failed_text, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, new SearchClickListener(act)).show();
        }
    }

    public void showSubscriptionDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_search_subscription);
        ((TextView) dialog.findViewById(R.id.subs_price)).setText(getProductPrice());
        dialog.findViewById(R.id.bt_subscribe).setOnClickListener(new AnnualSubscriptionClickListener(this));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissSearchDialogListener(this));
        dialog.show();
    }

    @Override
    public void refresh() {
        // dialog stays null until remove-ads is first tapped, and after that it holds the most
        // recently built dialog.
        if (dialog != null) dialog.dismiss();
    }
}
