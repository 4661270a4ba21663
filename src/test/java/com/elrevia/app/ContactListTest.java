/*
 * Exercises the Contact List screen against the base class's server. The first test adds contacts
 * through the form, edits and deletes them by tapping a card, searches by name, and adds, renames
 * and deletes tabs, each time checking both the sheet's cells and the list. The second test writes
 * rows straight into the sheet and checks that contacts map back to the right sheet rows past the
 * ninth, including a row shorter than the header. The helpers find cards and tab chips by their
 * visible text and fail with an AssertionError when none matches.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.activities.ActivityContactList;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Contact list: add, edit and delete in its sheet, search, and its tabs. */
public class ContactListTest extends TemplateScreens {

    /**
     * Names of the cards in display order, read from each card's name view.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : children(list)) {
            names.add(((TextView) row.findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }

    static void tapContact(RecyclerView list, String name) {
        for (View row : children(list)) {
            if (((TextView) row.findViewById(R.id.text_name)).getText().toString().equals(name)) {
                row.findViewById(R.id.card_contact).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    /**
     * Opens the add form, fills only the name and the phone, and presses add without waiting, so
     * callers wait for the list or the sheet themselves.
     */
    static void addContact(ActivityContactList screen, String name, String phone) {
        screen.findViewById(R.id.button_add_row).performClick();
        Dialog sheet = dialogWith(R.id.button_add);
        type(sheet.getWindow().getDecorView(), R.id.edit_name, name);
        type(sheet.getWindow().getDecorView(), R.id.edit_phone, phone);
        sheet.findViewById(R.id.button_add).performClick();
    }

    /**
     * Opens the overflow menu of the tab chip that shows this title and calls the menu's listener
     * directly with the item.
     */
    static void tabMenu(ActivityContactList screen, String tab, int item) {
        for (View chip : children(screen.findViewById(R.id.recycler_subsheets))) {
            if (visibleTexts(chip).contains(tab)) {
                chip.findViewById(R.id.image_subsheet_menu).performClick();
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
                return;
            }
        }
        throw new AssertionError(tab);
    }

    @Test
    public void contactsAreAddedEditedDeletedSearchedAndKeptInTabs() throws Exception {
        String email = "lou.list@example.org";
        MainActivity main = signedIn(email, true);
        ActivityContactList screen = createFromTemplate(main, "Contact List", ActivityContactList.class);
        String id = server.spreadsheetIds(email).get(0);
        // An empty sheet shows the no-entries text, and the template writes the five-column
        // header.
        waitFor(() -> screen.findViewById(R.id.text_no_entries).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Name", "Phone", "Email", "Company", "Address"), server.cells(id, "Sheet1").get(0));
        RecyclerView list = screen.findViewById(R.id.recycler_contacts);

        // An empty phone is refused with a toast and leaves the form open, so the form is
        // cancelled before the real add.
        addContact(screen, "Ann Archer", "");
        assertEquals("Enter Phone Number!", ShadowToast.getTextOfLatestToast());
        dialogWith(R.id.button_add).findViewById(R.id.button_cancel).performClick();
        addContact(screen, "Ann Archer", "5550101");
        waitFor(() -> names(list).size() == 1);
        addContact(screen, "Ben Brook", "5550102");
        waitFor(() -> names(list).size() == 2);
        addContact(screen, "Cy Cole", "5550103");
        waitFor(() -> names(list).size() == 3);
        // The newest contact is listed first, while the sheet keeps insertion order: Ann in row 1,
        // Ben in row 2, Cy in row 3.
        assertEquals(Arrays.asList("Cy Cole", "Ben Brook", "Ann Archer"), names(list));

        // edit Ben's phone; delete Ann
        tapContact(list, "Ben Brook");
        // A tapped card reopens the form in update mode, and the change lands in Ben's sheet row
        // 2.
        Dialog sheet = dialogWith(R.id.button_add);
        assertEquals("Update", ((TextView) sheet.findViewById(R.id.button_add)).getText().toString());
        type(sheet.getWindow().getDecorView(), R.id.edit_phone, "5550202");
        sheet.findViewById(R.id.button_add).performClick();
        waitFor(() -> server.cells(id, "Sheet1").get(2).get(1).equals("5550202"));
        tapContact(list, "Ann Archer");
        // In update mode the cancel button leads to a delete confirmation. Once Ann is gone, Ben
        // and Cy move up to rows 1 and 2.
        dialogWith(R.id.button_add).findViewById(R.id.button_cancel).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("Ben Brook", "5550202"), Arrays.asList("Cy Cole", "5550103")),
                Arrays.asList(server.cells(id, "Sheet1").get(1).subList(0, 2), server.cells(id, "Sheet1").get(2).subList(0, 2)));

        screen.findViewById(R.id.button_add_row).performClick();
        // In add mode the same button is a plain Cancel.
        assertEquals("Cancel", ((TextView) dialogWith(R.id.button_add).findViewById(R.id.button_cancel)).getText().toString());
        dialogWith(R.id.button_add).findViewById(R.id.button_cancel).performClick();

