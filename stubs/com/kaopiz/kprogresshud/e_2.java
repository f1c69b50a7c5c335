// Stand-in for the KProgressHUD library (shrunk name e_2; KProgressHUD is the same class): a dialog
// with a spinner and a label, built in code.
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

public class e_2 {
    /** The dialog the HUD shows. */
    public final Dialog a;
    /** Animation speed (the platform spinner has one speed). */
    public int f = 1;
    /** Dim amount behind the dialog, applied by {@link #e()}. */
    public float b;
    public final ProgressBar spinner;
    public final TextView label;

    public e_2(Context context) {
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        label = new TextView(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.addView(spinner);
        box.addView(label);
        a = new Dialog(context);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setContentView(box);
    }

    /** Spinner style. */
    public void d() {
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.VISIBLE);
    }

    /** Sets the label. */
    public void c(String text) {
        label.setText(text);
    }

    /** Updates the label while showing. */
    public void b(String text) {
        label.setText(text);
    }

    /** Shows the HUD. */
    public void e() {
        Window window = a.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(b);
        }
        a.show();
    }

    /** Dismisses the HUD. */
    public void a() {
        if (a.isShowing()) {
            a.dismiss();
        }
    }
}
