/*
 * Click handler for the shop screen that opens a fixed help page through ActivityUtils.openUrl,
 * using the activity it holds. The activity reference is kept for as long as the listener lives.
 */
package listeners;

import android.view.View;

import com.rallevik.dragonsformcpe.ActivityShop;

import ads.ActivityUtils;

public final class SubCenterClickListener implements View.OnClickListener {
    public final ActivityShop activity;

    public SubCenterClickListener(ActivityShop activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The Play subscription centre, the page the main screen's drawer opens too.
        ActivityUtils.openUrl(activity, "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid");
    }
}
