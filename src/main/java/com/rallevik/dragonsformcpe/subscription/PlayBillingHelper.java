/*
 * Abstract activity that creates a Play Billing client in onCreate, connects it, and keeps a
 * premium flag in preferences in step with the annual subscription. Once setup succeeds, product
 * details are loaded into mSkuDetailsMap and existing subscriptions are queried. Purchase updates
 * and query results both end in grantEntitlementAfterPurchase or removeEntitlements, which write
 * the flag and then call the subclass's refresh(). Subclasses show prices by overriding
 * updateSubPrices, start buying with launchInAppPurchaseFlow, re-check with restorePurchase, and
 * read the flag through BillingUtils.isPremiumUser. Toasts and price updates from callbacks go
 * through the main looper or runOnUiThread.
 */
package com.rallevik.dragonsformcpe.subscription;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.listeners.BaseActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.a5_2;
import com.google.android.gms.internal.play_billing.f8;
import com.google.android.gms.internal.play_billing.j7_2;
import com.google.android.gms.internal.play_billing.k7_2;
import com.google.android.gms.internal.play_billing.l2_2;
import com.google.android.gms.internal.play_billing.n7_2;
import com.google.android.gms.internal.play_billing.o1_2;
import com.google.android.gms.internal.play_billing.o7_2;
import com.google.android.gms.internal.play_billing.q7_2;
import com.google.android.gms.internal.play_billing.s0_2;
import com.google.android.gms.internal.play_billing.v0_2;
import com.google.android.material.snackbar.Snackbar;

