/*
 * Drives the login, registration and settings screens under Robolectric against the shared local
 * backend server, and checks what each one shows and stores. The static helpers step the main
 * looper's clock, so delayed work such as the one-second request delay and the snackbar display
 * can run without real waiting. Work that depends on network answers is awaited with waitFor from
 * AppTestBase. Some tests read the server's users array to check what a request stored, and
 * ThisApp's user field and preferences to check what the app kept.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.JsonElement;
import com.rallevik.dragonsformcpe.data.ThisApp;
import com.rallevik.dragonsformcpe.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountScreensTest extends AppTestBase {

    /**
     * Moves the main looper's virtual clock forward by ms and runs every task that falls due, so
     * postDelayed work finishes without real sleeping; idle(0) runs only what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The snackbar's text once shown, after the request delay of the login and register clicks. */
    static String snackbar(Activity activity) {
        idle(1500);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null means no snackbar was ever added to this activity's views.
        return text == null ? null : text.getText().toString();
    }

    /**
     * Presses the positive button of the newest dialog, then runs the work that the click posted,
     * such as finishing the activity.
     */
    static void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Counts the accounts the backend holds now; registrations from earlier tests stay, because
     * the server is static and shared by every test in the JVM.
     */
    static int userCount() {
        return backend.data.getAsJsonArray("users").size();
    }

    @Test
    public void loginSucceedsForARegisteredUserAndClosesOnOk() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.emailField.setText("ann@example.com");
        login.passwordField.setText("dragon1");
        login.findViewById(R.id.bt_login).performClick();
        // The login click starts its request only after a delay, so the clock is moved past it
        // before waiting on the network answer.
        idle(1000);
        waitFor(() -> ThisApp.getInstance().user != null);
        assertEquals(1, ThisApp.getInstance().user.id);
        clickOk();
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginShowsTheMessageForEmptyOrInvalidEmailAndWrongPassword() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Both fields are empty here, so the empty-email check answers first and no request is
        // made.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.login_email_warning), snackbar(login));
        // "ann@example" has no dot after the @, so it fails the format check rather than the empty
        // check.
        login.emailField.setText("ann@example");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.login_email_invalid), snackbar(login));
        login.emailField.setText("ann@example.com");
        login.passwordField.setText("dragon2");
        login.findViewById(R.id.bt_login).performClick();
        idle(1000);
        // The progress bar is hidden again only once the failed answer has come back, so waiting
        // on it orders the snackbar check after the response.
        waitFor(() -> login.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(login.getString(R.string.login_failed), snackbar(login));
        assertNull(ThisApp.getInstance().user);
    }

    @Test
    public void registerCreatesAnAccountAndSavesTheUser() {
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // nanoTime keeps the address unique, since accounts made by earlier runs against the same
        // server would otherwise hit the taken-email branch.
        String email = "dee" + System.nanoTime() + "@example.com";
        register.etName.setText("Dee Wing");
        register.etEmail.setText(email);
        register.etPassword.setText("scales55");
        register.cbTerms.setChecked(true);
        register.findViewById(R.id.bt_register).performClick();
        idle(1000);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickOk();
        User user = ThisApp.getInstance().user;
        assertEquals(email, user.email);
        // The new account must get an id above 3, the first three ids.
        assertTrue(user.id > 3);
        assertTrue(register.isFinishing());
        String sent = "scales55";
        // The backend is expected to hold the password Base64-encoded three times over with
        // NO_WRAP, so the test applies the same three rounds to the plain text.
        for (int i = 0; i < 3; i++) sent = Base64.encodeToString(sent.getBytes(), Base64.NO_WRAP);
        // The newest registration is taken to be the last entry of the users array.
        JsonElement stored = backend.data.getAsJsonArray("users").get(userCount() - 1);
        assertEquals(sent, stored.getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void registerRejectsAnUncheckedTermsBoxAndATakenEmail() {
        int users = userCount();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        register.etName.setText("Ann Again");
        register.etEmail.setText("ann@example.com");
        register.etPassword.setText("dragon9");
        register.findViewById(R.id.bt_register).performClick();
        // With the terms box unticked the screen answers at once; the hidden progress bar shows
        // that no request went out.
        assertEquals(register.getString(R.string.profile_terms_checkbox), snackbar(register));
        assertEquals(View.GONE, register.findViewById(R.id.progress_bar).getVisibility());

        register.cbTerms.setChecked(true);
        register.findViewById(R.id.bt_register).performClick();
        idle(1000);
        waitFor(() -> register.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(register.getString(R.string.register_exist), snackbar(register));
        // A taken email must add no account and leave no user signed in.
        assertEquals(users, userCount());
        assertNull(ThisApp.getInstance().user);
    }

    @Test
    public void settingsLogoutClearsTheUser() {
        User user = new User();
        user.id = 1;
        user.email = "ann@example.com";
        // saveUser puts a signed-in user in place before the screen is built, so the logout row
        // starts visible.
        ThisApp.getInstance().saveUser(user);
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lyt_logout).getVisibility());
        settings.findViewById(R.id.lyt_logout).performClick();
        clickOk();
        assertNull(ThisApp.getInstance().user);
        // Logout must drop the saved JSON from preferences as well as the user in memory, or it
        // would come back on the next start.
        assertNull(ThisApp.getInstance().prefs.sharedPreferences.getString("USER_PREF_KEY", null));
        assertEquals(View.GONE, settings.findViewById(R.id.lyt_logout).getVisibility());
    }

    @Test
    public void settingsThemeChoiceIsStoredAndRestartsAtTheSplash() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertEquals("Light", settings.themeText.getText().toString());
        settings.findViewById(R.id.lyt_theme).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle(0);
        // Position 1 is stored as the number 1, and night mode is switched on at once; the app
        // then restarts from the splash with CLEAR_TOP.
        assertEquals(1, ThisApp.getInstance().prefs.sharedPreferences.getInt("SETTINGS_THEME", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void settingsDeleteRequestNeedsTheBoxTicked() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.lyt_delete_account).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_reason)).setText("moving on");
        // The box is still unticked, so sending is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.bt_send).performClick();
        assertEquals(settings.getString(R.string.checkbox_agree_delete_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.cb_agree)).setChecked(true);
        dialog.findViewById(R.id.bt_send).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The mail intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Reason : moving on"));
    }
}
