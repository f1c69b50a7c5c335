// Stand-in for the Play Billing flow parameters (BillingFlowParams, shrunk name g.f_2) and its nested product params.
package g;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public boolean a;
    public String b;
    public String c;
    public b d;
    /** Products to buy. */
    public List<a_2> e;
    public ArrayList<Object> f;
    public boolean g;

    /** Stand-in for ProductDetailsParams. */
    public static final class a_2 {
        public final g_2 a;

        public a_2(a_3 builder) {
            this.a = builder.a;
        }

        /** Stand-in for ProductDetailsParams.Builder. */
        public static final class a_3 {
            public g_2 a;
            /** Offer token. */
            public String b;
        }
    }

    /** Stand-in for SubscriptionUpdateParams. */
    public static final class b {
        public String a;
        public String b;
        public int c;
    }
}