        // search by name
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Matching ignores case, so cy finds Cy Cole, and an empty query brings both contacts
        // back.
        search.setQuery("cy", false);
        waitFor(() -> names(list).equals(Arrays.asList("Cy Cole")));
        search.setQuery("", false);
        waitFor(() -> names(list).size() == 2);

        // tabs: add one (it gets the header and opens), go back, rename it, delete it
        screen.findViewById(R.id.button_add_subsheet).performClick();
        // A new tab gets the first sheet's header row and becomes the shown tab, which is empty.
        waitFor(() -> server.sheetTitles(id).size() == 2 && names(list).isEmpty());
        assertEquals(server.cells(id, "Sheet1").get(0), server.cells(id, "Sheet2").get(0));
        click(screen.findViewById(R.id.recycler_subsheets), "Sheet1");
        waitFor(() -> names(list).size() == 2);
        // Closing the rename dialog unchanged must leave Sheet1 selected, so the next contact goes
        // into its row 3.
        tabMenu(screen, "Sheet2", R.id.menu_row_edit);
        dialogWith(R.id.edit_sheet_name).findViewById(R.id.image_close).performClick();
        addContact(screen, "Dee Dale", "5550104");
        waitFor(() -> names(list).size() == 3);
        assertEquals("Dee Dale", server.cells(id, "Sheet1").get(3).get(0));
        tabMenu(screen, "Sheet2", R.id.menu_row_edit);
        Dialog rename = dialogWith(R.id.edit_sheet_name);
        type(rename.getWindow().getDecorView(), R.id.edit_sheet_name, "Suppliers");
        // The rename has to reach both the server's sheet titles and the tab chips.
        rename.findViewById(R.id.button_add_sheet).performClick();
        RecyclerView tabs = screen.findViewById(R.id.recycler_subsheets);
        waitFor(() -> server.sheetTitles(id).equals(Arrays.asList("Sheet1", "Suppliers"))
                && rows(tabs).equals(Arrays.asList(Arrays.asList("Sheet1"), Arrays.asList("Suppliers"))));
        // Deleting Suppliers leaves only Sheet1, with its three contacts still listed.
        tabMenu(screen, "Suppliers", R.id.menu_row_delete);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.sheetTitles(id).equals(Arrays.asList("Sheet1")) && names(list).size() == 3);
    }

    /** Contacts built from the sheet's grid data keep their rows, past nine and with empty cells. */
    @Test
    public void contactsFromGridDataKeepTheirRowsPastNine() throws Exception {
        String email = "ned.nine@example.org";
        MainActivity main = signedIn(email, false);
        ActivityContactList created = createFromTemplate(main, "Contact List", ActivityContactList.class);
        String id = server.spreadsheetIds(email).get(0);
        waitFor(() -> created.findViewById(R.id.text_no_entries).getVisibility() == View.VISIBLE);
        // Closing this screen means the rows written below are read fresh when the sheet is opened
        // from the list.
        created.finish();
        // A header plus eleven people. Row 2 stops after the phone cell, and the other rows leave
        // Company empty.
        String[][] rows = new String[12][];
        rows[0] = new String[]{"Name", "Phone", "Email", "Company", "Address"};
        for (int i = 1; i < 12; i++) {
            rows[i] = i == 2 ? new String[]{"Person 2", "5550002"}
                    : new String[]{"Person " + i, "555000" + i, "p" + i + "@example.org", "", "Street " + i};
        }
        putRows(id, "Sheet1", rows);

        // The sheet is opened by the name stored in the user's record.
        ActivityContactList screen = openFromList(main, server.records(email).get(0).getString("name"));
        RecyclerView list = screen.findViewById(R.id.recycler_contacts);
        waitFor(() -> names(list).size() == 11);
        // Order follows the sheet rows, last row first, so Person 11 and Person 10 lead rather
        // than sorting as text after Person 9.
        assertEquals(Arrays.asList("Person 11", "Person 10", "Person 9"), names(list).subList(0, 3));
        assertEquals("Person 1", names(list).get(10));

        addContact(screen, "Person 12", "5550012");
        waitFor(() -> names(list).size() == 12);
        // Person 10 sits in sheet row 10, counting the header as 0, and the edit must change that
        // row and no other. The added Person 12 is appended as row 12.
        tapContact(list, "Person 10");
        Dialog sheet = dialogWith(R.id.button_add);
        type(sheet.getWindow().getDecorView(), R.id.edit_phone, "5550999");
        sheet.findViewById(R.id.button_add).performClick();
        waitFor(() -> server.cells(id, "Sheet1").get(10).get(1).equals("5550999"));
        assertEquals("Person 10", server.cells(id, "Sheet1").get(10).get(0));
        assertEquals(Arrays.asList("Person 12", "5550012"), server.cells(id, "Sheet1").get(12).subList(0, 2));
        // The short row 2 opens with an empty email field despite its missing cells.
        tapContact(list, "Person 2");
        assertEquals("", ((TextView) dialogWith(R.id.button_add).findViewById(R.id.edit_email)).getText().toString());
    }
}
