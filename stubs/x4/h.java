// Stand-in for Firestore's executors (Executors, shrunk name x4.h): b runs callbacks on the main
// thread, as the app's listeners show Toasts.
package x4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class h {
    public static final Executor b = command -> new Handler(Looper.getMainLooper()).post(command);
}
