// Stand-in for a Firestore write precondition (Precondition, shrunk name u4.m_2); c is "none".
package u4;

import java.util.Map;

import t4.j_2;

public final class m_2 {
    public static final m_2 c = new m_2(null, null);

    /** Whether the document must exist (TRUE) or must not (FALSE); null for no such demand. */
    public final Boolean b;

    /** updateTime is not kept: the stand-in store keeps no versions. */
    public m_2(Object updateTime, Boolean exists) {
        this.b = exists;
    }

    /** Throws when the stored document (null when there is none) does not meet this precondition. */
    public void a(j_2 key, Map<String, Object> stored) {
        if (b != null && b != (stored != null)) {
            // Firestore reports these as NOT_FOUND or ALREADY_EXISTS, not IllegalStateException.
            throw new IllegalStateException(b ? "No document to update: " + key.a : "Document already exists: " + key.a);
        }
    }
}
