/*
 * Starts the app the way a device would and prints the screen it ends up on. It opens the launcher
 * activity, lets the splash run, then launches whatever activity the splash started and lets
 * pending network answers arrive. The visible texts of the final screen are gathered by a
 * depth-first walk over its views. A screenshot is written when drawing succeeds.
 */
package com.rallevik.dragonsformcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (not a test; its name is outside Surefire's test patterns, so run it by name):
 * Robolectric, the app's host here, creates ThisApp and launches the manifest's launcher activity with
 * the backend stand-in on 127.0.0.1 (AppTestBase), runs the main looper through the 5 s splash, opens
 * the screen the splash asked for, and prints it with its visible texts; it saves target/app-start.png
 * when Robolectric's native graphics work on this machine.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so whichever activity is declared as the
        // launcher is the one started.
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Null means the splash started nothing, and the splash screen itself is then the one
        // reported.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) screen = launch(next);
        // two seconds for the stand-ins' answers (prices, lists) to land
        long until = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View root = screen.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Screen shown: " + screen.getClass().getSimpleName() + "\n");
        texts(root, out);
        try {
            // A root with zero width or height makes createBitmap throw; the catch below records
            // that in the output too.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream file = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            out.append("Screenshot: ").append(png.getAbsolutePath()).append('\n');
        } catch (Throwable e) {
            out.append("No screenshot (Robolectric native graphics unavailable): ").append(e).append('\n');
        }
        System.out.print(out);
    }

    /** What the host does with a start request: creates the activity and brings it to the front. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void texts(View view, StringBuilder out) {
        // A hidden view is skipped together with all of its children, because isShown is false
        // whenever an ancestor is hidden.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
