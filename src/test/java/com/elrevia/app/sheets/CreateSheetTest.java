/*
 * Builds a four-column custom sheet on the create screen and checks that a dropdown without
 * options is refused. It then creates the sheet and checks the server's header row, the stored
 * record and the details toolbar. Next it reopens the same create screen for update from the
 * details menu and renames a column and the sheet. That result is handed back by hand, because
 * Robolectric does not pass activity results between screens. A final update with nothing changed
 * must leave the title as it is.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivityCreateSheet;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Create a custom sheet with typed columns, then edit it. */
public class CreateSheetTest extends SheetsJobTest {

    @Test
    public void createsTheSpreadsheetItsRecordAndOpensIt() throws Exception {
        String email = newEmail();
        MainActivity main = signIn(email, "Cora Create");
        ActivityCreateSheet acs = openCreate(main);
        column(acs, 0, "Item", Constants.COLUMN_TYPE_TEXT);
        column(acs, 1, "Qty", Constants.COLUMN_TYPE_NUMBER);
        column(acs, 2, "Colour", Constants.COLUMN_TYPE_DROPDOWN);
        column(acs, 3, "Due", Constants.COLUMN_TYPE_DATE);
        // A dropdown without options is refused with one toast naming its column.
        ((EditText) acs.findViewById(R.id.edit_sheet_name)).setText("Stock");
        int toasts = ShadowToast.shownToastCount();
        acs.findViewById(R.id.button_create_sheet).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The toast ends with the column's one-based number: the dropdown sits at index 2, so 3 is
        // appended.
        assertEquals(acs.getString(R.string.enter_options_for_dropdown) + 3, ShadowToast.getTextOfLatestToast());
        // Refilling the same column with options makes the form valid; submitNew creates the sheet
        // and returns the details screen.
        column(acs, 2, "Colour", Constants.COLUMN_TYPE_DROPDOWN, "Red", "Green");
        ActivitySheetDetails details = submitNew(acs, "Stock");

        String id = server.spreadsheetIds(email).get(0);
        // The header row holds the column names in the order they were entered.
        assertEquals(Arrays.asList("Item", "Qty", "Colour", "Due"), server.cells(id, "Sheet1").get(0));
        List<JSONObject> records = server.records(email);
        assertEquals(1, records.size());
        // Dropdown options are kept in the record's column_info, joined by commas.
        assertTrue(records.get(0).optString("column_info").contains("Red,Green"));
        assertTrue(visibleTexts(details.findViewById(R.id.toolbar_sheet_detail)).contains("Stock"));

        drain(details);
        shadowOf(details).clickMenuItem(R.id.menu_update_spreadsheet);
        // Update opens the create screen for a result, prefilled with the sheet's name and its
        // four columns.
        ShadowActivity.IntentForResult editing = shadowOf(details).getNextStartedActivityForResult();
        ActivityCreateSheet edit = follow(editing.intent);
        waitFor(() -> ((ViewGroup) edit.findViewById(R.id.layout_columns)).getChildCount() == 4);
        assertEquals("Stock", ((EditText) edit.findViewById(R.id.edit_sheet_name)).getText().toString());
        column(edit, 1, "Count", Constants.COLUMN_TYPE_NUMBER);
        ((EditText) edit.findViewById(R.id.edit_sheet_name)).setText("Stock 2026");
        edit.findViewById(R.id.button_create_sheet).performClick();
        waitFor(edit::isFinishing);
        // The edit screen's result code and intent are delivered to the details screen, which
        // retitles itself from them.
        shadowOf(details).receiveResult(editing.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> visibleTexts(details.findViewById(R.id.toolbar_sheet_detail)).contains("Stock 2026"));
        // Only column 1 and the name changed; the header, the record's name and its column_info
        // all follow.
        assertEquals(Arrays.asList("Item", "Count", "Colour", "Due"), server.cells(id, "Sheet1").get(0));
        assertEquals("Stock 2026", server.records(email).get(0).optString("name"));
        assertTrue(server.records(email).get(0).optString("column_info").contains("Count"));

        // Update with nothing changed: the screen keeps its title.
        shadowOf(details).clickMenuItem(R.id.menu_update_spreadsheet);
        ShadowActivity.IntentForResult again = shadowOf(details).getNextStartedActivityForResult();
        ActivityCreateSheet same = follow(again.intent);
        waitFor(() -> ((ViewGroup) same.findViewById(R.id.layout_columns)).getChildCount() == 4);
        // There is no wait for finishing here; the result is passed on as it stands, and the title
        // must still read Stock 2026.
        same.findViewById(R.id.button_create_sheet).performClick();
        shadowOf(details).receiveResult(again.intent, shadowOf(same).getResultCode(), shadowOf(same).getResultIntent());
        assertTrue(visibleTexts(details.findViewById(R.id.toolbar_sheet_detail)).contains("Stock 2026"));
    }
}
