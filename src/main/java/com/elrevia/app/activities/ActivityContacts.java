/*
 * Shows the rows of one contacts spreadsheet handed in by the launching intent, and lets the user
 * dial or email a row, import the phone's contacts into the sheet, and rename or delete the sheet.
 * Work is started through shared singleton managers that are each given this activity as their
 * callback, and each result comes back into successCallBack or errorCallBack keyed by a
 * request-type string. Loading runs fetchAllContacts, then the "getAllContacts" result, then a
 * fresh adapter. Syncing runs permission, mergeContacts, saveContactsInSheet and addAllContacts,
 * and its "addAllContacts" result triggers a reload. Rename and delete end in callbacks that
 * update Firebase and the app's own record.
 */
package com.elrevia.app.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.ContactRowAdapter;
import com.elrevia.app.data.AddContact;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.ActivityContactsBinding;
import com.elrevia.app.interfaces.ContactCallback;
import com.elrevia.app.interfaces.getContactCallback;
import com.elrevia.app.manager.AddContactManager;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.ContactSheetManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the row adapter's call and mail listener, the click listener for the sync, try-again and
 * number views, and the callback target that the managers report network results to.
 */
public class ActivityContacts extends AppCompatActivity implements ContactCallback, View.OnClickListener, VolleyCallbackInterface, getContactCallback {
    /**
     * Rows currently shown, each a map from column key to cell text; replaced by the shared
     * SheetData list on every successful load, and row positions from the adapter index into it.
     */
    private List<HashMap<String, String>> allContactList = new ArrayList<>();
    private String number = "";

    private String spreadSheetId = "";
    String userId;
    DatabaseReference mDatabaseSheets;


    /**
     * Dial picker built once in initialize and reused for every row; each slot is shown or hidden
     * per contact in onCallClicked.
     */
    Dialog dialogCall;
    ConstraintLayout layoutNum1, layoutNum2, layoutNum3;
    CustomTextView textNum1, textNum2, textNum3;

    private ContactRowAdapter mAdapter;
    private Sheet sheet;

    private DialogManager dialogManager = DialogManager.getInstance();
    private ContactSheetManager contactSheetManager = ContactSheetManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    private AppController appController = AppController.getInstance();
    /**
     * Only READ_CONTACTS is needed, because the sync reads the phone's contacts and emails and
     * nothing else.
     */
    String[] permissionToSync = {Manifest.permission.READ_CONTACTS};
    ActivityContactsBinding activityContactsBinding;
    AddContact addContact = AddContact.getInstance();
    AddContactManager contactManager = AddContactManager.getInstance();
    /**
     * Filled from the shared AddContact instance in addContacts; the maps in contactList are the
     * same objects that mergeContacts adds emails to.
     */
    ArrayList<HashMap<String, Object>> contactList = new ArrayList<>();
    ArrayList<HashMap<String, Object>> emailList = new ArrayList<>();
    SharedPref sharedPref = SharedPref.getInstance();
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContactsBinding = ActivityContactsBinding.inflate(getLayoutInflater());
        setContentView(activityContactsBinding.getRoot());

