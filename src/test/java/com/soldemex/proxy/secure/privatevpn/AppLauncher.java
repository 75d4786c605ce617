/*
 * Launches one activity under Robolectric, lets its main looper run for a set time, then records
 * the resulting window as a text view tree and a PNG through Screens. Display qualifiers and the
 * local server are set up first, before the activity is built.
 */
package com.soldemex.proxy.secure.privatevpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher activity under Robolectric (not part of the normal suite: surefire excludes it).
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.seconds=2] [-Dlaunch.out=target/launch]
 *       [-Dlaunch.activity=fully.qualified.Activity] [-Dlaunch.qualifiers=w411dp-h891dp-xxhdpi]
 * Prints the view tree and writes <out>/screen.png + <out>/view-tree.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("launch.qualifiers");
        // Set before the activity is built, so it is created under that configuration.
        if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        // Starts the local server and sets the system properties that point the app at it, before
        // any app code runs.
        TestServer.url();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        String activity = System.getProperty("launch.activity");
        // An explicit class name wins. Otherwise the package's launcher entry from the manifest is
        // used.
        Intent intent = activity != null && !activity.isEmpty()
                ? new Intent().setClassName(ctx, activity)
                : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible.
        Activity launched = Robolectric.buildActivity(cls, intent).setup().get();
        long secs = Long.getLong("launch.seconds", 2);
        // idleFor advances the looper clock and runs tasks posted with delays inside that window.
        // With the default of 2 s, a task delayed by 3 s stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secs));
        File out = new File(System.getProperty("launch.out", "target/launch"));
        String tree = Screens.dump(launched.getWindow().getDecorView());
        System.out.println("Launched " + cls.getName() + "\n" + tree);
        out.mkdirs();
        Files.writeString(new File(out, "view-tree.txt").toPath(), tree);
        System.out.println("screenshot: " + Screens.screenshot(launched, new File(out, "screen.png")).getAbsolutePath());
    }
}
