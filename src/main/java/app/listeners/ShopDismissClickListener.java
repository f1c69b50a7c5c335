/*
 * Handles the shop's dismiss button. It logs an analytics event, opens ActivityMain when the shop
 * was reached with the action splash or intro, and always finishes the shop. From other entry
 * points the shop simply closes.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevik.dragonsformcpe.ActivityMain;
import com.rallevik.dragonsformcpe.ActivityShop;
import com.safedk.android.utils.Logger;

public final class ShopDismissClickListener implements View.OnClickListener {
    public final ActivityShop activity;

    public ShopDismissClickListener(ActivityShop activityShop) {
        this.activity = activityShop;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityShop activityShop = this.activity;
        Bundle bundle = new Bundle();
        bundle.putString("btn_dismiss_shop", "dismiss_btn");
        activityShop.analytics.logEvent("btn_dismiss_click", bundle);
        // Shops opened during splash or intro start the main screen before closing, so the user is
        // not left with no screen behind them.
        if (activityShop.action.equals("splash") || activityShop.action.equals("intro")) {
            safedk_Context_startActivity(activityShop, new Intent(activityShop, ActivityMain.class));
        }
        activityShop.finish();
    }

    /**
     * Writes a debug log line, then starts the activity only when the intent is non-null.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
