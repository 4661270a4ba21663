package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.attendance.activities.ActivityAttendance;
import com.elrevia.app.attendance.activities.ActivityCreateAttendance;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 35-38: create and edit an attendance sheet, mark attendance, manage attendees, reports. */
public class AttendanceTest extends JobTest {

    /** Job 35: a sheet made from the template list gets its header of dates and its record; then it is edited. */
    @Test
    public void createThenEditAttendanceSheet() throws Exception {
        String email = "ada.attend@example.org";
        MainActivity main = signIn(email, "Ada Attend");
        ActivityCreateAttendance create = openCreate(main, "Attendance");
        Intent opened = createSheet(create, "Class 7B", "Student", "Present", "Absent");
        assertEquals(ActivityAttendance.class.getName(), opened.getComponent().getClassName());

        String id = server.spreadsheetIds(email).get(0);
        List<String> header = server.cells(id, "Sheet1").get(0);
        assertEquals(8, header.size());
        assertEquals("Student", header.get(0));
        JSONObject record = server.records(email).get(0);
        assertEquals("Class 7B", record.getString("name"));
        assertEquals("Attendance", record.getString("sheet_type"));

        ActivityAttendance attendance = follow(opened);
        assertTrue(visibleTexts(attendance.getWindow().getDecorView()).contains("Class 7B"));
        shadowOf(attendance).clickMenuItem(R.id.menu_edit_spreadsheet);
        ActivityCreateAttendance edit = follow(shadowOf(attendance).getNextStartedActivityForResult().intent);
        type(edit, R.id.edit_spreadsheet_name, "Class 7C");
        type(edit, R.id.edit_column_title, "Pupil");
        type(edit, R.id.edit_status, "Late");
        tap(edit, R.id.text_add_status);
        tap(edit, R.id.button_create_spreadsheet);
        waitFor(edit::isFinishing);

        assertEquals("Pupil", server.cells(id, "Sheet1").get(0).get(0));
        record = server.records(email).get(0);
        assertEquals("Class 7C", record.getString("name"));
        assertTrue(record.get("column_info").toString().contains("Late"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the template list from the home screen and picks the template with this type. */
    private static ActivityCreateAttendance openCreate(MainActivity main, String type) throws Exception {
        main.findViewById(R.id.image_all_templates).performClick();
        idleFor(100);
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
        for (String status : statuses) {
            type(create, R.id.edit_status, status);
            tap(create, R.id.text_add_status);
        }
        tap(create, R.id.button_create_spreadsheet);
        waitFor(create::isFinishing);
        return nextStarted(create);
    }

    private static void clickUp(View view) {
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
        idleFor(10);
    }

    /** The first visible text view under a view whose text is exactly this. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
