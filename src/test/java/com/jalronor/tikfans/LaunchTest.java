package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalronor.tikfans.view.splash.SplashActivity;
import com.jalronor.tikfans.view.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchTest extends AppTestBase {
    @Test
    public void firstRunGoesToTutorialAfterMinimumTime() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertTrue(App.getInstance() != null);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        Intent next = nextStarted(splash);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
