/*
 * Shared base class for every test. Its static block starts the backend server once per JVM and
 * puts its address in a system property, so the app is already pointed at it when created. The
 * method run after each test removes static state that would leak into the next test: the database
 * instance, in-memory purchases and documents, and AppCompat's list of live activities.
 */
package com.rallevik.dragonsformcpe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rallevik.dragonsformcpe.room.AppDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared set-up of the tests: the backend stand-in runs on 127.0.0.1 and the base-URL setting points
 * the app at it before the app is created; local state that outlives one test is cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final BackendServer backend;

    static {
        try {
            // Port 0 lets the system pick a free port; url() reports the one chosen.
            backend = BackendServer.start(0);
        } catch (IOException e) {
            // A checked exception cannot leave a static initializer, so it is rethrown unchecked,
            // which makes the class fail to load.
            throw new UncheckedIOException(e);
        }
        System.setProperty("api.base.url", backend.url());
    }

    @After
    public void clearState() throws ReflectiveOperationException {
        // Closing and clearing the static instance makes the next test open a fresh database.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        g.d.purchases.clear();
        FirebaseFirestore.b().i.documents.clear();
        // Screens a test leaves alive belong to its app: a later theme change must not recreate them.
        Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((Collection<?>) screens.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; answers from the network arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses real time, since answers come from other threads; the looper is run
        // each 20 ms so their callbacks can take effect.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition that turns true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > deadline) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
