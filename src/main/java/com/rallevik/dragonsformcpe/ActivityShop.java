/*
 * Runs a subscription sales screen: it shows three promo pages in a ViewPager with dot tabs, wires
 * the close, restore, terms, privacy, sub-center and trial buttons to listener objects, and fills
 * the price texts when subscription details reach updateSubPrices. While the screen is resumed,
 * slideTask advances the pager every 9 seconds through autoSlideHandler, and onPause stops it. The
 * handler, items, adapter and currentSlide are shared between onCreate, the lifecycle methods and
 * slideTask, so onCreate must set them up before onResume posts the first slide. refresh closes
 * the screen once BillingUtils reports a premium user.
 */
package com.rallevik.dragonsformcpe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rallevik.dragonsformcpe.model.ShopItem;
import com.rallevik.dragonsformcpe.subscription.BillingUtils;
import com.rallevik.dragonsformcpe.subscription.PlayBillingHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import g.g_2;

import app.listeners.ShopDismissClickListener;
import app.listeners.RestorePurchaseClickListener;
import app.listeners.TermsClickListener;
import app.listeners.PrivacyClickListener;
import listeners.SubCenterClickListener;
import app.listeners.TrialClickListener;
import app.listeners.ShopPageChangeListener;
import ads.ShortShimmerPreDrawListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import adapters.ShopPagerAdapter;

public class ActivityShop extends PlayBillingHelper {
    public TabLayout dotsTabs;
    public ViewPager pager;
    public ShopPagerAdapter adapter;
    public ImageView closeButton;
    public TextView messageText, billingText, trialTitleText, priceText, buttonOneText,
            offerText, subCenterText, termsText, policyText, restoreText;
    public ConstraintLayout trialButton;

    public CardView premiumCard;
    public FirebaseAnalytics analytics;
    public View shineView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared, or
        // setStatusBarColor has no visible effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.black));


        // The items are filled before the layout is inflated, and they are built again just before
        // the adapter is created.
        buildShopItems();

        setContentView(R.layout.layout_shop);

        analytics = FirebaseAnalytics.getInstance(this);
        // action stays "" unless the launching intent carries an action.
        if (getIntent() != null && getIntent().getAction() != null) {
            action = getIntent().getAction();
        }

        pager = findViewById(R.id.container_pager);
        dotsTabs = findViewById(R.id.container_pager_dots);
        closeButton = findViewById(R.id.btn_close);
        trialButton = findViewById(R.id.btn_start_trial);
        termsText = findViewById(R.id.tvTerms);
        policyText = findViewById(R.id.tvPolicy);
        billingText = findViewById(R.id.tv_billing);
        restoreText = findViewById(R.id.tvRestorePurchase);
        ImageView hotTag = findViewById(R.id.iv_hot_tag);
        priceText = findViewById(R.id.tv_price);
        trialTitleText = findViewById(R.id.label_trial_title);
        premiumCard = findViewById(R.id.cardViewPremium);
        LinearLayout trialDescription = findViewById(R.id.lyt_trial_description);
        buttonOneText = findViewById(R.id.tvTitleButtonOne);
        subCenterText = findViewById(R.id.tvSubCenter);
        messageText = findViewById(R.id.tvMessageIAP);
        TextView annualPriceText = findViewById(R.id.tv_price_annual);
        offerText = findViewById(R.id.tvTitleOffer);
        TextView justXWeek = findViewById(R.id.tv_just_x_week);
        shineView = findViewById(R.id.shine);

