// Stand-in for SafeDK's DexBridge: a hook its build-time instrumentation inserts into
// Application.onCreate; without that SDK there is nothing to do.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
