/*
 * Tests the Firebase-era contact sheet screen on a sheet that has both a Firebase record and an
 * app record. The sheet is opened from the list, filled from the phone's contacts, and then used
 * to dial, mail, rename and delete. PhoneBook is registered as the contacts provider and serves
 * its static lists, while record and recordExists write and read the Firebase record under the
 * signed-in user's id. A second test opens a sheet the server does not have and checks that the
 * screen closes, its record goes, and a later sheet still loads.
 */
package com.elrevia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityContacts;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.data.Sheet;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older contact sheet: read it, import the phone's contacts, call, mail, rename, delete. */
public class ContactsTest extends TemplateScreens {

    /** The phone's contacts provider, filled as a user's phone would be. */
    public static class PhoneBook extends ContentProvider {
        /**
         * These lists are static and are not cleared in this file, so entries added in one test
         * stay for later queries in the same process.
         */
        static final List<String[]> PHONES = new ArrayList<>();
        static final List<String[]> EMAILS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers the phone URI with id, name and number, and every other URI with contact id,
         * name and address taken from the email list. Row ids are 1-based positions, so the n-th
         * email shares its contact id with the n-th phone.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(phones
                    ? new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.DATA});
            List<String[]> rows = phones ? PHONES : EMAILS;
            for (int i = 0; i < rows.size(); i++) {
                cursor.addRow(new Object[]{i + 1, rows.get(i)[0], rows.get(i)[1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The path in the realtime database is the sheets table, then the user id stored in
     * SharedPref, then the spreadsheet id, so a signed-in user is needed.
     */
    private static DatabaseReference record(String spreadsheetId) {
        return FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS)
                .child(SharedPref.getInstance().getData(Constants.KEY_USER_ID)).child(spreadsheetId);
    }

    /**
     * Reads the record once. The one-element array carries the answer out of the listener, and the
     * wait ends only when onDataChange sets it, because onCancelled sets nothing.
     */
    private static boolean recordExists(String spreadsheetId) throws Exception {
        Boolean[] exists = new Boolean[1];
        record(spreadsheetId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                exists[0] = snapshot.exists();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> exists[0] != null);
        return exists[0];
    }

    /** A contact sheet kept in Firebase, as the app used to make them, opened as the sheet list opens it. */
    private ActivityContacts open(MainActivity main, String spreadsheetId, String title) throws Exception {
        // The same Sheet is written to Firebase and passed to the screen as its spreadsheet extra.
        Sheet sheet = new Sheet(spreadsheetId, title, 5, "" + System.currentTimeMillis(), "0", "Contact", false, "", "", "");
        record(spreadsheetId).setValue(sheet);
        return follow(new Intent(main, ActivityContacts.class).putExtra("spreadsheet", sheet));
    }

    @Test
    public void phoneContactsAreImportedThenCalledMailedAndTheSheetRenamedAndDeleted() throws Exception {
        String email = "cleo.contacts@example.org";
        MainActivity main = signedIn(email, false);
        // The spreadsheet is created through the Sheets API and holds only the five-column contact
        // header.
        String id = google("POST", "/v4/spreadsheets", new JSONObject("{\"properties\":{\"title\":\"Contacts\"}}"))
                .getString("spreadsheetId");
        putRows(id, "Sheet1", new String[]{"Contact Name", "Contact No1", "Contact No2", "Contact No3", "Email"});
        // A sheet of the Firebase era, as its migration left it: its Firebase record and the app's record.
        record(id).setValue(new Sheet(id, "Contacts", 5, "" + System.currentTimeMillis(), "0", "Contact", false, "", "", ""));
        // The app's record, alongside the Firebase record, is what puts the sheet on the main
        // list.
        MainScreenJobTest.record(SharedPref.getInstance().getData(Constants.KEY_API_ACCESS_TOKEN), id, "Contacts", "Contact", System.currentTimeMillis());
        ActivityContacts screen = openFromList(PromptsTest.visit(main), "Contacts");
        // With only the header in the sheet, loading ends on the sync prompt.
        waitFor(() -> screen.findViewById(R.id.layout_sync).getVisibility() == View.VISIBLE);

        // Bob Baker appears twice with differently formatted numbers, Cara Cole has an email
        // matched by her name, and one contact is named only with digits.
        PhoneBook.PHONES.addAll(Arrays.asList(new String[]{"Cara Cole", "555 0103"}, new String[]{"Bob Baker", "555-0101"},
                new String[]{"Bob Baker", "(555) 0102"}, new String[]{"12345", "5550999"}));
        PhoneBook.EMAILS.add(new String[]{"Cara Cole", "cara@example.org"});
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        screen.findViewById(R.id.text_sync).performClick();
        // A denied permission must not lead to a new request, so the last requested permission
        // stays the same object.
        Object asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        // Once permission is granted, a second tap imports the contacts. Bob's two numbers merge
        // into one row, spaces and punctuation are stripped, and rows sort by name. The digit-only
        // name is left out, and Bob's row ends after its last filled cell.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        screen.findViewById(R.id.text_sync).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_sheet_rows);
        waitFor(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("Contact Name", "Contact No1", "Contact No2", "Contact No3", "Email"),
                Arrays.asList("Bob Baker", "5550101", "5550102"),
                Arrays.asList("Cara Cole", "5550103", "", "", "cara@example.org")), server.cells(id, "Sheet1"));
        // Each list row starts with the first letter of the name.
        assertEquals(Arrays.asList("B", "Bob Baker", "5550101", "5550102"), rows(list).get(0));

        // call: the dialog offers both numbers, a tap dials one
        children(list).get(0).findViewById(R.id.img_call).performClick();
        // Bob has two numbers, so the call dialog shows the second number's line and hides the
        // third; tapping that line dials tel:5550102.
        Dialog numbers = dialogWith(R.id.layout_number2);
        assertEquals(View.VISIBLE, numbers.findViewById(R.id.layout_number2).getVisibility());
        assertEquals(View.GONE, numbers.findViewById(R.id.layout_number3).getVisibility());
        numbers.findViewById(R.id.layout_number2).performClick();
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550102", dial.getDataString());

        // mail
        assertEquals(View.GONE, children(list).get(0).findViewById(R.id.img_mail).getVisibility());
        // Bob has no email, so his mail button is hidden. Cara's mail button sends ACTION_SEND
        // with her address and a mailto: selector.
        children(list).get(1).findViewById(R.id.img_mail).performClick();
        Intent mail = nextStarted(screen);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"cara@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("mailto:", mail.getSelector().getDataString());

        // rename
        shadowOf(screen).clickMenuItem(R.id.menu_rename_spreadsheet);
        // A rename must reach the action bar, the spreadsheet's title on the server and the name
        // in the app's record.
        Dialog rename = dialogWith(R.id.edit_sheet_name);
        type(rename.getWindow().getDecorView(), R.id.edit_sheet_name, "Family");
        rename.findViewById(R.id.button_add_sheet).performClick();
        waitFor(() -> "Family".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        assertEquals("Family", google("GET", "/v4/spreadsheets/" + id, null).getJSONObject("properties").getString("title"));
        waitFor(() -> "Family".equals(server.records(email).get(0).optString("name")));

        // delete, from the sheet as the app opened again lists it: trashed in Drive, the records
        // removed, the screen closed, and the sheet gone from the list
        ActivityContacts renamed = openFromList(PromptsTest.visit(main), "Family");
        shadowOf(renamed).clickMenuItem(R.id.menu_delete_spreadsheet);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(renamed::isFinishing);
        assertTrue(server.isTrashed(id));
        assertFalse(recordExists(id));
        waitFor(() -> server.records(email).isEmpty());
        assertFalse(MainScreenJobTest.sheetNames(PromptsTest.visit(main)).contains("Family"));
    }

    @Test
    public void aSheetGoneFromDriveIsRemovedFromTheListTheScreenClosesAndTheNextSheetLoads() throws Exception {
        MainActivity main = signedIn("gil.gone@example.org", false);
        // The server does not know this id, so loading fails with a SweetAlert dialog whose
        // confirm button closes the screen and removes the Firebase record.
        ActivityContacts screen = open(main, "1-no-such-spreadsheet", "Gone");
        waitFor(() -> latestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog && latestDialog().isShowing());
        latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(screen::isFinishing);
        assertFalse(recordExists("1-no-such-spreadsheet"));

        // the failed load leaves no lock behind: the next sheet opened loads
        String id = google("POST", "/v4/spreadsheets", new JSONObject("{\"properties\":{\"title\":\"Next\"}}"))
                .getString("spreadsheetId");
        putRows(id, "Sheet1", new String[]{"Contact Name", "Contact No1", "Contact No2", "Contact No3", "Email"},
                new String[]{"Dan Dove", "5550104", "", "", ""});
        ActivityContacts next = open(main, id, "Next");
        // One listed row shows that the load completed after the failed one.
        waitFor(() -> rows(next.findViewById(R.id.recycler_sheet_rows)).size() == 1);
    }
}
