// Plain stand-in for lib.install.ActivityInstaller, a library that no registry serves. Nothing of
// its work is known beyond HomeActivity's call, so installing only records the activity.
package lib.install;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityInstaller {
    private static WeakReference<Activity> installed;

    private ActivityInstaller() {
    }

    public static void install(Activity activity) {
        installed = new WeakReference<>(activity);
    }
}
