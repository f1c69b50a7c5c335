/*
 * Lets the user edit one SearchFilter in place. onCreate takes the filter from the intent, or
 * builds a default sorted by the first sort option, and then creates type and sort radio buttons
 * that start out checked to match it. The type group writes filter.type directly. The sort options
 * are split over two groups that share one SortCheckedChangeListener instance. Reset, apply and
 * topic picking go to listener objects that receive this activity, and onDestroy cancels any topic
 * request stored in topicCall.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rallevik.dragonsformcpe.connection.response.ResponseTopic;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.SearchFilter;
import com.rallevik.dragonsformcpe.model.SortBy;

import java.util.ArrayList;

import app.listeners.BaseActivity;
import app.listeners.CategoryPickClickListener;
import app.listeners.ResetFilterListener;
import app.listeners.SearchResultClickListener;
import app.listeners.SortCheckedChangeListener;
import retrofit2.Call;

/**
 * Edits the search filter it is started with ("key.EXTRA_OBJECT"). The radio buttons are made here
 * with their index as id: type buttons by News.type (0 = all), sort buttons by their index in
 * ThisApp.sortOptions, split over two groups.
 */
public class ActivityFilterSearch extends BaseActivity {

    /** Marks what the topic dialog's callback gets handed (SearchFilterState). */
    public interface Listener {
    }

    public SearchFilter filter;
    public TextView topicText;
    public RadioGroup radioGroupType, radioGroupSort, sortGroup1, sortGroup2;
    public RadioGroup.OnCheckedChangeListener sortListener;
    /**
     * This is the app singleton's list itself, and the sort button ids are indexes into it.
     */
    public final ArrayList sortOptions = ThisApp.getInstance().sortOptions;
    public Call<ResponseTopic> topicCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_search);
        filter = (SearchFilter) getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        // With no filter passed in, a default is used, so filter.sort_by is never null in the sort
        // loop below.
        if (filter == null) filter = new SearchFilter((SortBy) sortOptions.get(0));
        topicText = findViewById(R.id.tv_topic);
        if (filter.topic != null) topicText.setText(filter.topic.name);
        topicText.setOnClickListener(new CategoryPickClickListener(this));

        radioGroupType = findViewById(R.id.rg_type);
        String[] types = getResources().getStringArray(R.array.search_types);
        // Button i starts checked when i equals filter.type, so the order of the search_types
        // array must line up with the type numbers: entry 0 is type 0.
        for (int i = 0; i < types.length; i++) addButton(radioGroupType, i, types[i], i == filter.type);
        // A button's id is its index, so the checked id can be stored as the type without any
        // lookup.
        radioGroupType.setOnCheckedChangeListener((group, id) -> filter.type = id);

        sortGroup1 = radioGroupSort = findViewById(R.id.rg_sort_1);
        sortGroup2 = findViewById(R.id.rg_sort_2);
        for (int i = 0; i < sortOptions.size(); i++) {
            SortBy option = (SortBy) sortOptions.get(i);
            // Options 0 and 1 go in the first group and the rest in the second. With four options,
            // indexes 2 and 3 land in sortGroup2. The current sort is matched by its type field,
            // not by object identity, so a filter read back from the intent still finds its
            // button.
            addButton(i < 2 ? sortGroup1 : sortGroup2, i, option.label, option.type == filter.sort_by.type);
        }
        sortListener = new SortCheckedChangeListener(this);
        sortGroup1.setOnCheckedChangeListener(sortListener);
        sortGroup2.setOnCheckedChangeListener(sortListener);

        findViewById(R.id.bt_reset).setOnClickListener(new ResetFilterListener(this));
        findViewById(R.id.bt_apply).setOnClickListener(new SearchResultClickListener(this));
    }

    private void addButton(RadioGroup group, int id, String label, boolean checked) {
        RadioButton button = new RadioButton(this);
        button.setId(id);
        button.setText(label);
        button.setChecked(checked);
        // ids repeat across the groups, so the screen rebuilds the checks from the filter instead
        button.setSaveEnabled(false);
        group.addView(button);
    }

    @Override
    protected void onDestroy() {
        // Cancels a topic request that is still in flight, so no request outlives the screen.
        if (topicCall != null) topicCall.cancel();
        super.onDestroy();
    }
}
