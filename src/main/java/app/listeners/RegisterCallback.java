/*
 * Retrofit callback for a registration request on ActivityRegister. A success code stores the
 * returned user and shows a confirmation dialog. A missing body, any other code, or a
 * non-cancelled failure shows the failure view instead. Every path ends by clearing the activity's
 * loading state.
 */
package app.listeners;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.dragonsformcpe.ActivityRegister;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.response.ResponseCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback<ResponseCode> {
    public final ActivityRegister activity;

    public RegisterCallback(ActivityRegister activityRegister) {
        this.activity = activityRegister;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ResponseCode> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        // A cancelled call shows no failure, but the loading state is still cleared below.
        if (!call.isCanceled()) {
            ActivityRegister.showFailure(this.activity, null);
        }
        this.activity.setLoading(false);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
        ResponseCode body = response.body();
        ActivityRegister activityRegister = this.activity;
        // A null body shows the generic failure with no code. Otherwise the code is compared
        // case-insensitively, so "success" also counts as success.
        if (body == null) {
            ActivityRegister.showFailure(activityRegister, null);
        } else if (body.code.equalsIgnoreCase("SUCCESS")) {
            activityRegister.user = body.user;
            String message = activityRegister.getString(R.string.register_success);
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRegister);
            builder.setMessage(message);
            // The dialog cannot be cancelled, so it can be left only through OK, which is handled
            // by RegisterSuccessClickListener.
            builder.setPositiveButton(R.string.OK, new RegisterSuccessClickListener(activityRegister));
            builder.setCancelable(false);
            builder.show();
        } else {
            // Any code other than success is passed to showFailure so it can be reported.
            ActivityRegister.showFailure(activityRegister, body.code);
        }
        this.activity.setLoading(false);
    }
}