        // This handler is bound to the main thread's looper, and onResume and onPause use it, so
        // it must exist before the first onResume.
        autoSlideHandler = new Handler();
        premiumCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_btn));

        // The page-change listener gets this activity, so it can reach the public fields such as
        // currentSlide and the dot tabs.
        pager.addOnPageChangeListener(new ShopPageChangeListener(this));
        closeButton.setOnClickListener(new ShopDismissClickListener(this));
        restoreText.setOnClickListener(new RestorePurchaseClickListener(this));
        termsText.setOnClickListener(new TermsClickListener(this));
        policyText.setOnClickListener(new PrivacyClickListener(this));
        subCenterText.setOnClickListener(new SubCenterClickListener(this));
        trialButton.setOnClickListener(new TrialClickListener(this));
        // The shimmer effect is started from the shine view's pre-draw pass, so it begins once the
        // view is about to be drawn with its real size.
        shineView.getViewTreeObserver().addOnPreDrawListener(new ShortShimmerPreDrawListener(shineView));

        buildShopItems();
        // The adapter keeps the same array, and slideTask reads its length from adapter.items to
        // know where to wrap.
        adapter = new ShopPagerAdapter(this, items);
        pager.setAdapter(adapter);
        // Passing false for autoRefresh keeps the tabs from being rebuilt when the adapter reports
        // a data change, so there is one dot per page as it was set up here.
        dotsTabs.setupWithViewPager(pager, false);


    }

    @Override
    public final void updateSubPrices(Map<String, g_2> details) {
        // requireNonNull throws if the details map has no "annual_sub" entry, so this method needs
        // that product to be present.
        g_2 annualInfo = Objects.requireNonNull(details.get("annual_sub"));
        g_2.d annualOffer = annualInfo.h.get(0);
        if (annualOffer != null) {
            ArrayList<g_2.b> list = annualOffer.b.a;
            // The regular phase is chosen by list size: with a trial phase and a paid phase (size
            // 2) the index is min(1, 1) = 1, and with a single phase the index is min(1, 0) = 0,
            // so that lone phase is used.
            int regularPhaseIndex = Math.min(1, list.size() - 1);
            g_2.b regularPhase = list.get(regularPhaseIndex);
            String price = regularPhase.a;
            String period = "";
            // The billing period codes P1W, P1M, P3M, P6M and P1Y are mapped to localized labels,
            // and any other code leaves period empty, so billingText shows nothing.
            switch (regularPhase.billingPeriod) {
                case "P3M":
                    period = getResources().getString(R.string.three_month);
                    break;
                case "P6M":
                    period = getResources().getString(R.string.six_month);
                    break;
                case "P1M":
                    period = getResources().getString(R.string.one_month);
                    break;
                case "P1Y":
                    period = getResources().getString(R.string.year);
                    break;
                case "P1W":
                    period = getResources().getString(R.string.week);
                    break;
            }
            if (!list.isEmpty()) {
                g_2.b trialPhase = list.get(ZERO);
                if (trialPhase != null) {
                    // A first phase priced at 0 micros counts as a free trial, and its price
                    // string is formatted into the trial texts; for example, with phases [0
                    // micros, paid], the free-trial wording is used with the paid phase's string.
                    if (trialPhase.priceAmountMicros == 0) {
                        String s = String.format(getResources().getString(R.string.try_free_pr_desc), price);
                        priceText.setText(s);
                        s = String.format(getResources().getString(R.string.txt_message_iap_annually), price);
                        messageText.setText(s);
                        offerText.setText(getResources().getString(R.string.title_offer));
                    } else {
                        // When the first phase is not free, the trial title is hidden and the
                        // button label becomes "continue". The price line uses getProductPrice
                        // from the superclass instead of the phase's string.
                        trialTitleText.setVisibility(View.GONE);

                        String s = String.format(getResources().getString(R.string.only_price), getProductPrice());
                        priceText.setText(s);
                        s = String.format(getResources().getString(R.string.txt_message_iap_annually_no_trial), price);
                        messageText.setText(s);
                        offerText.setText(getResources().getString(R.string.premium_access));
                        buttonOneText.setText(getResources().getString(R.string.continue_btn));
                    }
                }
                // The period label is set whichever branch ran, but only when the phase list is
                // non-empty.
                billingText.setText(period);
            }
        }
        // The superclass is called after this screen's texts are filled.
        super.updateSubPrices(details);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The pending slide is removed so no page change runs while paused, and a second repeating
        // chain cannot build up when onResume posts again.
        autoSlideHandler.removeCallbacks(slideTask);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The first automatic slide comes slideDelay (9000 ms) after each resume.
        autoSlideHandler.postDelayed(slideTask, slideDelay);
    }

    public static final int ZERO = 0;
    public final int slideDelay = 9 * 1000;
    /**
     * This is the index the next tick moves on from, and it starts at page 0.
     */
    public int currentSlide = ZERO;
    public Handler autoSlideHandler;

    /**
     * Each run posts itself again, which forms a loop that only onPause's removeCallbacks stops.
     */
    public final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            // The index wraps after the last page. With a length of 3 it runs 1, 2, then 0.
            if (adapter.items.length - 1 == currentSlide) {
                currentSlide = ZERO;
            } else {
                currentSlide++;
            }

            // The second argument makes the move a smooth scroll and not a jump.
            pager.setCurrentItem(currentSlide, true);
            autoSlideHandler.postDelayed(this, slideDelay);
        }
    };

    public ShopItem[] items;

    /**
     * The array order is the page order in the pager, and its length (3) sets where slideTask
     * wraps.
     */
    public final void buildShopItems() {
        items = new ShopItem[]{
                new ShopItem("Premium Access",
                        "Download Dragons mods unlimited",
                        R.drawable.shop_img_1),
                new ShopItem("No ads",
                        "Remove all ads",
                        R.drawable.shop_2),
                new ShopItem("Unlimited",
                        "Mods update frequently",
                        R.drawable.shop_3),
        };
    }

    public final String subscriptionPeriod = "WEEKLY";
    public String action = "";

    @Override
    public final void refresh() {
        // The screen closes itself as soon as a refresh finds the user is premium, and otherwise
        // it stays open.
        if (BillingUtils.isPremiumUser(this)) {
            this.finish();
        }
    }
}
