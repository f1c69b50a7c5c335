/*
 * Runnable that builds and sends the login request. It encodes the password, adds a signature
 * built from the activity, stores the call on the activity as loginCall and enqueues it with a
 * LoginCallback.
 */
package app.listeners;

import android.util.Base64;

import ads.ActivityUtils;

import com.rallevik.dragonsformcpe.ActivityLogin;
import com.rallevik.dragonsformcpe.connection.API;
import com.rallevik.dragonsformcpe.connection.RestAdapter;

public final class LoginRequestRunnable implements Runnable {
    public final String email;
    public final String password;
    public final ActivityLogin login;

    public LoginRequestRunnable(ActivityLogin login, String email, String password) {
        this.login = login;
        this.email = email;
        this.password = password;
    }

    @Override
    public void run() {
        ActivityLogin act = login;
        int i = 0;
        API api = RestAdapter.createAPI();

        byte[] bytes;
        String pass = password;
        // The password is sent Base64-encoded three times over
        for (; i < 3; i++) {
            // Each round uses the platform default charset and NO_WRAP, so no line breaks are
            // added. The length grows to 4*ceil(n/3), so 6 characters become 8, then 12, then 16.
            bytes = pass.getBytes();
            bytes = Base64.encode(bytes, Base64.NO_WRAP);
            pass = new String(bytes);
        }
        String signature = ActivityUtils.buildSignature(act);
        // Storing the call on the activity makes it reachable for cancellation; LoginCallback
        // skips the error message for cancelled calls.
        act.loginCall = api.login(email, pass, signature);
        act.loginCall.enqueue(new LoginCallback(act));
    }
}
