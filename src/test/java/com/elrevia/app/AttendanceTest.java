/*
 * Robolectric tests that drive the attendance screens end to end: creating and editing a sheet,
 * marking days, managing attendees, reports, and failures while offline. Results are checked
 * against the inherited test server's cells and records, and through a direct Sheets-style HTTP
 * call. Each flow signs in, opens the template dialog, fills the create screen, then follows each
 * started intent into the next activity. From there it works on the views of the fragment in
 * `fragment_container`, using `waitFor` and `idleFor` to let the looper and background work
 * settle. The failure tests point the `elrevia.server` property at a closed local port and restore
 * it before the steps that must succeed.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elrevia.app.TemplateJob.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.attendance.activities.ActivityAttendance;
import com.elrevia.app.attendance.activities.ActivityAttendancePro;
import com.elrevia.app.attendance.activities.ActivityCreateAttendance;
import com.elrevia.app.attendance.activities.ActivityReports;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.manager.AttendanceManager;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Create and edit an attendance sheet, mark attendance, manage attendees, reports. */
public class AttendanceTest extends JobTest {

    /** A sheet made from the template list gets its header of dates and its record; then it is edited. */
    @Test
    public void createThenEditAttendanceSheet() throws Exception {
        String email = "ada.attend@example.org";
        MainActivity main = signIn(email, "Ada Attend");
        ActivityCreateAttendance create = openCreate(main, "Attendance");
        Intent opened = createSheet(create, "Class 7B", "Student", "Present", "Absent");
        // Creating finishes the create screen and starts the plain attendance screen, whose intent
        // is returned by `createSheet`.
        assertEquals(ActivityAttendance.class.getName(), opened.getComponent().getClassName());

        String id = server.spreadsheetIds(email).get(0);
        List<String> header = server.cells(id, "Sheet1").get(0);
        // Eight cells: the title column followed by one date column for each of the seven days of
        // the default range.
        assertEquals(8, header.size());
        assertEquals("Student", header.get(0));
        JSONObject record = server.records(email).get(0);
        assertEquals("Class 7B", record.getString("name"));
        assertEquals("Attendance", record.getString("sheet_type"));

        ActivityAttendance attendance = follow(opened);
        assertTrue(visibleTexts(attendance.getWindow().getDecorView()).contains("Class 7B"));
        shadowOf(attendance).clickMenuItem(R.id.menu_edit_spreadsheet);
        // The edit screen is started for a result, so the same intent is needed later to hand that
        // result back.
        Intent editIntent = shadowOf(attendance).getNextStartedActivityForResult().intent;
        ActivityCreateAttendance edit = follow(editIntent);
        type(edit, R.id.edit_spreadsheet_name, "Class 7C");
        type(edit, R.id.edit_column_title, "Pupil");
        type(edit, R.id.edit_status, "Late");
        // Adds a third status so the saved column info can be checked for it.
        tap(edit, R.id.text_add_status);
        tap(edit, R.id.button_create_spreadsheet);
        waitFor(edit::isFinishing);
        // Robolectric does not route results between activities, so the edit screen's result is
        // delivered by hand; without it the attendance screen would not show the new name.
        shadowOf(attendance).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idleFor(100);
        assertTrue(visibleTexts(attendance.getWindow().getDecorView()).contains("Class 7C"));

        assertEquals("Pupil", server.cells(id, "Sheet1").get(0).get(0));
        record = server.records(email).get(0);
        assertEquals("Class 7C", record.getString("name"));
        assertTrue(record.get("column_info").toString().contains("Late"));
    }

