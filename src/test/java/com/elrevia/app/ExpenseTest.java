/*
 * Builds an expense sheet through its create screen and follows it into the server's spreadsheet
 * cells, the expense list and the pie chart. The test picks EUR in the currency dialog and adds a
 * Hotel category. It then uses entry to add four expenses, edits one and deletes another, checking
 * the sheet row, the list's texts and the chart's totals. Finally it edits the sheet to add a
 * category, reopens it from the list and deletes it, expecting the record gone and the spreadsheet
 * trashed.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.elrevia.app.activities.ActivityCreateExpense;
import com.elrevia.app.activities.ActivityExpenseDetails;
import com.elrevia.app.activities.MainActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;

import java.util.Arrays;

/** An expense sheet created with its name, currency and categories; expenses added, edited, deleted; the sheet edited, reopened and deleted. */
public class ExpenseTest extends TemplateJob {

    @Test
    public void expensesAreKeptByCategory() throws Exception {
        String email = "eve.expense@example.org";
        MainActivity main = user(email, true);
        ActivityCreateExpense create = follow(create(main, "Expenses", ActivityCreateExpense.class));
        type(screen(create), R.id.edit_sheet_name, "Trip");
        tap(screen(create), R.id.text_currency);
        View picker = dialogView();
        type(picker, R.id.edit_search_currency, "EUR");
        clickUp(findText(laidOut(picker.findViewById(R.id.recycler_currency_list)), "EUR"));
        tap(picker, R.id.button_select_currency);
        type(screen(create), R.id.edit_options, "Hotel,");
        tap(screen(create), R.id.button_create_sheet);
        ActivityExpenseDetails details = follow(opened(create, ActivityExpenseDetails.class));
        // The user's first spreadsheet id on the server is the sheet just created; its header row
        // is read once the progress layout hides.
        String id = server.spreadsheetIds(email).get(0);
        waitFor(() -> details.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Date", "Amount", "Category", "Description"), server.cells(id, "Sheet1").get(0));

        // onDateSet's month is zero-based, so 2 means March 2024: Night 1 on the 2nd, Gifts and
        // Breakfast on the 3rd, Locker on the 4th.
        entry(details, 2, "120", "Hotel", "Night 1");
        entry(details, 3, "40", "Shopping", "Gifts");
        entry(details, 3, "15", "Hotel", "Breakfast");
        entry(details, 4, "9", "Rent", "Locker");
        // Tapping a row reopens the form for that expense; changing 120 to 110 updates it, and the
        // list then shows €110.
        clickUp(findText(laidOut(details.findViewById(R.id.recycler_expenses)), "Night 1"));
        View form = dialogView();
        type(form, R.id.edit_cost, "110");
        tap(form, R.id.button_add);
        waitFor(() -> findText(laidOut(details.findViewById(R.id.recycler_expenses)), "€110") != null);
        // Opening Locker, tapping the form's cancel button and confirming deletes that expense, as
        // the wait for its row to vanish expects.
        clickUp(findText(laidOut(details.findViewById(R.id.recycler_expenses)), "Locker"));
        tap(form, R.id.button_cancel);
        confirm();
        waitFor(() -> findText(laidOut(details.findViewById(R.id.recycler_expenses)), "Locker") == null);
        // Row 1 of Sheet1 holds Night 1 with the edited 110 and its date written as 02 Mar 2024.
        assertEquals(Arrays.asList("02 Mar 2024", "110", "Hotel", "Night 1"), server.cells(id, "Sheet1").get(1));
        // The 3rd's expenses are listed above the 2nd's, each row reading description, category,
        // amount.
        assertEquals(Arrays.asList("Gifts", "Shopping", "€40", "Breakfast", "Hotel", "€15", "Night 1", "Hotel", "€110"),
                visibleTexts(laidOut(details.findViewById(R.id.recycler_expenses))));
        idleFor(1100);
        PieChart chart = details.findViewById(R.id.pie_chart_expense);
        // After the edit and delete, Shopping totals 40 and Hotel 110 + 15 = 125; the centre shows
        // their sum, 40 + 125 = 165.
        assertEquals(Arrays.asList("Shopping(40)", "Hotel(125)"), BudgetTest.legend(chart));
        assertEquals("€165", chart.getCenterText().toString());

        // Edit Spreadsheet adds a category; the app opened again lists the sheet, which opens with
        // its currency and categories, and a deleted sheet stays gone.
        shadowOf(details).clickMenuItem(R.id.menu_edit_spreadsheet);
        // Edit Spreadsheet starts the create screen for a result, and follow opens it with that
        // intent.
        ActivityCreateExpense edit = follow(shadowOf(details).getNextStartedActivityForResult().intent);
        type(screen(edit), R.id.edit_options, "Taxi,");
        tap(screen(edit), R.id.button_create_sheet);
        // Once the edit is saved, the record's column_info lists Taxi right after Hotel.
        waitFor(() -> server.records(email).get(0).optString("column_info").contains("Hotel,Taxi"));
        ActivityExpenseDetails again = follow(openFromList("Trip", ActivityExpenseDetails.class));
        waitFor(() -> findText(laidOut(again.findViewById(R.id.recycler_expenses)), "€110") != null);
        tap(screen(again), R.id.button_add_row);
        Spinner categories = dialogView().findViewById(R.id.spinner_type);
        // The newly added category appears as the spinner's last item.
        assertNotNull(findText(categories.getAdapter().getView(categories.getCount() - 1, null, categories), "Taxi"));
        shadowOf(again).clickMenuItem(R.id.menu_delete_spreadsheet);
        confirm();
        // Deleting finishes the screen, empties the user's records and trashes the spreadsheet;
        // the revisited main list no longer shows Trip.
        waitFor(again::isFinishing);
        waitFor(() -> server.records(email).isEmpty());
        assertTrue(server.isTrashed(id));
        assertFalse(MainScreenJobTest.sheetNames(PromptsTest.visit(main)).contains("Trip"));
    }

    /**
     * Adds one expense dated the given day of March 2024 through the add-row form.
     */
    static void entry(ActivityExpenseDetails details, int day, String amount, String category, String text)
            throws Exception {
        tap(screen(details), R.id.button_add_row);
        View form = dialogView();
        details.onDateSet(null, 2024, 2, day);
        type(form, R.id.edit_cost, amount);
        Spinner spinner = form.findViewById(R.id.spinner_type);
        // Every item is checked and the last one matching the category is selected; with no match
        // the spinner keeps its current selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (findText(spinner.getAdapter().getView(i, null, spinner), category) != null) {
                spinner.setSelection(i);
            }
        }
        type(form, R.id.edit_description, text);
        tap(form, R.id.button_add);
        // Waiting for the progress layout to hide means each call's save is done before the next
        // entry starts.
        waitFor(() -> form.findViewById(R.id.layout_add_progress).getVisibility() == View.GONE);
    }
}
