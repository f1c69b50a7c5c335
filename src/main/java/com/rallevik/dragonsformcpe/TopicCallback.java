/*
 * Handles the Retrofit result of a topic request. When the body has status "success", it hides the
 * state's view and loads the topics into the adapter. When the call fails or the body is anything
 * else, it posts a FailureToastRunnable one second later.
 */
package com.rallevik.dragonsformcpe;

import android.os.Handler;
import android.view.View;

import com.rallevik.dragonsformcpe.connection.response.ResponseTopic;

import app.listeners.FailureToastRunnable;

import app.ui.news.TopicAdapter2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopicCallback implements Callback<ResponseTopic> {
    public final ActivityFilterSearch.Listener listener;

    @Override
    public final void onFailure(Call<ResponseTopic> call, Throwable t) {
        // The cast always succeeds, because the only constructor stores a SearchFilterState.
        SearchFilterState state = (SearchFilterState) listener;
        new Handler().postDelayed(new FailureToastRunnable(state), 1_000);
    }

    @Override
    public final void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
        ResponseTopic body = response.body();
        // Retrofit gives a null body for unsuccessful HTTP responses, so those take the failure
        // path.
        if (body != null && body.status.equals("success")) {
            ArrayList items = new ArrayList(body.topics);
            SearchFilterState state = (SearchFilterState) listener;
            state.view.setVisibility(View.GONE);
            TopicAdapter2 adapter = state.adapter;
            // Both fields point to the same new list, so the full list and the filtered list start
            // identical until a filter replaces filteredItems.
            adapter.items = items;
            adapter.filteredItems = items;
            adapter.notifyDataSetChanged();
        } else {
            SearchFilterState state = (SearchFilterState) listener;
            new Handler().postDelayed(new FailureToastRunnable(state), 1_000);
        }
    }

    public TopicCallback(SearchFilterState state) {
        this.listener = state;
    }
}
