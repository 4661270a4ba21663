/*
 * Tests the Barcode Plus screen through the `TemplateScreens` helpers. A sheet is created from the
 * template, rows from another device are written into it, and the screen is reopened from the home
 * list. Codes are then added by single and continuous scans, edited and deleted through the bottom
 * sheet. Each step is checked both in the server's cells and in the list, with the quantity and
 * scan totals and the date section headers checked at the end.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.activities.ActivityBarcodePlus;
import com.elrevia.app.activities.ActivityScan;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** Barcode Plus: add and edit in its sheet, continuous scanning, date groups and the summary. */
public class BarcodePlusTest extends TemplateScreens {

    /**
     * Counts rows whose first item decoration reserves space above them, that is, rows that start
     * a date section with a header.
     */
    static int sectionStarts(RecyclerView list) {
        int starts = 0;
        for (View row : children(list)) {
            Rect offsets = new Rect();
            list.getItemDecorationAt(0).getItemOffsets(offsets, row, list, new RecyclerView.State());
            starts += offsets.top > 0 ? 1 : 0;
        }
        return starts;
    }

    @Test
    public void scansAreAddedEditedAndGroupedByDateWithTheirSummary() throws Exception {
        String email = "pia.plus@example.org";
        MainActivity main = signedIn(email, true);
        ActivityBarcodePlus created = createFromTemplate(main, "Barcode Plus", ActivityBarcodePlus.class);
        String id = server.spreadsheetIds(email).get(0);
        waitFor(() -> created.findViewById(R.id.layout_empty_screen).getVisibility() == View.VISIBLE);
        // The first screen is closed, so the list is loaded fresh after the seeded rows exist.
        created.finish();
        // rows scanned on an earlier day, by another device
        putRows(id, "Sheet1", new String[]{"Barcode", "Quantity", "Date"},
                new String[]{"111", "4", "15 Dec 2026 09:00:00 AM"}, new String[]{"222", "6", "15 Dec 2026 09:05:00 AM"});

        ActivityBarcodePlus screen = openFromList(main, server.records(email).get(0).getString("name"));
        RecyclerView list = screen.findViewById(R.id.recycler_barcodes);
        waitFor(() -> rows(list).size() == 2);

        // one scan, added in the bottom sheet with another quantity
        screen.findViewById(R.id.layout_scan).performClick();
        ShadowActivity.IntentForResult started = startedForResult(screen);
        ActivityScan scanner = openScanner(started.intent);
        scan(scanner, "333");
        returnResult(screen, started, scanner);
        Dialog sheet = dialogWith(R.id.button_add_barcode);
        assertEquals("333", ((TextView) sheet.findViewById(R.id.edit_barcode)).getText().toString());
        type(sheet.getWindow().getDecorView(), R.id.edit_quantity, "5");
        sheet.findViewById(R.id.button_add_barcode).performClick();
        // Four rows: the header and three codes.
        waitFor(() -> server.cells(id, "Sheet1").size() == 4 && rows(list).size() == 3);

        // continuous scanning with a default quantity; repeats and known codes are not added
        screen.findViewById(R.id.layout_continue_scan).performClick();
        Dialog quantity = dialogWith(R.id.button_start_scan);
        type(quantity.getWindow().getDecorView(), R.id.edit_quantity, "2");
        ((CheckBox) quantity.findViewById(R.id.check_prevent)).setChecked(true);
        quantity.findViewById(R.id.button_start_scan).performClick();
        started = startedForResult(screen);
        scanner = openScanner(started.intent);
        for (String code : new String[]{"444", "444", "111", "555"}) {
            scan(scanner, code);
        }
        // Back ends continuous scanning, and the scanner's result is handed to the screen.
        scanner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnResult(screen, started, scanner);
        waitFor(() -> server.cells(id, "Sheet1").size() == 6 && rows(list).size() == 5);
        List<List<String>> cells = server.cells(id, "Sheet1");
        assertEquals(Arrays.asList("444", "2"), cells.get(4).subList(0, 2));
        assertEquals(Arrays.asList("555", "2"), cells.get(5).subList(0, 2));

        // edit by tapping a row: the quantity changes in the sheet
        click(list, "111");
        sheet = dialogWith(R.id.button_add_barcode);
        type(sheet.getWindow().getDecorView(), R.id.edit_quantity, "1");
        sheet.findViewById(R.id.button_add_barcode).performClick();
        // Row 1 holds code 111.
        waitFor(() -> server.cells(id, "Sheet1").get(1).get(1).equals("1"));

        // newest first, under two date headers; 5 scans, 1+6+5+2+2 = 16 in all
        waitFor(() -> ((TextView) screen.findViewById(R.id.text_quantity)).getText().toString().equals("16"));
        List<List<String>> shown = rows(list);
        assertEquals(Arrays.asList("555", "444", "333", "222", "111"),
                Arrays.asList(shown.get(0).get(0), shown.get(1).get(0), shown.get(2).get(0), shown.get(3).get(0), shown.get(4).get(0)));
        assertEquals("5", ((TextView) screen.findViewById(R.id.text_scans)).getText().toString());
        // Two headers: one for the date of the seeded rows and one for the date of the scans made
        // here.
        assertEquals(2, sectionStarts(list));

        // Delete answered No, then Update: the row is updated, not added again
        click(list, "222");
        Dialog edit = dialogWith(R.id.button_add_barcode);
        edit.findViewById(R.id.button_cancel).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        type(edit.getWindow().getDecorView(), R.id.edit_quantity, "7");
        edit.findViewById(R.id.button_add_barcode).performClick();
        waitFor(() -> server.cells(id, "Sheet1").get(2).get(1).equals("7"));
        assertEquals(6, server.cells(id, "Sheet1").size());

        // delete from the edit sheet
        click(list, "222");
        dialogWith(R.id.button_add_barcode).findViewById(R.id.button_cancel).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.cells(id, "Sheet1").size() == 5 && rows(list).size() == 4);
        assertEquals("10", ((TextView) screen.findViewById(R.id.text_quantity)).getText().toString());
    }
}
