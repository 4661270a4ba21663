/*
 * Creates a to-do sheet from its template and works its task list through the add, date, check,
 * edit and delete controls. It saves once and compares the sheet's cells with what was done.
 * addTask, rowMenu and row drive single tasks, and rows reads the task texts after forcing the
 * list to lay out. The test then checks the spreadsheet tab's web page. It reopens the sheet from
 * the home list to check that the tasks and their done state load back.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.activities.ActivityTodoDetails;
import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A to-do sheet made from its template; tasks with dates added, done, edited, deleted, saved. */
public class TodoTest extends TemplateJob {

    @Test
    public void tasksAreSavedToTheSheet() throws Exception {
        String email = "tara.todo@example.org";
        MainActivity main = user(email, false);
        ActivityTodoDetails todo = follow(create(main, "To Do", ActivityTodoDetails.class));
        waitFor(() -> todo.findViewById(R.id.relative_empty_screen).getVisibility() == View.VISIBLE);
        String id = server.spreadsheetIds(email).get(0);
        // A new to-do sheet holds only this header row.
        assertEquals(Arrays.asList("Status", "Date", "Task"), server.cells(id, "Sheet1").get(0));

        tap(screen(todo), R.id.text_add_task);
        // A date picked in a dialog that is then closed is discarded: the next task, saved without
        // a date, gets today's date, as the cells below show. Month 1 is February.
        todo.onDateSet(null, 2024, 1, 20);
        tap(dialogView(), R.id.image_close);
        tap(screen(todo), R.id.text_add_task);
        type(dialogView(), R.id.edit_task, "Water plants");
        tap(dialogView(), R.id.text_save_task);
        addTask(todo, "Pay rent", 2024, 2, 5);
        addTask(todo, "Buy milk", 2024, 2, 1);
        addTask(todo, "Call Ann", 2024, 2, 9);
        // Dated tasks are listed by date (1, 5, 9 March), followed by the task that took today's
        // date.
        assertEquals(Arrays.asList("Buy milk", "Pay rent", "Call Ann", "Water plants"), rows(todo));

        ((CheckBox) row(todo, 0).findViewById(R.id.checkbox_task)).performClick();
        // Row 0, Buy milk, is now checked; row 1, Pay rent, is renamed; row 2, Call Ann, is
        // deleted once confirmed.
        rowMenu(todo, 1, R.id.menu_task_edit);
        type(dialogView(), R.id.edit_task, "Pay the rent");
        tap(dialogView(), R.id.text_save_task);
        rowMenu(todo, 2, R.id.menu_task_delete);
        confirm();
        tap(screen(todo), R.id.text_save_list);
        // Nothing reaches the sheet until the list is saved; four rows are the header plus the
        // three remaining tasks.
        waitFor(() -> server.cells(id, "Sheet1").size() == 4);

        List<List<String>> cells = server.cells(id, "Sheet1");
        assertEquals(Arrays.asList("TRUE", "01 Mar 2024", "Buy milk"), cells.get(1));
        assertEquals(Arrays.asList("FALSE", "05 Mar 2024", "Pay the rent"), cells.get(2));
        // Today is formatted as dd MMM yyyy in US English to match how the app writes dates.
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        assertEquals(Arrays.asList("FALSE", today, "Water plants"), cells.get(3));

        ((TabLayout) todo.findViewById(R.id.layout_tabs)).getTabAt(1).select();
        // The second tab loads the spreadsheet's htmlview page in the WebView.
        assertTrue(shadowOf((WebView) todo.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith("https://docs.google.com/spreadsheets/d/" + id + "/htmlview"));

        todo.onBackPressed();
        ActivityTodoDetails again = follow(openFromList("To Do", ActivityTodoDetails.class));
        // Waiting for a different instance with its adapter set makes sure the rows come from the
        // reloaded sheet, not the old screen.
        waitFor(() -> todo != again && ((RecyclerView) again.findViewById(R.id.recyler_task)).getAdapter() != null);
        assertEquals(Arrays.asList("Buy milk", "Pay the rent", "Water plants"), rows(again));
        // The done state survives the save and reload.
        assertTrue(((CheckBox) row(again, 0).findViewById(R.id.checkbox_task)).isChecked());
    }

    /**
     * Adds one dated task; month is zero-based, so 2 means March.
     */
    static void addTask(ActivityTodoDetails todo, String name, int year, int month, int day) {
        tap(screen(todo), R.id.button_add_task);
        type(dialogView(), R.id.edit_task, name);
        todo.onDateSet(null, year, month, day);
        tap(dialogView(), R.id.text_save_task);
    }

    /** The task texts as listed. */
    static List<String> rows(ActivityTodoDetails todo) {
        // Called for its side effect only: row lays out the recycler so visibleTexts reads bound
        // rows.
        row(todo, 0);
        return visibleTexts(todo.findViewById(R.id.recyler_task));
    }

    static View row(ActivityTodoDetails todo, int position) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, hence laidOut
        // first.
        return laidOut(todo.findViewById(R.id.recyler_task)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void rowMenu(ActivityTodoDetails todo, int position, int item) {
        row(todo, position).findViewById(R.id.image_menu_task).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // No popup is shown to tap, so the item goes straight to the popup's click listener; the
        // idle lets the dialog or change it starts run.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
        idleFor(10);
    }
}