import g.c_2;
import g.d;
import g.d0_2;
import g.e_2;
import g.f0_2;
import g.f_2;
import g.g0_2;
import g.g_2;
import g.h;
import g.i_2;
import g.j_2;
import g.p_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PlayBillingHelper extends BaseActivity {

    private static final String TAG = "PlayBillingHelper";

    /**
     * The only product queried, the id whose first-position match sets premium, and the key used
     * to look up the displayed price.
     */
    public static final String SKU_SUB_ANNUAL = "annual_sub";

    /**
     * Preference key for the premium flag, shared with BillingUtils.isPremiumUser, which reads it
     * with a false default.
     */
    public static final String IS_PREMIUM = "IS_PREMIUM_USER";
    /**
     * Assigned only in onCreate, so the null checks in this class matter only before onCreate has
     * run.
     */
    private c_2 billingClient;
    /**
     * Becomes true after a successful setup and false after a disconnect; until the first callback
     * it holds no value, which isBillingConnected treats as not connected.
     */
    MutableLiveData<Boolean> isBillingClientConnected = new MutableLiveData<>();
    /**
     * Filled by processSkuDetails and never cleared, so a later response for the same key replaces
     * the earlier entry; purchase launch, price and title lookups all read from it.
     */
    private final Map<String, g_2> mSkuDetailsMap = new HashMap<>();

    /**
     * Acknowledgement results are only logged, so a failed acknowledgement leaves the already
     * granted entitlement in place.
     */
    private final g.b acknowledgePurchaseResponseListener = billingResult -> logBillingResult(billingResult);

    /**
     * Given to the billing client in onCreate; all reported purchase changes are routed into
     * processPurchasesUpdated.
     */
    private final h purchasesUpdatedListener = (billingResult, purchases) -> processPurchasesUpdated(billingResult, purchases);

    /**
     * Collects product ids from the purchase JSON, preferring a productIds array over a single
     * productId, then sets premium only if the first id equals SKU_SUB_ANNUAL. For example
     * ["annual_sub", "other"] gives true, while ["other", "annual_sub"] gives false, because only
     * index 0 is compared. The flag is written before refresh() so the subclass sees the new
     * value.
     */
    private void grantEntitlementAfterPurchase(@NonNull Purchase purchase) {
        List<String> productIds = new ArrayList<>();
        JSONObject purchaseJson = purchase.c;
        if (purchaseJson.has("productIds")) {
            JSONArray productIdArray = purchaseJson.optJSONArray("productIds");
            if (productIdArray != null) {
                for (int i = 0; i < productIdArray.length(); i++) {
                    productIds.add(productIdArray.optString(i));
                }
            }
        } else if (purchaseJson.has("productId")) {
            productIds.add(purchaseJson.optString("productId"));
        }
        BillingUtils.setBooleanPreferenceValue(this, IS_PREMIUM, productIds.get(0).equals(SKU_SUB_ANNUAL));
        Log.d(TAG, "grantEntitlementAfterPurchase: isSubscriber " + BillingUtils.isPremiumUser(this));
        refresh();
    }


    /**
     * Called after every change to the premium flag, directly from the billing callbacks rather
     * than through the main looper, so the subclass can redraw from BillingUtils.isPremiumUser.
     */
    abstract public void refresh();


    /**
     * Grants the entitlement only for a purchase in purchased state, then acknowledges it if
     * needed. Granting comes first, so the flag stays set even if the acknowledgement fails.
     */
    private void handlePurchase(final Purchase purchase) {
        JSONObject purchaseJson = purchase.c;
        // A raw purchase state of 4 means the purchase is pending
        final int purchaseState = purchaseJson.optInt("purchaseState", 1) == 4 ? 2 : 1;
        // A raw 4 becomes 2 and skips this branch; any other raw value, including a missing field
        // read as 1, becomes 1 and grants.
        if (purchaseState == 1) {
            grantEntitlementAfterPurchase(purchase);
            // A missing acknowledged field defaults to true, so no acknowledgement is sent for
            // such a purchase.
            if (!purchaseJson.optBoolean("acknowledged", true)) {
                // Falls back from token to purchaseToken; when both are absent the result is an
                // empty string.
                String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                g.a_2 params = new g.a_2();
                params.a = token;
                // The outcome comes back through acknowledgePurchaseResponseListener, which only
                // logs it.
                billingClient.a(params, acknowledgePurchaseResponseListener);
            }
        } else {
            String message = "Other Errors";
            if (purchaseJson.optInt("purchaseState", 1) == 4) {
                message = "Pending purchase...";
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Toasts need the main thread, so kind 0 of DispatchRunnable is posted to the main
                // looper to call toastPurchasePending.
                mainHandler.post(new DispatchRunnable(this, 0));
            }
            Log.d(TAG, message);
        }
    }


    /**
     * Response code 0 is logged as purchased and any other code as an error, each followed by the
     * debug message.
     */
    private static void logBillingResult(@NonNull a_2 billingResult) {
        String resultMessage = billingResult.b;
        String builder = (billingResult.a == 0 ? "Purchased:  " : "Error ") +
                resultMessage;
        Log.d(TAG, builder);
    }

    /**
     * Branches on the response code: 0 with a list handles each purchase, 1 shows the cancelled
     * toast, and anything else shows a Snackbar with the code. That last case includes 0 with a
     * null list.
     */
    private void processPurchasesUpdated(@NonNull a_2 billingResult, @Nullable List<Purchase> purchases) {
        // Ignores updates that arrive before the client has been created.
        if (billingClient == null) {
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        String message;
        if (responseCode == 0 && purchases != null) {
            message = "onPurchaseUpdated";
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
                Log.d(TAG, "Verify Purchases...");
            }
            Log.d(TAG, message + responseCode + debugMessage);
        } else if (responseCode == 1) {
            message = "Purchase cancelled....";
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Posted to the main looper so the toast is shown on the UI thread.
            mainHandler.post(this::toastPurchaseCancelled);
            Log.d(TAG, message);
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Error purchasing: " + responseCode, Snackbar.LENGTH_SHORT)
                    .show();
            String message2 = "Error Purchase Updated: " + debugMessage + responseCode;
            Log.d(TAG, message2);
        }
    }


    /**
     * Reconciles the premium flag with the purchases the store returns. Only purchases that are
     * purchased and acknowledged grant access; pending or unacknowledged ones are skipped and not
     * acknowledged here. A non-empty list never clears the flag, so it keeps its old value if
     * every purchase is skipped, while an empty list clears it. Package-private so QueryRequest
     * can forward responses here.
     */
    void processQueryPurchases(boolean showResult, @NonNull a_2 billingResult, @NonNull List<Purchase> purchaseList) {
        Log.d(TAG, "queryPurchasesAsync" + purchaseList);

        if (!purchaseList.isEmpty()) {
            for (Purchase purchase : purchaseList) {
                int purchaseState = purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1;

                if (purchaseState == 1 && purchase.c.optBoolean("acknowledged", true)) {
                    grantEntitlementAfterPurchase(purchase);

                    if (showResult) {
                        // runOnUiThread delivers the toast on the UI thread from whichever thread
                        // called this method.
                        runOnUiThread(this::toastSubscriptionRestored);
                    }
                }

                purchase.c.optBoolean("autoRenewing");
            }
        } else {
            Log.d(TAG, "Empty queryPurchasesAsync: Removing entitlements");
            removeEntitlements();
            if (showResult){
                runOnUiThread(this::toastSubscriptionNotFound);
            }

        }
    }


    /**
     * On code 0, stores each details object keyed by its c field, then posts updatePrices to the
     * main looper so prices are drawn from the completed map. On any other code the map is left
     * unchanged and only the debug message is logged.
     */
    private void processSkuDetails(@NonNull a_2 billingResult, @Nullable List<g_2> productDetails) {
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;

        String ok = "queryProductDetailsAsync: ";
        if (responseCode == 0) {
            Log.d(TAG, "onProductDetailsResponse: " + productDetails.get(0));
            Log.d(TAG, "List SIZE " + productDetails.size());
            for (g_2 skuDetails : productDetails) {
                Log.d(TAG, "SkuDetails: " + skuDetails.c + " " + skuDetails.e + " ");
                // A repeated key overwrites the earlier entry, so the map keeps one entry per
                // product.
                mSkuDetailsMap.put(skuDetails.c, skuDetails);
            }
            Log.d(TAG, "mSkuMap: " + mSkuDetailsMap.size());

            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(this::updatePrices);
        } else {
            Log.d(TAG, "Error: " + debugMessage);
        }

        Log.d(TAG, ok  + debugMessage);
    }

    /**
     * Starts a subs purchases query, with queryRequest carrying showResult to the response. If c()
     * returns false (result b.k, reason 2) or d.g yields null (result from h(), reason 25), the
     * code falls through, records the reason with u, and calls processQueryPurchases directly.
     */
    private void queryPurchasesAsync(boolean showResult) {
        QueryRequest queryRequest = new QueryRequest(this, showResult);
        d client = (d) billingClient;
        a_2 billingResult;
        int failureReason;
        if (!client.c()) {
            billingResult = com.android.billingclient.api.b.k;
            failureReason = 2;
        } else if (TextUtils.isEmpty("subs")) {
            l2_2.f("BillingClient", "Please provide a valid product type.");
            billingResult = com.android.billingclient.api.b.f;
            failureReason = 50;
        } else {
            // Returns non-null once the asynchronous query has been scheduled
            if (d.g(new p_2(client, "subs", queryRequest), 30000L, new j_2(0, client, queryRequest), client.s(), client.k()) != null) {
                // Returning here skips the direct handling below; queryRequest keeps the
                // showResult flag chosen for this query.
                return;
            }
            billingResult = client.h();
            failureReason = 25;
        }
        client.u(failureReason, 9, billingResult);
        s0_2 ignored = v0_2.d;
        processQueryPurchases(showResult, billingResult, o1_2.g);
    }

    /**
     * Runs on the main thread, posted by processSkuDetails, and skips updateSubPrices until some
     * details have arrived.
     */
    private void updatePrices() {
        if (!mSkuDetailsMap.isEmpty()) {
            updateSubPrices(mSkuDetailsMap);
            Log.d(TAG, "SKU_MAP " + mSkuDetailsMap.size() + " Prices updated!");
        }
        Log.d(TAG, "SKU_MAP Size " + mSkuDetailsMap.size());
    }

    /**
     * Does nothing by default; subclasses override it to show prices. It receives the live
     * mSkuDetailsMap rather than a copy.
     */
    public void updateSubPrices(Map<String, g_2> skuDetails) {}

    /**
     * Boolean.TRUE.equals turns the initial null value into false.
     */
    public boolean isBillingConnected(){
        return Boolean.TRUE.equals(isBillingClientConnected.getValue());
    }

    /**
     * Starts a purchase only when the client exists, c() returns true, and details for productId
     * have loaded. A null, empty or not-yet-loaded id does nothing beyond the log. A missing or
     * not-ready client triggers a reconnect instead, so the caller must try again after setup.
     */
    public void launchInAppPurchaseFlow(String productId) {
        if (billingClient != null && billingClient.c()) {
            if (productId != null && !productId.isEmpty()) {
                final g_2 skuDetails = mSkuDetailsMap.get(productId);
                if (skuDetails != null) {
                    startPurchase(skuDetails);
                }
            }
        } else {
            Log.d(TAG, "billingClient is null " + productId);
            connectToGooglePlayBilling();
        }
        Log.d(TAG, "attempting to purchase " + productId);
    }

    /**
     * Builds flow parameters for one subscription product, launches the flow, and toasts any
     * non-zero launch code. The first non-empty offer token in h is used: tokens ["", "t1", "t2"]
     * give t1. If none is found, including when h is null, it throws IllegalArgumentException,
     * which launchInAppPurchaseFlow does not catch.
     */
    private void startPurchase(g_2 productDetails){

        // Repeats the readiness check from launchInAppPurchaseFlow, but shows a toast here instead
        // of reconnecting.
        if (!billingClient.c()){
            Toast.makeText(this, "Billing Client not ready", Toast.LENGTH_SHORT).show();
            return;
        }

        String offerToken = "";
        if (productDetails.h != null) {
            for (int i = 0; i < productDetails.h.size(); i++) {
                offerToken = ((g_2.d) productDetails.h.get(i)).a;
                if (!offerToken.isEmpty()) {
                    break;
                }
            }
        }

        f_2.a_2.a_3 paramsBuilder = new f_2.a_2.a_3();
        paramsBuilder.a = productDetails;
        if (productDetails.a() != null) {
            String defaultOfferToken = productDetails.a().a;
            if (defaultOfferToken != null) {
                paramsBuilder.b = defaultOfferToken;
            }
        }
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        // The token found in the loop replaces the default token set just above.
        paramsBuilder.b = offerToken;
        com.google.android.gms.internal.play_billing.p_2.c(paramsBuilder.a,
                "ProductDetails is required for constructing ProductDetailsParams.");
        if (paramsBuilder.a.h != null) {
            com.google.android.gms.internal.play_billing.p_2.c(paramsBuilder.b,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        List<f_2.a_2> productDetailsParamsList =
                Collections.singletonList(new f_2.a_2(paramsBuilder));

        ArrayList<f_2.a_2> paramsList = new ArrayList<>(productDetailsParamsList);
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        paramsList.forEach(new f0_2());
        f_2 billingFlowParams = new f_2();
        billingFlowParams.a = hasProducts && !paramsList.get(0).a.b.optString("packageName").isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        int hasOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        f_2.b updateParams = new f_2.b();
        updateParams.a = null;
        updateParams.c = 0;
        updateParams.b = null;
        billingFlowParams.d = updateParams;
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = v0_2.p(paramsList);

        // Launch the billing flow
        a_2 billingResult = billingClient.d(this, billingFlowParams);
        int responseCode = billingResult.a;
        // Only the launch result is checked here; purchase outcomes are handled in
        // processPurchasesUpdated.
        if (responseCode != 0){
            Toast.makeText(this,"Error Launching Billing flow: " + responseCode, Toast.LENGTH_LONG).show();
        }
        Log.d(TAG,"RESPONSE CODE: "+ responseCode);
    }

    /**
     * Builds a details query for SKU_SUB_ANNUAL as a subs product, checks product-details support
     * on the client, logs that check, and queries details only if the check returns code 0. A null
     * id, an empty list, or mixed product types throw. play_pass_subs is left out of the type
     * check, so adding another subs id keeps one type, while adding an inapp id would make two and
     * throw.
     */
    private void querySkuDetails() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(SKU_SUB_ANNUAL);


        List<i_2.b> productList = new ArrayList<>();
        for (String productId : skuList) {
            i_2.b.a_2 product =
                    new i_2.b.a_2();
            // Set the product ID.
            product.a = productId;
            product.b = "subs";
            if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            productList.add(new i_2.b(product));
        }

        // Query the product details asynchronously.
        i_2.a_2 params =
                new i_2.a_2();
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet<String> productTypes = new HashSet<>();
        for (i_2.b product : productList) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((params.a = v0_2.p(productList)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }

        i_2 query = new i_2(params);

        // Checks whether product details are supported and logs the outcome
        d client = (d) billingClient;
        a_2 billingResult;
        // When c() is false the result is b.k; whether u or w records it depends on that result's
        // code.
        if (!client.c()) {
            billingResult = com.android.billingclient.api.b.k;
            if (billingResult.a != 0) {
                client.u(2, 5, billingResult);
            } else {
                client.w(5);
            }
        } else {
            a_2 okResult = com.android.billingclient.api.b.a;
            if (client.q) {
                billingResult = com.android.billingclient.api.b.j;
            } else {
                billingResult = com.android.billingclient.api.b.p;
            }
            k7_2 failurePayload = null;
            n7_2 successPayload = null;
            // A non-zero result builds a failure payload holding its code and debug message, and
            // zero builds a success payload. If building throws, the exception is logged and a
            // null payload is passed to l or m.
            if (billingResult.a != 0) {
                int ignoredFlag = g0_2.a;
                try {
                    j7_2 logBuilder = k7_2.y();
                    o7_2 resultBuilder = q7_2.y();
                    resultBuilder.j(billingResult.a);
                    String debugMessage = billingResult.b;
                    resultBuilder.i();
                    q7_2.v((q7_2) resultBuilder.d, debugMessage);
                    resultBuilder.k(20);
                    logBuilder.j(resultBuilder);
                    logBuilder.k(5);
                    a5_2 detailsBuilder = f8.v();
                    detailsBuilder.i();
                    f8.u((f8) detailsBuilder.d, 10);
                    f8 details = (f8) detailsBuilder.g();
                    logBuilder.i();
                    k7_2.w((k7_2) logBuilder.d, details);
                    failurePayload = (k7_2) logBuilder.g();
                } catch (Exception e) {
                    l2_2.g("BillingLogger", "Unable to create logging payload", e);
                }
                client.l(failurePayload);
            } else {
                int ignoredFlag = g0_2.a;
                try {
                    a5_2 logBuilder = n7_2.x();
                    logBuilder.i();
                    n7_2.w((n7_2) logBuilder.d, 5);
                    a5_2 detailsBuilder = f8.v();
                    detailsBuilder.i();
                    f8.u((f8) detailsBuilder.d, 10);
                    f8 details = (f8) detailsBuilder.g();
                    logBuilder.i();
                    n7_2.u((n7_2) logBuilder.d, details);
                    successPayload = (n7_2) logBuilder.g();
                } catch (Exception e) {
                    l2_2.g("BillingLogger", "Unable to create logging payload", e);
                }
                client.m(successPayload);
            }
        }

        // A failed check only logs and nothing retries it, so the map stays empty and
        // getProductPrice keeps returning its fallback.
        if (billingResult.a == 0) {
            Log.d(TAG, "PRODUCT_DETAILS: Supported");
            billingClient.e(query, (billingResult1, productDetailsList) -> processSkuDetails(billingResult1, productDetailsList));
            Log.d(TAG, "querySkuDetails: ");

        } else {
            Log.d(TAG, "PRODUCT_DETAILS: NOT Supported");
        }
    }

    /**
     * Creates the billing client and connects at once, so billingClient is set before any other
     * method here reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.gms.common.api.internal.a_2 builder =
                new com.google.android.gms.common.api.internal.a_2();
        h purchasesUpdatedListener = this.purchasesUpdatedListener;
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        boolean enableDeveloperMode = false;
        try {
            // 128 is PackageManager.GET_META_DATA. If the app has no metadata, metaData is null
            // and the resulting exception is caught, leaving the flag false.
            enableDeveloperMode = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            l2_2.g("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
        }

        // Build a billing client; the testing client is used when billing overrides testing is enabled.
        billingClient = enableDeveloperMode
                ? new d0_2(builder, this, purchasesUpdatedListener)
                : new d(builder, this, purchasesUpdatedListener);

        // Must come after billingClient is assigned, because connectToGooglePlayBilling uses it
        // directly.
        connectToGooglePlayBilling();

    }

    /**
     * On successful setup, marks the client connected and loads product details and existing
     * purchases, passing showResult false so no restore toast appears. A non-zero setup result
     * changes nothing and is not retried. On disconnect, marks the client disconnected and
     * reconnects straight away with a new listener.
     */
    private void connectToGooglePlayBilling() {
        billingClient.f(
                new e_2() {
                    @Override
                    public void onBillingSetupFinished(@NonNull a_2 billingResult) {
                        if (billingResult.a == 0) {
                            // LiveData.postValue may be called from any thread, unlike setValue.
                            isBillingClientConnected.postValue( true);
                            querySkuDetails();
                            queryPurchasesAsync(false);
                            Log.d(TAG, "Getting Product Details...");
                        }
                    }
                    @Override
                    public void onBillingServiceDisconnected() {
                        isBillingClientConnected.postValue(false);
                        connectToGooglePlayBilling();
                    }
                });
    }

    /**
     * Public so subclasses can clear the flag as well; it writes false and then calls refresh(),
     * the same order grantEntitlementAfterPurchase uses.
     */
    public void removeEntitlements() {
        BillingUtils.setBooleanPreferenceValue(this, IS_PREMIUM, false);
        Log.d(TAG, "removeEntitlements");
        refresh();
    }

    /**
     * When connected, queries with showResult true so the user sees a restored or not-found toast.
     * Otherwise it only reconnects, and the query after that setup uses showResult false, so no
     * toast appears and the user must restore again to see one.
     */
    public void restorePurchase() {
        if (billingClient != null && billingClient.c()) {
            queryPurchasesAsync(true);
        } else {
            connectToGooglePlayBilling();
        }
        Log.d(TAG,"attempting to restore ");
    }

    /**
     * Throws NullPointerException when details for sku have not loaded, and removes the (YOUR APP
     * NAME) placeholder from the e field.
     */
    private String getProductTitle(String sku) {
        g_2 skuDetails = mSkuDetailsMap.get(sku);
        Objects.requireNonNull(skuDetails);
        CharSequence title = skuDetails.e.replace("(YOUR APP NAME)", "");
        return title.toString();
    }

    /**
     * Returns the a field of a pricing phase from the first offer of the annual product, or the
     * fixed fallback string while the map is empty. Three phases give index 1 and one phase gives
     * index 0. If the map holds details but none for SKU_SUB_ANNUAL, or its h list is null,
     * requireNonNull throws.
     */
    public String getProductPrice() {
        if (!mSkuDetailsMap.isEmpty()) {
            g_2 productDetails = mSkuDetailsMap.get(SKU_SUB_ANNUAL);
            Objects.requireNonNull(productDetails);
            List offers = productDetails.h;
            Objects.requireNonNull(offers);
            g_2.d offer = (g_2.d) offers.get(0);
            // With two or more pricing phases, the second one is shown
            Object pricingPhase;
            if (offer.b.a.size() >= 2) {
                pricingPhase = offer.b.a.get(1);
            } else {
                pricingPhase = offer.b.a.get(0);
            }
            return ((g_2.b) pricingPhase).a;
        }
        return "13,99 \u20ac + TAX";
    }

    /**
     * Package-private because DispatchRunnable calls it for kind 0.
     */
    void toastPurchasePending() {
        Toast.makeText(this, "Purchase is pending, check again later.",  Toast.LENGTH_LONG).show();

    }
    private void toastPurchaseCancelled() {
        Toast.makeText(this, "Purchase Cancelled...", Toast.LENGTH_SHORT).show();
    }

    private void toastSubscriptionRestored(){
        Toast.makeText(this, "Subscription restored", Toast.LENGTH_LONG).show();
    }
    private void toastSubscriptionNotFound(){
        Toast.makeText(this, "Subscription not found", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billingClient.b();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
