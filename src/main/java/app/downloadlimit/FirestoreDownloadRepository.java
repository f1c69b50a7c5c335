/*
 * Reads and writes the download-count document whose id the callers pass in. loadDownloadCount
 * fetches the document and hands the snapshot to LoadSuccessListener, which stores it on the
 * activity. saveDownloadCount and saveSubtractTime both check s0_2.h first, copy the same six
 * DownloadCountModel fields into a map under fixed key names, parse it into a value, a field mask
 * and transforms, wrap that as one mutation and queue it on the client held by the document
 * reference. They differ in how the mask and precondition are chosen and in the listeners that get
 * the outcome; only saveSubtractTime tells the user.
 */
package app.downloadlimit;

import android.content.Context;
import android.widget.Toast;

import com.rallevik.dragonsformcpe.ActivityContentDetails;
import com.rallevik.dragonsformcpe.model.DownloadCountModel;
import com.google.android.gms.internal.firebase_auth_api.y9;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.onesignal.s0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m5.s_2;

import o4.i_2;
import o4.q_2;
import o4.t_2;

import q4.m0_2;
import q4.n0_2;
import q4.o0_2;

import t4.j_2;
import t4.o_2;

import u4.l_2;
import u4.m_2;

import x4.p_2;

/**
 * Firestore manager for the user's download-count document.
 *
 * <p>Persists downloadCount / downloadCountLimit / uploadDateTime /
 * SubtractCount / SubtractCountLimit / SubtractTime.
 */
public final class FirestoreDownloadRepository {

    public static final int DEFAULT_COUNT = 0;

    /**
     * Does nothing when s0_2.h(context) is false, so details.storedCountModel keeps its previous
     * value; a failed read goes to LoadFailureListener, which ignores it.
     */
    public final void loadDownloadCount(Context context, ActivityContentDetails details, String docId) {
        if (s0_2.h(context)) {
            com.google.firebase.firestore.a_2 docRef = FirebaseFirestore.b().a().a(docId);
            docRef.a()
                    .addOnSuccessListener(new LoadSuccessListener(details))
                    .addOnFailureListener(new LoadFailureListener());
        }
    }

    /**
     * When s0_2.h(details) is false this returns after a toast, so no write is queued and the
     * caller gets no other signal.
     */
    public final void saveDownloadCount(ActivityContentDetails details, DownloadCountModel countModel, String docId) {
        if (!s0_2.h(details)) {
            Toast.makeText(details, "No Internet Connection found", Toast.LENGTH_LONG).show();
            return;
        }
        // These keys, including the capitalised Subtract ones, are the stored field names;
        // saveSubtractTime writes the same six keys.
        Map<String, Object> data = new HashMap<>();
        data.put("downloadCount", countModel.getDownloadCount());
        data.put("downloadCountLimit", countModel.getDownloadCountLimit());
        data.put("uploadDateTime", countModel.getUploadDateTime());
        data.put("SubtractCount", countModel.getSubtractCount());
        data.put("SubtractTime", countModel.getSubtractTime());
        data.put("SubtractCountLimit", countModel.getSubtractCountLimit());
        com.google.firebase.firestore.a_2 docRef = FirebaseFirestore.b().a().a(docId);
        // q_2.c fixes the options: options.a picks between the masked path and the plain one, and
        // options.b gives an explicit mask when it is not null.
        q_2 options = q_2.c;
        a4.a_2.d(options, "Provided options must not be null.");
        o0_2 parsedData;
        if (options.a) {
            t_2 dataReader = docRef.b.g;
            u4.d optionsMask = options.b;
            // In the masked path the parse context collects every field path and transform found
            // in data; these become the mask and transform list when options.b is null.
            m0_2 parseContext = new m0_2(2);
            t4.q_2 objectValue = dataReader.a(data, new n0_2(parseContext, o_2.e, false));
            HashSet fieldPaths = parseContext.b;
            ArrayList<u4.e_2> transforms = parseContext.c;
            if (optionsMask != null) {
                Set<o_2> maskPaths = optionsMask.a;
                // every masked field must appear in the data or in a transform
                for (o_2 maskPath : maskPaths) {
                    boolean covered = false;
                    for (Object fieldPath : fieldPaths) {
                        if (maskPath.i((o_2) fieldPath)) {
                            covered = true;
                            break;
                        }
                    }
                    // A transform on a mask path also counts as covering it, so a field set only
                    // through a transform does not trigger the exception below.
                    if (!covered) {
                        for (u4.e_2 transform : transforms) {
                            if (maskPath.i(transform.a)) {
                                covered = true;
                                break;
                            }
                        }
                    }
                    if (!covered) {
                        // Thrown to the caller before anything is queued.
                        throw new IllegalArgumentException("Field '" + maskPath.c()
                                + "' is specified in your field mask but not in your input data.");
                    }
                }
                // keep only the transforms that fall under the mask
                ArrayList maskedTransforms = new ArrayList<>();
                // Transforms outside the mask are dropped, so the write changes only masked
                // fields.
                for (u4.e_2 transform : transforms) {
                    o_2 transformPath = transform.a;
                    for (o_2 maskPath : maskPaths) {
                        if (maskPath.i(transformPath)) {
                            maskedTransforms.add(transform);
                            break;
                        }
                    }
                }
                parsedData = new o0_2(objectValue, optionsMask, Collections.unmodifiableList(maskedTransforms));
            } else {
                // With no explicit mask, the mask is every field path the parser recorded from
                // data.
                parsedData = new o0_2(objectValue, new u4.d(fieldPaths), Collections.unmodifiableList(transforms));
            }
        } else {
            t_2 dataReader = docRef.b.g;
            m0_2 parseContext = new m0_2(1);
            t4.q_2 objectValue = dataReader.a(data, new n0_2(parseContext, o_2.e, false));
            // The plain path carries no mask, which later selects u4.o_2 instead of l_2.
            parsedData = new o0_2(objectValue, null, Collections.unmodifiableList(parseContext.c));
        }
        q4.t_2 client = docRef.b.i;
        j_2 docKey = docRef.a;
        m_2 precondition = m_2.c;
        u4.d mask = parsedData.b;
        // Each call queues exactly one mutation: l_2 when a mask exists, u4.o_2 otherwise, both
        // with the same key, value, precondition m_2.c and transforms.
        List mutations = Collections.singletonList(mask != null
                ? new l_2(docKey, parsedData.a, mask, precondition, parsedData.c)
                : new u4.o_2(docKey, parsedData.a, precondition, parsedData.c));
        synchronized (client.d.a) {}
        TaskCompletionSource source = new TaskCompletionSource<>();
        q4.q_2 writeTask = new q4.q_2(client, mutations, source);
        // The write is queued on client.d, and its outcome reaches this code only through source's
        // task.
        client.d.b(writeTask);
        // Success goes to y9 and failure to SilentFailureListener, which does nothing, so a failed
        // save is not reported.
        source.getTask().continueWith(x4.h.b, p_2.a)
                .addOnSuccessListener(new y9())
                .addOnFailureListener(new SilentFailureListener());
    }

