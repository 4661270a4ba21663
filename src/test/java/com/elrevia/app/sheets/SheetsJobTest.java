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

    /**
     * Spinners report a selection after layout, as on a device, not at once inside setSelection
     * (Robolectric's default), which the share dialog's spinners would loop on.
     */
    @org.junit.Before
    public void freshSingletons() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // A fresh app starts with no row fetch pending and no progress dialog; an earlier test
        // may have left either behind on a screen of its own.
        com.elrevia.app.data.SheetData.getInstance().isRowRequested = false;
        java.lang.reflect.Field progress = com.elrevia.app.Utils.DialogManager.class.getDeclaredField("progressDialog");
        progress.setAccessible(true);
        progress.set(com.elrevia.app.Utils.DialogManager.getInstance(), null);
    }

    @org.junit.After
    public void leaveNoState() throws Exception {
        freshSingletons();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    protected static String newEmail() {
        return "sheets" + (++users) + "." + System.nanoTime() + "@example.org";
    }

    /** Signs in a known user who has a paid order on the app's API (what subscription/status reads). */
    protected MainActivity signInPaid(String email, String name) throws Exception {
        server.registerUser("g-" + Integer.toHexString(email.hashCode()), email, name.split(" ")[0], name.split(" ")[1]);
        server.subscribe(email, "yearly", "Premium");
        MainActivity main = signIn(email, name);
        waitFor(() -> com.elrevia.app.Utils.SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        return main;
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

    /**
     * Creates a sheet through the create screen: columns given as title/type pairs (at least two),
     * a dropdown's chips after a colon ("Dropdown:Walk,Run"), the default columns beyond them removed; returns the sheet screen that opens.
     */
    protected static ActivitySheetDetails newSheet(MainActivity main, String name, String... titleTypes) throws Exception {
        ActivityCreateSheet acs = openCreate(main);
        ViewGroup columns = acs.findViewById(R.id.layout_columns);
        while (columns.getChildCount() > titleTypes.length / 2) {
            columns.getChildAt(columns.getChildCount() - 1).findViewById(R.id.image_remove_column).performClick();
        }
        while (columns.getChildCount() < titleTypes.length / 2) {
            acs.findViewById(R.id.button_add_column).performClick();
        }
        for (int i = 0; i < titleTypes.length / 2; i++) {
            String[] type = titleTypes[2 * i + 1].split(":");
            column(acs, i, titleTypes[2 * i], type[0], type.length > 1 ? type[1].split(",") : new String[0]);
        }
        return submitNew(acs, name);
    }

    /** What another client of the Sheets API does: sends a batchUpdate body. */
    protected static void batchUpdate(String spreadsheetId, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/v4/spreadsheets/"
                + spreadsheetId + ":batchUpdate").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + com.elrevia.app.Utils.SharedPref.getInstance().getData(Constants.KEY_ACCESS_TOKEN));
        c.getOutputStream().write(body.getBytes("UTF-8"));
        if (c.getResponseCode() != 200) {
            throw new AssertionError("batchUpdate answered " + c.getResponseCode());
        }
    }

    /** What another client of the Sheets API does: writes one row of values into a range. */
    protected static void putRow(String spreadsheetId, String range, String... values) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/v4/spreadsheets/"
                + spreadsheetId + "/values/" + java.net.URLEncoder.encode(range, "UTF-8").replace("+", "%20")
                + "?valueInputOption=USER_ENTERED").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + com.elrevia.app.Utils.SharedPref.getInstance().getData(Constants.KEY_ACCESS_TOKEN));
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(new org.json.JSONObject().put("values", new org.json.JSONArray()
                .put(new org.json.JSONArray(java.util.Arrays.asList(values)))).toString().getBytes("UTF-8"));
        if (c.getResponseCode() != 200) {
            throw new AssertionError("PUT values answered " + c.getResponseCode());
        }
    }

    /** Pulls the row list down to refresh it, and waits for the given number of rows. */
    protected static void pullToRefresh(ActivitySheetDetails details, int rowCount) throws Exception {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = details.findViewById(R.id.layout_pull_to_refresh);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        androidx.recyclerview.widget.RecyclerView rows = details.findViewById(R.id.recycler_sheet_rows);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == rowCount);
    }

    /** Taps the item of a popup menu (tab or row menu) that the last tap opened. */
    protected static void popupItem(int itemId) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** Texts on screen of a recycler's items, one string per item. */
    protected static List<String> items(androidx.recyclerview.widget.RecyclerView recycler) {
        List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            list.add(String.join("|", visibleTexts(itemAt(recycler, i))));
        }
        return list;
    }

    /** The view of a recycler's item i, scrolled into view. */
    protected static View itemAt(androidx.recyclerview.widget.RecyclerView recycler, int i) {
        recycler.scrollToPosition(i);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens the add-row screen that the sheet screen has just started (add or edit). */
    protected static com.elrevia.app.activities.ActivityAddRow openedAddRow(ActivitySheetDetails details) throws Exception {
        return follow(shadowOf(details).peekNextStartedActivityForResult().intent);
    }

    /** Taps submit on the add-row screen and hands its result back to the sheet screen. */
    protected static void submitRow(ActivitySheetDetails details, com.elrevia.app.activities.ActivityAddRow aar) throws Exception {
        aar.findViewById(R.id.button_submit).performClick();
        waitFor(aar::isFinishing);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        shadowOf(details).receiveResult(started.intent, shadowOf(aar).getResultCode(), shadowOf(aar).getResultIntent());
        idleFor(10);
    }

    /** The text field of input i on the add-row screen. */
    protected static EditText input(com.elrevia.app.activities.ActivityAddRow aar, int i, int editId) {
        return ((ViewGroup) aar.findViewById(R.id.layout_inputs)).getChildAt(i).findViewById(editId);
    }

    /** Taps create/update and follows the sheet screen that the create chain opens. */
    protected static ActivitySheetDetails submitNew(ActivityCreateSheet acs, String name) throws Exception {
        ((EditText) acs.findViewById(R.id.edit_sheet_name)).setText(name);
        drain(acs);
        acs.findViewById(R.id.button_create_sheet).performClick();
        waitFor(() -> shadowOf(acs).peekNextStartedActivity() != null);
        Intent next = nextStarted(acs);
        ActivitySheetDetails details = follow(next);
        waitFor(() -> details.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE
                && ((androidx.recyclerview.widget.RecyclerView) details.findViewById(R.id.recycler_subsheets)).getAdapter() != null);
        return details;
    }
}
