/*
 * Runnable that clears Glide's disk cache for the given context. It throws
 * IllegalArgumentException when run on the main thread, so it must be handed to a background
 * thread or executor.
 */
package ads;

import android.content.Context;
import android.os.Looper;

public final class ClearGlideCacheTask implements Runnable {
    public final Context context;

    public ClearGlideCacheTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this.context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        // Clears the disk cache
        glide.clearDiskCache();
    }
}
