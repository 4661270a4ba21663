/*
 * Creates a timesheet from its template, adds three entries through the date and time callbacks,
 * edits one, deletes another, and checks both the list on screen and the cells on the server.
 * entry and picker feed the activity's picker callbacks directly instead of working the picker
 * dialogs. list reads the texts of the laid-out entry list, three per entry. The test ends by
 * adding a subsheet and reopening the sheet from the home list to check the entries load back.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elrevia.app.activities.ActivityTimeSheet;
import com.elrevia.app.activities.MainActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;

import java.util.Arrays;

/** A timesheet made from its template; entries with date, in and out times and hours. */
public class TimesheetTest extends TemplateJob {

    @Test
    public void entriesAreWrittenWithTheirHours() throws Exception {
        String email = "tim.sheet@example.org";
        MainActivity main = user(email, true);
        ActivityTimeSheet ts = follow(create(main, "Timesheet", ActivityTimeSheet.class));
        waitFor(() -> ts.findViewById(R.id.text_no_entries).getVisibility() == View.VISIBLE);
        String id = server.spreadsheetIds(email).get(0);

        // Month 2 is March, since Calendar months start at 0. Hours are out minus in: 17:30 -
        // 09:00 = 08:30, 12:00 - 08:00 = 04:00, 11:15 - 10:00 = 01:15. The list shows the latest
        // date first.
        entry(ts, 4, 9, 0, 17, 30);
        entry(ts, 5, 8, 0, 12, 0);
        entry(ts, 6, 10, 0, 11, 15);
        assertEquals(Arrays.asList("06 Mar 2024", "10:00 AM - 11:15 AM", "01:15 Hr", "05 Mar 2024", "08:00 AM - 12:00 PM",
                "04:00 Hr", "04 Mar 2024", "09:00 AM - 05:30 PM", "08:30 Hr"), list(ts));

        // Tapping an entry opens its form; moving the end of 5 March from 12:00 to 13:00 makes its
        // hours 05:00.
        clickUp(findText(laidOut(ts.findViewById(R.id.recycler_list)), "05 Mar 2024"));
        View form = dialogView();
        ts.onTimeSet(picker(ts, form, R.id.text_end_time, "end"), 13, 0, 0);
        tap(form, R.id.button_add);
        waitFor(() -> list(ts).contains("05:00 Hr"));
        // In an existing entry's form, cancel followed by confirming the dialog removes that
        // entry.
        clickUp(findText(laidOut(ts.findViewById(R.id.recycler_list)), "04 Mar 2024"));
        tap(form, R.id.button_cancel);
        confirm();
        waitFor(() -> !list(ts).contains("04 Mar 2024"));
        // The server keeps rows in ascending date order, puts start and end in their own columns,
        // and stores hours without the Hr suffix.
        assertEquals(Arrays.asList(Arrays.asList("Date", "Start Time", "End Time", "Total Hours"),
                Arrays.asList("05 Mar 2024", "08:00 AM", "01:00 PM", "05:00"),
                Arrays.asList("06 Mar 2024", "10:00 AM", "11:15 AM", "01:15")), server.cells(id, "Sheet1"));

        // The new subsheet becomes the second sheet title and gets the same header row, checked
        // here by its Start Time column.
        tap(screen(ts), R.id.button_add_subsheet);
        waitFor(() -> server.sheetTitles(id).size() == 2 && !server.cells(id, server.sheetTitles(id).get(1)).isEmpty());
        assertEquals("Start Time", server.cells(id, server.sheetTitles(id).get(1)).get(0).get(1));

        ActivityTimeSheet again = follow(openFromList("Timesheet", ActivityTimeSheet.class));
        // Six texts means two entries of three texts each, loaded back from the spreadsheet.
        waitFor(() -> list(again).size() == 6);
        assertEquals(Arrays.asList("06 Mar 2024", "10:00 AM - 11:15 AM", "01:15 Hr"), list(again).subList(0, 3));
    }

    /**
     * Date, time range and hours for each entry in list order; laidOut makes the recycler bind its
     * rows before they are read.
     */
    static java.util.List<String> list(ActivityTimeSheet ts) {
        return visibleTexts(laidOut(ts.findViewById(R.id.recycler_list)));
    }

    /** Adds an entry on the given day of March 2024, playing the date and time pickers. */
    static void entry(ActivityTimeSheet ts, int day, int inHour, int inMinute, int outHour, int outMinute) throws Exception {
        tap(screen(ts), R.id.button_add_row);
        View form = dialogView();
        // The date handler is given a null picker, so it works from the values alone.
        ts.onDateSet(null, 2024, 2, day);
        // Each time callback gets the picker fragment that was opened for that field, found under
        // its tag.
        ts.onTimeSet(picker(ts, form, R.id.text_start_time, "start"), inHour, inMinute, 0);
        ts.onTimeSet(picker(ts, form, R.id.text_end_time, "end"), outHour, outMinute, 0);
        tap(form, R.id.button_add);
        // Waits for the write to finish before returning, so entries reach the server one at a
        // time.
        waitFor(() -> form.findViewById(R.id.layout_add_progress).getVisibility() == View.GONE);
    }

    /** Taps a time field and returns the time picker it opens. */
    static TimePickerDialog picker(ActivityTimeSheet ts, View form, int field, String tag) {
        tap(form, field);
        // DialogFragment.show commits asynchronously, so the looper is idled first; otherwise the
        // tag lookup returns null.
        idleFor(10);
        return (TimePickerDialog) ts.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
