/*
 * Declares gRPC's three stub kinds and a CallOptions key that carries the kind of stub making a
 * call.
 */
package stub;

import android.text.TextUtils;

import io.grpc.CallOptions;

import java.util.logging.Logger;

public final class StubTypes {
    public enum StubType { BLOCKING, FUTURE, ASYNC }

    static {
        Logger.getLogger(StubTypes.class.getName());
        String s = System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE");
        if (!TextUtils.isEmpty(s)) {
            Boolean.parseBoolean(s);
        }
    }

    /**
     * Created without a default, so reading it from options that never set it gives null.
     */
    public static final CallOptions.Key<StubType> internalStubType = CallOptions.Key.create("internal-stub-type");
}
