/*
 * Creates a sheet with one column of each input type, then adds, edits, calls from, colours and
 * deletes rows, checking each step against the server's cells. Rows are written through
 * ActivityAddRow, opened by openedAddRow and sent back by submitRow. Row menus are driven through
 * popupItem. Colour is read back through the Sheets API grid data, and the phone call goes through
 * a runtime permission request answered by hand.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.AttendanceTest;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivityAddRow;
import com.elrevia.app.activities.ActivitySheetDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Add and edit a row with each input type, call from a row, colour a row, and delete a row. */
public class RowsTest extends SheetsJobTest {

    @Test
    public void rowsShownAreThoseTheServerHolds() throws Exception {
        String email = newEmail();
        // Each name is followed by its type; some types are literal strings, and a dropdown's
        // options follow its type after a colon.
        ActivitySheetDetails details = newSheet(signInPaid(email, "Rae Rows"), "Visits",
                "Name", Constants.COLUMN_TYPE_TEXT, "Count", Constants.COLUMN_TYPE_NUMBER,
                "Notes", Constants.COLUMN_TYPE_LARGE_TEXT, "Day", Constants.COLUMN_TYPE_DATE,
                "At", Constants.COLUMN_TYPE_TIME, "Where", "Location", "Code", Constants.COLUMN_TYPE_BARCODE,
                "Kind", "Dropdown:Walk,Run", "Stamp", "AutoTimeStamp", "Phone", "Mobile");
        String id = server.spreadsheetIds(email).get(0);
        RecyclerView rows = details.findViewById(R.id.recycler_sheet_rows);

        details.findViewById(R.id.text_add_row).performClick();
        ActivityAddRow aar = openedAddRow(details);
        // Inputs are indexed by their place in the form. Indices 0 to 7 match the first eight
        // columns, and index 8 is the phone field, since the timestamp column has no input.
        input(aar, 0, R.id.edit_text).setText("Ann");
        input(aar, 1, R.id.edit_text).setText("4");
        input(aar, 2, R.id.edit_large_text).setText("Long note");
        input(aar, 3, R.id.text_date).setText("5 March 2026");
        input(aar, 4, R.id.text_date).setText("02:30 PM");
        input(aar, 5, R.id.edit_latitude).setText("12.5");
        input(aar, 5, R.id.edit_longitude).setText("77.1");
        input(aar, 6, R.id.edit_barcode).setText("ABC-1");
        ((Spinner) ((android.view.ViewGroup) aar.findViewById(R.id.layout_inputs)).getChildAt(7)
                .findViewById(R.id.spinner_dropdown)).setSelection(2);
        // A Spinner reports a new selection through a posted callback, so the looper is idled
        // before the row is submitted.
        idleFor(50);
        input(aar, 8, R.id.edit_text).setText("5550100");
        submitRow(details, aar);
        List<String> first = server.cells(id, "Sheet1").get(1);
        // Latitude and longitude share one cell, joined by a comma.
        assertEquals(Arrays.asList("Ann", "4", "Long note", "5 March 2026", "02:30 PM", "12.5,77.1", "ABC-1", "Run"), first.subList(0, 8));
        // The timestamp cell is filled by the app, so only its presence is checked.
        assertTrue(first.get(8).length() > 0);

        details.findViewById(R.id.button_add_row).performClick();
        aar = openedAddRow(details);
        input(aar, 0, R.id.edit_text).setText("Bob");
        submitRow(details, aar);
        itemAt(rows, 0).findViewById(R.id.image_menu).performClick();
        // Edit reopens the add-row form filled with the row's stored values.
        popupItem(R.id.menu_row_edit);
        aar = openedAddRow(details);
        assertEquals("Long note", input(aar, 2, R.id.edit_large_text).getText().toString());
        input(aar, 0, R.id.edit_text).setText("Amy");
        submitRow(details, aar);
        // The edited row keeps its place: Amy is first on screen and in server row 2, right after
        // the header.
        assertEquals(Arrays.asList("Amy", "Bob"), items(rows));
        assertEquals("Amy", server.cells(id, "Sheet1").get(1).get(0));
        assertEquals("Bob", server.cells(id, "Sheet1").get(2).get(0));

        // Expanding the card lists each column's value; the last is the phone column, whose action
        // places a call.
        itemAt(rows, 0).findViewById(R.id.card_sheet_row).performClick();
        ViewGroup data = itemAt(rows, 0).findViewById(R.id.layout_row_data);
        data.getChildAt(data.getChildCount() - 1).findViewById(R.id.image_column_action).performClick();
        // The permission request shows up as a started activity; the call intent starts only once
        // onRequestPermissionsResult reports a grant for request code 1.
        assertEquals(1, shadowOf(details).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(details).getNextStartedActivity().getAction());
        details.onRequestPermissionsResult(1, new String[]{"android.permission.CALL_PHONE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:5550100", shadowOf(details).getNextStartedActivity().getDataString());

        itemAt(rows, 1).findViewById(R.id.image_menu).performClick();
        popupItem(R.id.menu_row_color);
        // Tile 1 is picked for Bob's row, which is sheet row 3 after the header and Amy; the wait
        // reads that row's colour back until it matches.
        RecyclerView colors = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_colors);
        itemAt(colors, 1).findViewById(R.id.card_tile).performClick();
        waitFor(() -> AttendanceTest.rgb(AttendanceTest.google("GET", id + "?includeGridData=true&ranges=Sheet1!A3", null)
                .getJSONArray("sheets").getJSONObject(0).getJSONArray("data").getJSONObject(0)
                .getJSONArray("rowData").getJSONObject(0)) == 0xE91E63);

        itemAt(rows, 0).findViewById(R.id.image_menu).performClick();
        popupItem(R.id.menu_row_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting Amy leaves only the header and Bob on the server.
        waitFor(() -> server.cells(id, "Sheet1").size() == 2);
        assertEquals("Bob", server.cells(id, "Sheet1").get(1).get(0));
        // the server answers the delete before the screen hears of it
        waitFor(() -> items(rows).equals(Arrays.asList("Bob")));
    }
}