    /**
     * Opened from the home list, attendees are added, each marked and all marked on another
     * day; a name cleared in Sheets leaves a blank row, and edit and delete still hit their own rows.
     */
    @Test
    public void markAttendanceAndManageAttendees() throws Exception {
        String email = "bo.roll@example.org";
        MainActivity main = signIn(email, "Bo Roll");
        createSheet(openCreate(main, "Attendance"), "Roll", "Student", "Present", "Absent");
        // A new home screen is started so its list is loaded after the sheet exists.
        MainActivity home = start(MainActivity.class, new Intent(main, MainActivity.class));
        waitFor(() -> findText(home.getWindow().getDecorView(), "Roll") != null);
        // The text view may not carry the click listener itself; `clickUp` clicks the nearest
        // ancestor that does.
        clickUp(findText(home.getWindow().getDecorView(), "Roll"));
        ActivityAttendance screen = follow(shadowOf(home).getNextStartedActivityForResult().intent);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        waitFor(() -> page(screen).findViewById(R.id.button_add_attendees).getVisibility() == View.VISIBLE);

        page(screen).findViewById(R.id.button_add_attendees).performClick();
        for (String name : new String[]{"Ann", "Bob", "Cy"}) {
            // The first attendee uses the dialog opened through `button_add_attendees` above; each
            // later one reopens it through `button_add_students`.
            if (!name.equals("Ann")) {
                page(screen).findViewById(R.id.button_add_students).performClick();
            }
            addOrUpdate(name);
        }
        String id = server.spreadsheetIds(email).get(0);
        // Column A holds the header followed by the names in the order they were added.
        assertEquals(Arrays.asList("Student", "Ann", "Bob", "Cy"), column(id, 0));

        selectTab(screen, 0);
        waitFor(() -> rows(screen).getChildCount() == 3);
        // Spinner position 1 is Present and 2 is Absent, so the marks 1, 2, 1 become Present,
        // Absent, Present in column B, the first day.
        mark(screen, 0, 1);
        mark(screen, 1, 2);
        mark(screen, 2, 1);
        update(screen);
        assertEquals(Arrays.asList("Present", "Absent", "Present"), column(id, 1).subList(1, 4));
        // The second date card maps to column C; the mark-all list then sets every attendee to
        // Present.
        pickDay(screen, 1);
        clickUp(findText(page(screen).findViewById(R.id.recycler_mark_all), "Present"));
        idleFor(100);
        update(screen);
        assertEquals(Arrays.asList("Present", "Present", "Present"), column(id, 2).subList(1, 4));

        // Clears A3, which is Bob's name (row 1 header, Ann row 2, Bob row 3), the way an edit in
        // the Sheets app would.
        google("PUT", id + "/values/Sheet1!A3?valueInputOption=USER_ENTERED", "{\"values\":[[\"\"]]}");
        selectTab(screen, 1);
        waitFor(() -> attendees(screen).getChildCount() == 3);
        // Row 2 is Cy, who is renamed to Cyd; row 0, Ann, is then deleted and the delete is
        // confirmed.
        attendeeMenu(screen, 2, R.id.menu_barcode_edit);
        addOrUpdate("Cyd");
        attendeeMenu(screen, 0, R.id.menu_barcode_delete);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> attendees(screen).getChildCount() == 2);
        // Bob's row is still listed but its blank name shows no text, so only Cyd is visible.
        assertEquals(Arrays.asList("Cyd"), visibleTexts(attendees(screen)));
        List<List<String>> cells = server.cells(id, "Sheet1");
        // Ann's row is gone and the rows below moved up: Bob's blank row keeps its marks, and Cyd
        // keeps Cy's.
        assertEquals(Arrays.asList("", "Absent", "Present"), cells.get(1));
        assertEquals(Arrays.asList("Cyd", "Present", "Present"), cells.get(2));
    }

    /**
     * A Plus sheet with coloured statuses; marks get their colours through conditional
     * formats, the first update shows the guide overlay, and the attendees page opens reports.
     */
    @Test
    public void proAttendanceWithColoursOverlayAndAttendees() throws Exception {
        String email = "cy.plus@example.org";
        ActivityAttendancePro screen = proSheet(email, "Ann", "Bob");
        mark(screen, 0, 1);
        mark(screen, 1, 2);
        // The guide overlay stays hidden until the first update succeeds.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_overlay1).getVisibility());
        update(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_overlay1).getVisibility());
        tap(screen, R.id.button_ok);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_overlay1).getVisibility());

        String id = server.spreadsheetIds(email).get(0);
        assertEquals(Arrays.asList("Present", "Absent"), column(id, 1).subList(1, 3));
        JSONArray rows = google("GET", id + "?includeGridData=true&ranges=Sheet1!B2:B3", null).getJSONArray("sheets")
                .getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONArray("rowData");
        // Present got the picker's first colour and Absent its second; the cells read them back
        // through the conditional formats, converted by `rgb`.
        assertEquals(0xF44336, rgb(rows.getJSONObject(0)));
        assertEquals(0xE91E63, rgb(rows.getJSONObject(1)));

        selectTab(screen, 1);
        waitFor(() -> attendees(screen).getChildCount() == 2);
        // Tapping the second attendee, Bob, starts the report screen with that attendee as the
        // serializable extra.
        attendees(screen).getChildAt(1).performClick();
        Intent report = nextStarted(screen);
        assertEquals(ActivityReports.class.getName(), report.getComponent().getClassName());
        assertEquals("Bob", ((Attendee) report.getSerializableExtra("attendee")).getAttendeeName());
    }

    /** An attendee's report counts the marks by status over the range and dots the marked days. */
    @Test
    public void reportCountsStatusesAndShowsMarkedDays() throws Exception {
        ActivityAttendancePro screen = proSheet("dee.report@example.org", "Ann");
        // Marks per day: Present, Absent, none, Present. An unmarked day is not updated because
        // `update` requires the button to be enabled.
        int[] marks = {1, 2, 0, 1};
        for (int day = 0; day < marks.length; day++) {
            pickDay(screen, day);
            mark(screen, 0, marks[day]);
            if (marks[day] > 0) {
                update(screen);
            }
        }
        ActivityReports report = openReport(screen);
        waitFor(() -> report.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        // Three of the seven days in the range carry a mark.
        assertTrue(visibleTexts(report.getWindow().getDecorView()).contains("3/7"));
        assertEquals(Arrays.asList("Present", "2", "Absent", "1"),
                items(report.findViewById(R.id.recycler_status_count)));
        List<EventDay> events = ((CalendarView) report.findViewById(R.id.calendarView)).getEvents();
        List<Day> days = AttendanceData.getInstance().getDaysList();
        // One event per marked day; day 2 has none, so the third event belongs to day 3.
        assertEquals(3, events.size());
        assertEquals(days.get(3).getDate(), "" + events.get(2).getCalendar().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * While the connection is down an add and an edit fail and leave their dialog usable, and a report
     * fails without stopping the next report from loading once it is back.
     */
    @Test
    public void failedAddAndReportLeaveTheNextTryWorking() throws Exception {
        ActivityAttendancePro screen = proSheet("eli.retry@example.org", "Ann");
        mark(screen, 0, 1);
        update(screen);
        selectTab(screen, 1);
        waitFor(() -> attendees(screen).getChildCount() == 1);
        // The real address is kept so it can be restored. Port 1 on localhost has nothing
        // listening, so every request fails at once.
        String url = System.getProperty("elrevia.server");
        System.setProperty("elrevia.server", "http://127.0.0.1:1");
        page(screen).findViewById(R.id.button_add_students).performClick();
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_attendee_name)).setText("Zed");
        dialog.findViewById(R.id.text_add_attendee).performClick();
        letFail();
        // A failed add keeps the dialog open and hides its progress, so the user can try again.
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_add_progress).getVisibility());
        dialog.dismiss();
        attendeeMenu(screen, 0, R.id.menu_barcode_edit);
        ((EditText) dialog.findViewById(R.id.edit_attendee_name)).setText("Annie");
        dialog.findViewById(R.id.text_add_attendee).performClick();
        letFail();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_add_progress).getVisibility());
        dialog.dismiss();
        selectTab(screen, 0);
        waitFor(() -> rows(screen).getChildCount() == 1);
        ActivityReports failed = openReport(screen);
        letFail();
        // The server address is restored before the failed report is closed, so the next report
        // loads normally.
        System.setProperty("elrevia.server", url);
        failed.finish();
        ActivityReports report = openReport(screen);
        waitFor(() -> report.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        // Only the first day was marked, giving one of seven.
        assertTrue(visibleTexts(report.getWindow().getDecorView()).contains("1/7"));
    }

    /** The days of a range: a free sheet started a day earlier still ends seven days on, one column a day. */
    @Test
    public void freeRangeMovedEarlierKeepsSevenDays() throws Exception {
        String email = "fay.range@example.org";
        ActivityCreateAttendance create = openCreate(signIn(email, "Fay Range"), "Attendance");
        Calendar from = Calendar.getInstance();
        // Start one day before today. After `onDateSet` the end date must move to six days after
        // the new start: from today−1 to today+5, which is seven days inclusive.
        from.add(Calendar.DATE, -1);
        tap(create, R.id.text_start_date);
        DatePickerDialog picker = (DatePickerDialog) create.getSupportFragmentManager().findFragmentByTag("From");
        // Calls the listener directly, with the values the picker would pass.
        create.onDateSet(picker, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        from.add(Calendar.DATE, 6);
        assertEquals(Constants.getDateFromCalendar(from), ((TextView) create.findViewById(R.id.text_end_date)).getText());
        createSheet(create, "Week", "Name", "Here");
        List<String> header = server.cells(server.spreadsheetIds(email).get(0), "Sheet1").get(0);
        assertEquals(8, header.size());
        // The last of the eight header cells is the end date; for example, a range ending on the
        // 16th of March ends with "16/03".
        assertTrue(header.get(7).endsWith(String.format("%02d/%02d", from.get(Calendar.DAY_OF_MONTH), from.get(Calendar.MONTH) + 1)));
    }

    /**
     * The attendance update body: one text cell per attendee down the day's column from row 2, ""
     * for an unmarked one, and on Plus one rule per status painting its colour over those rows.
     */
    @Test
    public void attendanceUpdateBody() throws Exception {
        List<Status> statuses = Arrays.asList(new Status("In", "#FF8000", false), new Status("Out", "#0000FF", false));
        List<String> marks = Arrays.asList("In", "", "Out");
        AttendanceManager manager = AttendanceManager.getInstance();
        // Without Plus the body holds only two requests, with no formatting rules.
        assertEquals(2, manager.updateAttendanceInput("0", 3, marks, statuses, false).getJSONArray("requests").length());
        // With two statuses, Plus adds one conditional format rule per status on top of those two
        // requests, which makes four.
        JSONArray requests = manager.updateAttendanceInput("0", 3, marks, statuses, true).getJSONArray("requests");
        JSONObject cells = requests.getJSONObject(1).getJSONObject("updateCells");
        // Zero-based start: row index 1 is sheet row 2, just below the header, and column index 3
        // is the day's column.
        assertEquals(1, cells.getJSONObject("start").getInt("rowIndex"));
        assertEquals(3, cells.getJSONObject("start").getInt("columnIndex"));
        JSONArray rows = cells.getJSONArray("rows");
        // The second attendee is unmarked and is still written, as an empty string.
        assertEquals("", rows.getJSONObject(1).getJSONArray("values").getJSONObject(0)
                .getJSONObject("userEnteredValue").getString("stringValue"));
        assertEquals(4, requests.length());
        JSONObject rule = requests.getJSONObject(2).getJSONObject("addConditionalFormatRule").getJSONObject("rule");
        JSONObject range = rule.getJSONArray("ranges").getJSONObject(0);
        // Rows 1 to 4 (end exclusive) cover the three attendees, and columns 3 to 4 cover the
        // single day column.
        assertEquals(Arrays.asList(1, 4, 3, 4), Arrays.asList(range.getInt("startRowIndex"), range.getInt("endRowIndex"),
                range.getInt("startColumnIndex"), range.getInt("endColumnIndex")));
        JSONObject paint = rule.getJSONObject("booleanRule").getJSONObject("format").getJSONObject("backgroundColor");
        // "#FF8000" has green 0x80 = 128, written as the fraction 128/255.
        assertEquals(128 / 255.0, paint.getDouble("green"), 1e-9);
        assertEquals("In", rule.getJSONObject("booleanRule").getJSONObject("condition").getJSONArray("values")
                .getJSONObject(0).getString("userEnteredValue"));
    }

    /** A create that fails while the connection is down closes its progress, and the retry makes a clean header. */
    @Test
    public void failedCreateCanBeRetried() throws Exception {
        String email = "gil.retry@example.org";
        ActivityCreateAttendance create = openCreate(signIn(email, "Gil Retry"), "Attendance");
        String url = System.getProperty("elrevia.server");
        System.setProperty("elrevia.server", "http://127.0.0.1:1");
        type(create, R.id.edit_spreadsheet_name, "Retry");
        type(create, R.id.edit_column_title, "Name");
        type(create, R.id.edit_status, "Here");
        tap(create, R.id.text_add_status);
        tap(create, R.id.button_create_spreadsheet);
        letFail();
        System.setProperty("elrevia.server", url);
        // After the failure the progress dialog is closed, so the create button can be tapped
        // again.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        tap(create, R.id.button_create_spreadsheet);
        waitFor(create::isFinishing);
        // A clean header after the retry: still eight cells, the title first and then dates.
        List<String> header = server.cells(server.spreadsheetIds(email).get(0), "Sheet1").get(0);
        assertEquals(8, header.size());
        assertEquals("Name", header.get(0));
        assertTrue(header.get(1).contains("/"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the template list from the home screen and picks the template with this type. */
    private static ActivityCreateAttendance openCreate(MainActivity main, String type) throws Exception {
        // Opens the template dialog; the card is found by its text in that dialog.
        main.findViewById(R.id.image_all_templates).performClick();
        idleFor(100);
        // Any type other than "Attendance" picks the "Attendance Plus" card.
        String name = type.equals("Attendance") ? "Attendance" : "Attendance Plus";
        View card = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        clickUp(card);
        return follow(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** Fills the create screen and taps create; returns the screen it opens. */
    private static Intent createSheet(ActivityCreateAttendance create, String name, String title, String... statuses)
            throws Exception {
        type(create, R.id.edit_spreadsheet_name, name);
        type(create, R.id.edit_column_title, title);
        for (int i = 0; i < statuses.length; i++) {
            // The colour button is visible only on a Plus sheet; the status at index i gets the
            // colour tile at index i.
            if (create.findViewById(R.id.image_status).getVisibility() == View.VISIBLE) {
                tap(create, R.id.image_status);
                RecyclerView colours = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_colors);
                // The colour list is idled after lookup so its tiles are laid out before one is
                // clicked.
                idleFor(100);
                colours.getChildAt(i).findViewById(R.id.card_tile).performClick();
            }
            type(create, R.id.edit_status, statuses[i]);
            tap(create, R.id.text_add_status);
        }
        tap(create, R.id.button_create_spreadsheet);
        waitFor(create::isFinishing);
        // Returns the intent the create screen started, not an activity; callers `follow` it.
        return nextStarted(create);
    }



    /**
     * A paid user creates a Plus sheet (Present in the picker's first colour, Absent in its second)
     * and adds attendees from the attendance page; the page is showing their rows.
     */
    private ActivityAttendancePro proSheet(String email, String... attendees) throws Exception {
        // The user id is derived from the hash of the email, so each email registers under its own
        // id.
        server.registerUser("g-" + Integer.toHexString(email.hashCode()), email, "Pro", "User");
        server.subscribe(email, "yearly", "P1Y");
        MainActivity main = signIn(email, "Pro User");
        // Waits for the premium flag, so the create screen takes the Plus path.
        waitFor(() -> SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        ActivityAttendancePro screen = follow(createSheet(openCreate(main, "Attendance_Plus"), "Team", "Member",
                "Present", "Absent"));
        waitFor(() -> page(screen).findViewById(R.id.button_add_attendees).getVisibility() == View.VISIBLE);
        page(screen).findViewById(R.id.button_add_attendees).performClick();
        for (int i = 0; i < attendees.length; i++) {
            if (i > 0) {
                page(screen).findViewById(R.id.button_add_students).performClick();
            }
            addOrUpdate(attendees[i]);
        }
        selectTab(screen, 0);
        waitFor(() -> rows(screen).getChildCount() == attendees.length);
        return screen;
    }

    /** The background a cell shows, as 0xRRGGBB. */
    public static int rgb(JSONObject row) throws Exception {
        JSONObject c = row.getJSONArray("values").getJSONObject(0).getJSONObject("effectiveFormat")
                .getJSONObject("backgroundColor");
        // Each channel is a fraction from 0 to 1, scaled to a byte. `optDouble` returns NaN for an
        // absent channel, and `Math.round` of NaN is 0, so a missing channel counts as 0. For
        // example, red 244/255 becomes 0xF4 shifted into bits 16 to 23.
        return (int) Math.round(c.optDouble("red") * 255) << 16 | (int) Math.round(c.optDouble("green") * 255) << 8
                | (int) Math.round(c.optDouble("blue") * 255);
    }

    /** The page the attendance screen shows in its fragment container. */
    static View page(AppCompatActivity screen) {
        // `requireView` throws if the fragment has no view yet, so callers wait for the fragment
        // first.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
    }

    static ViewGroup rows(AppCompatActivity screen) {
        // The mark-tab list, with one child per attendee for the selected day.
        return page(screen).findViewById(R.id.layout_list);
    }

    static RecyclerView attendees(AppCompatActivity screen) {
        return page(screen).findViewById(R.id.recycler_attendees);
    }

    static void selectTab(AppCompatActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.layout_tabs)).getTabAt(position).select();
        idleFor(100);
    }

    /** Picks a status from one attendee row's spinner, as the dropdown does. */
    static void mark(AppCompatActivity screen, int row, int status) {
        ((Spinner) rows(screen).getChildAt(row).findViewById(R.id.spinner_attendance)).setSelection(status);
        // Idling lets the spinner's selection listener run.
        idleFor(100);
    }

    static void update(AppCompatActivity screen) throws Exception {
        View button = page(screen).findViewById(R.id.button_update_attendance);
        // The button must be enabled before the click; after a successful update it turns
        // disabled.
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor(() -> "Attendance Updated!".equals(ShadowToast.getTextOfLatestToast()) && !button.isEnabled());
        // Clears the toast, so the next `update` cannot match this one's "Attendance Updated!".
        ShadowToast.reset();
    }

    /** Types a name into the open attendee dialog and taps its Add or Update. */
    static void addOrUpdate(String name) throws Exception {
        // Idling first lets the dialog opened by the previous click show.
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_attendee_name)).setText(name);
        dialog.findViewById(R.id.text_add_attendee).performClick();
        waitFor(() -> !dialog.isShowing());
    }



    /** The texts of each item of a list, scrolled into view one by one as a user would. */
    static List<String> items(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView only lays out items near the view, so each position is scrolled in
            // before `findViewByPosition`, which would otherwise return null.
            list.scrollToPosition(i);
            idleFor(50);
            texts.addAll(visibleTexts(list.getLayoutManager().findViewByPosition(i)));
        }
        return texts;
    }

    /** Lets a request sent while the connection is down come back failed. */
    static void letFail() throws Exception {
        // About two seconds in all: the sleep gives the background request time to fail, and the
        // idle runs the main-thread callbacks that handle the failure.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            Thread.sleep(50);
        }
    }

    /** Taps a date card of the attendance page and waits for that day's rows. */
    static void pickDay(AppCompatActivity screen, int day) throws Exception {
        // The current first row is kept so a rebound list can be detected.
        View first = rows(screen).getChildAt(0);
        View card = ((RecyclerView) page(screen).findViewById(R.id.recycler_dates)).getChildAt(day).findViewById(R.id.card_date);
        card.performClick();
        // Day 0 is already shown, so nothing is awaited. Otherwise the wait is for a new first-row
        // view and a hidden progress bar; `&&` binds tighter than `||`.
        waitFor(() -> day == 0 || rows(screen).getChildAt(0) != first && page(screen).findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        idleFor(100);
    }

    /** Taps the first attendee's card on the attendance page and opens the report it starts. */
    static ActivityReports openReport(AppCompatActivity screen) throws Exception {
        rows(screen).getChildAt(0).findViewById(R.id.card_attendance).performClick();
        return follow(nextStarted(screen));
    }

    /** Opens one attendee row's menu and picks an item. */
    static void attendeeMenu(AppCompatActivity screen, int row, int item) {
        attendees(screen).getChildAt(row).findViewById(R.id.image_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idleFor(100);
    }

    /** One column of the first sheet, as far as the server holds values. */
    static List<String> column(String id, int c) {
        List<String> values = new ArrayList<>();
        for (List<String> row : server.cells(id, "Sheet1")) {
            // Rows shorter than the column yield "", so every row gives one value.
            values.add(c < row.size() ? row.get(c) : "");
        }
        return values;
    }

    /** A Sheets API call made as the signed-in user, as the Sheets app would make it. */
    public static JSONObject google(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/v4/spreadsheets/" + path).openConnection();
        c.setRequestMethod(method);
        // Uses the access token stored for the signed-in user.
        c.setRequestProperty("Authorization", "Bearer " + SharedPref.getInstance().getData(Constants.KEY_ACCESS_TOKEN));
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // `getInputStream` throws for an error status, so a failed call ends the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static void clickUp(View view) {
        // Walks up through the parents and clicks the first view with a listener; if none has one,
        // nothing happens.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A short idle lets the click's posted work run.
        idleFor(10);
    }
}
