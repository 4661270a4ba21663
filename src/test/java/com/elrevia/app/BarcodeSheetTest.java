/*
 * Drives the Barcode sheet screen end to end against the base class's server: a sheet made from
 * the Barcode template, rows added from the form and from the scanner, the duplicate warning,
 * editing, deleting and searching. Each step acts on the views and then waits until the server's
 * cells and the recycler rows both show the change, since writes reach the sheet asynchronously.
 * The steps depend on one another, because sheet row indexes shift after the delete.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.activities.ActivityBarcodeSheet;
import com.elrevia.app.activities.ActivityScan;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

/** The Barcode screen from its creation: add by hand and by scan, duplicates, edit, delete, search. */
public class BarcodeSheetTest extends TemplateScreens {

    /**
     * The spreadsheet this address created; index 0 assumes it is the address's first.
     */
    private String id(String email) {
        return server.spreadsheetIds(email).get(0);
    }

    /**
     * Finds the row whose visible texts contain the code, opens its overflow popup and calls the
     * popup's listener directly with the chosen item. It then idles so that the resulting form or
     * dialog is shown. A code that is on no row fails with an AssertionError naming it.
     */
    private void rowMenu(ActivityBarcodeSheet screen, String code, int item) {
        for (View row : children(screen.findViewById(R.id.recycler_barcodes))) {
            if (visibleTexts(row).contains(code)) {
                row.findViewById(R.id.menu_barcode).performClick();
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
                idleFor(300);
                return;
            }
        }
        throw new AssertionError(code);
    }

    @Test
    public void barcodesAreAddedByHandAndByScanEditedDeletedAndSearched() throws Exception {
        String email = "bea.barcode@example.org";
        MainActivity main = signedIn(email, false);
        ActivityBarcodeSheet screen = createFromTemplate(main, "Barcode", ActivityBarcodeSheet.class);
        String id = id(email);
        waitFor(() -> screen.findViewById(R.id.layout_empty_screen).getVisibility() == View.VISIBLE);
        // A new sheet holds only the header row.
        assertEquals(Arrays.asList(Arrays.asList("Barcode", "Quantity", "Date")), server.cells(id, "Sheet1"));

        // the tab limit of a free user names sub-sheets; the preview tab shows the sheet
        screen.findViewById(R.id.button_add_subsheet).performClick();
        // A free user adding a tab gets the upgrade dialog, with the tab-limit feature shown in
        // the primary color. The second tab then previews the spreadsheet's first sheet (gid 0) as
        // HTML.
        assertEquals(screen.getResources().getColor(R.color.colorPrimary),
                ((android.widget.TextView) dialogWith(R.id.text_feature4).findViewById(R.id.text_feature4)).getCurrentTextColor());
        dialogWith(R.id.text_feature4).dismiss();
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.layout_tabs)).getTabAt(1).select();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_preview).getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl()
                .contains(id + "/htmlview?gid=0"));
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.layout_tabs)).getTabAt(0).select();

        // by hand
        screen.findViewById(R.id.layout_add_manually).performClick();
        idleFor(300);
        type(screen.getWindow().getDecorView(), R.id.edit_barcode, "4006381333931");
        type(screen.getWindow().getDecorView(), R.id.edit_quantity, "2");
        screen.findViewById(R.id.button_add_barcode).performClick();
        // The hand-entered row becomes sheet row 1, right after the header.
        waitFor(() -> server.cells(id, "Sheet1").size() == 2);

        // by scan
        screen.findViewById(R.id.layout_scan).performClick();
        // The scan button starts the scanner for a result. A scanned code finishes it, and the
        // returned result fills the form with the quantity preset to 1.
        ShadowActivity.IntentForResult started = startedForResult(screen);
        ActivityScan scanner = openScanner(started.intent);
        scan(scanner, "5012345678900");
        assertTrue(scanner.isFinishing());
        returnResult(screen, started, scanner);
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.edit_quantity)).getText().toString());
        screen.findViewById(R.id.button_add_barcode).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_barcodes);
        waitFor(() -> server.cells(id, "Sheet1").size() == 3 && rows(list).size() == 2);
        List<List<String>> cells = server.cells(id, "Sheet1");
        assertEquals(Arrays.asList("4006381333931", "2"), cells.get(1).subList(0, 2));
        assertEquals(Arrays.asList("5012345678900", "1"), cells.get(2).subList(0, 2));
        // The list shows the newest row first, while the sheet keeps the rows in insertion order.
        assertEquals("5012345678900", rows(list).get(0).get(0));

        // the duplicate warning
        screen.findViewById(R.id.layout_add_manually).performClick();
        idleFor(300);
        View alert = screen.findViewById(R.id.text_repeat_alert);
        // The warning needs the whole code: a prefix of an existing barcode leaves it hidden, and
        // the full match shows it.
        type(screen.getWindow().getDecorView(), R.id.edit_barcode, "40063813");
        assertEquals(View.GONE, alert.getVisibility());
        type(screen.getWindow().getDecorView(), R.id.edit_barcode, "4006381333931");
        assertEquals(View.VISIBLE, alert.getVisibility());
        screen.findViewById(R.id.image_close_card).performClick();
        idleFor(300);

        // edit: the quantity changes, the date stays
        rowMenu(screen, "4006381333931", R.id.menu_barcode_edit);
        // Opening a row for editing clears the warning, even though that row's own code is in the
        // sheet.
        assertEquals(View.GONE, alert.getVisibility());
        type(screen.getWindow().getDecorView(), R.id.edit_quantity, "7");
        screen.findViewById(R.id.button_add_barcode).performClick();
        waitFor(() -> server.cells(id, "Sheet1").get(1).get(1).equals("7") && rows(list).get(1).contains("7"));
        // Column 2 is the date, compared with its value from before the edit.
        assertEquals(cells.get(1).get(2), server.cells(id, "Sheet1").get(1).get(2));

        // delete
        rowMenu(screen, "4006381333931", R.id.menu_barcode_delete);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting sheet row 1 moves the scanned row up into its place.
        waitFor(() -> server.cells(id, "Sheet1").size() == 2 && rows(list).size() == 1);
        assertEquals("5012345678900", server.cells(id, "Sheet1").get(1).get(0));

        // search, and scan to search
        screen.findViewById(R.id.layout_add_manually).performClick();
        idleFor(300);
        type(screen.getWindow().getDecorView(), R.id.edit_barcode, "0000111");
        type(screen.getWindow().getDecorView(), R.id.edit_quantity, "3");
        screen.findViewById(R.id.button_add_barcode).performClick();
        waitFor(() -> rows(list).size() == 2);
        // The search matches substrings, so 0001 finds 0000111 and neither of the 13-digit codes.
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.action_search_user).getActionView();
        search.setQuery("0001", false);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("0000111", rows(list).get(0).get(0));
        shadowOf(screen).clickMenuItem(R.id.menu_scan_barcode);
        started = startedForResult(screen);
        scanner = openScanner(started.intent);
        // When opened from the search menu, the scanner stays open on a code that is not in the
        // sheet and returns only one that is. The returned code becomes the search query and
        // filters the list to that row.
        scan(scanner, "999");
        assertFalse(scanner.isFinishing());
        scan(scanner, "5012345678900");
        returnResult(screen, started, scanner);
        waitFor(() -> rows(list).size() == 1 && rows(list).get(0).get(0).equals("5012345678900"));
        assertEquals("5012345678900", search.getQuery().toString());
    }
}
