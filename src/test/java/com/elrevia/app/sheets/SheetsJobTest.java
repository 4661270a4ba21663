package com.elrevia.app.sheets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.elrevia.app.JobTest;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivityCreateSheet;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.activities.MainActivity;

import java.util.HashMap;
import java.util.List;

/** Shared steps of the custom-sheet jobs: create a sheet through the app's screens. */
public abstract class SheetsJobTest extends JobTest {

    private static int users;

    protected static String newEmail() {
        return "sheets" + (++users) + "." + System.nanoTime() + "@example.org";
    }

    /** Taps "create spreadsheet" on the main screen and opens the create screen it starts. */
    protected static ActivityCreateSheet openCreate(MainActivity main) throws Exception {
        drain(main);
        main.findViewById(R.id.text_create_spreadsheet).performClick();
        return follow(nextStarted(main));
    }

    /** Fills column view i (0-based): title, type (a Constants type) and dropdown chips typed as "Red,". */
    protected static void column(ActivityCreateSheet acs, int i, String title, String type, String... chips) {
        ViewGroup columns = acs.findViewById(R.id.layout_columns);
        View row = columns.getChildAt(i);
        ((EditText) row.findViewById(R.id.edit_column_title)).setText(title);
        ((Spinner) row.findViewById(R.id.spinner_column_type)).setSelection(typeIndex(acs, type));
        idleFor(50);
        for (String chip : chips) {
            ((EditText) row.findViewById(R.id.edit_options)).setText(chip + ",");
        }
    }

    /** Forgets the activities started so far (Robolectric keeps one list for all activities). */
    protected static void drain(Activity activity) {
        while (nextStarted(activity) != null) {
        }
    }

    protected static int typeIndex(Activity activity, String type) {
        List<HashMap<String, String>> types = Constants.getInputTypesList(activity);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).get("Type").equals(type)) {
                return i;
            }
        }
        throw new IllegalArgumentException(type);
    }

    /** Taps create/update and follows the sheet screen that the create chain opens. */
    protected static ActivitySheetDetails submitNew(ActivityCreateSheet acs, String name) throws Exception {
        ((EditText) acs.findViewById(R.id.edit_sheet_name)).setText(name);
        acs.findViewById(R.id.button_create_sheet).performClick();
        waitFor(() -> shadowOf(acs).peekNextStartedActivity() != null);
        Intent next = nextStarted(acs);
        ActivitySheetDetails details = follow(next);
        waitFor(() -> details.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE
                && ((androidx.recyclerview.widget.RecyclerView) details.findViewById(R.id.recycler_subsheets)).getAdapter() != null);
        return details;
    }
}
