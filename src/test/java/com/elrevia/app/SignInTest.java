package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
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
        // on record with no first name and no photo
        server.registerUser("g-known", "kim.known@example.org", "", "Known");
        MainActivity main = signIn("kim.known@example.org", "Kim Known");
        assertEquals("kim.known@example.org", SharedPref.getInstance().getData(Constants.KEY_USER_EMAIL));
        // the main screen leaves keys other than back, such as volume, to the system
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
