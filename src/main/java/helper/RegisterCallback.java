/*
 * Retrofit callback for registerDevice. A reply whose status is "success" clears NEED_REGISTER in
 * ThisApp's preferences; any other outcome leaves the flag set, so registration is tried again
 * later.
 */
package helper;

import android.util.Log;

import com.rallevik.dragonsformcpe.connection.response.ResponseDevice;
import com.rallevik.dragonsformcpe.data.ThisApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Device registration result: once the backend answers "success", ThisApp stops registering.
 */
public final class RegisterCallback implements Callback<ResponseDevice> {
    public final ThisApp app;

    public RegisterCallback(ThisApp app) {
        this.app = app;
    }

    @Override
    public final void onResponse(Call<ResponseDevice> call, Response<ResponseDevice> response) {
        ResponseDevice body = response.body();
        // body() is null for an HTTP error reply, so errors leave the flag untouched.
        if (body != null && body.status.equals("success")) {
            app.prefs.sharedPreferences.edit().putBoolean("NEED_REGISTER", false).apply();
        }
    }

    @Override
    public final void onFailure(Call<ResponseDevice> call, Throwable th) {
        // A network failure is only logged and the flag stays set; prefixing "" keeps a null
        // message printable.
        Log.e("onFailure", "" + th.getMessage());
    }
}
