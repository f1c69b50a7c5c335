/*
 * Opens a full-screen dialog for choosing a topic when the view is clicked. The dialog's list is
 * backed by a TopicAdapter2, which starts empty while a spinner shows. The topic list is then
 * fetched through RestAdapter, and a TopicCallback handles the result. The search field filters
 * the adapter as the user types. Picking a topic goes to CategoryPickCallback, which writes the
 * choice back to the activity and dismisses the same dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.news.TopicAdapter2;

import com.rallevik.dragonsformcpe.ActivityFilterSearch;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.SearchFilterState;
import com.rallevik.dragonsformcpe.TopicCallback;
import com.rallevik.dragonsformcpe.connection.RestAdapter;

public final class CategoryPickClickListener implements View.OnClickListener {
    public final ActivityFilterSearch activity;

    public CategoryPickClickListener(ActivityFilterSearch activityFilterSearch) {
        this.activity = activityFilterSearch;
    }

    @Override
    public final void onClick(View view) {
        ActivityFilterSearch activityFilterSearch = this.activity;
        Dialog dialog = new Dialog(activityFilterSearch);
        dialog.setContentView(R.layout.dialog_category_pick);
        dialog.setCancelable(true);
        // These layout params start from a copy of the window's current attributes with width and
        // height set to MATCH_PARENT. They are applied only at the end, after dialog.show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        View progressView = dialog.findViewById(R.id.progress_loading);
        // The spinner starts visible; the activity, this spinner, the adapter and the dialog are
        // handed together to TopicCallback through SearchFilterState.
        progressView.setVisibility(View.VISIBLE);
        EditText editText = dialog.findViewById(R.id.et_search);
        editText.setHint(R.string.hint_search_topic);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityFilterSearch));
        recyclerView.setHasFixedSize(true);
        TopicAdapter2 adapter = new TopicAdapter2();
        recyclerView.setAdapter(adapter);
        // The pick listener needs the dialog so it can dismiss it after a choice.
        adapter.listener = new CategoryPickCallback(activityFilterSearch, dialog);
        SearchFilterState searchFilterState = new SearchFilterState(activityFilterSearch, progressView, adapter, dialog);
        // The pending call is stored on the activity's topicCall field before it is enqueued, so
        // the activity holds a reference to the in-flight request.
        activityFilterSearch.topicCall = RestAdapter.createAPI().getListTopicName();
        activityFilterSearch.topicCall.enqueue(new TopicCallback(searchFilterState));
        // Each edit of the search text is passed to the adapter's filter.
        editText.addTextChangedListener(new SearchTextWatcher(adapter));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogButtonListener(dialog));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
