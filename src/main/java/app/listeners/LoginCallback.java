/*
 * Retrofit callback for the login request. On a SUCCESS code it saves the returned user and shows
 * a confirmation dialog whose button finishes the login screen. Any other outcome goes to
 * ActivityLogin.showError. Every path clears the loading state that was set when the request
 * started.
 */
package app.listeners;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.rallevik.dragonsformcpe.ActivityLogin;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.connection.response.ResponseCode;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<ResponseCode> {
    public final ActivityLogin login;

    public LoginCallback(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onResponse(Call<ResponseCode> call, Response<ResponseCode> response) {
        ResponseCode resp = response.body();
        ActivityLogin act = login;
        if (resp == null) {
            // A null body covers non-2xx replies; passing null instead of a code shows the generic
            // error.
            ActivityLogin.showError(act, null);
        } else if (resp.code.equalsIgnoreCase("SUCCESS")) {
            User user = resp.user;
            String message = act.getString(R.string.login_success_info);
            AlertDialog.Builder dialog = new AlertDialog.Builder(act);
            dialog.setMessage(message);
            // The user is saved before the dialog appears, so it is stored even if the screen is
            // left without pressing OK.
            ThisApp.getInstance().saveUser(user);

            dialog.setPositiveButton(R.string.OK, new DialogDismissListener(act));
            dialog.setCancelable(false);
            dialog.show();
        }
        else ActivityLogin.showError(act, resp.code);
        act.setLoading(false);
    }

    @Override
    public void onFailure(Call<ResponseCode> call, Throwable t) {
        Log.e("onFailure", String.valueOf(t.getMessage()));
        ActivityLogin act = login;
        // A cancelled call skips the error message but still resets the loading state below.
        if (!call.isCanceled()) ActivityLogin.showError(act, null);

        act.setLoading(false);
    }
}
