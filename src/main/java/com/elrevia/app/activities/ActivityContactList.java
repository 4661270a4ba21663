/*
 * Shows one contact-list spreadsheet and lets the user edit it. It loads the spreadsheet's tabs,
 * picks the last-used tab, reads that tab's rows into Contact objects and lists them in reverse
 * order. A bottom sheet adds, edits or deletes a contact, and one shared dialog adds or renames
 * tabs. Every remote request goes through the sheet, API or Firebase managers, and each result
 * returns to successCallBack or errorCallBack as a string key that decides the next step; for
 * example 'getAllSheets' leads to prepareAllSheets, which then reads rows or writes a header.
 * Fields such as rowNum, updatePosition, isEdit and sheetId carry state from a user action to its
 * later callback, so they must be set before the request goes out. A second tab shows the same
 * sheet as a web page.
 */
package com.elrevia.app.activities;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.PositionComparator;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.ContactListAdapter;
import com.elrevia.app.adapters.SubsheetsAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Contact;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.databinding.ActivityContactListBinding;
import com.elrevia.app.databinding.DialogAddContactBinding;
import com.elrevia.app.interfaces.ContactListCallback;
import com.elrevia.app.interfaces.SubsheetCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetDialogManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives network results, view clicks, tab-strip actions and contact-row clicks, so all four
 * flows meet in this one object and share its fields.
 */
public class ActivityContactList extends AppCompatActivity implements VolleyCallbackInterface, View.OnClickListener, SubsheetCallback, ContactListCallback {

