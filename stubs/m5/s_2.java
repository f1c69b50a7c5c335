// Stand-in for a Firestore value (Value, shrunk name m5.s_2): one plain value (null, Boolean,
// Number or String).
package m5;

public final class s_2 {
    public final Object a;

    public s_2(Object value) {
        this.a = value;
    }
}
