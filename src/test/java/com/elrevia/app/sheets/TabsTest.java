/*
 * Follows one sheet's tabs and rows against the fake server. A row written by another client
 * appears after refresh, and a new tab is added with the first tab's header row, then renamed
 * April. Switching back to the first tab shows its row again. A rename opened on the second tab
 * and closed unsent must leave new rows going to the tab shown. Deleting the second tab leaves
 * only Sheet1, both on the server and on screen.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivityAddRow;
import com.elrevia.app.activities.ActivitySheetDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** Sheet details: tabs and rows load; refresh; add, rename, delete and switch tabs. */
public class TabsTest extends SheetsJobTest {

    @Test
    public void tabsAndRowsFollowTheServer() throws Exception {
        String email = newEmail();
        ActivitySheetDetails details = newSheet(signInPaid(email, "Tia Tabs"), "Tabs",
                "Item", Constants.COLUMN_TYPE_TEXT, "Qty", Constants.COLUMN_TYPE_NUMBER);
        String id = server.spreadsheetIds(email).get(0);
        RecyclerView tabs = details.findViewById(R.id.recycler_subsheets);
        RecyclerView rows = details.findViewById(R.id.recycler_sheet_rows);

        putRow(id, "Sheet1!A2:B2", "Pen", "3");
        pullToRefresh(details, 1);
        assertEquals(Collections.singletonList("Pen"), items(rows));

        details.findViewById(R.id.button_add_subsheet).performClick();
        // Adding a tab is finished once there are two tabs, the rows list is visible and the
        // progress view is down.
        waitFor(() -> tabs.getAdapter().getItemCount() == 2 && rows.getVisibility() == android.view.View.VISIBLE
                && details.findViewById(R.id.layout_progress).getVisibility() != android.view.View.VISIBLE);
        // The new tab's title is read from the server as its second tab, since the test does not
        // choose it.
        String added = server.sheetTitles(id).get(1);
        assertEquals(Arrays.asList("Item", "Qty"), server.cells(id, added).get(0));

        // Index 1 is the new tab, and the edit item of its menu opens the rename dialog.
        itemAt(tabs, 1).findViewById(R.id.image_subsheet_menu).performClick();
        popupItem(R.id.menu_row_edit);
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.edit_sheet_name)).setText("April");
        named.findViewById(R.id.button_add_sheet).performClick();
        waitFor(() -> server.sheetTitles(id).contains("April") && items(tabs).contains("April")
                && details.findViewById(R.id.layout_progress).getVisibility() != android.view.View.VISIBLE);

        // Tapping tab 0 switches back to Sheet1; idling and waiting let the row fetch finish
        // before the single Pen row is read.
        itemAt(tabs, 0).findViewById(R.id.layout_subsheet).performClick();
        idleFor(1000);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Pen"), items(rows));

        // a rename of the other tab, closed unsent, leaves new rows going to the tab shown
        itemAt(tabs, 1).findViewById(R.id.image_subsheet_menu).performClick();
        popupItem(R.id.menu_row_edit);
        // The rename dialog is closed by its close icon, without saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_close).performClick();
        details.findViewById(R.id.button_add_row).performClick();
        ActivityAddRow aar = openedAddRow(details);
        input(aar, 0, R.id.edit_text).setText("Ink");
        submitRow(details, aar);
        // Sheet1 now holds the header, Pen and Ink, so Ink sits at index 2.
        assertEquals("Ink", server.cells(id, "Sheet1").get(2).get(0));

        itemAt(tabs, 1).findViewById(R.id.image_subsheet_menu).performClick();
        // The delete item of the tab's menu, confirmed in the alert, removes April.
        popupItem(R.id.menu_row_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> tabs.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Sheet1"), server.sheetTitles(id));
        assertEquals(Collections.singletonList("Sheet1"), items(tabs));
    }
}
