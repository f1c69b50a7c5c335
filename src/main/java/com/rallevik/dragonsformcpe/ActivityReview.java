/*
 * Shows the comments for one News item passed in the launching intent and lets the current user
 * add one. onCreate wires the views and listener objects, then starts page 1 through loadComments,
 * which posts a delayed request that enqueues a CommentsCallback. The static helpers
 * handleAddResult and showFailure take the activity as an argument and update its public fields
 * and views: the comment count, the adapter list, and the error and loading panels. onDestroy
 * drops any pending delayed request and cancels the list call.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevik.dragonsformcpe.connection.API;
import com.rallevik.dragonsformcpe.connection.RestAdapter;
import com.rallevik.dragonsformcpe.connection.response.ResponseCommentAdd;
import com.rallevik.dragonsformcpe.connection.response.ResponseCommentList;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.Comment;
import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.User;
import com.google.android.gms.internal.firebase_auth_api.j6_2;

import ads.ActivityUtils;
import ads.AdManager;

import app.listeners.BaseActivity;
import app.listeners.CommentsCallback;
import app.listeners.ReviewCloseClickListener;
import app.listeners.ReviewListenerAdapter;
import app.listeners.ReviewSubmitClickListener;
import app.listeners.RetryClickListener;

import app.ui.news.CommentAdapter;

import retrofit2.Call;

public class ActivityReview extends BaseActivity {

    /**
     * Filled in onCreate from the "key.EXTRA_OBJECT" extra. The intent must carry a News there,
     * because onCreate reads news.total_comment right away.
     */
    public News news = null;
    /**
     * onResume replaces this with the ThisApp user, which may be null. handleAddResult reads its
     * name and image after a successful add.
     */
    public User user = new User();
    public boolean loggedIn = false;
    /**
     * Starts from news.total_comment and is raised by one on each SUCCESS add, so the header
     * counts the user's own comments without a reload.
     */
    public long totalComments = 0;

    public static final int defaultStatus = 0;

    public TextView totalMessages;
    public EditText commentInput;
    public View addCommentButton;

    public View progressBar;
    public RecyclerView recyclerView;
    public CommentAdapter commentAdapter;

    public final API api = RestAdapter.createAPI();
    public Call<ResponseCommentList> commentListCall = null;
    public Call<ResponseCommentAdd> commentAddCall = null;
    /** Holds the delayed comment requests, so onDestroy can drop one not yet sent. */
    public final Handler mHandler = new Handler();

    /**
     * page stays 0 here, so the first load asks for page 0 + 1 = 1. showFailure writes the pos it
     * receives into failureCode, and otherwise it keeps defaultStatus.
     */
    public int page = 0, failureCode = defaultStatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        news = (News) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        totalMessages = findViewById(R.id.total_messages);
        commentInput = findViewById(R.id.et_comment);
        addCommentButton = findViewById(R.id.btn_add_comment);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityReview.this);
        // With reverse layout, adapter position 0 is drawn at the bottom. That is where
        // handleAddResult inserts a new comment and scrolls to.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        commentAdapter = new CommentAdapter(this);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.onItemClickListener = new ReviewListenerAdapter(this);

        totalComments = news.total_comment;

        totalMessages.setText(ActivityUtils.formatCount(totalComments));

        addCommentButton.setOnClickListener(new ReviewSubmitClickListener(this));

        View close = findViewById(R.id.btn_close);
        close.setOnClickListener(new ReviewCloseClickListener(this));

        ActivityUtils.applyDefaults(this);

        loadComments(page + 1);
        ThisApp thisApp = ThisApp.getInstance();
        thisApp.logScreenView(getClass());
        AdManager.loadBanner(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both values come from the same ThisApp field, so loggedIn is true exactly when user is
        // non-null.
        loggedIn = ThisApp.getInstance().user != null;
        user = ThisApp.getInstance().user;
    }

    /**
     * The text is set even when hiding the panel, so the later call loadComments makes with ""
     * clears the old message. The retry listener is attached again on every call.
     */
    public final void showFailedMessage(String errorMessage, boolean show) {
        View lyt_failed = findViewById(R.id.lyt_failed);
        ((TextView) findViewById(R.id.failed_message)).setText(errorMessage);
        if (show) {
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        findViewById(R.id.failed_retry).setOnClickListener(new RetryClickListener(this));
    }

    /**
     * The progress bar and the list are shown one at a time: true shows the spinner and removes
     * the list, and false does the reverse.
     */
    public final void setLoading(boolean status) {
        progressBar.setVisibility(status ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    /**
     * Any earlier error panel is hidden first. Only page 1 shows the full-screen spinner, so
     * loading later pages keeps the existing list visible.
     */
    public final void loadComments(final int pageNumber) {
        showFailedMessage("", false);
        if (pageNumber == 1) {
            setLoading(true);
        }
        // request the page of comments after a short delay
        mHandler.postDelayed(new Runnable(){public void run() {
            // Asks for 20 comments per page for this news id. The call is stored in a field so
            // onDestroy can cancel it while it is in flight.
            commentListCall = api.getListComment(pageNumber, 20, news.id);
            commentListCall.enqueue(new CommentsCallback(ActivityReview.this, pageNumber));
        }},1000);
    }

    //cancel call apis
    @Override
    public final void onDestroy() {
        // Removing the posted runnable first stops a request that has not yet started. The cancel
        // below then covers one already enqueued.
        mHandler.removeCallbacksAndMessages(null);
        if (commentListCall != null && !commentListCall.isCanceled()) {
            commentListCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Input is re-enabled whatever the outcome. The message stays no_internet_text unless
     * j6_2.g(activity) returns true, and only then is resp examined, with null giving failed_text.
     */
    public static void handleAddResult(ActivityReview activity, ResponseCommentAdd resp) {
        activity.addCommentButton.setVisibility(View.VISIBLE);
        activity.commentInput.setEnabled(true);
        String message = activity.getString(R.string.no_internet_text);

        if (j6_2.g(activity)) {
            if (resp == null) {
                message = activity.getString(R.string.failed_text);
            } else {
                // Codes are compared case-insensitively. Any other code shows the failure message.
                if (resp.code.equalsIgnoreCase("EXIST")) {
                    message = activity.getString(R.string.review_exist_warning);
                } else if (resp.code.equalsIgnoreCase("SUCCESS")) {
                    message = activity.getString(R.string.review_add_info);
                    activity.commentInput.setText("");

                    // The returned comment gets the current user's name and image, so
                    // activity.user must be non-null when the code is SUCCESS.
                    Comment youAdd = resp.comment;
                    youAdd.name = activity.user.name;
                    youAdd.image = activity.user.image;

                    activity.commentAdapter.items.add(0, youAdd);
                    activity.commentAdapter.notifyItemInserted(0);
                    activity.recyclerView.scrollToPosition(0);
                    // For example, a count of 41 becomes 42 and is formatted again through
                    // ActivityUtils.formatCount.
                    activity.totalComments++;
                    activity.totalMessages.setText(ActivityUtils.formatCount(activity.totalComments));
                } else {
                    message = activity.getString(R.string.failed_text);
                }
            }
        }

        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * pos is kept in failureCode. As in handleAddResult, j6_2.g(activity) picks failed_text when
     * true and no_internet_text when false.
     */
    public static void showFailure(ActivityReview activity, int pos) {
        activity.failureCode = pos;
        activity.setLoading(false);
        String errorMessage;
        if (j6_2.g(activity))
            errorMessage = activity.getString(R.string.failed_text);
        else
            errorMessage = activity.getString(R.string.no_internet_text);

        activity.showFailedMessage(errorMessage, true);
    }
}
