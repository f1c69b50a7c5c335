// Stand-in for the Play Billing client (BillingClientImpl, shrunk name g.d). No store is reached: it connects at once,
// answers product details from catalogue.json, holds no purchases unless a test adds one (addPurchaseForTest), answers
// a purchase flow with "user cancelled", and acknowledges with OK.
package g;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.k7_2;
import com.google.android.gms.internal.play_billing.n7_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.BiConsumer;

public class d extends c_2 {
    private static final String TAG = "BillingClient";

    /** Purchases the user owns: none unless a test adds one. */
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    /** Product details are supported. */
    public boolean q = true;
    public boolean ready;
    public final h listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });

    public d(com.google.android.gms.common.api.internal.a_2 params, Context context, h listener) {
        this.listener = listener;
    }

    /** For tests: the user owns an acknowledged purchase of productId. */
    public static void addPurchaseForTest(String productId) {
        purchases.add(new Purchase(new JSONObject(Map.of("productId", productId, "purchaseState", 1,
                "acknowledged", true, "purchaseToken", "token-" + productId))));
    }

    /** The catalogue entry for productId, or null. */
    static JSONObject product(String productId) {
        try (InputStream in = d.class.getResourceAsStream("/g/catalogue.json")) {
            JSONArray products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).getString("productId").equals(productId)) {
                    return products.getJSONObject(i);
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the billing catalogue", e);
        }
    }

    @Override
    public void a(g.a_2 params, b listener) {
        listener.onAcknowledgePurchaseResponse(ready ? com.android.billingclient.api.b.a : com.android.billingclient.api.b.k);
    }

    @Override
    public void b() {
        ready = false;
        executor.shutdownNow();
    }

    @Override
    public boolean c() {
        return ready;
    }

    @Override
    public a_2 d(Activity activity, f_2 params) {
        if (!ready) {
            return com.android.billingclient.api.b.k;
        }
        handler.post(() -> listener.onPurchasesUpdated(new a_2(1, "User cancelled the purchase."), null));
        return com.android.billingclient.api.b.a;
    }

    @Override
    public void e(i_2 params, BiConsumer<a_2, List<g_2>> listener) {
        List<g_2> details = new ArrayList<>();
        for (i_2.b wanted : params.a) {
            JSONObject json = product(wanted.a);
            if (json != null && wanted.b.equals(json.optString("type"))) {
                details.add(new g_2(json));
            }
        }
        listener.accept(com.android.billingclient.api.b.a, details);
    }

    @Override
    public void f(e_2 listener) {
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(com.android.billingclient.api.b.a));
    }

    /**
     * Runs task on executor and returns its Future, or null when it cannot be scheduled; runs onTimeout on handler
     * if the task has not finished within timeoutMs.
     */
    public static <T> Future<T> g(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    /** The result for a request that could not be scheduled. */
    public a_2 h() {
        return com.android.billingclient.api.b.k;
    }

    public ExecutorService k() {
        return executor;
    }

    /** Logs a failure payload. */
    public void l(k7_2 payload) {
        if (payload != null) {
            Log.w(TAG, "Operation " + payload.b + " failed: " + payload.a.a + " " + payload.a.b);
        }
    }

    /** Logs a success payload. */
    public void m(n7_2 payload) {
        if (payload != null) {
            Log.d(TAG, "Operation " + payload.a + " succeeded");
        }
    }

    public Handler s() {
        return handler;
    }

    /** Logs a failed operation. */
    public void u(int reason, int operation, a_2 result) {
        Log.w(TAG, "Operation " + operation + " failed (reason " + reason + "): " + result.a + " " + result.b);
    }

    /** Logs a successful operation. */
    public void w(int operation) {
        Log.d(TAG, "Operation " + operation + " succeeded");
    }
}