    /**
     * details is used for the s0_2.h check and the toast, and activity2 gets the result message;
     * SubtractLimitSuccessListener passes the same activity for both.
     */
    public final void saveSubtractTime(ActivityContentDetails details, ActivityContentDetails activity2, DownloadCountModel countModel, String docId) {
        if (!s0_2.h(details)) {
            Toast.makeText(details, "No Internet Connection found", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("downloadCount", countModel.getDownloadCount());
        data.put("downloadCountLimit", countModel.getDownloadCountLimit());
        data.put("uploadDateTime", countModel.getUploadDateTime());
        data.put("SubtractCount", countModel.getSubtractCount());
        data.put("SubtractTime", countModel.getSubtractTime());
        data.put("SubtractCountLimit", countModel.getSubtractCountLimit());
        com.google.firebase.firestore.a_2 docRef = FirebaseFirestore.b().a().a(docId);
        t_2 dataReader = docRef.b.g;
        // Each map entry is parsed on its own instead of through dataReader.a, so the mask is
        // built from exactly the keys that yield a value.
        m0_2 parseContext = new m0_2(3);
        t4.e_2 rootPath = o_2.e;
        t4.q_2 objectValue = new t4.q_2();
        Iterator iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            o_2 childPath = null;
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            a4.a_2.d(key, "Provided field path must not be null.");
            // A key in which i_2.b finds a match fails the a4.a_2.a check with an
            // IllegalArgumentException.
            boolean valid = !i_2.b.matcher(key).find();
            int i = 0;
            a4.a_2.a(valid, "Use FieldPath.of() for field names containing '~*/[]'.");
            i_2 fieldPath;
            try {
                // Splitting with limit -1 keeps empty segments, so "a..b" gives an empty middle
                // part, and the rethrown error spells out the path rules; a plain key such as
                // "SubtractTime" is one segment.
                fieldPath = i_2.a(key.split("\\.", -1));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(androidx.browser.browseractions.a_2.b("Invalid field path (",
                        key, "). Paths must not be empty, begin with '.', end with '.', or contain '..'"));
            }
            Object value = entry.getValue();
            boolean isDelete = value instanceof o4.j_2.c_2;
            o_2 path = fieldPath.a;
            // Values of type o4.j_2.c_2 add their path to the mask without putting anything into
            // objectValue.
            if (isDelete) {
                parseContext.b.add(path);
                continue;
            }
            if (rootPath != null) {
                childPath = (o_2) rootPath.b(path);
            }
            n0_2 childContext = new n0_2(parseContext, childPath, false);
            if (childPath != null) {
                for (; i < childPath.j(); i++) {
                    childContext.c(childPath.g(i));
                }
            }
            s_2 parsedValue = dataReader.c(x4.g_2.h(value, x4.g_2.c_2.d), childContext);
            // A value that parses to null is left out of both the mask and objectValue, so this
            // write does not touch that field.
            if (parsedValue != null) {
                parseContext.b.add(path);
                objectValue.f(path, parsedValue);
            }
        }
        HashSet fieldPaths = parseContext.b;
        u4.d fieldMask = new u4.d(fieldPaths);
        List transforms = Collections.unmodifiableList(parseContext.c);
        q4.t_2 client = docRef.b.i;
        j_2 docKey = docRef.a;
        // Unlike saveDownloadCount, which uses m_2.c, this write has a precondition built from
        // (null, Boolean.TRUE), and since the mask is always set it is always an l_2 mutation.
        m_2 precondition = new m_2(null, Boolean.TRUE);
        List mutations = Collections.singletonList(new l_2(docKey, objectValue, fieldMask, precondition, transforms));
        synchronized (client.d.a) {}
        TaskCompletionSource source = new TaskCompletionSource<>();
        q4.q_2 writeTask = new q4.q_2(client, mutations, source);
        client.d.b(writeTask);
        // The outcome reaches the user as a toast on activity2, from SubtractTimeSuccessListener
        // or SubtractFailureListener.
        source.getTask().continueWith(x4.h.b, p_2.a)
                .addOnSuccessListener(new SubtractTimeSuccessListener(activity2))
                .addOnFailureListener(new SubtractFailureListener(activity2));
    }
}
