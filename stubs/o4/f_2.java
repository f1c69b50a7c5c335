// Stand-in for a Firestore document snapshot (DocumentSnapshot, shrunk name o4.f_2): c is the
// document (null when there is none); a() turns its fields into the app's DownloadCountModel.
package o4;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;

import java.lang.reflect.Method;
import java.util.Map;

import t4.g_2;
import t4.j_2;

public final class f_2 {
    public final g_2 c;

    /** Only the document is kept: the app reads no key or metadata off a snapshot. */
    public f_2(FirebaseFirestore firestore, j_2 key, g_2 doc, boolean fromCache, boolean pendingWrites) {
        this.c = doc;
    }

    /**
     * The document as a DownloadCountModel (null when there is none): each stored field goes to the
     * setter named after it, e.g. "SubtractCount" to setSubtractCount; fields without one are skipped.
     */
    public Object a() {
        if (c == null) {
            return null;
        }
        DownloadCountModel model = new DownloadCountModel();
        for (Map.Entry<String, Object> field : c.b.entrySet()) {
            String name = field.getKey();
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (Method m : DownloadCountModel.class.getMethods()) {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                    try {
                        m.invoke(model, field.getValue());
                    } catch (ReflectiveOperationException | IllegalArgumentException e) {
                        throw new RuntimeException("Could not deserialize field '" + name + "'", e);
                    }
                }
            }
        }
        return model;
    }
}
