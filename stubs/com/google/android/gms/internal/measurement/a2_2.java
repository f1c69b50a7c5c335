// Stand-in for the Analytics "log event" request (shrunk name a2_2): one event name with its
// parameters, handed to l2_2.b.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class a2_2 {
    public final String name;
    public final Bundle params;

    /** The client, origin and auto-logged arguments are not kept by this stand-in. */
    public a2_2(l2_2 client, Object origin, String name, Bundle params, boolean auto) {
        this.name = name;
        this.params = params;
    }
}
