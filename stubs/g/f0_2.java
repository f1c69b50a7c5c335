// Stand-in for the Play Billing flow-params check (shrunk name g.f0_2): each product entry must name its product.
package g;

import java.util.Objects;
import java.util.function.Consumer;

public final class f0_2 implements Consumer<f_2.a_2> {
    @Override
    public void accept(f_2.a_2 params) {
        Objects.requireNonNull(params.a, "ProductDetails is required.");
    }
}
