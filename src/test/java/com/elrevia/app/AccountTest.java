/*
 * Robolectric tests that drive MainActivity through its navigation drawer header and menu to check
 * how accounts are added, switched, renewed and logged out. Each test signs in or starts the
 * activity, acts on views by id, then polls with waitFor or idleFor until the asynchronous work
 * settles before it asserts. Results are checked in two places: the SharedPref singleton the app
 * writes to, and the refresh tokens and records kept by the test server. Two tests withdraw the
 * stored Google grant first, then pass that grant and the device's saved token to assertions after
 * the account is picked again.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Add and switch accounts from the drawer, renew Google access, log out. */
public class AccountTest extends MainScreenJobTest {

    /**
     * This is the app's own singleton, so reads here see what the activity saved.
     */
    private final SharedPref pref = SharedPref.getInstance();

    /**
     * Every account view the tests touch is looked up inside the drawer's first header view.
     */
    private static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_drawer)).getHeaderView(0);
    }

    @Test
    public void addAnAccountThenSwitchToIt() throws Exception {
        MainActivity main = signIn("ada.first@example.org", "Ada First");
        // Saved before the second account is added, so the later assert can show that the first
        // account's token was not replaced.
        String adaRefreshToken = pref.getData(Constants.KEY_REFRESH_TOKEN);
        View header = header(main);
        header.findViewById(R.id.layout_selected_account).performClick();
        header.findViewById(R.id.layout_add_account).performClick();
        pickAccount(main, "ben.second@example.org", "Ben Second");
        RecyclerView accounts = header.findViewById(R.id.recycler_accounts);
        waitFor(() -> row(accounts, "ben.second@example.org") != null);
        // Adding an account leaves the signed-in one as it was.
        waitFor(() -> main.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE);
        assertEquals("ada.first@example.org", pref.getData(Constants.KEY_USER_EMAIL));
        assertEquals(adaRefreshToken, pref.getData(Constants.KEY_REFRESH_TOKEN));

        row(accounts, "ben.second@example.org").performClick();
        // Tapping the listed row still goes through pickAccount before the switch completes.
        pickAccount(main, "ben.second@example.org", "Ben Second");
        TextView shownEmail = header.findViewById(R.id.text_nv_email);
        // Waits for both the header email and the progress layout to be hidden, so the username
        // check below runs after loading has ended.
        waitFor(() -> shownEmail.getText().toString().equals("ben.second@example.org")
                && main.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE);
        assertEquals("Ben Second", ((TextView) header.findViewById(R.id.text_nv_username)).getText().toString());
        assertNotNull(row(accounts, "ada.first@example.org"));
        // Switching must leave nothing stored on the server under the new email.
        assertTrue(server.records("ben.second@example.org").isEmpty());
    }

    @Test
    public void revokedGoogleAccessIsRenewedWithConsent() throws Exception {
        String email = "rita.renew@example.org";
        record(userWithSheets(email, "Rita Renew"), "sp-rita", "Rita's list", "ToDo", 1700000000000L);
        // The refresh token the API keeps was withdrawn in the Google account settings.
        String oldGrant = storedRefreshToken(email);
        revokeGoogleAccess(oldGrant);

        // Stored before the activity is started, so the launch already sees it when button_login
        // is clicked.
        pref.putBoolean("slider_shown", true);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.button_login).performClick();
        pickAccount(main, email, "Rita Renew");
        // Google's consent screen comes up again.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // This second pick answers the renewed request, and the sheet list is awaited only after
        // it.
        pickAccount(main, email, "Rita Renew");
        waitFor(() -> sheetNames(main).contains("Rita's list"));
        // The new grant must differ from the withdrawn one and equal the token saved on the
        // device.
        assertNotEquals(oldGrant, storedRefreshToken(email));
        assertEquals(pref.getData(Constants.KEY_REFRESH_TOKEN), storedRefreshToken(email));
    }

    @Test
    public void accessWithdrawnDuringUseIsRenewedWhenASheetIsCreated() throws Exception {
        String email = "walt.withdrawn@example.org";
        userWithSheets(email, "Walt Withdrawn", "Custom", "Walt's notes");
        MainActivity main = signIn(email, "Walt Withdrawn");
        waitFor(() -> sheetNames(main).size() == 1);
        String oldGrant = storedRefreshToken(email);
        revokeGoogleAccess(oldGrant);
        // An hour later the token is renewed before the next Sheets request, which Google refuses.
        pref.putLong(Constants.KEY_LAST_TOKEN_REFRESH_TIME, System.currentTimeMillis() - 3600_000L);
        tapTemplate(main, "To Do");
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        pickAccount(main, email, "Walt Withdrawn");
        // Waits for the stored token to change, so TemplateTest.create starts only after the
        // renewal has finished.
        waitFor(() -> !oldGrant.equals(storedRefreshToken(email)));
        TemplateTest.create(main, email, "To Do", "ToDo", com.elrevia.app.activities.ActivityTodoDetails.class);
    }

    @Test
    public void logOutShowsTheSignInAgain() throws Exception {
        MainActivity main = signIn("lou.logout@example.org", "Lou Logout");
        NavigationView drawer = main.findViewById(R.id.nav_drawer);
        // A short idle lets pending main-thread work settle before the menu title is read.
        idleFor(100);
        assertEquals("Logout", drawer.getMenu().findItem(R.id.menu_login).getTitle().toString());
        drawer.getMenu().performIdentifierAction(R.id.menu_login, 0);
        // The logout action opens a confirmation dialog; the latest dialog is taken and its
        // positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertFalse(pref.getBoolean(Constants.KEY_IS_LOGGED_IN));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_sign_in).getVisibility());
        assertEquals("Login", drawer.getMenu().findItem(R.id.menu_login).getTitle().toString());
        // Logging out must also empty the sheet list in the activity, not only clear the login
        // flag.
        assertTrue(sheetNames(main).isEmpty());
    }
}
