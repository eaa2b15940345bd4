/*
 * Follows SplashActivity from launch to its next screen. A first run goes to TutorialActivity
 * after a minimum wait. A user already stored on the device signs in again and goes to
 * HomeActivity with a free-coin flag. Without a network the splash shows an error that retries
 * when tapped. Timing runs on the paused main looper, so idling it 7 seconds moves virtual time
 * past the wait; leaving early must cancel the pending start.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalronor.tikfans.view.home.HomeActivity;
import com.jalronor.tikfans.view.splash.SplashActivity;
import com.jalronor.tikfans.view.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.config.AppSettings;
import app.prefs.PrefsHelper;

public class LaunchTest extends AppTestBase {
    @Test
    public void firstRunGoesToTutorialAfterMinimumTime() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertTrue(App.getInstance() != null);
        // Seven seconds of looper time covers the minimum wait, after which the tutorial is
        // started.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        Intent next = nextStarted(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheMinimumTimeOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        // Two seconds is short of the wait, and backing out and destroying the activity must drop
        // the pending start, so after 7 more seconds nothing has been started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertNull(nextStarted(controller.get()));
    }

    /** A user stored on the device, not yet known to the server (so its login grants free coins). */
    private void storeUser(String uniqueId) {
        // Only uniqueId is stored, so the splash has to sign in with the backend to fill in the
        // rest.
        PrefsHelper.getInstance(USER_PREFS).putString("PREF_USER_INFO", "{\"uniqueId\":\"" + uniqueId + "\"}");
        // With these flags set, the splash goes to Home after sign-in rather than to the tutorial
        // reached in the first-run test.
        PrefsHelper.getInstance().putBoolean("run_first", false);
        PrefsHelper.getInstance().putBoolean("open_language", true);
    }

    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When on, the network is connected and available; when off, it is disconnected but still
        // reported as available, both on the Wi-Fi type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    private static Intent awaitHome(SplashActivity splash) {
        // Waiting for the stored copy to hold 1,000 coins shows sign-in has finished, and 7
        // seconds of looper time then let the splash start Home.
        waitFor(() -> storedUser().getCoins() == 1000);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void storedUserSignsInAgainAndReachesHomeWithFreeCoin() {
        // Remote-config overrides that must appear in AppSettings as 42 and true once Home is
        // reached.
        FirebaseRemoteConfig.getInstance().setValueForTest("skip_time", 42);
        FirebaseRemoteConfig.getInstance().setValueForTest("show_warning_dialog", true);
        storeUser("maya.sketches");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        Intent next = awaitHome(splash);
        // A first sign-in asks Home to show the free-coin dialog and stores a non-empty access
        // token.
        assertTrue(next.getBooleanExtra("show_free_coin", false));
        assertFalse(PrefsHelper.getInstance().getString("access_token").isEmpty());
        assertEquals(42, AppSettings.INSTANCE.getSkipTime());
        assertTrue(AppSettings.INSTANCE.isShowWarningDialog());
        // Cleared so the overrides do not reach later tests.
        FirebaseRemoteConfig.getInstance().setValueForTest("skip_time", null);
        FirebaseRemoteConfig.getInstance().setValueForTest("show_warning_dialog", null);
    }

    @Test
    public void offlineShowsErrorAndTapRetriesOnceOnline() {
        storeUser("tom.bakes");
        // Offline at launch, the splash shows its error layout and a toast instead of signing in.
        network(false);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        View error = splash.findViewById(R.id.errorLayout);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(splash.getString(R.string.not_connect_internet), ShadowToast.getTextOfLatestToast());
        // A tap while still offline keeps the error, and the backend has credited no coins yet.
        error.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, backend.user("tom.bakes").get("coins").getAsLong());
        network(true);
        // Once online, a tap hides the error and sign-in runs through to Home.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        awaitHome(splash);
    }
}
