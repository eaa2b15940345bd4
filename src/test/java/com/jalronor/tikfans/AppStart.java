/*
 * Walks the app from its launcher entry through the activities it starts on its own, printing each
 * screen's name. Each screen is built and brought to resumed. The main looper then runs until the
 * screen starts another activity or the wait runs out.
 */
package com.jalronor.tikfans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): opens the app from the launcher
 * activity its manifest declares, as a user opening it would, with the stub backend on loopback,
 * follows the screens it opens by itself and reports the one it reaches. -Dstart.user=NAME starts
 * it with that user signed in before.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        // An empty property, the default, starts the app signed out.
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            signIn(user);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // At most five screens are followed, so screens that keep starting each other still end
        // the walk.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            Intent next = null;
            // Each round moves the looper 100 ms of clock ahead, so a screen gets up to 100
            // rounds, about 10 seconds, to start the next one before the walk stops there.
            for (int wait = 0; wait < 100 && (next = nextStarted(activity)) == null; wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            intent = next;
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName());
    }
}
