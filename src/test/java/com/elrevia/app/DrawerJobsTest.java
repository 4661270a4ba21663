/*
 * Drives the main screen's navigation drawer under Robolectric and checks what each item leads to.
 * tapMenu fires a drawer item by id and lets the main looper run; the tests then read the dialog,
 * toast or started intent that item produced. Feedback is followed into the Firebase database
 * through a one-shot read. The help, policy, share and support items are checked by the activity
 * or intent the main screen starts next. For the support check, a mail activity is registered with
 * the package manager before the tap.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityVideo;
import com.elrevia.app.activities.ActivityWebView;
import com.elrevia.app.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Feedback, the help video, the policy pages, sharing the app and support mail. */
public class DrawerJobsTest extends JobTest {

    /**
     * Runs the item's action straight from the NavigationView menu without opening the drawer,
     * then idles the main looper 100 ms so the handler's dialog, toast or activity start has
     * happened before the caller looks.
     */
    static void tapMenu(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_drawer)).getMenu().performIdentifierAction(itemId, 0);
        idleFor(100);
    }

    /** The node at a Firebase path as the stand-in holds it. */
    static DataSnapshot firebase(String path) throws Exception {
        // The listener fills the reference from its callback; an AtomicReference lets the
        // anonymous class set it while this method reads it afterwards.
        AtomicReference<DataSnapshot> node = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                node.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // onCancelled leaves the reference empty, so a refused read ends in waitFor's timeout
        // assertion rather than a null return.
        waitFor(() -> node.get() != null);
        return node.get();
    }

    @Test
    public void feedbackIsKeptInFirebaseAndEmptyTextIsRefused() throws Exception {
        String email = "fred.feedback@example.org";
        MainActivity main = signIn(email, "Fred Feedback");
        tapMenu(main, R.id.menu_feedback);
        // The feedback dialog is taken as the latest dialog Robolectric saw, and the first submit
        // sends empty text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_feedback_submit).performClick();
        idleFor(100);
        assertEquals(main.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());

        tapMenu(main, R.id.menu_feedback);
        // After the refusal the same dialog object is still showing, so the text is typed into it.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_feedback)).setText("More colours, please");
        // Taken before the submit, to bound the stored date from below.
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.text_feedback_submit).performClick();
        idleFor(100);
        assertEquals(main.getString(R.string.feedback_toast), ShadowToast.getTextOfLatestToast());
        DataSnapshot saved = null;
        // Scans every feedback child for this e-mail; assertNull fails on a second match, and no
        // match leaves saved null so the checks below fail.
        for (DataSnapshot entry : firebase(Constants.TABLE_FEEDBACK).getChildren()) {
            if (email.equals(entry.child("email").getValue())) {
                assertNull("one feedback only", saved);
                saved = entry;
            }
        }
        assertEquals("More colours, please", saved.child("feedback").getValue());
        assertEquals(SharedPref.getInstance().getData(Constants.KEY_USER_ID), saved.child("userid").getValue());
        // The entry stores its own key again as feedbackId.
        assertEquals(saved.getKey(), saved.child("feedbackId").getValue());
        // The date is kept as a string of epoch milliseconds and must fall between the submit and
        // now.
        long date = Long.parseLong((String) saved.child("date").getValue());
        assertTrue(date >= before && date <= System.currentTimeMillis());
    }

    @Test
    public void drawerOpensTheHelpVideoPolicyPagesShareAndSupportMail() throws Exception {
        // With the slider marked shown, the main screen opens directly and this test uses the
        // drawer without a sign-in.
        SharedPref.getInstance().putBoolean("slider_shown", true);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        tapMenu(main, R.id.menu_help);
        // nextStarted takes the intent the help item started, and follow launches it so the player
        // view can be read.
        ActivityVideo video = follow(nextStarted(main));
        idleFor(100);
        assertEquals(Constants.KEY_VIDEO_ID, ((YouTubePlayerView) video.findViewById(R.id.player_video)).getVideoId());

        tapMenu(main, R.id.menu_privacy);
        ActivityWebView privacy = follow(nextStarted(main));
        assertEquals(main.getString(R.string.privacy_policy), ((Toolbar) privacy.findViewById(R.id.toolbar_webview)).getTitle());
        assertEquals("https://policies.example/privacy_policy",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        // The terms item is checked only through its intent's name and url extras, not by opening
        // the page.
        tapMenu(main, R.id.menu_terms);
        Intent terms = nextStarted(main);
        assertEquals(main.getString(R.string.terms_and_conditions), terms.getStringExtra("name"));
        assertEquals("https://policies.example/terms_and_conditions", terms.getStringExtra("url"));

        tapMenu(main, R.id.menu_share);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.elrevia.app"));

        // A mail activity answering SENDTO with a mailto scheme and SEND is registered before the
        // support item is tapped; the item then starts a SEND intent whose first recipient and
        // subject are checked.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, send);
        tapMenu(main, R.id.menu_support);
        Intent mail = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Upsheet Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
