/*
 * Shows ads from the AppLovin MAX SDK and keeps their state in static fields that the listener,
 * countdown and retry classes read and change. loadInterstitial builds an interstitial whose
 * listener sets interstitialReady once it loads. showInterstitialThen checks that flag, starts a
 * 1.5-second ProgressCountdown that shows the ad, and swaps in an InterstitialStartListener, which
 * opens the target screen when the ad closes and then calls loadInterstitial again. The three ad
 * methods here do nothing ad-related for users BillingUtils reports as premium. loadBanner places
 * a banner in the activity's banner container, and startActivity opens a screen but ignores a null
 * intent.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.rallevik.dragonsformcpe.R;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.safedk.android.utils.Logger;

public final class AdManager {
    /**
     * Holds the latest interstitial built by loadInterstitial; it is null until the first load,
     * which is why showInterstitialThen checks it for null before calling isReady.
     */
    public static MaxInterstitialAd interstitialAd = null;
    /**
     * Set true by the load listener in loadInterstitial and reset to false before each new load;
     * it must agree with the SDK's isReady before an ad is shown.
     */
    public static boolean interstitialReady = false;

    /**
     * Shared with RewardedPremiumListener and RewardedUnlockListener, which call isReady and
     * showAd on it, so it must be assigned before those listeners get a load callback.
     */
    public static MaxRewardedAd rewardedAd;
    /**
     * NativeAdViewListener destroys the previous native ad through this loader, so it must be set
     * whenever nativeAd is non-null.
     */
    public static MaxNativeAdLoader nativeAdLoader;
    /**
     * The native ad now on screen; NativeAdViewListener destroys it through nativeAdLoader before
     * storing the next one.
     */
    public static MaxAd nativeAd;

    /**
     * Replaced by a new view on each loadBanner call.
     */
    public static MaxAdView bannerAd;
    /**
     * Shared load-failure counter for the interstitial listeners, which wait 2^min(6, retryCount)
     * seconds before reloading: a count of 1 gives 2 s, and 6 or more gives 64 s.
     */
    public static int retryCount = 0;

    /**
     * Premium users go straight to the intent. Others see a cancelable loading HUD. If an ad is
     * ready, it is shown after a short countdown and the intent starts when the ad closes.
     * Otherwise the intent starts at once and a new load begins for next time.
     */
    public static void showInterstitialThen(FragmentActivity activity, Intent intent) {
        try {
            if (!BillingUtils.isPremiumUser(activity)) {
                    // The HUD can be cancelled by the user; otherwise it is dismissed by the
                    // countdown, by the ad being displayed, or right away when no ad is ready.
                    KProgressHUD progressHud = new KProgressHUD(activity);
                    progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHud.setLabel(activity.getResources().getString(R.string.loading_ads));
                    progressHud.setCancellable(true);
                    progressHud.setAnimationSpeed(2);
                    progressHud.setDimAmount(0.5F);
                    progressHud.show();

                    // The SDK's isReady and the flag must both agree. If no load has run yet,
                    // interstitialAd is null and a load starts below.
                    if (interstitialAd != null && interstitialAd.isReady() && interstitialReady) {
                        new ProgressCountdown(progressHud, activity).start();
                        // Replaces the listener set in loadInterstitial, so from here the ad's
                        // close or display failure opens the intent and starts a fresh load; this
                        // runs before the countdown's onFinish, which is posted to a handler and
                        // fires later.
                        interstitialAd.setListener(new InterstitialStartListener(progressHud, activity, intent));
                    } else {
                        // No ad to show: the HUD goes and the screen opens at once.
                        progressHud.dismiss();
                        startActivity(activity, intent);
                        // Cleared so the guard in loadInterstitial lets the new load run.
                        interstitialReady = false;
                        loadInterstitial(activity);
                    }

            } else {
                startActivity(activity, intent);
            }

        } catch (Exception ex) {
            // Any exception above leads to the same reset and reload as the not-ready branch.
            ex.printStackTrace();

            interstitialReady = false;
            loadInterstitial(activity);
        }
    }

    public static void loadInterstitial(Activity activity) {
        // Runs only when no ad is marked ready, so an ad waiting to be shown is not replaced;
        // while the flag is false, each call builds a new ad object and overwrites interstitialAd.
        if (!BillingUtils.isPremiumUser(activity) && !interstitialReady) {
            String idKey = activity.getResources().getString(R.string.intersID_applovin);

            if (idKey != null) {
                interstitialAd = new MaxInterstitialAd(activity.getResources().getString(R.string.intersID_applovin), activity);
                interstitialAd.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdClicked(MaxAd ad) {
                        // No implementation needed
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                        // No implementation needed
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // No implementation needed
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        // No implementation needed
                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {
                        // No implementation needed
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // No implementation needed
                    }

                    // Only the load callbacks do anything here: they set the flag that
                    // showInterstitialThen reads.
                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        interstitialReady = false;
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        interstitialReady = true;
                    }
                });
                interstitialAd.loadAd();
            }
        }
    }

    public static void loadBanner(final Activity activity) {

        // The banner container must exist in the activity's layout, since it is used without a
        // null check; the remove-ads button is optional.
        if (!BillingUtils.isPremiumUser(activity) && activity.getResources().getString(R.string.bannerID_applovin) != null) {
            final LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
            ImageView removerBtn = activity.findViewById(R.id.btn_remove_ads);

            if (removerBtn != null)
                removerBtn.setVisibility(View.VISIBLE);

            bannerAd = new MaxAdView(activity.getResources().getString(R.string.bannerID_applovin), activity);
            bannerAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // The container becomes visible only once a banner has loaded, so a failed
                    // load leaves its visibility as it was.
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {
                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {
                }
            });

            //Add banner ad to layout | Show ad
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
    }

    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent makes this return without opening anything.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
