package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the rating prompt after enough visits, the in-app review, and the update prompts. */
public class PromptsTest extends JobTest {

    /** Opens the main screen again, as a new visit of the signed-in user, once its list is shown. */
    static MainActivity visit(MainActivity from) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(from, MainActivity.class));
        waitFor(() -> main.findViewById(R.id.layout_progress).getVisibility() != android.view.View.VISIBLE);
        return main;
    }

    static MainActivity signInWithASheet(JobTest test, String email, String name) throws Exception {
        SharedPref.getInstance().putBoolean("first_login", true);
        MainActivity main = test.signIn(email, name);
        PremiumPagesTest.tapTemplate(main, "ToDo");
        waitFor(() -> server.records(email).size() == 1);
        return main;
    }

    @Test
    public void theSecondVisitWithASheetAsksForARatingAndContinueOpensTheStore() throws Exception {
        MainActivity first = signInWithASheet(this, "rita.rating@example.org", "Rita Rating");
        Dialog before = ShadowDialog.getLatestDialog();
        visit(first);
        assertTrue(ShadowDialog.getLatestDialog() == before || !(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        MainActivity second = visit(first);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof BottomSheetDialog && rating.isShowing());
        rating.findViewById(R.id.text_ratings_continue).performClick();
        assertFalse(rating.isShowing());
        assertTrue(SharedPref.getInstance().getBoolean("rateUs"));
        assertEquals("market://details?id=com.elrevia.app", nextStarted(second).getDataString());
    }

    @Test
    public void theConfigAlertAsksToUpdateFromTheStore() throws Exception {
        MainActivity first = signIn("uma.update@example.org", "Uma Update");
        FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION).child("AlertMessage").setValue("Please update");
        FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION).child("RedirectPackage").setValue("org.example.next");
        try {
            MainActivity main = visit(first);
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(latest.isShowing());
            assertEquals("Please update", ((TextView) latest.findViewById(android.R.id.message)).getText().toString());
            ((androidx.appcompat.app.AlertDialog) latest).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idleFor(100);
            assertEquals("market://details?id=org.example.next", nextStarted(main).getDataString());
        } finally {
            FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION).removeValue();
        }
    }
}
