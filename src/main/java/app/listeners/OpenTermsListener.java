/*
 * Click handler on the register screen that opens the terms and conditions page through
 * ActivityUtils.openUrl, with ActivityRegister as the context.
 */
package app.listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityRegister;

import ads.ActivityUtils;

public final class OpenTermsListener implements View.OnClickListener {
    public final ActivityRegister register;

    public OpenTermsListener(ActivityRegister register) {
        this.register = register;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtils.openUrl(register, "https://app.example/terms_conditions.html");
    }
}