        initialize();
    }

    private void initialize() {
        // Handle to the sheets table in Firebase, taken from Constants.TABLE_SHEETS.
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);

        // Every manager is bound to this activity before any request is sent, so that their
        // results are delivered to this activity's callbacks.
        dialogManager.initialize(ActivityContacts.this);
        sheetManager.initialize(ActivityContacts.this, ActivityContacts.this);
        eventsManager.initialize(ActivityContacts.this);
        contactSheetManager.initialize(ActivityContacts.this, ActivityContacts.this);
        firebaseDatabaseManager.initialize(ActivityContacts.this, ActivityContacts.this);
        apiManager.initialize(ActivityContacts.this, ActivityContacts.this);
        appController.initialize(this);
        sharedPref.initialize(this);

        Intent getData = getIntent();
        // The launching intent must carry a Sheet under "spreadsheet"; its id is read on the next
        // line, and all later sheet requests use that id.
        sheet = (Sheet) getData.getSerializableExtra("spreadsheet");
        spreadSheetId = sheet.getSheetId();
        userId = sharedPref.getData(Constants.KEY_USER_ID);

        activityContactsBinding.toolbarContacts.setTitle(sheet.getSheetName());
        activityContactsBinding.toolbarContacts.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(activityContactsBinding.toolbarContacts);
        activityContactsBinding.toolbarContacts.setNavigationIcon(R.drawable.ic_back);
        activityContactsBinding.toolbarContacts.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // -1 is Activity.RESULT_OK, so the caller sees a normal return when the back arrow
                // is used.
                setResult(-1, intent);
                finish();
            }
        });

        // The picker has no title bar and uses the three number rows of dialog_call_number, each
        // routed to onClick.
        dialogCall = new Dialog(ActivityContacts.this);
        dialogCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCall.setContentView(R.layout.dialog_call_number);
        layoutNum1 = dialogCall.findViewById(R.id.layout_number1);
        layoutNum2 = dialogCall.findViewById(R.id.layout_number2);
        layoutNum3 = dialogCall.findViewById(R.id.layout_number3);
        textNum1 = dialogCall.findViewById(R.id.text_number1);
        textNum2 = dialogCall.findViewById(R.id.text_number2);
        textNum3 = dialogCall.findViewById(R.id.text_number3);
        layoutNum1.setOnClickListener(ActivityContacts.this);
        layoutNum2.setOnClickListener(ActivityContacts.this);
        layoutNum3.setOnClickListener(ActivityContacts.this);
        activityContactsBinding.textSync.setOnClickListener(this);
        activityContactsBinding.btnTryAgain.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activityContactsBinding.recyclerSheetRows.setLayoutManager(layoutManager);

        // The first load starts as soon as the views are wired, so the progress dialog or the
        // try-again layout shows right away.
        fetchAllContacts();
    }

    private void setAdapter() {
        // A new adapter is built on every load because allContactList is swapped for a new list
        // rather than changed in place.
        mAdapter = new ContactRowAdapter(ActivityContacts.this, allContactList, ActivityContacts.this);
        activityContactsBinding.recyclerSheetRows.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_todo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int itemId = item.getItemId();
        // Rename opens its own dialog; delete first asks for confirmation, and only a Yes while
        // online sends the request.
        if (itemId == R.id.menu_rename_spreadsheet) {
            renameSpreadsheet();
        } else if (itemId == R.id.menu_delete_spreadsheet) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityContacts.this);
            builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' " + getResources().getString(R.string.file_permanently));

            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Offline, nothing is sent and a toast is shown; online, the progress dialog
                    // stays up until the "deleteSpreadsheet" result arrives in successCallBack or
                    // errorCallBack.
                    if (appController.isConnected()) {
                        sheetManager.initialize(ActivityContacts.this, ActivityContacts.this);

                        dialogManager.showDialog("");
                        sheetManager.deleteSpreadsheet(sheet.getSheetId());
                    } else {
                        Toast.makeText(ActivityContacts.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCallClicked (HashMap<String, String> sheetRowsListItem, int position) {
        // The row is taken from allContactList by position; the map argument is not read.
        HashMap<String, String> selectedContact = allContactList.get(position);
        // Each of the three slots is hidden when its key is missing or its value is empty, so a
        // contact with only "Contact No1" set shows a single row to pick from.
        if (selectedContact.containsKey("Contact No1")) {
            if (selectedContact.get("Contact No1").equals("")) {
                layoutNum1.setVisibility(View.GONE);
            } else {
                layoutNum1.setVisibility(View.VISIBLE);
                textNum1.setText(selectedContact.get("Contact No1"));
            }
        } else {
            layoutNum1.setVisibility(View.GONE);
        }

        if (selectedContact.containsKey("Contact No2")) {
            if (selectedContact.get("Contact No2").equals("")) {
                layoutNum2.setVisibility(View.GONE);
            } else {
                textNum2.setText(selectedContact.get("Contact No2"));
                layoutNum2.setVisibility(View.VISIBLE);
            }
        } else {
            layoutNum2.setVisibility(View.GONE);
        }

        if (selectedContact.containsKey("Contact No3")) {
            if (selectedContact.get("Contact No3").equals("")) {
                layoutNum3.setVisibility(View.GONE);
            } else {
                textNum3.setText(selectedContact.get("Contact No3"));
                layoutNum3.setVisibility(View.VISIBLE);
            }
        } else {
            layoutNum3.setVisibility(View.GONE);

        }

        // Choosing a visible row is handled in onClick, which closes this dialog and dials the
        // number.
        dialogCall.show();

    }

    @Override
    public void onMailClicked (HashMap<String, String> sheetRowsListItem, int position) {
        HashMap<String, String> selectedContact = allContactList.get(position);
        // The address comes from the row's "Email" cell and becomes the only entry of EXTRA_EMAIL.
        String contactEmail = selectedContact.get("Email");
        String[] addresses = {contactEmail};
        // The ACTION_SENDTO selector with a bare mailto: URI limits the app chooser to email
        // clients, while the ACTION_SEND intent still carries the recipient.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.setSelector(selectorIntent);
        startActivity(emailIntent);
    }

    @Override
    public void onClick(View v) {
        // Three ids belong to the call dialog's rows, and the other two belong to the empty-state
        // sync link and the offline try-again button.
        switch (v.getId()) {
            case R.id.layout_number1:
                dialogCall.dismiss();
                number = textNum1.getText().toString();
                call(number);
                break;

            case R.id.layout_number2:
                dialogCall.dismiss();
                number = textNum2.getText().toString();
                call(number);
                break;

            case R.id.layout_number3:
                dialogCall.dismiss();
                number = textNum3.getText().toString();
                call(number);
                break;

            case R.id.text_sync:
                permission();
                break;

            case R.id.btn_try_again:
                fetchAllContacts();
                break;
        }
    }

    private void call(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    private void fetchAllContacts() {
        // Offline, the sync layout is hidden and try-again is shown; online, the load result comes
        // back as "getAllContacts".
        if (appController.isConnected()) {
            dialogManager.showDialog("");
            // Columns A to E from the first row are requested, matching the five cells per contact
            // written by saveContactsInSheet.
            contactSheetManager.getAllContacts(spreadSheetId, "Sheet1!A1:E");
            activityContactsBinding.layoutTryAgain.setVisibility(View.GONE);
        } else {
            activityContactsBinding.layoutSync.setVisibility(View.GONE);
            activityContactsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
        }
    }

    private void permission () {
        // Without the permission a request is raised, and a grant comes back through
        // onRequestPermissionsResult into this same method.
        if (appController.hasPermissions(permissionToSync)) {
            if (appController.isConnected()) {
                dialogManager.showDialog("");
                // addContacts reads the lists from the shared AddContact instance right after
                // these two calls, so the sync relies on them having filled it by then.
                contactManager.getContacts(ActivityContacts.this);
                contactManager.getEmails(ActivityContacts.this);
                addContacts();
            } else {
                Toast.makeText(ActivityContacts.this, R.string.internet_check, Toast.LENGTH_SHORT).show();
            }
        } else {
            appController.requestPermission(permissionToSync);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 1 is handled. A grant re-enters permission().
            case 1: {
                // An empty result array, as when the request is interrupted, counts as a denial
                // and nothing more happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permission();
                break;
            }
        }
    }

    private void addContacts () {
        // Both lists come from the AddContact singleton that getContacts and getEmails fill.
        contactList = addContact.getContactList();
        emailList = addContact.getEmailList();

        mergeContacts(contactList, emailList);
    }

    private void mergeContacts (ArrayList<HashMap<String, Object>> contacts, ArrayList<HashMap<String, Object>> emails) {
        // The merged list holds the same map objects as contacts, with an email key added to each,
        // and is stored back into AddContact.
        ArrayList<HashMap<String, Object>> mergedList = new ArrayList<>();

        for (int contactIndex = 0; contactIndex < contacts.size(); contactIndex++) {
            // mergedMap is the contact's own map, not a copy, so each put below also changes the
            // entry in contacts.
            HashMap<String, Object> mergedMap = contacts.get(contactIndex);
            for (int emailIndex = 0; emailIndex < emails.size(); emailIndex++) {
                HashMap<String, Object> emailMap = emails.get(emailIndex);

                // A contact takes the email of the first entry whose name it contains
                if (contacts.get(contactIndex).containsValue(emails.get(emailIndex).get(AddContact.KEY_NAME))) {
                    String email = (String) emailMap.get(AddContact.KEY_EMAIL);
                    mergedMap.put(AddContact.KEY_EMAIL, emails.get(emailIndex).get(AddContact.KEY_EMAIL));
                    break;
                } else {
                    // Writing "" on a miss means a contact with no match ends with an empty email;
                    // if emails is empty the loop never runs and no email key is added.
                    mergedMap.put(AddContact.KEY_EMAIL, "");
                }
            }
            mergedList.add(mergedMap);
        }
        // The merged list is saved first because saveContactsInSheet reads it back from
        // AddContact, not from a parameter.
        addContact.setContactList(mergedList);
        saveContactsInSheet();
    }

    private void saveContactsInSheet () {
        ArrayList<HashMap<String, Object>> mergedList = addContact.getContactList();

        // Builds one row per contact in column order: name, number, second number, third number
        // and email; a missing key gives an empty cell, so every row has five cells.
        List<List<String>> allContacts = new ArrayList<>();

        for (int contactIndex = 0; contactIndex < mergedList.size(); contactIndex++) {
            HashMap<String, Object> contactMap = new HashMap<>();
            contactMap = mergedList.get(contactIndex);

            List<String> contactDetails = new ArrayList<>();

            if (contactMap.containsKey(AddContact.KEY_NAME)) {
                contactDetails.add(contactMap.get(AddContact.KEY_NAME).toString());
            } else {
                contactDetails.add("");
            }

            if (contactMap.containsKey(AddContact.KEY_CONTACT_NUMBER)) {
                contactDetails.add(contactMap.get(AddContact.KEY_CONTACT_NUMBER).toString());
            } else {
                contactDetails.add("");
            }

            if (contactMap.containsKey(AddContact.KEY_CONTACT_NUMBER2)) {
                contactDetails.add(contactMap.get(AddContact.KEY_CONTACT_NUMBER2).toString());
            } else {
                contactDetails.add("");
            }

            if (contactMap.containsKey(AddContact.KEY_CONTACT_NUMBER3)) {
                contactDetails.add(contactMap.get(AddContact.KEY_CONTACT_NUMBER3).toString());
            } else {
                contactDetails.add("");
            }

            if (contactMap.containsKey(AddContact.KEY_EMAIL)) {
                // An empty email is written as "" as well, so only a non-empty value is converted
                // with toString.
                if (contactMap.get(AddContact.KEY_EMAIL).equals("")) {
                    contactDetails.add("");
                } else {
                    contactDetails.add(contactMap.get(AddContact.KEY_EMAIL).toString());
                }
            } else {
                contactDetails.add("");
            }

            allContacts.add(contactDetails);
        }

        // The whole list is sent in one write; the result comes back as "addAllContacts".
        addAllContacts(allContacts);
    }

    private void addAllContacts (List<List<String>> data) {
        // Rows start at row 2, under the first row, and the end row is the row count plus 2; three
        // contacts give "sheet1!A2:E5".
        String range = "sheet1!A2:E" + (data.size() + 2);

        contactSheetManager.addAllContactsToSheet(spreadSheetId, range,
                contactSheetManager.getAddContactsInput(spreadSheetId, range, data));
    }


    @Override
    public void successCallBack(String result, String requestType) {
        // Each case matches the request-type string the managers pass back with their result.
        switch (requestType) {
            case "getAllContacts":
                dialogManager.dismissDialog();
                dialogManager.dismissDialog();

                // The rows come from the shared SheetData filled by the request; an empty list
                // shows the sync prompt in place of the list.
                allContactList = sheetData.getAllRowsList();

                if (allContactList.isEmpty()) {
                    activityContactsBinding.recyclerSheetRows.setVisibility(View.GONE);
                    activityContactsBinding.layoutSync.setVisibility(View.VISIBLE);
                } else {
                    activityContactsBinding.recyclerSheetRows.setVisibility(View.VISIBLE);
                    activityContactsBinding.layoutSync.setVisibility(View.GONE);
                }

                setAdapter();
                break;

            case "addAllContacts":
                // After a sync the shared flag is set, the sheet's date is updated in Firebase,
                // and the list is loaded again so the new rows appear.
                sheetData.isUpdated = true;
                firebaseDatabaseManager.updateSheetDate(spreadSheetId);
                fetchAllContacts();
                break;

            case "updateSpreadSheetTitle":
                // The new name was stored in sheetData before the request was sent, so it is
                // applied to the local Sheet here.
                sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
                updateSpreadsheetName();
                break;

            case "deleteSpreadsheet":
                // Success and failure of the delete both go on to remove the sheet's Firebase
                // record and its app record.
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                firebaseDatabaseManager.deleteSpreadSheet(sheet.getSheetId());
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "getAllSpreadsheets":
                // This ends the delete flow: the progress dialog closes and the screen finishes
                // with the shared flag set.
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;
        }
    }

    @Override
    public void errorCallBack(String error, String requestType) {
        SweetAlertDialog sweetAlertDialog;
        switch (requestType) {
            // An access or token error sets the shared flag to request auth again and leaves the
            // screen.
            case "Access_Denied":
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;

            case "Token_Expired":
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;

            case "deleteSpreadsheet":
                // The Firebase manager is initialized again with this activity before the same
                // cleanup that a successful delete runs.
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                firebaseDatabaseManager.initialize(ActivityContacts.this, ActivityContacts.this);
                firebaseDatabaseManager.deleteSpreadSheet(sheet.getSheetId());
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "File_Not_Found":
                dialogManager.dismissDialog();
                // A sheet that can't be found gives a blocking alert: confirm removes the sheet's
                // Firebase and app records, and exit just finishes.
                sweetAlertDialog = new SweetAlertDialog(ActivityContacts.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.file_not_found))
                        .setContentText(getResources().getString(R.string.sheet_deleted_from_drive))
                        .setConfirmButton(getResources().getString(R.string.remove_from_list), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                dialogManager.showDialog("");
                                sDialog.dismiss();
                                firebaseDatabaseManager.deleteSpreadSheet(spreadSheetId);
                                apiManager.deleteDocument(sheet.getDocumentId());
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                            }
                        });

                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.show();
                break;

            default:
                // Any other request type falls back to the generic alert, whose retry always
                // reloads the contacts.
                showDefaultAlert();
                break;
        }
    }

    /**
     * The alert can't be dismissed by back or an outside tap, so the user has to choose retry or
     * exit.
     */
    private void showDefaultAlert() {
        dialogManager.dismissDialog();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityContacts.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.something_went_wrong))
                .setConfirmButton(getResources().getString(R.string.try_again), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        fetchAllContacts();
                    }
                })
                .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                });

        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    @Override
    public void success() {
    }

    @Override
    public void error() {

    }


    public void renameSpreadsheet() {
        // Reuses the add-sheet dialog layout with its title and button text changed, and starts
        // with the current name filled in.
        Dialog dialogRenameSpreadsheet = new Dialog(ActivityContacts.this);
        dialogRenameSpreadsheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRenameSpreadsheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogRenameSpreadsheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CustomTextView titleText = dialogRenameSpreadsheet.findViewById(R.id.text_spreadsheet_title);
        EditText editSheetName = dialogRenameSpreadsheet.findViewById(R.id.edit_sheet_name);
        Button button = dialogRenameSpreadsheet.findViewById(R.id.button_add_sheet);
        ImageView closeImage = dialogRenameSpreadsheet.findViewById(R.id.image_close);

        editSheetName.setText(sheet.getSheetName());
        titleText.setText(getResources().getString(R.string.rename_spreadsheet));
        button.setText(getResources().getString(R.string.update));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editSheetName.getText().toString();
                // Only an exactly empty name is rejected with a toast.
                if (!name.equals("")) {
                    dialogRenameSpreadsheet.dismiss();
                    dialogManager.showDialog("");
                    // The name is stored in sheetData before the request because the success
                    // callback reads it from there rather than from the dialog.
                    sheetData.updatedSpreadsheetTitle = name;
                    sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(name));
                } else {
                    Toast.makeText(ActivityContacts.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRenameSpreadsheet.dismiss();
            }
        });

        dialogRenameSpreadsheet.show();
    }

    public void updateSpreadsheetName () {
        // Runs only from the "updateSpreadSheetTitle" success, after the local Sheet already holds
        // the new name.
        dialogManager.dismissDialog();
        Toast.makeText(ActivityContacts.this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();
        // The new name and the change date are written to Firebase, and the name to the app's
        // record, only after the sheet rename succeeds.
        firebaseDatabaseManager.updateSheet(spreadSheetId, SheetData.KEY_SPREADSHEET_NAME, sheetData.updatedSpreadsheetTitle);
        firebaseDatabaseManager.updateSheetDate(spreadSheetId);
        apiManager.updateSpreadsheetName(apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle), sheet.getDocumentId());

        // The toolbar title is changed here and not earlier, so a failed rename leaves the old
        // title shown.
        activityContactsBinding.toolbarContacts.setTitle(sheetData.updatedSpreadsheetTitle);
        sheetData.isUpdated = true;
    }
}
