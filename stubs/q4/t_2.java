// Stand-in for the Firestore client (FirestoreClient, shrunk name q4.t_2): holds the documents of
// the one collection in memory (id -> fields) and the queue that reads and writes them in order.
package q4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class t_2 {
    public final x4.AsyncQueue d = new x4.AsyncQueue();
    /** Document id -> its fields. */
    public final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();
}
