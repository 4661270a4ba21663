/*
 * Runs one scenario on a sheet screen built through the app. Rows written by another client are
 * pulled in by refresh, and the totals bar sums the number column. The search box filters the
 * rows, first by default and then by a column picked in the search-by dialog. A filtered row is
 * deleted, and turning totals off in the template settings hides the bar. The steps share the
 * sheet id and the rows and totals recyclers, so they must run in this order.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.activities.ActivityTemplateSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Search rows, search by a column, the totals bar and the template settings. */
public class SearchTest extends SheetsJobTest {

    @Test
    public void searchesByColumnAndTotalsNumbers() throws Exception {
        String email = newEmail();
        ActivitySheetDetails details = newSheet(signInPaid(email, "Sam Search"), "Shop",
                "Item", Constants.COLUMN_TYPE_TEXT, "Qty", Constants.COLUMN_TYPE_NUMBER, "Kind", Constants.COLUMN_TYPE_TEXT);
        String id = server.spreadsheetIds(email).get(0);
        putRow(id, "Sheet1!A2:C2", "Pen", "3", "Blue ink");
        putRow(id, "Sheet1!A3:C3", "Pencil", "4.5", "Grey");
        putRow(id, "Sheet1!A4:C4", "Paper", "10", "Blue lines");
        pullToRefresh(details, 3);
        RecyclerView rows = details.findViewById(R.id.recycler_sheet_rows);
        RecyclerView totals = details.findViewById(R.id.recycler_column_total);
        // Only Qty is a number column, so the bar has a single item, its title and sum joined by a
        // bar: 3 + 4.5 + 10 = 17.5.
        assertEquals(Collections.singletonList("Qty|17.5"), items(totals));

        // The search view is a private field of the activity, so it is read by reflection and
        // driven directly.
        java.lang.reflect.Field field = ActivitySheetDetails.class.getDeclaredField("searchView");
        field.setAccessible(true);
        SearchView search = (SearchView) field.get(details);
        search.setQuery("pen", false);
        // Idling lets the filter run before the rows are read.
        idleFor(100);
        assertEquals(Arrays.asList("Pen", "Pencil"), items(rows));

        shadowOf(details).clickMenuItem(R.id.menu_search_by);
        Dialog searchBy = ShadowDialog.getLatestDialog();
        RecyclerView columns = searchBy.findViewById(R.id.recycler_columns);
        assertEquals(Arrays.asList("Item", "Qty", "Kind"), items(columns));
        // Position 2 is Kind; with it chosen, "blue" matches "Blue ink" and "Blue lines" but not
        // "Grey", so Pen and Paper remain.
        itemAt(columns, 2).findViewById(R.id.layout_content).performClick();
        search.setQuery("blue", false);
        idleFor(100);
        assertEquals(Arrays.asList("Pen", "Paper"), items(rows));
        // Item 1 of the filtered list is Paper, so after the delete the tab holds the header, Pen
        // and Pencil: three rows, with Pencil moved up to index 2.
        itemAt(rows, 1).findViewById(R.id.image_menu).performClick();
        popupItem(R.id.menu_row_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.cells(id, "Sheet1").size() == 3);
        assertEquals("Pencil", server.cells(id, "Sheet1").get(2).get(0));

        shadowOf(details).clickMenuItem(R.id.menu_setting);
        ActivityTemplateSetting settings = follow(nextStarted(details));
        ((SwitchCompat) settings.findViewById(R.id.switch_total)).setChecked(false);
        settings.findViewById(R.id.button_save).performClick();
        // onPostResume is invoked by reflection rather than by returning to the activity, so the
        // screen applies the saved setting before the check.
        java.lang.reflect.Method resumed = ActivitySheetDetails.class.getDeclaredMethod("onPostResume");
        resumed.setAccessible(true);
        resumed.invoke(details);
        assertEquals(View.GONE, totals.getVisibility());
    }
}
