/*
 * Drives the home screen to create sheets from templates and to check the free and premium limits
 * against the test server. create taps a template and waits for the screen it starts. It checks
 * the intent that screen got, then the spreadsheet and record the server now holds, and returns
 * the Sheet. reopen starts a fresh MainActivity after server.subscribe so the subscription is
 * loaded again. The first test creates six templates, four while free and two after subscribing;
 * the second seeds four sheets and checks where the free limit stops creation.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityBarcodePlus;
import com.elrevia.app.activities.ActivityBarcodeSheet;
import com.elrevia.app.activities.ActivityBudget;
import com.elrevia.app.activities.ActivityContactList;
import com.elrevia.app.activities.ActivityTimeSheet;
import com.elrevia.app.activities.ActivityTodoDetails;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.data.Sheet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Premium status and the free limits; creating a sheet from each template. */
public class TemplateTest extends MainScreenJobTest {

    /** Taps a template and returns the screen the new sheet opens in, after checking what the server holds. */
    static Sheet create(MainActivity main, String email, String template, String type,
                        Class<? extends Activity> screen) throws Exception {
        // The tap must start the next screen; waitFor polls until Robolectric holds a started
        // intent to peek at, and nextStarted then reads it.
        tapTemplate(main, template);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = nextStarted(main);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The screen learns the sheet is new from the string "true", not a boolean, and receives
        // the Sheet itself as a Serializable extra.
        assertEquals("true", opened.getStringExtra("newSheet"));
        Sheet sheet = (Sheet) opened.getSerializableExtra("spreadsheet");
        assertEquals(template, sheet.getSheetName());
        // The id already exists on the server when the screen opens, so creation has reached the
        // server before the intent is sent.
        assertTrue(server.spreadsheetIds(email).contains(sheet.getSheetId()));
        // Keeps the last record whose sheet_id matches; if none does, record stays null and the
        // getString below fails the test with a NullPointerException.
        JSONObject record = null;
        for (JSONObject r : server.records(email)) {
            record = r.getString("sheet_id").equals(sheet.getSheetId()) ? r : record;
        }
        // The stored sheet_type differs from the template's display name, e.g. Contact List is
        // stored as Contact_List and Timesheet as Time_Sheet.
        assertEquals(template, record.getString("name"));
        assertEquals(type, record.getString("sheet_type"));
        return sheet;
    }

    /**
     * A new instance is started so its start-up load picks up a subscription added on the server;
     * it returns once the progress layout is no longer visible.
     */
    private static MainActivity reopen() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> main.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE);
        return main;
    }

    @Test
    public void eachTemplateMakesItsSpreadsheetAndRecordAndOpensIt() throws Exception {
        String email = "tia.templates@example.org";
        // A new user's first Sheets request comes right after the code exchange.
        MainActivity main = signIn(email, "Tia Templates");
        closePlan(main);
        create(main, email, "To Do", "ToDo", ActivityTodoDetails.class);
        create(main, email, "Barcode", "Barcode", ActivityBarcodeSheet.class);
        create(main, email, "Contact List", "Contact_List", ActivityContactList.class);
        create(main, email, "Timesheet", "Time_Sheet", ActivityTimeSheet.class);
        // Barcode Plus and Budget are created only from the reopened screen, after the premium
        // flag in SharedPref has turned true.
        server.subscribe(email, Constants.KEY_RENEWAL_TYPE_YEARLY, Constants.KEY_PLAN_PREMIUM);
        MainActivity premium = reopen();
        waitFor(() -> SharedPref.getInstance().getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE));
        create(premium, email, "Barcode Plus", "Barcode_Plus", ActivityBarcodePlus.class);
        create(premium, email, "Budget", "Budget", ActivityBudget.class);
        // Six records: four made while free plus two made while premium.
        assertEquals(6, server.records(email).size());
    }

    @Test
    public void freeUsersMeetTheLimitsAndPremiumUsersDoNot() throws Exception {
        String email = "fay.free@example.org";
        // Seeds four sheets given as type and name pairs, leaving the user one sheet short of the
        // point where creation is refused.
        userWithSheets(email, "Fay Free", "ToDo", "One", "ToDo", "Two", "Barcode", "Three", "Custom", "Four");
        MainActivity main = signIn(email, "Fay Free");
        waitFor(() -> sheetNames(main).size() == 4 && main.findViewById(R.id.toolbar_home_go_premium).getVisibility() == View.VISIBLE);

        // Premium-only templates open the features page; Expenses shows Budget's.
        tapTemplate(main, "Expenses");
        idleFor(100);
        TextView title = main.findViewById(R.id.title);
        assertEquals(main.getString(R.string.budget_feature1_title), title.getText().toString());
        main.findViewById(R.id.image_close).performClick();
        idleFor(100);

        // The fifth sheet is allowed; the sixth brings up the limits dialog and makes nothing.
        create(main, email, "To Do", "ToDo", ActivityTodoDetails.class);
        // This tap would make the sixth sheet.
        tapTemplate(main, "Barcode");
        idleFor(100);
        Dialog limits = ShadowDialog.getLatestDialog();
        assertNotNull(limits.findViewById(R.id.button_free_limits_go_premium));
        // Only the fifth sheet's spreadsheet exists, so the refused tap made none; the four seeded
        // sheets are not counted by spreadsheetIds.
        assertEquals(1, server.spreadsheetIds(email).size());

        server.subscribe(email, Constants.KEY_RENEWAL_TYPE_MONTHLY, Constants.KEY_PLAN_PREMIUM);
        MainActivity premium = reopen();
        // The premium icon showing and the go-premium button gone mark the reopened screen as
        // premium; the Barcode tap refused above now creates a sheet.
        waitFor(() -> premium.findViewById(R.id.icon_premium).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, premium.findViewById(R.id.toolbar_home_go_premium).getVisibility());
        create(premium, email, "Barcode", "Barcode", ActivityBarcodeSheet.class);
    }
}
