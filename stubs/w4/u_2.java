// Stand-in for a shrunk Firestore-internal type (w4.u_2): only its nested interface a_2 is named,
// as one that TaskResultContinuation implements; it adds no member.
package w4;

public final class u_2 {
    public interface a_2 {
    }
}
