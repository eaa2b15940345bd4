/*
 * Steps through the seven tutorial pages with the next and previous buttons, checking the text,
 * image, dot colours and button states. Finishing the last page stores run_first as false and
 * starts LanguageOpenActivity. A later SplashActivity then goes straight to the language screen.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.jalronor.tikfans.view.language_open.LanguageOpenActivity;
import com.jalronor.tikfans.view.splash.SplashActivity;
import com.jalronor.tikfans.view.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.guide.GuideFragment;
import app.prefs.PrefsHelper;

public class TutorialTest extends AppTestBase {
    @Test
    public void sevenPagesThenLanguageAndNotShownAgain() {
        TutorialActivity tutorial = launch(TutorialActivity.class, new Intent());
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        Button next = tutorial.findViewById(R.id.btnNext), prev = tutorial.findViewById(R.id.btnPrev);
        assertEquals(7, pager.getAdapter().getCount());
        GuideFragment first = (GuideFragment) tutorial.adapter.getItem(0);
        assertEquals(tutorial.getString(R.string.guide_1), first.getDescriptionTextView().getText().toString());
        assertEquals(R.drawable.guide_1, first.imageResId);
        assertEquals(View.INVISIBLE, prev.getVisibility());
        // Six clicks from page 0 reach the last index, 6.
        for (int i = 0; i < 6; i++) next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, pager.getCurrentItem());
        // Only the dot of the current page is coloured #EC2045, and the others are grey.
        assertEquals(Color.parseColor("#EC2045"), tutorial.dotViews[6].getCurrentTextColor());
        assertEquals(Color.GRAY, tutorial.dotViews[0].getCurrentTextColor());
        assertEquals(tutorial.getString(R.string.start), next.getText().toString());
        GuideFragment last = (GuideFragment) tutorial.adapter.getItem(6);
        assertEquals(tutorial.getString(R.string.guide_7), last.getDescriptionTextView().getText().toString());
        prev.performClick();
        assertEquals(5, pager.getCurrentItem());
        assertEquals(tutorial.getString(R.string.next), next.getText().toString());
        assertEquals(View.VISIBLE, prev.getVisibility());
        // From page 5 the first click only moves to page 6. The second, on the last page, finishes
        // the tutorial.
        next.performClick();
        assertFalse(tutorial.isFinishing());
        next.performClick();
        assertTrue(tutorial.isFinishing());
        // The default passed is true, so false proves that the tutorial wrote the flag.
        assertFalse(PrefsHelper.getInstance().getBoolean("run_first", true));
        assertEquals(LanguageOpenActivity.class.getName(), nextStarted(tutorial).getComponent().getClassName());

        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // Advances the main looper by 7 seconds so that any delayed start from the splash has run.
        // With run_first now false, the splash goes to LanguageOpenActivity.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(LanguageOpenActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
