// Stand-in for the Play Billing testing client (shrunk name g.d0_2): the same stand-in client as g.d.
package g;

import android.content.Context;

public final class d0_2 extends d {
    public d0_2(com.google.android.gms.common.api.internal.a_2 params, Context context, h listener) {
        super(params, context, listener);
    }
}
