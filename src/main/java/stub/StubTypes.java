package stub;

import h6.c_2;

import java.util.logging.Logger;

public final class StubTypes {
    /**
     * Three stub kinds; the "internal-stub-type" key below is typed to this enum.
     */
    public enum StubType { BLOCKING, FUTURE, ASYNC }

    static {
        Logger.getLogger(StubTypes.class.getName());
        String s = System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE");
        if (!a4.a_2.e(s)) {
            Boolean.parseBoolean(s);
        }
    }

    public static final c_2.a_2<StubType> internalStubType = new c_2.a_2<StubType>("internal-stub-type");
}
