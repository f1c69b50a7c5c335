/*
 * Retrofit callback for adding a comment that hands every outcome to
 * ActivityReview.handleAddResult: the parsed body on a response, null on a network failure.
 */
package app.listeners;

import android.util.Log;

import com.rallevik.dragonsformcpe.ActivityReview;
import com.rallevik.dragonsformcpe.connection.response.ResponseCommentAdd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommentAddCallback implements Callback<ResponseCommentAdd> {
    public final ActivityReview review;

    public CommentAddCallback(ActivityReview review) {
        this.review = review;
    }

    @Override
    public void onResponse(Call<ResponseCommentAdd> call, Response<ResponseCommentAdd> response) {
        // body() is null for a non-2xx reply or an empty body, so handleAddResult can receive null
        // from this path as well.
        ResponseCommentAdd resp = response.body();
        ActivityReview.handleAddResult(review, resp);
    }

    @Override
    public void onFailure(Call<ResponseCommentAdd> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call is only logged, so cancelling a request in flight does not report a
        // result.
        if (!call.isCanceled()) {
            ActivityReview.handleAddResult(review, null);
        }
    }
}
