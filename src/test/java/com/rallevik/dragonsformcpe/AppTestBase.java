package com.rallevik.dragonsformcpe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.rallevik.dragonsformcpe.room.AppDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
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
            backend = BackendServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("api.base.url", backend.url());
    }

    @After
    public void clearState() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        g.d.purchases.clear();
        FirebaseFirestore.b().i.documents.clear();
    }

    /** Runs the main looper until the condition holds; answers from the network arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
