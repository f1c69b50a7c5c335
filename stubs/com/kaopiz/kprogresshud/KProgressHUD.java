// Stand-in for the KProgressHUD library: a dialog with a spinner and a label, built in code.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    /** The one style the app asks for. */
    public enum Style { SPIN_INDETERMINATE }

    /** The dialog the HUD shows. */
    public final Dialog dialog;
    /** Dim amount behind the dialog, applied by {@link #show()}. */
    public float dimAmount;
    public final ProgressBar spinner;
    public final TextView label;

    public KProgressHUD(Context context) {
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        label = new TextView(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.addView(spinner);
        box.addView(label);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
    }

    public KProgressHUD setStyle(Style style) {
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the label, also while showing. */
    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    /** Back cancels the HUD, with no cancel listener. */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        dialog.setOnCancelListener(null);
        return this;
    }

    /** The platform spinner has one speed, so the speed is not kept. */
    public KProgressHUD setAnimationSpeed(int speed) {
        return this;
    }

    public KProgressHUD setDimAmount(float amount) {
        dimAmount = amount;
        return this;
    }

    public KProgressHUD show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
