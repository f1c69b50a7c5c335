// Stand-in for a Firestore document key (DocumentKey, shrunk name t4.j_2): the document's id in the
// one collection.
package t4;

public final class j_2 {
    public final String a;

    public j_2(String id) {
        this.a = id;
    }
}
