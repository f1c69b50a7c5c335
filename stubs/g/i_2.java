// Stand-in for the Play Billing product-details query (QueryProductDetailsParams, shrunk name g.i_2) and its nested types.
package g;

import java.util.List;

public final class i_2 {
    /** Products asked for. */
    public final List<b> a;

    public i_2(a_2 builder) {
        this.a = builder.a;
    }

    /** Stand-in for its Builder. */
    public static final class a_2 {
        public List<b> a;
    }

    /** Stand-in for Product: an id and a product type. */
    public static final class b {
        public final String a;
        public final String b;

        public b(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        /** Stand-in for Product.Builder. */
        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
