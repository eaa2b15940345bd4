/*
 * Gives each test a fresh stub backend, plus helpers that drive Robolectric's main looper.
 * startBackend runs before the test body, so any sign-in or screen already talks to the new
 * server. The helpers store a user the way the app expects, launch activities and read the
 * activity each screen asked to start.
 */
package com.jalronor.tikfans;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.network.response.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.network.ApiServiceProvider;
import app.network.request.UniqueIdQuery;
import app.prefs.PrefsHelper;
import stub.backend.StubBackend;

/**
 * Starts the stub backend on loopback for each test and points the app's base-URL setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The name of the preferences file the user is stored in, read through
     * PrefsHelper.getInstance(name).
     */
    public static final String USER_PREFS = "com.example.tikfans.app.shared.pref";
    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new StubBackend().start();
        PrefsHelper.getInstance().putString("base_url", backend.baseUrl());
        // Billing test state is reset before every test, alongside the new server.
        BillingClient.resetForTest();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds: server answers arrive from io threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs whatever the last answer posted.
        ShadowLooper.idleMainLooper();
    }

    /** Signs in on the stub as the app does and stores the user, past the tutorial and language. */
    public UserInfo signIn(String uniqueId) {
        // blockingFirst waits for the login answer on the test thread, so the token and user are
        // stored before the test goes on.
        LoginResponse response = ApiServiceProvider.INSTANCE.createApiService()
                .login(new UniqueIdQuery(uniqueId)).blockingFirst();
        PrefsHelper.getInstance().putString("access_token", response.getTokens());
        PrefsHelper.getInstance(USER_PREFS).put("PREF_USER_INFO", response.getUser());
        PrefsHelper.getInstance().putBoolean("run_first", false);
        PrefsHelper.getInstance().putBoolean("open_language", true);
        return response.getUser();
    }

    public static UserInfo storedUser() {
        // Null when no user is stored, since an absent value reads as an empty string.
        return PrefsHelper.getInstance(USER_PREFS).get("PREF_USER_INFO", UserInfo.class);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // setup takes the activity to resumed, and the extra idle runs work posted during those
        // callbacks.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    public static Intent nextStarted(Activity activity) {
        // The shadow hands out each started intent only once, so a second call sees the next
        // intent or null.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
