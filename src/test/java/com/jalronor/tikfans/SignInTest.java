/*
 * Drives AddUserActivity. submit() types a name and presses add. The first test opens and closes
 * the help dialog, then signs in and checks the stored user (1000 coins) and the HomeActivity
 * intent with show_free_coin. The second test walks through refusals for an empty name, no network
 * and a server error, and then the double-back exit.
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
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jalronor.tikfans.view.add_username.AddUserActivity;
import com.jalronor.tikfans.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class SignInTest extends AppTestBase {
    private static void submit(AddUserActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.username)).setText(name);
        screen.findViewById(R.id.add).performClick();
    }

    @Test
    public void nameSignsInAndOpensHome() {
        AddUserActivity screen = launch(AddUserActivity.class, new Intent());
        screen.findViewById(R.id.how_to_get_id).performClick();
        // Runs the posted fragment transaction so that findFragmentByTag can see the dialog.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DialogHowGetId");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("DialogHowGetId"));

        submit(screen, "tom.bakes");
        // The screen finishes only after a successful sign-in, so isFinishing marks the end of the
        // round trip.
        waitFor(screen::isFinishing);
        assertEquals("tom.bakes", storedUser().getUniqueId());
        assertEquals(1000, storedUser().getCoins());
        Intent next = nextStarted(screen);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_free_coin", false));
    }

    @Test
    public void refusalsServerFailureAndDoubleBack() {
        AddUserActivity screen = launch(AddUserActivity.class, new Intent());
        submit(screen, "");
        assertEquals(screen.getString(R.string.empty_username), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored. A null active network makes the
        // screen see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(screen, "lena.runs");
        assertEquals(screen.getString(R.string.not_connect_internet), ShadowToast.getTextOfLatestToast());
        // Coins of 0 on the backend show that no sign-in request reached it while offline.
        assertEquals(0, backend.user("lena.runs").get("coins").getAsLong());
        shadowOf(cm).setActiveNetworkInfo(online);

        // The server refuses a name of spaces only.
        submit(screen, "  ");
        String errorSystem = screen.getString(R.string.error_system);
        // Unlike "", two spaces get past the local check and reach the server. The error_system
        // toast shows that the server refused them.
        waitFor(() -> errorSystem.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(storedUser());
        assertFalse(screen.isFinishing());

        // The first back only shows a toast. After 3 idle seconds the next back starts a new round
        // instead of exiting, so it only toasts again. The back right after that finishes the
        // screen.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
