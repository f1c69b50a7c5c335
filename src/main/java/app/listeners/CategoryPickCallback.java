/*
 * Handles a topic picked in the category dialog by storing it on the search activity's filter,
 * showing its name in the topic field, and closing the dialog.
 */
package app.listeners;

import android.app.Dialog;

import app.ui.news.TopicAdapter2;

import com.rallevik.dragonsformcpe.ActivityFilterSearch;
import com.rallevik.dragonsformcpe.model.Topic;

public final class CategoryPickCallback implements TopicAdapter2.CategoryPickListener {
    public final ActivityFilterSearch activity;
    public final Dialog dialog;

    public CategoryPickCallback(ActivityFilterSearch activityFilterSearch, Dialog dialog) {
        this.activity = activityFilterSearch;
        this.dialog = dialog;
    }

    @Override
    public void onCategoryPick(Topic topic) {
        activity.filter.topic = topic;
        activity.topicText.setText(topic.name);
        // The dialog is closed only after the filter and the label are updated.
        dialog.dismiss();
    }
}
