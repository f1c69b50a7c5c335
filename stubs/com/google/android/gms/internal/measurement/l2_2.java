// Stand-in for the Analytics measurement client (shrunk name l2_2): b(event) records the event in
// `events`, in logging order, instead of uploading it.
package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class l2_2 {
    /** Every event logged through this client, oldest first. */
    public final List<a2_2> events = new ArrayList<>();

    public synchronized void b(a2_2 event) {
        events.add(event);
        Log.d("FA", "Logging event: " + event.name + " " + event.params);
    }
}
