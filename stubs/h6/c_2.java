// Stand-in for gRPC's CallOptions (shrunk name h6.c_2): only its typed option key a_2.
package h6;

public final class c_2 {
    public static final class a_2<T> {
        public final String name;

        public a_2(String name) {
            this.name = name;
        }
    }
}
