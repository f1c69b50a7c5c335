// Stand-in for a shrunk interface (androidx.constraintlayout.core.state.e_2) that the Firestore
// task helper x4.p_2 carries in the shrunk build; it has no member.
package androidx.constraintlayout.core.state;

public interface e_2 {
}
