package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The rating prompt after enough visits, the in-app review, and the update prompts. */
public class PromptsTest extends JobTest {

    static boolean logged(String tag, String text) {
        // Matches by substring, so an empty text is true for any entry under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the main screen again, as a new visit of the signed-in user, once its list is shown. */
    static MainActivity visit(MainActivity from) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(from, MainActivity.class));
        waitFor(() -> main.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE);
        return main;
    }

    static MainActivity signInWithASheet(JobTest test, String email, String name) throws Exception {
        SharedPref.getInstance().putBoolean("first_login", true);
        MainActivity main = test.signIn(email, name);
        PremiumPagesTest.tapTemplate(main, "ToDo");
        // Waits until the server holds the one new sheet, so later visits find it.
        waitFor(() -> server.records(email).size() == 1);
        return main;
    }

    /** The rating prompt this visit showed, or null when it showed none. */
    static Dialog ratingShown(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A prompt counts only if it is a new dialog, a bottom sheet and still showing. If the
        // latest dialog is the same as before, the visit showed nothing.
        return latest != before && latest instanceof BottomSheetDialog && latest.isShowing() ? latest : null;
    }

    @Test
    public void theSecondVisitAsksForARatingAndAReviewAndContinueOpensTheStore() throws Exception {
        MainActivity first = signInWithASheet(this, "rita.rating@example.org", "Rita Rating");
        // The later screen is built as a controller rather than through visit, so its lifecycle
        // can be driven afterwards.
        visit(first);
        Dialog before = ShadowDialog.getLatestDialog();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class,
                new Intent(first, MainActivity.class)).setup();
        waitFor(() -> ratingShown(before) != null);
        Dialog rating = ratingShown(before);

        // Moving the private open time back 45 s makes the screen look open that long. The pause
        // and resume that follow are expected to log an in-app review request without setting
        // rateUs.
        Field opened = MainActivity.class.getDeclaredField("screenStartTime");
        opened.setAccessible(true);
        opened.setLong(second.get(), opened.getLong(second.get()) - 45000);
        second.pause().resume().postResume();
        idleFor(100);
        assertTrue(logged("PlayCore", "requestInAppReview"));
        assertFalse(SharedPref.getInstance().getBoolean("rateUs"));

        // Continue closes the prompt, records rateUs, and starts the store intent for the app's
        // own package.
        rating.findViewById(R.id.text_ratings_continue).performClick();
        assertFalse(rating.isShowing());
        assertTrue(SharedPref.getInstance().getBoolean("rateUs"));
        assertEquals("market://details?id=com.elrevia.app", nextStarted(second.get()).getDataString());
    }

    @Test
    public void aClosedPromptWaitsTwoVisitsAndADayAndTheThirdCloseEndsThem() throws Exception {
        SharedPref pref = SharedPref.getInstance();
        MainActivity first = signIn("nat.nosheet@example.org", "Nat Nosheet");
        Dialog before = ShadowDialog.getLatestDialog();
        visit(first);
        visit(first);
        // Two visits made without any sheet show no prompt.
        assertNull("no prompt without a sheet", ratingShown(before));
        PremiumPagesTest.tapTemplate(visit(first), "ToDo");
        waitFor(() -> server.records("nat.nosheet@example.org").size() == 1);
        // The prompt is closed three times in turn. The first close goes through cancel with no
        // title checked, and the next two go through the close icon, each checking the message
        // shown.
        String[] titles = {null, first.getString(R.string.rate_message1), first.getString(R.string.rate_message2)};
        for (String title : titles) {
            before = ShadowDialog.getLatestDialog();
            visit(first);
            Dialog rating = ratingShown(before);
            if (title != null) {
                assertEquals(title, ((TextView) rating.findViewById(R.id.text_ratings_title)).getText().toString());
            }
            rating.findViewById(title == null ? R.id.text_ratings_cancel : R.id.image_close).performClick();
            assertFalse(rating.isShowing());
            before = ShadowDialog.getLatestDialog();
            // Two more visits soon after a close must show nothing. The stored last review time is
            // then moved back a day, so the next pass can prompt again.
            visit(first);
            visit(first);
            assertNull("two visits but not a day", ratingShown(before));
            pref.putLong("last_review_time", pref.getLong("last_review_time") - 24 * 3600000L);
        }
        // After the third close rateUs is set, and a later visit shows no new prompt. before still
        // holds the dialog from before the last two visits, so none of the three visits shows one.
        assertTrue(pref.getBoolean("rateUs"));
        visit(first);
        assertNull(ratingShown(before));
    }

    @Test
    public void thePlayUpdateCheckLetsTheAppGoOnAndTheConfigAlertAsksToUpdate() throws Exception {
        MainActivity first = signIn("uma.update@example.org", "Uma Update");
        // The configuration table's alert and redirect package are set before the next visit reads
        // them, and the finally block removes the table.
        FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION).child("AlertMessage").setValue("Please update");
        FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION).child("RedirectPackage").setValue("org.example.next");
        try {
            MainActivity main = visit(first);
            // The update check is expected to fail and be logged, yet the screen still goes on to
            // show the configured alert.
            assertTrue(logged("Update Failed", ""));
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(latest.isShowing());
            assertEquals("Please update", ((TextView) latest.findViewById(android.R.id.message)).getText().toString());
            ((AlertDialog) latest).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idleFor(100);
            assertEquals("market://details?id=org.example.next", nextStarted(main).getDataString());
        } finally {
            FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION).removeValue();
        }
    }
}
