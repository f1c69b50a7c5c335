/*
 * Holds one process-wide application Context behind a static handle. init must run before
 * getDefault, which throws until then. init keeps only the application context, so a passed
 * activity is not retained, and a second call replaces the handle.
 */
package config;

import android.content.Context;

/**
 * The default app handle that the Firebase services are made for: holds the application Context.
 */
public final class AppConfig {
    private static AppConfig defaultApp;

    public final Context context;

    private AppConfig(Context context) {
        this.context = context;
    }

    /** Makes the default handle for this application; called from Application.onCreate. */
    public static synchronized void init(Context context) {
        defaultApp = new AppConfig(context.getApplicationContext());
    }

    public static synchronized AppConfig getDefault() {
        if (defaultApp == null) {
            throw new IllegalStateException("AppConfig.init(Context) has not been called");
        }
        return defaultApp;
    }
}
