// Stand-in for Firestore's special field values (FieldValue, shrunk name o4.j_2): only the
// "delete this field" value c_2, which an update turns into a removal.
package o4;

public abstract class j_2 {
    public static final class c_2 extends j_2 {
    }
}
