/*
 * Opens IntroduceActivity and checks its toolbar title and a list of four rows, each with its
 * number 1 to 4, its description string and an image. Rows only exist after the RecyclerView is
 * measured and laid out. The test therefore sizes the list by hand before reading children, and
 * again on each poll for images.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.view.introduce.IntroduceActivity;

import org.junit.Test;

public class IntroduceTest extends AppTestBase {
    @Test
    public void showsTitleAndFourNumberedEntries() {
        IntroduceActivity activity = launch(IntroduceActivity.class, new Intent());
        assertEquals(activity.getString(R.string.toolbar_introduce), activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int[] texts = {R.string.intro_1, R.string.intro_2, R.string.intro_3, R.string.intro_4};
        // Without a layout pass the RecyclerView has no child rows to read.
        layOut(list);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            // Row i shows the number i+1, so the first row reads 1 and the fourth reads 4.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
            assertEquals(activity.getString(texts[i]), ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        }
        // The images arrive from Glide's threads once each row has a size.
        waitFor(() -> {
            layOut(list);
            for (int i = 0; i < 4; i++) {
                if (((ImageView) list.getChildAt(i).findViewById(R.id.iv_intro)).getDrawable() == null) return false;
            }
            return true;
        });
    }

    private static void layOut(RecyclerView list) {
        // An exact 1080 by 20,000 pixel size leaves room for all four rows at once, so getChildAt
        // covers indexes 0 to 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }
}
