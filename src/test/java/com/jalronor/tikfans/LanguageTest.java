/*
 * Walks the language picker: a list of six languages, a tap that moves the radio selection, and a
 * select button that stores the language code and opens the next screen. Without a signed-in user
 * the next screen is AddUserActivity, which then uses the stored locale. With a signed-in user it
 * is HomeActivity as a fresh task, and the stored choice is preselected.
 */
package com.jalronor.tikfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.view.add_username.AddUserActivity;
import com.jalronor.tikfans.view.home.HomeActivity;
import com.jalronor.tikfans.view.language_open.LanguageOpenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefsHelper;

public class LanguageTest extends AppTestBase {
    private static RadioButton radio(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // only works for rows already on screen.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.radioSelect);
    }

    @Test
    public void chosenLanguageIsStoredAndNextScreenUsesIt() {
        LanguageOpenActivity screen = launch(LanguageOpenActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rc_language);
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 3 of the six is French, shown under its own name.
        TextView name = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_country);
        assertEquals("Français", name.getText().toString());
        // Tapping a row checks its radio and clears the others, row 0 among them.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(radio(list, 3).isChecked());
        assertFalse(radio(list, 0).isChecked());
        // Confirming stores the code fr and the open_language flag, then starts the next screen,
        // which is AddUserActivity since no user is signed in.
        screen.findViewById(R.id.iv_select).performClick();
        assertEquals("fr", PrefsHelper.getInstance().getString("selected_language"));
        assertTrue(PrefsHelper.getInstance().getBoolean("open_language"));
        Intent next = nextStarted(screen);
        assertEquals(AddUserActivity.class.getName(), next.getComponent().getClassName());
        // Launched from the captured intent, the screen uses French resources, so the add button
        // shows its French text.
        AddUserActivity addUser = launch(AddUserActivity.class, next);
        assertEquals("fr", addUser.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Se connecter", ((TextView) addUser.findViewById(R.id.add)).getText().toString());
    }

    @Test
    public void storedUserKeepsStoredChoiceAndGoesHome() {
        signIn("lena.runs");
        // The stored code de must preselect row 4 when the screen opens.
        PrefsHelper.getInstance().putString("selected_language", "de");
        LanguageOpenActivity screen = launch(LanguageOpenActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rc_language);
        assertTrue(radio(list, 4).isChecked());
        screen.findViewById(R.id.iv_select).performClick();
        Intent next = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK, so Home replaces the whole back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("de", PrefsHelper.getInstance().getString("selected_language"));
    }
}