    ActivityContactListBinding activityContactListBinding;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Row number passed into the row-add and row-delete inputs. For a new contact it is the list
     * size plus one, so with 4 contacts it is 5; for an edit it comes from the clicked contact's
     * row position.
     */
    int rowNum;
    TextView textSpreadSheetTitle;
    DialogAddContactBinding dialogAddContactBinding;
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    AppController appController = AppController.getInstance();
    List<Column> columnList = new ArrayList<>();
    /**
     * Contacts of the selected tab. After setContactsAdapter has run, the list is held in the
     * order it was handed to the adapter, and updatePosition indexes into that order.
     */
    List<Contact> contactList = new ArrayList<>();
    ContactListAdapter contactListAdapter = null;
    EventsManager eventsManager = EventsManager.getInstance();
    /**
     * True while the bottom sheet edits an existing contact. It decides whether rowNum is
     * recomputed, whether the cancel button deletes, and whether the success handler replaces or
     * appends.
     */
    boolean isEdit = false;
    /**
     * Index into contactList of the contact being edited or deleted. The 'addFormattedRow' and
     * 'deleteRow' success handlers read it after the request returns.
     */
    int updatePosition = 0;
    /**
     * True until the first prepareAllSheets run, so the stored last tab is restored only once.
     * Later runs keep lastSheetPosition as set by tab selection, tab add or tab delete.
     */
    Boolean flag = true;
    /**
     * Set when the intent carries a "newSheet" extra. While true, the selected tab gets a header
     * row written instead of its rows read, and tab selection does not fetch rows.
     */
    Boolean isNewSheet = false;
    /**
     * Parallel to sheetIdList: the same index names the same tab in both. Both lists are rebuilt
     * on every prepareAllSheets run.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    List<Subsheet> subSheetsList = new ArrayList<>();
    List<String> listColumns = new ArrayList<>();
    String spreadSheetId = "";
    String userId = "";
    String sheetTitle = "";
    /**
     * Numeric id of the tab on screen. Row, header and tab-delete inputs use it, and so does the
     * web preview.
     */
    int sheetId = 0;
    /**
     * Numeric id of the tab being renamed.
     */
    int renameSheetId = 0;
    /**
     * Contact built from the form. It is kept until the 'addFormattedRow' success puts it into
     * contactList.
     */
    Contact currentContact;
    Sheet sheet;
    /**
     * Index into sheetTitleList and sheetIdList of the tab that the next prepareAllSheets run
     * selects.
     */
    int lastSheetPosition;
    SubsheetsAdapter subsheetsAdapter;
    DatabaseReference mDatabaseSheets;
    TextView textSheetName;
    EditText editSheetName;
    Button buttonAddSheet;
    ImageView imageClose;
    Dialog dialogAddSheet;
    SearchView searchView;
    /**
     * True while a non-empty search query filters the adapter. During that time adapter positions
     * no longer match contactList indices.
     */
    boolean isSearchEnabled = false;
    ApiManager apiManager = ApiManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContactListBinding = ActivityContactListBinding.inflate(getLayoutInflater());
        setContentView(activityContactListBinding.getRoot());
        // All setup and the first network request happen in initialize.
        initialize();
    }

    private void initialize() {
        // Only the presence of the extra is checked; its value is ignored.
        if (getIntent().hasExtra("newSheet")) {
            isNewSheet = true;
        }
        // The managers are shared instances, so each is initialized again with this activity. The
        // two-argument ones also receive it as the VolleyCallbackInterface that gets their
        // results.
        eventsManager.initialize(this);
        sharedPref.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
        dialogManager.initialize(this);
        appController.initialize(this);
        apiManager.initialize(this, this);

        // The 'spreadsheet' extra is required. The Sheet it holds supplies the spreadsheet id,
        // name, access type, column count, document id and last tab.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        columnList = sheet.getColumnsList();
        // Header template for the contact list. It is written as the first row whenever a new
        // spreadsheet or a new tab needs a header.
        listColumns = Constants.getTemplateColumns("Contact_List");
        //init firebase
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        spreadSheetId = sheet.getSheetId();

        activityContactListBinding.textToolbarTitle.setText(sheet.getSheetName());
        // Any access type other than "owner" shows a label for that access level.
        if (!sheet.getAccessType().equals("owner")) {
            activityContactListBinding.textSheetAccess.setVisibility(View.VISIBLE);
            activityContactListBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
        }
        setSupportActionBar(activityContactListBinding.toolbar);
        activityContactListBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        activityContactListBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A writer without an active premium flag is treated as a reader on this screen. The
        // change is made on the Sheet and on shared sheetData, and an unlock banner appears.
        // Tapping the banner sets the shared GoPremium flag and closes the screen.
        if (sheet.getAccessType().equals("writer")) {
            if(!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)){
                sheet.setAccessType("reader");
                sheetData.accessType = "reader";
                activityContactListBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
                activityContactListBinding.layoutUnlockEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheetData.GoPremium = true;
                        finish();
                    }
                });
            }
        }
        // This runs after the downgrade above, so downgraded writers lose the add-tab button too.
        if (sheet.getAccessType().equals("reader")) {
            activityContactListBinding.buttonAddSubsheet.setVisibility(View.GONE);
        }

        activityContactListBinding.buttonAddSubsheet.setOnClickListener(this);
        activityContactListBinding.buttonAddRow.setOnClickListener(this);

        activityContactListBinding.recyclerContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // One bottom sheet serves both adding and editing. Its fields are refilled before each
        // show.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddContactBinding = DialogAddContactBinding.inflate(LayoutInflater.from(this));
        bottomSheetDialog.setContentView(dialogAddContactBinding.getRoot());
        dialogAddContactBinding.buttonAdd.setOnClickListener(this);
        dialogAddContactBinding.buttonCancel.setOnClickListener(this);
        // One dialog serves both adding and renaming tabs. onClick tells the modes apart by the
        // text on its button.
        dialogAddSheet = new Dialog(this);
        dialogAddSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddSheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogAddSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textSpreadSheetTitle = dialogAddSheet.findViewById(R.id.text_spreadsheet_title);
        textSheetName = dialogAddSheet.findViewById(R.id.text_sheet_title);
        editSheetName = dialogAddSheet.findViewById(R.id.edit_sheet_name);
        buttonAddSheet = dialogAddSheet.findViewById(R.id.button_add_sheet);
        imageClose = dialogAddSheet.findViewById(R.id.image_close);

        buttonAddSheet.setOnClickListener(this);
        imageClose.setOnClickListener(this);

        // The progress dialog stays up until the getAllSheets callback chain dismisses it.
        dialogManager.showDialog("");
        getAllSheets();
        activityContactListBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab other than position 0 shows the web preview and hides the list controls.
                // Tab 0 restores the empty-state text and, for non-readers, the add button.
                if (tab.getPosition() != 0) {
                    loadWebView();
                    activityContactListBinding.textNoEntries.setVisibility(View.GONE);
                    activityContactListBinding.buttonAddRow.setVisibility(View.GONE);
                } else {
                    if (contactList.size() == 0) {
                        activityContactListBinding.textNoEntries.setVisibility(View.VISIBLE);
                    }
                    if (!sheet.getAccessType().equals("reader")) {
                        activityContactListBinding.buttonAddRow.setVisibility(View.VISIBLE);
                    }
                    activityContactListBinding.layoutPreview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void getAllSheets() {
        // When offline, the progress is hidden and a toast is shown; nothing retries on its own.
        if (appController.isConnected()) {
            sheetManager.getAllSheets(sheet.getSheetId());
        } else {
            activityContactListBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();

        }
    }

    private void getAllRows() {
        if (appController.isConnected()) {
            // The range covers column A up to the sheet's column count. With a column count of 5,
            // the end column is COLUMN_RANGE[4]. The count must therefore be at least 1 and no
            // larger than the array.
            String sheetRange = sheetTitle + "!A1:" + Constants.COLUMN_RANGE[sheet.getColCount() - 1];
            sheetManager.getAllCustomRowsWithColor(spreadSheetId, sheetRange);
        } else {
            activityContactListBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Puts the form into add mode with empty fields, so values left from an earlier edit
            // do not carry over.
            case R.id.button_add_row:
                isEdit = false;
                dialogAddContactBinding.buttonAdd.setText("Add");
                dialogAddContactBinding.buttonCancel.setText(R.string.cancel);
                dialogAddContactBinding.editName.setText("");
                dialogAddContactBinding.editEmail.setText("");
                dialogAddContactBinding.editPhone.setText("");
                dialogAddContactBinding.editCompany.setText("");
                dialogAddContactBinding.editAddress.setText("");
                bottomSheetDialog.show();
                break;
            case R.id.button_add:
                // Name and phone are required; email, company and address may be empty.
                if (!dialogAddContactBinding.editName.getText().toString().equals("")) {
                    if (!dialogAddContactBinding.editPhone.getText().toString().equals("")) {
                        // The inline progress stays visible until the 'addFormattedRow' success or
                        // error handler hides it.
                        dialogAddContactBinding.layoutAddProgress.setVisibility(View.VISIBLE);
                        String name = dialogAddContactBinding.editName.getText().toString();
                        String phone = dialogAddContactBinding.editPhone.getText().toString();
                        String email = dialogAddContactBinding.editEmail.getText().toString();
                        String company = dialogAddContactBinding.editCompany.getText().toString();
                        String address = dialogAddContactBinding.editAddress.getText().toString();
                        // In edit mode, rowNum was already set from the clicked contact in
                        // onContactClick, so the same sheet row is rewritten.
                        if (!isEdit) {
                            rowNum = contactList.size() + 1;
                        }
                        currentContact = new Contact();
                        currentContact.setName(name);
                        currentContact.setPhoneNumber(phone);
                        currentContact.setEmail(email);
                        currentContact.setCompany(company);
                        currentContact.setAddress(address);
                        currentContact.setRowPosition(rowNum);
                        // The values are paired by position with the "Contact_List" input types,
                        // so their order has to match those types.
                        List<String> inputList = new ArrayList<>();
                        inputList.add(name);
                        inputList.add(phone);
                        inputList.add(email);
                        inputList.add(company);
                        inputList.add(address);
                        sheetManager.addFormattedRow(spreadSheetId, sheetManager.getFormattedRowsInput(sheetId, rowNum, inputList, Constants.getTemplateInputTypes("Contact_List")));

                    } else {
                        Toast.makeText(this, "Enter Phone Number!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "Enter Name!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_cancel:
                // In edit mode this button is labelled Delete and asks for confirmation before
                // deleting instead of closing.
                if (isEdit) {
                    showDeleteDialog();
                } else {
                    bottomSheetDialog.dismiss();
                }
                break;
            case R.id.button_add_sheet:
                if (appController.isConnected()) {
                    // The dialog's mode is read from its button label. Update renames the tab in
                    // renameSheetId, Add creates a tab, and Delete removes the current tab.
                    if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.update))) {
                        String value = editSheetName.getText().toString();
                        if (!value.equals("")) {
                            // If the new name sits at the same index as the tab being renamed, the
                            // name is unchanged and the dialog just closes. With titles [A, B] and
                            // ids [0, 7], renaming 7 to "B" gives 1 == 1, so it closes. Renaming
                            // it to "A" gives 0 != 1, and the name exists, so the duplicate toast
                            // appears. If neither is found, both are -1 and the dialog also
                            // closes.
                            if (sheetTitleList.indexOf(value) == sheetIdList.indexOf(renameSheetId)) {
                                dialogAddSheet.dismiss();
                            } else if (!sheetTitleList.contains(value)) {
                                dialogAddSheet.dismiss();
                                sheetManager.updateSheetName(spreadSheetId, sheetManager.getUpdateSheetNameInput("" + renameSheetId, value));
                                dialogManager.showDialog("");
                            } else {
                                Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.add))) {
                        String value = editSheetName.getText().toString();
                        if (!value.equals("")) {
                            if (!sheetTitleList.contains(value)) {
                                dialogAddSheet.dismiss();
                                dialogManager.showDialog("");
                                sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(value));
                            } else {
                                Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.delete))) {
                        dialogAddSheet.dismiss();
                        dialogManager.showDialog("");
                        sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
                    }
                } else {
                    dialogAddSheet.dismiss();
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_close:
                dialogAddSheet.dismiss();
                break;
            // Premium or pro users get a new tab straight away with an empty name. Free users see
            // the naming dialog only while subSheetsList is empty; once any tab is listed, they
            // get the limits dialog instead.
            case R.id.button_add_subsheet:
                if(sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE) || sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
                    dialogManager.showDialog("");
                    sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(""));
                }
                else {
                    if (subSheetsList.size() < 1) {
                        textSpreadSheetTitle.setText(getResources().getString(R.string.add_sheet));
                        editSheetName.setText("");
                        editSheetName.setHint(getResources().getString(R.string.sheet_name));
                        editSheetName.setVisibility(View.VISIBLE);
                        textSheetName.setVisibility(View.GONE);
                        buttonAddSheet.setText(getResources().getString(R.string.add));
                        dialogAddSheet.show();
                    }
                    else {
                        // Subscribes to the tab-limit messaging topic before the limits dialog
                        // shows.
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_SUB_SHEETS_LIMIT);
                        freeLimitsDialog(R.id.text_feature4, "Limit_Sub_Sheets");
                    }
                }
                break;
        }
    }


    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_wan_to_delete_this_row));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (appController.isConnected()) {
                    bottomSheetDialog.dismiss();
                    dialogManager.showDialog("");
                    // Deletes row rowNum from tab sheetId. The local list changes only later, in
                    // the 'deleteRow' handler, which uses updatePosition.
                    sheetManager.deleteSheetRow(spreadSheetId, sheetManager.getDeleteRowInput(sheetId, rowNum));
                } else {
                    Toast.makeText(ActivityContactList.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void successCallBack(String tag, String key) {
        switch (key) {
            // Both a full reload and a document delete end this screen with the shared isUpdated
            // flag set.
            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;
            case "delete_doc":
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                finish();
                break;
            case "update_doc_name":
                dialogManager.dismissDialog();
                updateSpreadsheetName();
                break;
            case "deleteSpreadsheet":
                // After the spreadsheet itself is deleted, its document entry is removed through
                // apiManager.
                apiManager.deleteDocument(sheet.getDocumentId());
                break;
            case "getAllSheets":
                dialogManager.showDialog("");
                // prepareAllSheets rebuilds the tab lists and then either writes a header or reads
                // rows.
                prepareAllSheets();
                break;
            case "deleteSheet":
                eventsManager.setEvents("Delete_Sub_Sheet", "Delete_Sub_Sheet");
                sheetData.isUpdated = true;
                // After a tab delete, the first tab becomes current and is stored as the last tab.
                // Because flag is already false, the reload keeps position 0.
                lastSheetPosition = 0;
                firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + lastSheetPosition);
                getAllSheets();
                break;
            case "addNewSheet":
                eventsManager.setEvents("Add_Sub_Sheet", "Add_Sub_Sheet");
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                // sheetData.sheetId holds the id of the tab just created. lastSheetPosition is set
                // to the old tab count, so a new tab listed last is picked after the reload; with
                // 2 tabs it is position 2. The header is written first, and its success reloads
                // the tabs.
                sheetId = sheetData.sheetId;
                sheet.setLastSheetId("" + sheetTitleList.size());
                lastSheetPosition = sheetTitleList.size();
                sheetManager.initialize(this, this);
                sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedExpenseHeaderInput(sheetId, listColumns));
                break;
            // The row was written: close the form, switch to the list tab, then replace or append
            // the contact. The list is sorted with PositionComparator, renumbered from 1 by
            // getPositionSorted, and handed to a new adapter.
            case "addFormattedRow":
                bottomSheetDialog.dismiss();
                dialogAddContactBinding.layoutAddProgress.setVisibility(View.GONE);
                activityContactListBinding.layoutTabs.selectTab(activityContactListBinding.layoutTabs.getTabAt(0));
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                if (isEdit) {
                    contactList.set(updatePosition, currentContact);
                } else {
                    contactList.add(currentContact);
                }
                Collections.sort(contactList, new PositionComparator("Contact_List"));
                contactList = getPositionSorted(contactList);
                setContactsAdapter();
                break;
            case "deleteRow":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                // updatePosition must still point at the deleted contact. Renumbering closes the
                // gap, so rows 1, 2, 3 with row 2 deleted become 1, 2.
                contactList.remove(updatePosition);
                Collections.sort(contactList, new PositionComparator("Contact_List"));
                contactList = getPositionSorted(contactList);
                setContactsAdapter();

                break;
            case "addFormattedHeader":
                dialogManager.dismissDialog();
                // For a brand-new spreadsheet, the header is the only content, so the screen shows
                // the empty state. For a newly added tab, the tabs are reloaded instead.
                if (isNewSheet) {
                    isNewSheet = false;
                    activityContactListBinding.layoutProgress.setVisibility(View.GONE);
                    Toast.makeText(this, getResources().getString(R.string.contact_sheet_created), Toast.LENGTH_SHORT).show();
                    activityContactListBinding.textNoEntries.setVisibility(View.VISIBLE);
                } else {
                    getAllSheets();
                }
                break;
            case "updateSpreadSheetTitle":
                // The new title stored by renameSpreadsheet is applied to the Sheet and then to
                // its document entry through apiManager.
                sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
                apiManager.updateSpreadsheetName(apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle), sheet.getDocumentId());
                break;
            case "getAllRowsCustom":
                dialogManager.dismissDialog();
                // Rows are converted to contacts and sorted. If the preview tab is selected, the
                // web view reloads so it matches the tab.
                contactList = Constants.getContactList(sheetData.getAllCustomRowsList());
                Collections.sort(contactList, new PositionComparator("Contact_List"));
                if (activityContactListBinding.layoutTabs.getSelectedTabPosition() == 1) {
                    loadWebView();
                }
                setContactsAdapter();
                break;
            case "updateSheetName":
                // A renamed tab needs a reload so the tab strip shows the new title.
                eventsManager.setEvents("Update_Sub_Sheet", "Update_Sub_Sheet");
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                getAllSheets();
                break;

        }
    }

    private void setContactsAdapter() {
        // A new adapter starts unfiltered, so any active search query is cleared to match it.
        if (isSearchEnabled) {
            isSearchEnabled = false;
            if (searchView != null) {
                searchView.setQuery("", false);
            }
        }
        activityContactListBinding.layoutProgress.setVisibility(View.GONE);
        // Reverses the list in place, so contactList itself keeps the order the adapter shows.
        // updatePosition and the handlers above depend on this.
        Collections.reverse(contactList);
        contactListAdapter = new ContactListAdapter(this, contactList, this);
        activityContactListBinding.recyclerContacts.setAdapter(contactListAdapter);
        if (contactList.size() > 0) {
            activityContactListBinding.textNoEntries.setVisibility(View.GONE);
        } else {
            activityContactListBinding.textNoEntries.setVisibility(View.VISIBLE);

        }
        // Readers never get the add-row button, even after a refresh.
        if (sheet.getAccessType().equals("reader")) {
            activityContactListBinding.buttonAddRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorCallBack(String tag, String key) {
        switch (key) {
            // On auth failure, the shared shouldRequestAuth flag is raised and the screen closes.
            case "Token_Expired":
            case "Access_Denied":
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;
            case "File_Not_Found":
                dialogManager.dismissDialog();
                // The spreadsheet is gone. The user can remove its document entry from the list or
                // exit, and the alert cannot be dismissed any other way.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityContactList.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.file_not_found))
                        .setContentText(getResources().getString(R.string.sheet_deleted_from_drive))
                        .setConfirmButton(getResources().getString(R.string.remove_from_list), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialogManager.showDialog("");
                                sweetAlertDialog.dismiss();
                                apiManager.deleteDocument(sheet.getDocumentId());
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                            }
                        });
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.show();


                break;
            case "addHeaderRow":
                showDefaultAlert();
                break;
            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;
            case "delete_doc":
                dialogManager.dismissDialog();
                finish();
                break;
            // A failed row write leaves contactList untouched; only the form closes.
            case "addFormattedRow":
                dialogAddContactBinding.layoutAddProgress.setVisibility(View.GONE);
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                bottomSheetDialog.dismiss();
                break;
            case "formatHeader":
                showDefaultAlert();
                break;
            case "deleteSpreadsheet":
                // A failed spreadsheet delete still removes the document entry, the same as the
                // success path.
                apiManager.deleteDocument(sheet.getDocumentId());
                break;
            case "getAllSheets":
                showDefaultAlert();
                break;
            case "deleteRow":
                showDefaultAlert();
                break;
            case "update_doc_name":
                dialogManager.dismissDialog();
                break;
            case "getAllRowsCustom":
                dialogManager.dismissDialog();
                activityContactListBinding.layoutProgress.setVisibility(View.GONE);
                // Failed row reads show an empty list rather than the rows of the previous tab.
                contactList.clear();
                if (activityContactListBinding.layoutTabs.getSelectedTabPosition() == 1) {
                    loadWebView();
                }
                setContactsAdapter();
                break;
            default:
                // Any other error key gets the generic retry alert.
                showDefaultAlert();
                break;
        }
    }

    private void prepareAllSheets() {
        sheetIdList.clear();
        sheetTitleList.clear();
        subSheetsList.clear();
        // Copies the parallel id and title lists from sheetData and builds one Subsheet per tab.
        // Both source lists must be the same length.
        for (int i = 0; i < sheetData.sheetIdList.size(); i++) {
            sheetTitleList.add(sheetData.sheetTitleList.get(i));
            sheetIdList.add(sheetData.sheetIdList.get(i));
            Subsheet subsheet = new Subsheet();
            subsheet.setSubSheetId(String.valueOf(sheetData.sheetIdList.get(i)));
            subsheet.setSubSheetName(sheetData.sheetTitleList.get(i));
            subSheetsList.add(subsheet);
        }
        // On the first run only, the stored last tab id is looked up among the tab ids. With ids
        // [0, 512] and a stored "512", the position is 1; a missing, empty or unknown id gives 0.
        // The stored id has to be numeric text for parseInt.
        if (flag) {
            flag = false;
            if (sheet.getLastSheetId() != null && !sheet.getLastSheetId().equals("")) {
                if (sheetIdList.contains(Integer.parseInt(sheet.getLastSheetId()))) {
                    lastSheetPosition = sheetIdList.indexOf(Integer.parseInt(sheet.getLastSheetId()));
                } else {
                    lastSheetPosition = 0;

                }
            } else {
                lastSheetPosition = 0;

            }


        }

        // There must be at least one tab, and lastSheetPosition must be below the tab count.
        sheetTitle = sheetTitleList.get(lastSheetPosition);
        sheetId = sheetIdList.get(lastSheetPosition);
        // A new spreadsheet gets its header row written into the selected tab instead of having
        // rows read.
        if (isNewSheet) {
            sheetManager.initialize(this, this);
            sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedHeaderInput(sheetId, 0, listColumns));
        } else {
            getAllRows();
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        activityContactListBinding.recyclerSubsheets.setLayoutManager(layoutManager);
        // The tab strip is rebuilt every time, marking the current sheetId as selected.
        subsheetsAdapter = new SubsheetsAdapter(this, subSheetsList, String.valueOf(sheetId));
        activityContactListBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);
        activityContactListBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_templates, menu);
        // Sharing depends on the access type in shared sheetData, while rename and delete depend
        // on the Sheet's own access type.
        if (!sheetData.accessType.equals("owner")) {
            menu.findItem(R.id.menu_share_spreadsheet).setVisible(false);
        }
        if (sheet.getAccessType().equals("reader")) {
            menu.findItem(R.id.menu_rename_spreadsheet).setVisible(false);
            menu.findItem(R.id.menu_delete_spreadsheet).setVisible(false);
        }
        MenuItem menuItem = menu.findItem(R.id.action_search);

        menuItem.setVisible(true);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (menuItem != null) {
            searchView = (SearchView) menuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        }

        searchView.setQueryHint(getResources().getString(R.string.search_here));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering happens only when there are contacts. A non-empty query marks search
                // as active, which changes how onContactClick maps positions.
                if (contactList.size() > 0) {
                    contactListAdapter.getFilter().filter(newText);
                    if (!newText.equals("")) {
                        isSearchEnabled = true;
                    } else {
                        isSearchEnabled = false;

                    }
                }

                // Returning true marks the text change as handled here.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_preview:
                // The preview screen gets the spreadsheet name and id as extras.
                Intent intent = new Intent(this, ActivityPreview.class);
                intent.putExtra("name", sheet.getSheetName());
                intent.putExtra("id", sheet.getSheetId());
                startActivity(intent);
                break;
            case R.id.menu_share_spreadsheet:
                ShareSheetDialogManager.getInstance().initialize(this, sheet);
                break;
            case R.id.menu_rename_spreadsheet:
                renameSpreadsheet();
                break;
            case R.id.menu_delete_spreadsheet:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' " + getResources().getString(R.string.file_permanently));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (appController.isConnected()) {
                            dialogManager.showDialog("");
                            // On success, the 'deleteSpreadsheet' handler goes on to remove the
                            // document entry.
                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                        } else  {
                            Toast.makeText(ActivityContactList.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDefaultAlert() {
        // Retry restarts the whole load chain from getAllSheets; exit closes the screen. The alert
        // cannot be cancelled by touch or back.
        dialogManager.dismissDialog();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityContactList.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.something_went_wrong))

                .setConfirmButton(getResources().getString(R.string.try_again), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        dialogManager.showDialog("");
                        getAllSheets();
                    }
                })
                .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }


    @Override
    public void onSubSheetEdit(int sheetId, String sheetName) {
        // Opens the shared dialog in rename mode. Setting the button to the update label routes
        // the next click to the rename branch in onClick.
        renameSheetId = sheetId;
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_sheet));
        editSheetName.setText(sheetName);
        // Places the cursor after the current name.
        editSheetName.setSelection(editSheetName.length());
        editSheetName.setVisibility(View.VISIBLE);
        textSheetName.setVisibility(View.GONE);
        buttonAddSheet.setText(R.string.update);
        dialogAddSheet.show();
    }

    @Override
    public void onSubSheetDelete(int sheetId, String sheetName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + sheetName + "?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialogManager.showDialog("");
                // Deletes the tab whose id was passed in, which need not be the tab on screen. The
                // 'deleteSheet' success then returns to the first tab.
                sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onSubSheetSelected(int id, String title, int position) {
        // Makes the picked tab current and stores it as the last tab in Firebase, both directly
        // under the user and spreadsheet and through the manager. While the spreadsheet is new, no
        // rows are fetched and the manager update is skipped.
        sheetTitle = title;
        sheetId = id;
        sheet.setLastSheetId(String.valueOf(sheetId));
        lastSheetPosition = position;
        activityContactListBinding.layoutProgress.setVisibility(View.VISIBLE);
        mDatabaseSheets.child(userId).child(spreadSheetId).child("lastSheetId").setValue("" + sheetId);

        if (!isNewSheet) {
            firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + sheetId);
            getAllRows();
        }
    }


    @Override
    public void onContactClick(Contact contact, int position) {
        // rowNum comes from the contact, so an update or delete targets that contact's sheet row.
        rowNum = contact.getRowPosition();
        // While filtering, the adapter position refers to the filtered list, so the contact's
        // index in the full list is found by equals. If a filter shows one item at position 0 that
        // is index 5 in contactList, updatePosition becomes 5; if no match is found, the adapter
        // position stays.
        if (isSearchEnabled) {
            this.updatePosition = position;
            for (int i = 0; i < contactList.size(); i++) {
                if (contactList.get(i).equals(contact)) {
                    this.updatePosition = i;
                    break;
                }
            }
        } else {
            this.updatePosition = position;
        }
        isEdit = true;
        dialogAddContactBinding.editName.setText(contact.getName());
        dialogAddContactBinding.editCompany.setText(contact.getCompany());
        dialogAddContactBinding.editAddress.setText(contact.getAddress());
        dialogAddContactBinding.editEmail.setText(contact.getEmail());
        dialogAddContactBinding.editPhone.setText(contact.getPhoneNumber());
        dialogAddContactBinding.buttonAdd.setText("Update");
        dialogAddContactBinding.buttonCancel.setText("Delete");
        bottomSheetDialog.show();
    }

    /**
     * Renumbers in place and returns the same list, so three contacts get row positions 1, 2 and 3
     * in their current order.
     */
    public static List<Contact> getPositionSorted(List<Contact> contactList) {
        for (int i = 0; i < contactList.size(); i++) {
            contactList.get(i).setRowPosition(i + 1);
        }

        return contactList;
    }

    public void renameSpreadsheet() {
        // A fresh dialog is built on each call, so it does not share state with the tab dialog,
        // although both use the same layout.
        Dialog dialogRenameSpreadsheet = new Dialog(this);
        dialogRenameSpreadsheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRenameSpreadsheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogRenameSpreadsheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView textView = dialogRenameSpreadsheet.findViewById(R.id.text_spreadsheet_title);
        EditText editText = dialogRenameSpreadsheet.findViewById(R.id.edit_sheet_name);
        Button buttonAdd = dialogRenameSpreadsheet.findViewById(R.id.button_add_sheet);
        ImageView imageClose = dialogRenameSpreadsheet.findViewById(R.id.image_close);
        editText.setText(sheet.getSheetName());
        textView.setText(getResources().getString(R.string.rename_spreadsheet));
        buttonAdd.setText(getResources().getString(R.string.update));
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sheetName = editText.getText().toString();
                if (!sheetName.equals("")) {
                    dialogRenameSpreadsheet.dismiss();
                    dialogManager.showDialog("");
                    // The title is stored in sheetData before the request because the
                    // 'updateSpreadSheetTitle' success handler reads it from there.
                    sheetData.updatedSpreadsheetTitle = sheetName;
                    sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(sheetName));
                } else {
                    Toast.makeText(ActivityContactList.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
                }
            }
        });


        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRenameSpreadsheet.dismiss();
            }
        });
        dialogRenameSpreadsheet.show();

    }


    public void updateSpreadsheetName() {
        // Runs after the document entry is renamed. It refreshes the toolbar title and the
        // modified time, and marks shared data as updated.
        dialogManager.dismissDialog();
        Toast.makeText(this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();
        updateSpreadsheetDate();
        activityContactListBinding.textToolbarTitle.setText(sheetData.updatedSpreadsheetTitle);
        sheetData.isUpdated = true;
    }

    private void updateSpreadsheetDate() {
        // Refreshes the modified time of the spreadsheet's document entry after each change.
        apiManager.updateSpreadsheetTime(apiManager.getUpdateSheetTimeInput(), sheet.getDocumentId());
    }

    /**
     * Logs the event and shows the limits dialog. The row whose view id is passed in is
     * highlighted with a primary-coloured circle and text. Go Premium records the event in
     * sheetData, sets GoPremium and closes this screen.
     */
    public void freeLimitsDialog(int id, String eventName) {
        eventsManager.setEvents(eventName, eventName);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_free_limits);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The dialog is shown only if the activity is not finishing, but its views are still
        // looked up and wired afterwards.
        if (!isFinishing()) {
            dialog.show();
        }

        TextView closeButton = dialog.findViewById(R.id.button_free_limits_dialog_close);
        Button goPremiumButton = dialog.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageView = dialog.findViewById(R.id.image_close_free_limits_dialog);
        TextView textView = dialog.findViewById(id);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_circle);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        goPremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sheetData.selectedEvent = eventName;
                sheetData.GoPremium = true;
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loadWebView() {
        activityContactListBinding.layoutPreview.setVisibility(View.VISIBLE);

        // Builds the spreadsheet's HTML view address from its id, the current tab id as gid, and
        // the stored access token.
        String src = "https://docs.google.com/spreadsheets/d/" + sheet.getSheetId() + "/htmlview?gid=" + sheetId + "&access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);
        activityContactListBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityContactListBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activityContactListBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");

        activityContactListBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation inside this web view instead of handing it to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress shown below stays visible until the page finishes loading.
                activityContactListBinding.layoutProgress.setVisibility(View.GONE);


            }
        });
        activityContactListBinding.webView.loadUrl(src);
        eventsManager.setEvents("Sheet_View", "Sheet_View");
        activityContactListBinding.layoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFreeLimitsDialog(String message) {

    }
}
