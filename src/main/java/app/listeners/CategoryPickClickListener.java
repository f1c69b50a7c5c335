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
        activityFilterSearch.getClass();
        Dialog dialog = new Dialog(activityFilterSearch);
        dialog.setContentView(R.layout.dialog_category_pick);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -1;
        View findViewById = dialog.findViewById(R.id.progress_loading);
        findViewById.setVisibility(View.VISIBLE);
        EditText editText = (EditText) dialog.findViewById(R.id.et_search);
        editText.setHint(R.string.hint_search_topic);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityFilterSearch));
        recyclerView.setHasFixedSize(true);
        TopicAdapter2 topicAdapter2 = new TopicAdapter2();
        recyclerView.setAdapter(topicAdapter2);
        topicAdapter2.listener = new CategoryPickCallback(activityFilterSearch, dialog);
        SearchFilterState searchFilterState = new SearchFilterState(activityFilterSearch, findViewById, topicAdapter2, dialog);
        activityFilterSearch.topicCall = RestAdapter.createAPI().getListTopicName();
        activityFilterSearch.topicCall.enqueue(new TopicCallback(searchFilterState));
        editText.addTextChangedListener(new SearchTextWatcher(topicAdapter2));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogButtonListener(dialog));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
