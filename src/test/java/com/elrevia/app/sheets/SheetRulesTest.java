/*
 * Checks four rules the sheet jobs depend on. The first is how many columns the create screen
 * allows a free and a paid user. The second is that a formula column adds only the columns ticked
 * for it, while a large-text column keeps its place in the written row. The third is that a submit
 * the server rejects hides the progress dialog and leaves the add-row screen open. The last is
 * that row positions sort as numbers.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.PositionComparator;
import com.elrevia.app.activities.ActivityAddRow;
import com.elrevia.app.activities.ActivityApplyFormula;
import com.elrevia.app.activities.ActivityCreateSheet;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.data.Contact;
import com.elrevia.app.data.SheetData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the custom-sheet jobs rest on: column limits, formula values, failed submits, row order. */
public class SheetRulesTest extends SheetsJobTest {

    /**
     * Each column editor is a child of the columns layout, so the child count is the number of
     * columns.
     */
    private static int columnCount(ActivityCreateSheet acs) {
        return ((ViewGroup) acs.findViewById(R.id.layout_columns)).getChildCount();
    }

    @Test
    public void freeUsersGetFiveColumnsAndPaidUsersTwenty() throws Exception {
        // Opened with no sign-in, the screen keeps the free limit: after the taps there are still
        // five columns, and the go-premium dialog is the latest dialog.
        ActivityCreateSheet free = start(ActivityCreateSheet.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateSheet.class));
        for (int i = 0; i < 3; i++) {
            free.findViewById(R.id.button_add_column).performClick();
        }
        assertEquals(5, columnCount(free));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_free_limits_go_premium) != null);

        ActivityCreateSheet paid = openCreate(signInPaid(newEmail(), "Pat Paid"));
        // The paid user's count stops at twenty columns, and the latest toast names that limit.
        for (int i = 0; i < 17; i++) {
            paid.findViewById(R.id.button_add_column).performClick();
        }
        assertEquals(20, columnCount(paid));
        assertEquals(paid.getString(R.string.you_can_add_only_20_columns), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formulaReadsOnlyItsColumnsAndLargeTextKeepsItsPlace() throws Exception {
        String email = newEmail();
        ActivityCreateSheet acs = openCreate(signInPaid(email, "Lee Large"));
        // The added columns give editors for indices 0 to 10: A, Note, N3 to N10, and Sum.
        for (int i = 0; i < 7; i++) {
            acs.findViewById(R.id.button_add_column).performClick();
        }
        column(acs, 0, "A", Constants.COLUMN_TYPE_NUMBER);
        column(acs, 1, "Note", Constants.COLUMN_TYPE_LARGE_TEXT);
        for (int i = 2; i < 10; i++) {
            column(acs, i, "N" + (i + 1), Constants.COLUMN_TYPE_NUMBER);
        }
        column(acs, 10, "Sum", "Formula");
        ((ViewGroup) acs.findViewById(R.id.layout_columns)).getChildAt(10).findViewById(R.id.text_formula).performClick();
        ShadowActivity.IntentForResult started = shadowOf(acs).getNextStartedActivityForResult();
        ActivityApplyFormula aaf = follow(started.intent);
        ViewGroup boxes = aaf.findViewById(R.id.layout_columns);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            // Only the boxes tagged C3 and C10 stay ticked, and the check below expects their two
            // values, 100 and 5, to be summed without A's 1.
            box.setChecked(box.getTag().equals("C3") || box.getTag().equals("C10"));
        }
        aaf.findViewById(R.id.button_save).performClick();
        shadowOf(acs).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(aaf).getResultIntent());
        ActivitySheetDetails details = submitNew(acs, "Calc");
        // A column stored by older versions as "Large Text" is filled the same way.
        SheetData.getInstance().getColumnList().get(1).setColumnType("Large Text");

        details.findViewById(R.id.text_add_row).performClick();
        ActivityAddRow aar = openedAddRow(details);
        input(aar, 0, R.id.edit_text).setText("1");
        // The large-text input uses its own field id, even after the column type string was
        // changed above.
        input(aar, 1, R.id.edit_large_text).setText("hello");
        for (int i = 2; i < 10; i++) {
            // Position 9 gets 5, and positions 2 to 8 get 100.
            input(aar, i, R.id.edit_text).setText(i == 9 ? "5" : "100");
        }
        submitRow(details, aar);
        List<String> row = server.cells(server.spreadsheetIds(email).get(0), "Sheet1").get(1);
        // Sum = 100 + 5 = 105, and "hello" stays at index 1 instead of moving elsewhere in the
        // row.
        assertEquals(Arrays.asList("1", "hello", "100", "5", "105"),
                Arrays.asList(row.get(0), row.get(1), row.get(2), row.get(9), row.get(10)));
    }

    @Test
    public void aFailedSubmitTakesTheProgressDown() throws Exception {
        String email = newEmail();
        ActivitySheetDetails details = newSheet(signIn(email, "Fern Fail"), "Gone",
                "Item", Constants.COLUMN_TYPE_TEXT, "Qty", Constants.COLUMN_TYPE_NUMBER);
        details.findViewById(R.id.text_add_row).performClick();
        ActivityAddRow aar = openedAddRow(details);
        // Meanwhile another client replaces the only tab, so the row's tab no longer exists.
        String id = server.spreadsheetIds(email).get(0);
        batchUpdate(id, "{\"requests\":[{\"addSheet\":{\"properties\":{\"title\":\"New\"}}},{\"deleteSheet\":{\"sheetId\":0}}]}");
        input(aar, 0, R.id.edit_text).setText("Pen");
        aar.findViewById(R.id.button_submit).performClick();
        // The progress dialog is a private field of the DialogManager singleton, read by
        // reflection once, right after the tap.
        java.lang.reflect.Field field = DialogManager.class.getDeclaredField("progressDialog");
        field.setAccessible(true);
        Dialog progress = (Dialog) field.get(DialogManager.getInstance());
        waitFor(() -> !progress.isShowing());
        // The failed submit leaves the add-row screen open.
        assertFalse(aar.isFinishing());
    }

    @Test
    public void rowPositionsSortAsNumbers() {
        List<Contact> contacts = new ArrayList<>();
        // Positions 10, 2 and 1 must sort as 1, 2, 10; compared as text, 10 would come before 2.
        for (int position : new int[] {10, 2, 1}) {
            Contact contact = new Contact();
            contact.setRowPosition(position);
            contacts.add(contact);
        }
        Collections.sort(contacts, new PositionComparator("Contact_List"));
        assertEquals(Arrays.asList(1, 2, 10), Arrays.asList(contacts.get(0).getRowPosition(),
                contacts.get(1).getRowPosition(), contacts.get(2).getRowPosition()));
    }
}
