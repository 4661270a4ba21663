package com.elrevia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Runs the app's screens under Robolectric with the stand-in server up and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static StandInServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = StandInServer.start();
        }
        System.setProperty("elrevia.server", server.url());
        SharedPref.getInstance().initialize(RuntimeEnvironment.getApplication());
        // The platform creates the manifest's providers at start; Picasso's hands it the context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Opens the main screen past the slider and signs in with the given Google account: taps sign in
     * and plays Google's account picker by handing back its result with the picked account, then
     * waits until the app has logged in and its Google access token is stored.
     */
    protected MainActivity signIn(String email, String name) throws Exception {
        SharedPref pref = SharedPref.getInstance();
        pref.putBoolean("slider_shown", true);
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.button_login).performClick();
        pickAccount(main, email, name);
        waitFor(() -> pref.getBoolean(Constants.KEY_IS_LOGGED_IN)
                && !pref.getData(Constants.KEY_ACCESS_TOKEN).isEmpty()
                && main.findViewById(R.id.layout_sign_in).getVisibility() != View.VISIBLE);
        return main;
    }

    /** Plays Google's account picker for the sign-in the activity has just started. */
    protected static void pickAccount(Activity activity, String email, String name) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        String googleId = "g-" + Integer.toHexString(email.hashCode());
        JSONObject json = new JSONObject()
                .put("id", googleId)
                .put("tokenId", "id-token-" + googleId)
                .put("email", email)
                .put("displayName", name)
                .put("givenName", name.split(" ")[0])
                .put("familyName", name.substring(name.indexOf(' ') + 1))
                .put("serverAuthCode", server.issueAuthCode(email))
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", googleId)
                .put("grantedScopes", new JSONArray().put("https://www.googleapis.com/auth/spreadsheets"));
        GoogleSignInAccount account = GoogleSignInAccount.zab(json.toString());
        Intent result = new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    /** Lets the main looper run for the given time, as the app's delays and answers need. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while background requests come back. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity that the given one started last, as an intent, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity that an intent names, the way the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The texts of the visible text views under a view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
