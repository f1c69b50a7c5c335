// Stand-in for the Play Billing client API (BillingClient, shrunk name g.c_2); g.d does the work.
package g;

import android.app.Activity;

import com.android.billingclient.api.a_2;

import java.util.List;
import java.util.function.BiConsumer;

public abstract class c_2 {
    /** Acknowledges a purchase. */
    public abstract void a(g.a_2 params, b listener);

    /** Ends the connection. */
    public abstract void b();

    /** Whether the client is connected. */
    public abstract boolean c();

    /** Launches the purchase flow. */
    public abstract a_2 d(Activity activity, f_2 params);

    /** Queries product details. */
    public abstract void e(i_2 params, BiConsumer<a_2, List<g_2>> listener);

    /** Starts the connection. */
    public abstract void f(e_2 listener);
}
