/*
 * Drives a sheet's share dialog end to end against the fake server. The owner grants edit to a
 * registered app user and view to another address, opens the sheet to anyone with the link, and
 * then raises that link role. Next the app user is lowered to viewer and the other person is
 * removed, with each step checked against the server's permission list rather than the screen.
 * Finally the app user signs in and opens the shared sheet, whose screen labels their access
 * Viewer. The dialog, sheet id and addresses carry through every step in order.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;

/** Share a sheet in the app and by e-mail, open it by link, change a role, remove access. */
public class ShareTest extends SheetsJobTest {

    /**
     * Maps each permission to its role, keyed by e-mail address or, where a permission has none,
     * by its id; a later entry with the same key replaces an earlier one.
     */
    private static Map<String, String> roles(String id) {
        Map<String, String> roles = new TreeMap<>();
        for (JSONObject p : server.permissions(id)) {
            roles.put(p.optString("emailAddress", p.optString("id")), p.optString("role"));
        }
        return roles;
    }

    /**
     * Types the address and taps add, then waits until the access dialog with its radio group is
     * the latest dialog. It picks the role and confirms, returning only once the share dialog's
     * progress row is no longer visible.
     */
    private static void addPerson(Dialog share, String email, int radioId) throws Exception {
        ((EditText) share.findViewById(R.id.text_share_email)).setText(email);
        share.findViewById(R.id.button_share_add_access).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup_access) != null);
        Dialog access = ShadowDialog.getLatestDialog();
        access.findViewById(radioId).performClick();
        access.findViewById(R.id.button_share_add_access).performClick();
        waitFor(() -> share.findViewById(R.id.layout_add_progress).getVisibility() != View.VISIBLE);
    }

    @Test
    public void sharesChangesAndRemovesAccess() throws Exception {
        String owner = newEmail(), appUser = newEmail(), other = newEmail();
        // The app user is registered under an id derived the same way signInPaid derives it, while
        // the owner signs in without a paid order.
        server.registerUser("g-" + Integer.toHexString(appUser.hashCode()), appUser, "Abe", "App");
        ActivitySheetDetails details = newSheet(signIn(owner, "Otto Owner"), "Shared",
                "Item", Constants.COLUMN_TYPE_TEXT, "Qty", Constants.COLUMN_TYPE_NUMBER);
        String id = server.spreadsheetIds(owner).get(0);

        // The share menu is opened twice, and the first dialog is closed by its close icon before
        // the second open. The test goes on only once the second dialog shows the sheet name.
        for (int open = 0; open < 2; open++) {
            if (open > 0) {
                ShadowDialog.getLatestDialog().findViewById(R.id.image_close_share_diaLog).performClick();
            }
            shadowOf(details).clickMenuItem(R.id.menu_share_spreadsheet);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.text_share_sheetname) != null);
        }
        Dialog share = ShadowDialog.getLatestDialog();
        addPerson(share, appUser, R.id.radioButton_edit);
        addPerson(share, other, R.id.radioButton_view);
        assertEquals("writer", roles(id).get(appUser));
        assertEquals("reader", roles(id).get(other));
        // The app user's first record on the app's API stores the granted access as writer.
        assertEquals("writer", server.records(appUser).get(0).optString("access_type"));

        // Idling lets the spinners settle first; with the real spinner selection set in
        // SheetsJobTest, a selection is reported only after layout.
        idleFor(1000);
        ((Spinner) share.findViewById(R.id.spinner_share_sheet_access)).setSelection(1);
        // Entry 1 of the access spinner opens the sheet to anyone with the link, as a reader at
        // first.
        waitFor(() -> "reader".equals(roles(id).get("anyoneWithLink")));
        Spinner linkRole = share.findViewById(R.id.spinner_share_sheet_accesstype);
        idleFor(1000);
        waitFor(() -> share.findViewById(R.id.layout_add_progress).getVisibility() != View.VISIBLE);
        // The link-role spinner offers two roles, and index 1 turns the link into writer.
        assertEquals(2, linkRole.getCount());
        linkRole.setSelection(1);
        waitFor(() -> share.findViewById(R.id.layout_add_progress).getVisibility() != View.VISIBLE);
        assertEquals("writer", roles(id).get("anyoneWithLink"));

        RecyclerView people = share.findViewById(R.id.recycler_share_sheet_users);
        // Rows are found by the text holding the address, so the check does not rest on the order
        // of the list.
        int row = items(people).indexOf(items(people).stream().filter(t -> t.contains(appUser)).findFirst().get());
        // Tapping the access part of a row opens a dialog that reuses the radio buttons and add
        // button of the add dialog.
        itemAt(people, row).findViewById(R.id.layout_accessrow_access).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        change.findViewById(R.id.radioButton_view).performClick();
        change.findViewById(R.id.button_share_add_access).performClick();
        waitFor(() -> "reader".equals(roles(id).get(appUser)));

        row = items(people).indexOf(items(people).stream().filter(t -> t.contains(other)).findFirst().get());
        itemAt(people, row).findViewById(R.id.layout_accessrow_access).performClick();
        // The same row dialog carries a remove button; the test waits until the address is gone
        // from the server's permissions.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_remove_access).performClick();
        waitFor(() -> !roles(id).containsKey(other));

        // The app user opens the sheet shared with them: its screen shows their access.
        MainActivity main = signIn(appUser, "Abe App");
        RecyclerView sheets = main.findViewById(R.id.recyclerview_sheets);
        waitFor(() -> sheets.getAdapter() != null && items(sheets).stream().anyMatch(t -> t.startsWith("Shared")));
        // Dropping the activities started so far makes nextStarted return the screen that the card
        // tap opens.
        drain(main);
        // Item 0 is taken as the shared sheet, since the app user creates no sheets in this test.
        itemAt(sheets, 0).findViewById(R.id.card_sheet).performClick();
        ActivitySheetDetails opened = follow(nextStarted(main));
        TextView access = opened.findViewById(R.id.text_sheet_access);
        assertEquals(View.VISIBLE, access.getVisibility());
        // The reader role set in the change dialog shows as Viewer.
        assertEquals("Viewer", access.getText().toString());
    }
}
