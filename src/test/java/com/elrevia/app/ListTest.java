/*
 * Seeds users and sheet records on the server, signs in, and reads the main screen's sheet list
 * through its rows. The first test checks the list's order, count heading, dates, shared tab and
 * search. The second opens one sheet of each type and checks both the screen started and the Sheet
 * object it receives. userWithSheets takes type, name pairs and dates each record NOON plus the
 * pair's array index, so later pairs are newer.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.activities.ActivityBarcodePlus;
import com.elrevia.app.activities.ActivityBarcodeSheet;
import com.elrevia.app.activities.ActivityBudget;
import com.elrevia.app.activities.ActivityContactList;
import com.elrevia.app.activities.ActivityContacts;
import com.elrevia.app.activities.ActivityExpenseDetails;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.activities.ActivityTimeSheet;
import com.elrevia.app.activities.ActivityTodoDetails;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.attendance.activities.ActivityAttendance;
import com.elrevia.app.attendance.activities.ActivityAttendancePro;
import com.elrevia.app.data.Sheet;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;

/** The sheet list (names, dates, search, shared tab) and opening each type. */
public class ListTest extends MainScreenJobTest {

    @Test
    public void listShowsNamesAndDatesSearchesAndTheSharedTab() throws Exception {
        String sam = "sam.sheets@example.org";
        userWithSheets(sam, "Sam Sheets", "ToDo", "Groceries", "Barcode", "Stock room");
        sharedWith(sam, "olga.owner@example.org", "Team plan", NOON + 10);
        MainActivity main = signIn(sam, "Sam Sheets");
        waitFor(() -> sheetNames(main).size() == 3);
        // Newest first: 10 > 2 > 0 gives Team plan, Stock room, Groceries.
        assertEquals(Arrays.asList("Team plan", "Stock room", "Groceries"), sheetNames(main));
        // The heading counts all three listed sheets, the shared one included.
        assertEquals(main.getString(R.string.my_spreadsheet) + " (3)", ((TextView) main.findViewById(R.id.text_spreadsheet)).getText().toString());
        RecyclerView list = main.findViewById(R.id.recyclerview_sheets);
        // NOON falls on 15 Nov 2023, so the Groceries row shows that date.
        assertTrue(visibleTexts(row(list, "Groceries")).stream().anyMatch(t -> t.startsWith("15 Nov 2023")));

        TabLayout tabs = main.findViewById(R.id.tablayout_home);
        // Tab 1 lists only the shared sheet and marks it with the shared icon; tab 0 brings back
        // all three.
        tabs.getTabAt(1).view.performClick();
        waitFor(() -> sheetNames(main).equals(Arrays.asList("Team plan")));
        assertEquals(View.VISIBLE, row(list, "Team plan").findViewById(R.id.image_shared_status).getVisibility());
        tabs.getTabAt(0).view.performClick();
        waitFor(() -> sheetNames(main).size() == 3);

        main.findViewById(R.id.image_search).performClick();
        ((SearchView) main.findViewById(R.id.searchview_spreadsheets)).setQuery("STOCK", false);
        waitFor(() -> sheetNames(main).equals(Arrays.asList("Stock room")));
    }

    @Test
    public void eachTypeOpensItsScreenWithTheSheet() throws Exception {
        Object[][] screens = {
                {"Custom", ActivitySheetDetails.class}, {"ToDo", ActivityTodoDetails.class},
                {"Contact", ActivityContacts.class}, {"Barcode", ActivityBarcodeSheet.class},
                {"Barcode_Plus", ActivityBarcodePlus.class}, {"Attendance", ActivityAttendance.class},
                {"Attendance_Plus", ActivityAttendancePro.class}, {"Expense", ActivityExpenseDetails.class},
                {"Contact_List", ActivityContactList.class}, {"Time_Sheet", ActivityTimeSheet.class},
                {"Budget", ActivityBudget.class}};
        // Flattens the table into type, name pairs, for example Custom followed by Sheet Custom.
        String[] typesAndNames = new String[screens.length * 2];
        for (int i = 0; i < screens.length; i++) {
            typesAndNames[2 * i] = (String) screens[i][0];
            typesAndNames[2 * i + 1] = "Sheet " + screens[i][0];
        }
        String email = "otto.opener@example.org";
        userWithSheets(email, "Otto Opener", typesAndNames);
        MainActivity main = signIn(email, "Otto Opener");
        waitFor(() -> sheetNames(main).size() == screens.length);
        RecyclerView list = main.findViewById(R.id.recyclerview_sheets);
        // Empties the started-activity queue so each nextStarted below returns the intent of the
        // tap just made.
        while (nextStarted(main) != null) {
            // the Google sign-in started before
        }
        for (Object[] screen : screens) {
            row(list, "Sheet " + screen[0]).findViewById(R.id.card_sheet).performClick();
            Intent opened = nextStarted(main);
            assertEquals(((Class<? extends Activity>) screen[1]).getName(), opened.getComponent().getClassName());
            // The sheet arrives as the serializable spreadsheet extra.
            Sheet sheet = (Sheet) opened.getSerializableExtra("spreadsheet");
            assertEquals("Sheet " + screen[0], sheet.getSheetName());
            assertEquals(screen[0], sheet.getSheetType());
            // Attendance types are left out of the column check; the others expect column 1 to be
            // Qty, as record writes it.
            if (!((String) screen[0]).startsWith("Attendance")) {
                assertEquals("Qty", sheet.getColumnsList().get(1).getColumnName());
                assertEquals(1, sheet.getColumnsList().get(1).getColNum());
            }
        }
    }
}
