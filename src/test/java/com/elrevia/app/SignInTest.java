package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;

/** A new user is registered and logged in; a known user logs in; the drawer shows the user. */
public class SignInTest extends JobTest {

    @Test
    public void newUserIsRegisteredThenLoggedIn() throws Exception {
        MainActivity main = signIn("nora.new@example.org", "Nora New");
        SharedPref pref = SharedPref.getInstance();
        assertEquals("nora.new@example.org", pref.getData(Constants.KEY_USER_EMAIL));
        assertTrue(pref.getBoolean("is_user_registered"));
        assertTrue(server.records("nora.new@example.org").isEmpty());
        TextView name = main.findViewById(R.id.text_nv_username);
        assertEquals("Nora New", name.getText().toString());
    }

    @Test
    public void knownUserLogsIn() throws Exception {
        server.registerUser("g-known", "kim.known@example.org", "Kim", "Known");
        signIn("kim.known@example.org", "Kim Known");
        assertEquals("kim.known@example.org", SharedPref.getInstance().getData(Constants.KEY_USER_EMAIL));
    }
}
