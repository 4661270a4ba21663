/*
 * Displays one spreadsheet of barcode rows, lets the user switch between its tabs, and adds, edits
 * or deletes rows made of barcode, quantity and date. All remote work goes through the
 * SheetManager, ApiManager and FirebaseDatabaseManager singletons, which are initialized with this
 * activity, and every reply comes back to successCallBack or errorCallBack keyed by a
 * request-method string. Each reply may start the next request in a chain. Loading runs
 * getAllSheets, then prepareAllSheets picks a tab, then either writes a header for a new
 * spreadsheet or fetches rows so setRecyclerAdapter can list them newest first. Shared fields link
 * these steps: the selected tab's sheetId and sheetTitle, listBarcodes, and the
 * isEdit/editPosition pair set by the adapter callbacks.
 */
package com.elrevia.app.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.BarcodesAdapter;
import com.elrevia.app.adapters.SubsheetsAdapter;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.databinding.ActivityBarcodeSheetBinding;
import com.elrevia.app.interfaces.BarcodeSelectionCallback;
import com.elrevia.app.interfaces.SubsheetCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetDialogManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the network callback plus the row and tab callbacks, so adapters and managers report
 * straight back into this activity. The object passed as "spreadsheet" in the launching intent is
 * required, because initialize dereferences it at once.
 */
public class ActivityBarcodeSheet extends AppCompatActivity
        implements VolleyCallbackInterface, BarcodeSelectionCallback, View.OnClickListener, SubsheetCallback {

    ActivityBarcodeSheetBinding activityBarcodeSheetBinding;
    SheetManager sheetManager = SheetManager.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    SheetData sheetData = SheetData.getInstance();
    BarcodesAdapter barcodesAdapter;
    SubsheetsAdapter subsheetsAdapter;
    /**
     * The next three lists are rebuilt together by prepareAllSheets and stay index-aligned. Index
     * i in sheetTitleList, sheetIdList and subSheetsList always describes the same tab, and
     * lastSheetPosition indexes all three.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    List<Subsheet> subSheetsList = new ArrayList<>();
    /**
     * These are the header names written to a tab. Their order, Barcode then Quantity then Date,
     * matches the order in which button_add_barcode fills each row's value list.
     */
    List<String> listColumns = new ArrayList<>();
    /**
     * sheetTitle names the selected tab and is used to build row ranges. spreadSheetId identifies
     * the whole spreadsheet. editDate holds the original date of the row being edited, so the date
     * can be kept when the update-date checkbox is unchecked.
     */
    String spreadSheetId = "", sheetTitle = "", userId, editDate = "";
    /**
     * sheetId is the selected tab's id. deleteSheetId is the tab chosen for rename, set by
     * onSubSheetEdit. rowIndex is the grid row being written, where row 0 holds the header.
     * editPosition is the data index of the row being edited, and lastSheetPosition is the
     * selected tab's index in the tab lists.
     */
    int sheetId = 0, deleteSheetId = 0, maxRowCount = 0, rowIndex = 0, deletePosition = -1, editPosition = -1, lastSheetPosition;
    AppController appController = AppController.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    Dialog dialogAddSheet, colorPicker;
    Button buttonAddSheet;
    ImageView imageClose;
    CustomTextView textSpreadSheetTitle, textSheetName;
    EditText editSheetName;
    Sheet sheet;
    /**
     * flag is true only until the first prepareAllSheets run, which restores the saved tab.
     * isNewSheet comes from the launching intent and makes the first load write a header instead
     * of reading rows. isEdit decides whether the add card updates an existing row or appends a
     * new one.
     */
    Boolean flag = true, isNewSheet = false, isEdit = false, isDelete = false, isUpdated = false;
    DatabaseReference mDatabaseSheets;
    Animation scaleIn, scaleOut, translateIn, translateOut;
    ArrayAdapter<String> adapterHome;
    /**
     * listBarcodes holds the rows in sheet order, one map per row keyed by column name plus
     * "$POS$". reverseList is the newest-first copy given to the adapter.
     */
    List<HashMap<String, String>> listBarcodes = new ArrayList<>(), reverseList = new ArrayList<>();
    /**
     * newMap is a reusable buffer for the row being sent. It is cleared before each send and
     * copied into listBarcodes only after the server confirms the write.
     */
    HashMap<String, String> newMap = new HashMap<>();
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();

    /**
     * The search view is assigned in onCreateOptionsMenu and stays null until the menu is built.
     * Scan result code 6 writes into it.
     */
    SearchView searchView;
    long startTime, endTime, adLastLoadTime, adEndTime;

    /**
     * Inflates the view binding and hands off to initialize. All later code reaches views through
     * activityBarcodeSheetBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBarcodeSheetBinding = ActivityBarcodeSheetBinding.inflate(getLayoutInflater());
        setContentView(activityBarcodeSheetBinding.getRoot());
        initialize();
    }

    /**
     * Sets the initial visibility of the screen parts, wires listeners and managers, and starts
     * the first load through getAllSheets. The progress dialog it shows stays up until a success
     * or error callback dismisses it.
     */
    @SuppressLint("SetTextI18n")
    private void initialize() {
        // Only the presence of the "newSheet" extra matters, not its value. It routes the first
        // load through header creation instead of row fetching.
        if (getIntent().hasExtra("newSheet"))
            isNewSheet = true;
        startTime = Calendar.getInstance().getTimeInMillis();
        activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.GONE);
        activityBarcodeSheetBinding.cardButtons.setVisibility(View.VISIBLE);
        activityBarcodeSheetBinding.buttonAddRow.setVisibility(View.GONE);
        activityBarcodeSheetBinding.textAddRow.setVisibility(View.GONE);
        activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.GONE);
        scaleIn = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        scaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_out);
        translateIn = AnimationUtils.loadAnimation(this, R.anim.translate_in);
        translateOut = AnimationUtils.loadAnimation(this, R.anim.translate_out);
        // This reference is used by onSubSheetSelected to store the last opened tab id under the
        // user and spreadsheet ids.
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        // Each manager is initialized with this activity before any request is made. Requests sent
        // earlier would have no context to report back to.
        firebaseDatabaseManager.initialize(this, this);
        dialogManager.initialize(this);
        appController.initialize(this);
        sharedPref.initialize(this);
        eventsManager.initialize(this);
        sheetManager.initialize(this, this);
        apiManager.initialize(this, this);
        // Only users without the premium flag are subscribed to the barcode-user messaging topic.
        if (!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_BARCODE_USER);
        }
        // The cast requires the extra to hold a Sheet. The next line reads its name, so a missing
        // extra fails right here.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        activityBarcodeSheetBinding.textToolbarTitle.setText(sheet.getSheetName());
        // Any access type other than "owner" is shown as a label under the title.
        if (!sheet.getAccessType().equals("owner")) {
            activityBarcodeSheetBinding.textSheetAccess.setVisibility(View.VISIBLE);
            activityBarcodeSheetBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
        }
        setSupportActionBar(activityBarcodeSheetBinding.toolbarBarcodeSheet);
        activityBarcodeSheetBinding.toolbarBarcodeSheet.setNavigationIcon(R.drawable.ic_back);
        activityBarcodeSheetBinding.toolbarBarcodeSheet.setNavigationOnClickListener(view -> ActivityBarcodeSheet.this.finish());
        listColumns.add("Barcode");
        listColumns.add("Quantity");
        listColumns.add("Date");
        // userId must already be stored in preferences, because onSubSheetSelected uses it as a
        // database child key.
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        sheetId = sheetData.sheetId;
        spreadSheetId = sheet.getSheetId();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activityBarcodeSheetBinding.recyclerBarcodes.setLayoutManager(linearLayoutManager);
        activityBarcodeSheetBinding.buttonAddRow.setOnClickListener(this);
        activityBarcodeSheetBinding.buttonAddBarcode.setOnClickListener(this);
        activityBarcodeSheetBinding.imageCloseCard.setOnClickListener(this);
        activityBarcodeSheetBinding.layoutAddManually.setOnClickListener(this);
        activityBarcodeSheetBinding.layoutScan.setOnClickListener(this);
        activityBarcodeSheetBinding.btnTryAgain.setOnClickListener(this);
        activityBarcodeSheetBinding.buttonAddSubsheet.setOnClickListener(this);
        activityBarcodeSheetBinding.layoutPromotion.setOnClickListener(this);
        // Writers without premium are downgraded to "reader" on the Sheet object and in SheetData.
        // They are shown the unlock banner instead, so every later reader check also hides editing
        // for them. Tapping the banner sets GoPremium and closes this screen, leaving the upgrade
        // to whatever reads that flag.
        if (sheet.getAccessType().equals("writer") && !sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            sheet.setAccessType("reader");
            sheetData.accessType = "reader";
            activityBarcodeSheetBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
            activityBarcodeSheetBinding.layoutUnlockEdit.setOnClickListener(v -> {
                sheetData.GoPremium = true;
                ActivityBarcodeSheet.this.finish();
            });
        }
        // Readers cannot add tabs. setRecyclerAdapter and the tab listener hide the add buttons
        // for them as well.
        if (sheet.getAccessType().equals("reader")) {
            activityBarcodeSheetBinding.buttonAddSubsheet.setVisibility(View.GONE);
        }

        // A single dialog instance is reused for adding, renaming and deleting tabs. Callers
        // change its title and button text, and button_add_sheet reads that button text back to
        // decide which operation to run.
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
        // adapterHome is backed by sheetTitleList, so it always holds the same titles that
        // prepareAllSheets refills.
        adapterHome = new ArrayAdapter<>(this, R.layout.spinner_text, sheetTitleList);

        // This progress dialog is dismissed by the first callback of the load chain, or at once by
        // getAllSheets when there is no connection.
        dialogManager.showDialog("");
        getAllSheets();

        // Shows the repeat warning while the typed barcode already exists in listBarcodes. The
        // warning is suppressed while editing, because the row being edited naturally matches its
        // own barcode.
        activityBarcodeSheetBinding.editBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (barcodeRepeatEntry(charSequence.toString()) && !isEdit) {
                    activityBarcodeSheetBinding.textRepeatAlert.setVisibility(View.VISIBLE);
                } else {
                    activityBarcodeSheetBinding.textRepeatAlert.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Pull to refresh reloads only the current tab's rows, not the tab list. getAllRows stops
        // the refresh indicator on every path.
        activityBarcodeSheetBinding.layoutPullToRefresh.setOnRefreshListener(() -> getAllRows());
        adLastLoadTime = Calendar.getInstance().getTimeInMillis();
        // Tab 0 shows the row list, with the add buttons hidden for readers and the empty screen
        // when there are no rows. Any other tab loads the web preview and hides both.
        activityBarcodeSheetBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    activityBarcodeSheetBinding.layoutPreview.setVisibility(View.GONE);
                    if (!sheet.getAccessType().equals("reader"))
                        activityBarcodeSheetBinding.cardButtons.setVisibility(View.VISIBLE);
                    if (listBarcodes.size() == 0)
                        activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
                } else {
                    loadWebView();
                    activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
                    activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.GONE);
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

    /**
     * Does a linear, case-sensitive exact match against each row's "Barcode" value and stops at
     * the first hit. Rows without a barcode are skipped, and an empty list returns false.
     */
    private boolean barcodeRepeatEntry(String code) {
        boolean flag = false;
        for (int i = 0; i < listBarcodes.size(); i++) {
            String checkBarcode = listBarcodes.get(i).get("Barcode");
            if (checkBarcode != null && checkBarcode.equals(code)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Requests the tab list for the spreadsheet, and the result arrives as "getAllSheets".
     * Offline, it clears the spinner and progress dialog and shows the try-again layout, whose
     * button calls this method again.
     */
    private void getAllSheets() {
        if (appController.isConnected()) {
            sheetManager.getAllSheets(sheet.getSheetId());
            activityBarcodeSheetBinding.cardButtons.setVisibility(View.VISIBLE);
        } else {
            activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            activityBarcodeSheetBinding.layoutTryAgain.setVisibility(View.VISIBLE);
            activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests every row of the selected tab, with colors, using a range built from sheetTitle and
     * the sheet's column count. It therefore needs prepareAllSheets or onSubSheetSelected to have
     * set sheetTitle first. The reply arrives as "getAllRows".
     */
    private void getAllRows() {
        if (appController.isConnected()) {
            String range = Constants.getAllRange(sheetTitle, sheet.colCount);
            sheetManager.getAllRowsWithColor(spreadSheetId, range);
        } else {
            activityBarcodeSheetBinding.layoutPullToRefresh.setRefreshing(false);
            activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            activityBarcodeSheetBinding.layoutTryAgain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each case handles one finished request and may start the next one. New spreadsheet:
     * getAllSheets, then addFormattedHeader, then the empty screen. Existing spreadsheet:
     * getAllSheets, then getAllRows, then the list. Adding a tab: addNewSheet, then
     * addFormattedHeader, then getAllSheets. Renaming the spreadsheet: updateSpreadSheetTitle,
     * then update_doc_name. Deleting it: deleteSpreadsheet, then delete_doc, then finish.
     */
    @Override
    public void successCallBack(String jsonResponse, String requestMethod) {
        switch (requestMethod) {
            case "getAllSheets":
                dialogManager.dismissDialog();
                prepareAllSheets();
                break;
            // A header written for a new spreadsheet ends setup with the empty screen, since it
            // has no rows yet. A header written for an added tab reloads the tab list, so the new
            // tab appears and is selected.
            case "addFormattedHeader":
                dialogManager.dismissDialog();
                if (isNewSheet) {
                    isNewSheet = false;
                    activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
                    activityBarcodeSheetBinding.textAddRow.setVisibility(View.VISIBLE);
                    activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(R.string.barcode_sheet_created), Toast.LENGTH_SHORT).show();
                } else {
                    getAllSheets();
                }
                break;
            // Formatting runs in two requests, header first and then rows. The rows request is
            // sent only after the header one succeeds.
            case "formatHeader":
                sheetManager.formatRows(spreadSheetId, sheetManager.getFormatRowsInput(sheetId));
                break;
            case "formatRows":
                if (isNewSheet) {
                    isNewSheet = false;
                    activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
                    activityBarcodeSheetBinding.textAddRow.setVisibility(View.VISIBLE);
                    activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(R.string.barcode_sheet_created), Toast.LENGTH_SHORT).show();
                } else {
                    getAllSheets();
                }
                break;
            // The server confirmed the row write. The add card slides out and, 250 ms later, the
            // button card slides in. An edit merges the new values into the existing map at
            // editPosition; an add appends a copy, because newMap is cleared and reused by the
            // next send.
            case "addFormattedRow":
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                activityBarcodeSheetBinding.editQuantity.setText("");
                activityBarcodeSheetBinding.editBarcode.setText("");
                activityBarcodeSheetBinding.layoutAddProgress.setVisibility(View.GONE);
                activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateOut);
                activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityBarcodeSheetBinding.cardButtons.startAnimation(translateIn);
                        activityBarcodeSheetBinding.cardButtons.setVisibility(View.VISIBLE);
                    }
                }, 250);
                if (isEdit) {
                    listBarcodes.get(editPosition).putAll(new HashMap(newMap));
                } else {
                    listBarcodes.add(new HashMap(newMap));
                }
                // entriesCount in preferences goes up by one on each confirmed add or edit. It
                // starts from whatever getInt returns for a missing key.
                int entriesCount = sharedPref.getInt("entriesCount");
                entriesCount = entriesCount + 1;
                sharedPref.putInt("entriesCount", entriesCount);
                setRecyclerAdapter();
                break;
            // After the spreadsheet title changes, the stored document is renamed too. Its reply
            // comes back as "update_doc_name", which updates the toolbar.
            case "updateSpreadSheetTitle":
                sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
                apiManager.updateSpreadsheetName(apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle), sheet.getDocumentId());
                break;
            case "update_doc_name":
                dialogManager.dismissDialog();
                updateSpreadsheetName();
                break;
            // Replaces listBarcodes with the list SheetData parsed from the reply. If the preview
            // tab (index 1) is selected, the web view is reloaded so it matches the fetched rows.
            case "getAllRows":
                dialogManager.dismissDialog();
                activityBarcodeSheetBinding.layoutPullToRefresh.setRefreshing(false);
                activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
                activityBarcodeSheetBinding.layoutTryAgain.setVisibility(View.GONE);
                listBarcodes = sheetData.getAllRowsList();
                if (activityBarcodeSheetBinding.layoutTabs.getSelectedTabPosition() == 1) {
                    loadWebView();
                }
                activityBarcodeSheetBinding.recyclerBarcodes.setVisibility(View.VISIBLE);
                setRecyclerAdapter();
                break;
            // The new tab's id comes from sheetData.sheetId. lastSheetPosition is set to the tab
            // count before the reload, so the reload selects that index, one past the last tab
            // that existed before. For example, with 2 tabs the value becomes 2, the third entry
            // once the list is refetched. flag is already false, so prepareAllSheets keeps this
            // value instead of restoring the saved tab.
            case "addNewSheet":
                eventsManager.setEvents("Add_Sub_Sheet", "Add_Sub_Sheet");
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                sheetId = sheetData.sheetId;
                sheet.setLastSheetId(String.valueOf(sheetTitleList.size()));
                lastSheetPosition = sheetTitleList.size();
                Constants.getHeaderRange(editSheetName.getText().toString(), sheet.getColCount());
                sheetManager.initialize(ActivityBarcodeSheet.this, ActivityBarcodeSheet.this);
                sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedBarcodeHeaderInput(sheetId, 0, listColumns));
                break;
            // Both success and failure of this request mark data as updated and close the screen.
            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;
            // After a row is deleted, the whole tab is refetched rather than removing the row
            // locally. Positions stored in "$POS$" shift after a delete, so they have to be
            // rebuilt from the server.
            case "deleteRow":
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                getAllRows();
                break;
            // A deleted tab sends selection back to index 0. "0" is stored as the last sheet, and
            // the tab list is reloaded.
            case "deleteSheet":
                eventsManager.setEvents("Delete_Sub_Sheet", "Delete_Sub_Sheet");
                sheetData.isUpdated = true;
                lastSheetPosition = 0;
                firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + lastSheetPosition);
                getAllSheets();
                break;
            case "updateSheetName":
                eventsManager.setEvents("Update_Sub_Sheet", "Update_Sub_Sheet");
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                getAllSheets();
                break;
            // Deleting the spreadsheet is followed by deleting its stored document. That reply,
            // "delete_doc", closes the screen.
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                apiManager.deleteDocument(sheet.getDocumentId());
                break;
            case "delete_doc":
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                finish();
                break;
        }
    }

    /**
     * Toggles the empty screen on the row count, then shows a reversed copy so the newest row is
     * on top. For example, rows 0, 1 and 2 are shown as 2, 1, 0. Each map keeps its own "$POS$",
     * so edit and delete still address the sheet order. listBarcodes itself stays in sheet order.
     */
    private void setRecyclerAdapter() {
        if (listBarcodes.size() > 0) {
            activityBarcodeSheetBinding.textAddRow.setVisibility(View.GONE);
            activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.GONE);
        } else {
            activityBarcodeSheetBinding.textAddRow.setVisibility(View.VISIBLE);
            activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
        }
        reverseList = new ArrayList<>(listBarcodes);
        Collections.reverse(reverseList);
        barcodesAdapter = new BarcodesAdapter(this, reverseList, ActivityBarcodeSheet.this);
        activityBarcodeSheetBinding.recyclerBarcodes.setAdapter(barcodesAdapter);

        // The promotion layout is always hidden here. The button card is hidden again for readers,
        // because other paths may have made it visible.
        checkPromotion();
        if (sheet.getAccessType().equals("reader")) {
            activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
        }
    }

    private void checkPromotion() {
        activityBarcodeSheetBinding.layoutPromotion.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the three tab lists from SheetData, chooses the selected tab, and starts the next
     * request. Requires at least one tab, because it reads index lastSheetPosition straight away.
     */
    private void prepareAllSheets() {
        sheetIdList.clear();
        sheetTitleList.clear();
        subSheetsList.clear();
        for (int i = 0; i < sheetData.sheetIdList.size(); i++) {
            sheetTitleList.add(sheetData.sheetTitleList.get(i));
            sheetIdList.add(sheetData.sheetIdList.get(i));
            Subsheet subsheet = new Subsheet();
            subsheet.setSubSheetId(String.valueOf(sheetData.sheetIdList.get(i)));
            subsheet.setSubSheetName(sheetData.sheetTitleList.get(i));
            subSheetsList.add(subsheet);
        }
        // Only on the first load is the saved last tab restored. A missing or empty id, or one no
        // longer in the list, falls back to 0. For example, ids [0, 512, 9001] with a saved "512"
        // give position 1. The saved id must be numeric for parseInt. Later loads keep whatever
        // lastSheetPosition the caller set.
        if (flag) {
            flag = false;
            if (sheet.getLastSheetId() == null || sheet.getLastSheetId().isEmpty()) {
                lastSheetPosition = 0;
            } else {
                if (sheetIdList.contains(Integer.parseInt(sheet.getLastSheetId()))) {
                    lastSheetPosition = sheetIdList.indexOf(Integer.parseInt(sheet.getLastSheetId()));
                } else {
                    lastSheetPosition = 0;
                }
            }
        }
        sheetTitle = sheetTitleList.get(lastSheetPosition);
        sheetId = sheetIdList.get(lastSheetPosition);
        activityBarcodeSheetBinding.textAddRow.setVisibility(View.GONE);

        activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.GONE);
        activityBarcodeSheetBinding.layoutProgress.setVisibility(View.VISIBLE);
        // A new spreadsheet gets its header written to the chosen tab instead of having its rows
        // read. That header reply then completes setup in successCallBack.
        if (isNewSheet) {
            Constants.getHeaderRange(sheetData.sheet1, listColumns.size());
            sheetManager.initialize(ActivityBarcodeSheet.this, ActivityBarcodeSheet.this);
            sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedBarcodeHeaderInput(sheetId, 0, listColumns));
        } else {
            getAllRows();
        }
        // The tab strip is recreated on every load. The adapter receives the selected id,
        // presumably so it can highlight that tab.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activityBarcodeSheetBinding.recyclerSubsheets.setLayoutManager(linearLayoutManager);
        subsheetsAdapter = new SubsheetsAdapter(this, subSheetsList, String.valueOf(sheetId));
        activityBarcodeSheetBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);
        activityBarcodeSheetBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);
    }

    /**
     * Failures for most requests end in showDefaultAlert, whose retry restarts the whole load from
     * getAllSheets. Auth failures flag SheetData for re-authentication and close the screen.
     */
    @Override
    public void errorCallBack(String error, String requestMethod) {
        switch (requestMethod) {
            case "getAllSheets":
                showDefaultAlert();
                break;
            case "addFormattedHeader":
                showDefaultAlert();
                break;
            case "addFormattedRow":
                showDefaultAlert();
                break;
            case "updateSpreadSheetTitle":
                showDefaultAlert();
                break;
            case "Token_Expired":
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;
            case "update_doc_name":
                dialogManager.dismissDialog();
                break;
            case "Access_Denied":
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;
            // The spreadsheet no longer exists on the remote side. The user either removes its
            // stored document (the reply "delete_doc" closes the screen) or exits. The dialog
            // cannot be dismissed any other way.
            case "File_Not_Found":
                dialogManager.dismissDialog();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.file_not_found))
                        .setContentText(getResources().getString(R.string.sheet_deleted_from_drive))
                        .setConfirmButton(getResources().getString(R.string.remove_from_list), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                dialogManager.showDialog("");
                                sDialog.dismiss();
                                apiManager.deleteDocument(sheet.getDocumentId());
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ActivityBarcodeSheet.this.finish();
                            }
                        });
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setCanceledOnTouchOutside(false);
                sweetAlertDialog.show();
                break;
            case "formatHeader":
                showDefaultAlert();
                break;
            case "formatRows":
                showDefaultAlert();
                break;
            // A reply whose error text is exactly the missing-rowData JSON exception means the tab
            // has no data. That case shows "no data found" without a retry button and skips the
            // generic alert; every other row-fetch error shows it.
            case "getAllRows":
                dialogManager.dismissDialog();
                activityBarcodeSheetBinding.layoutPullToRefresh.setRefreshing(false);
                activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
                activityBarcodeSheetBinding.textAddRow.setVisibility(View.GONE);
                activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.GONE);
                activityBarcodeSheetBinding.recyclerBarcodes.setVisibility(View.GONE);
                if (error.equalsIgnoreCase("org.json.JSONException: No value for rowData")) {
                    activityBarcodeSheetBinding.textTryAgain.setText(getResources().getString(R.string.no_data_found));
                    activityBarcodeSheetBinding.btnTryAgain.setVisibility(View.GONE);
                    activityBarcodeSheetBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                    return;
                }
                activityBarcodeSheetBinding.layoutTryAgain.setVisibility(View.GONE);
                showDefaultAlert();
                break;
            case "addNewSheet":
                showDefaultAlert();
                break;
            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;
            case "deleteRow":
                showDefaultAlert();
                break;
            case "deleteSheet":
                showDefaultAlert();
                break;
            case "updateSheetName":
                showDefaultAlert();
                break;
            // Even when the spreadsheet delete fails, its stored document is still deleted.
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                apiManager.deleteDocument(sheet.getDocumentId());
                break;
            case "delete_doc":
                dialogManager.dismissDialog();
                finish();
                break;
            default:
                showDefaultAlert();
                break;
        }
    }

    /**
     * Dismisses the progress dialog and shows a warning that cannot be cancelled. "Try again"
     * restarts from getAllSheets, whatever request failed; "Exit" closes the screen.
     */
    private void showDefaultAlert() {
        dialogManager.dismissDialog();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.something_went_wrong))
                .setConfirmButton(getResources().getString(R.string.try_again), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        dialogManager.showDialog("");
                        getAllSheets();
                    }
                })
                .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        ActivityBarcodeSheet.this.finish();
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    /**
     * Shows the upgrade dialog and highlights the feature row whose view id is resId by tinting
     * its icon and text with the primary color. The event name is logged at once and, if the user
     * picks Go Premium, stored in SheetData before this screen finishes. The dialog is not shown
     * while the activity is finishing.
     */
    public void freeLimitsDialog(int resId, String event) {

        eventsManager.setEvents(event, event);

        Dialog limitsDialog = new Dialog(this);
        limitsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        limitsDialog.setContentView(R.layout.dialog_free_limits);
        limitsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (!this.isFinishing()) {
            limitsDialog.show();
        }
        TextView buttonClose = limitsDialog.findViewById(R.id.button_free_limits_dialog_close);
        Button buttonGoPremium = limitsDialog.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageCloseDialog = limitsDialog.findViewById(R.id.image_close_free_limits_dialog);
        TextView featureText = limitsDialog.findViewById(resId);
        Drawable checkDrawable = getResources().getDrawable(R.drawable.ic_circle);
        checkDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        featureText.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
        featureText.setTextColor(getResources().getColor(R.color.colorPrimary));
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitsDialog.dismiss();
            }
        });
        buttonGoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitsDialog.dismiss();
                sheetData.GoPremium = true;
                sheetData.selectedEvent = event;
                ActivityBarcodeSheet.this.finish();
            }
        });
        imageCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitsDialog.dismiss();
            }
        });
    }

    /**
     * Request code 0 reloads the tabs. Code 5 is a scan started to add a row, and its code fills
     * the add card. Code 6 is a scan started from search, and its code becomes the submitted
     * query. Any other code is handed to the ZXing integrator, and a non-null scan result is
     * treated like code 5. A null intent or null contents leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            sheetManager.initialize(ActivityBarcodeSheet.this, ActivityBarcodeSheet.this);
            getAllSheets();
        } else if (requestCode == 5) {
            if (intent != null) {
                activityBarcodeSheetBinding.cardButtons.startAnimation(translateOut);
                activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
                activityBarcodeSheetBinding.editQuantity.setText("1");
                activityBarcodeSheetBinding.editBarcode.setText(intent.getStringExtra("code"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateIn);
                        activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.VISIBLE);
                    }
                }, 250);
            }
        } else if (requestCode == 6) {
            // This relies on searchView having been assigned when the menu was built.
            if (intent != null) {
                searchView.setQuery(intent.getStringExtra("code"), true);
            }
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                if (result.getContents() != null) {
                    activityBarcodeSheetBinding.cardButtons.startAnimation(translateOut);
                    activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
                    activityBarcodeSheetBinding.editQuantity.setText("1");
                    activityBarcodeSheetBinding.editBarcode.setText(result.getContents());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateIn);
                            activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.VISIBLE);
                        }
                    }, 250);
                }
            }
        }
    }

    /**
     * "$POS$" is the row's index in sheet order, and rows without it are ignored. Deletion targets
     * grid row position + 1, because row 0 is the header; for example, position 4 deletes grid row
     * 5. The list is refreshed only after the server confirms, through the "deleteRow" callback.
     */
    @Override
    public void onBarcodeDelete(HashMap<String, String> selectedMap) {
        if (selectedMap.get("$POS$") == null || selectedMap.get("$POS$").equalsIgnoreCase(""))
            return;
        else
            isEdit = false;
        int position = Integer.parseInt(selectedMap.get("$POS$"));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.want_to_delete)
                + " '" + selectedMap.get("Barcode") + "' " +
                getResources().getString(R.string.from_the_sheet));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (appController.isConnected()) {
                    deletePosition = position;
                    dialogManager.showDialog("");
                    sheetManager.deleteSheetRow(spreadSheetId, sheetManager.getDeleteRowInput(sheetId, position + 1));
                } else {
                    Toast.makeText(ActivityBarcodeSheet.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Puts the chosen row into the add card in update mode. isEdit and editPosition make the next
     * button_add_barcode press overwrite that row instead of appending. If the card is already
     * open it is refilled in place; otherwise the button card slides out and the add card slides
     * in 250 ms later. editDate keeps the row's date for when the update-date checkbox stays
     * unchecked.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBarcodeEdit(HashMap<String, String> selectedMap) {
        if (selectedMap.get("$POS$") == null || selectedMap.get("$POS$").equalsIgnoreCase(""))
            return;
        activityBarcodeSheetBinding.checkboxUpdateDate.setVisibility(View.VISIBLE);
        int position = Integer.parseInt(selectedMap.get("$POS$"));
        editDate = selectedMap.get("Date");
        if (activityBarcodeSheetBinding.cardAddBarcode.getVisibility() == View.VISIBLE) {
            activityBarcodeSheetBinding.editQuantity.setText(selectedMap.get("Quantity"));
            activityBarcodeSheetBinding.editBarcode.setText(selectedMap.get("Barcode"));
            isEdit = true;
            editPosition = position;
            activityBarcodeSheetBinding.buttonAddBarcode.setText("Update");
        } else {
            isEdit = true;
            editPosition = position;
            activityBarcodeSheetBinding.cardButtons.startAnimation(translateOut);
            activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
            activityBarcodeSheetBinding.editQuantity.setText(selectedMap.get("Quantity"));
            activityBarcodeSheetBinding.editBarcode.setText(selectedMap.get("Barcode"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateIn);
                    activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.VISIBLE);
                }
            }, 250);
            activityBarcodeSheetBinding.buttonAddBarcode.setText("Update");
        }
    }

    /**
     * Hides sharing for anyone but owners, and hides rename and delete for readers. It then wires
     * search to filter the adapter's list on each keystroke. Submitting returns false, so the
     * search view's default handling applies.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search_user);
        menu.findItem(R.id.menu_update_spreadsheet).setVisible(false);
        menu.findItem(R.id.menu_rename_spreadsheet).setVisible(true);
        if (!sheetData.accessType.equals("owner")) {
            menu.findItem(R.id.menu_share_spreadsheet).setVisible(false);
        }
        if (sheet.getAccessType().equals("reader")) {
            menu.findItem(R.id.menu_rename_spreadsheet).setVisible(false);
            menu.findItem(R.id.menu_delete_spreadsheet).setVisible(false);
        }
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (menuItem != null) {
            searchView = (SearchView) menuItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint(getResources().getString(R.string.search_barcode));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering goes through barcodesAdapter, which setRecyclerAdapter creates, and
                // only runs while listBarcodes has rows.
                if (listBarcodes.size() > 0) {
                    barcodesAdapter.getFilter().filter(query);
                }
                return true;
            }
        });

        // The scan-to-search item is visible only while the search field has focus.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    menu.findItem(R.id.menu_scan_barcode).setVisible(true);
                } else {
                    menu.findItem(R.id.menu_scan_barcode).setVisible(false);
                }
                Log.e("SearchView", "" + b);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Deleting the spreadsheet asks for confirmation and checks connectivity first. The scan item
     * starts the scanner in search mode with the full row list, and its result arrives under
     * request code 6.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete_spreadsheet:
                AlertDialog.Builder builderSheet = new AlertDialog.Builder(this);
                builderSheet.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '"
                        + sheet.getSheetName() + "' " + getResources().getString(R.string.file_permanently));
                builderSheet.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (appController.isConnected()) {
                            dialogManager.showDialog("");
                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                        } else {
                            Toast.makeText(ActivityBarcodeSheet.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builderSheet.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builderSheet.show();
                break;
            case R.id.menu_rename_spreadsheet:
                renameSpreadsheet();
                break;
            case R.id.menu_preview:
                Intent intent = new Intent(this, ActivityPreview.class);
                intent.putExtra("name", sheet.getSheetName());
                intent.putExtra("id", sheet.getSheetId());
                startActivity(intent);
                break;
            case R.id.menu_share_spreadsheet:
                ShareSheetDialogManager.getInstance().initialize(this, sheet);
                break;
            case R.id.menu_scan_barcode:
                Intent scanIntent = new Intent(this, ActivityScan.class);
                scanIntent.putExtra("search", true);
                scanIntent.putExtra("allCodesList", (Serializable) listBarcodes);
                startActivityForResult(scanIntent, 6);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes clicks from the main layout and from the shared tab dialog. Adding rows or tabs is
     * unlimited for premium or pro users. Others are gated by the counts below and shown
     * freeLimitsDialog when the limit is reached.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add_manually:
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE) || sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
                    isEdit = false;
                    activityBarcodeSheetBinding.checkboxUpdateDate.setVisibility(View.GONE);
                    activityBarcodeSheetBinding.editQuantity.setText("");
                    activityBarcodeSheetBinding.editBarcode.setText("");
                    activityBarcodeSheetBinding.cardButtons.startAnimation(translateOut);
                    activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateIn);
                            activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.VISIBLE);
                        }
                    }, 250);
                    activityBarcodeSheetBinding.buttonAddBarcode.setText(getResources().getString(R.string.add_to_sheet));
                } else {
                    // free users are limited to 50 rows
                    if (sheetData.getAllRowsList().size() < 50) {
                        // The count comes from sheetData.getAllRowsList(), the last fetched rows,
                        // not from listBarcodes. For example, 49 rows still opens the card, while
                        // 50 shows the limits dialog.
                        isEdit = false;
                        activityBarcodeSheetBinding.checkboxUpdateDate.setVisibility(View.GONE);
                        activityBarcodeSheetBinding.editQuantity.setText("");
                        activityBarcodeSheetBinding.editBarcode.setText("");
                        activityBarcodeSheetBinding.cardButtons.startAnimation(translateOut);
                        activityBarcodeSheetBinding.cardButtons.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateIn);
                                activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.VISIBLE);
                            }
                        }, 250);
                        activityBarcodeSheetBinding.buttonAddBarcode.setText(getResources().getString(R.string.add_to_sheet));
                    } else {
                        freeLimitsDialog(R.id.text_feature3, "Limit_Rows");
                    }
                }
                break;
            // Scanning to add follows the same row gate as manual entry. The scanned code comes
            // back through onActivityResult with request code 5.
            case R.id.layout_scan:
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE) || sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
                    isEdit = false;
                    activityBarcodeSheetBinding.checkboxUpdateDate.setVisibility(View.GONE);
                    startActivityForResult(new Intent(this, ActivityScan.class), 5);
                    activityBarcodeSheetBinding.buttonAddBarcode.setText(getResources().getString(R.string.add_to_sheet));
                } else {
                    if (sheetData.getAllRowsList().size() < 50) {
                        isEdit = false;
                        activityBarcodeSheetBinding.checkboxUpdateDate.setVisibility(View.GONE);
                        startActivityForResult(new Intent(this, ActivityScan.class), 5);
                        activityBarcodeSheetBinding.buttonAddBarcode.setText(getResources().getString(R.string.add_to_sheet));
                    } else {
                        // A free user who hits the row limit from the scan button is also
                        // subscribed to the rows-limit topic. The manual button does not do this.
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_ROWS_LIMIT);
                        freeLimitsDialog(R.id.text_feature3, "Limit_Rows");
                    }
                }
                break;
            // The promotion layout sets GoPremium and finishes this screen, like the unlock banner
            // does.
            case R.id.layout_promotion:
                sheetData.GoPremium = true;
                ActivityBarcodeSheet.this.finish();
                break;
            case R.id.btn_try_again:
                activityBarcodeSheetBinding.layoutTryAgain.setVisibility(View.GONE);
                dialogManager.showDialog("");
                getAllSheets();
                break;
            // Swaps the add-row button for the add card with the same 250 ms stagger used
            // elsewhere.
            case R.id.button_add_row:
                activityBarcodeSheetBinding.buttonAddRow.startAnimation(scaleOut);
                activityBarcodeSheetBinding.buttonAddRow.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateIn);
                        activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.VISIBLE);
                    }
                }, 250);
                break;
            // Sends one row write for the selected tab. Grid row 0 is the header, so data index p
            // is written to grid row p + 1. For example, with 3 rows an add writes row 4, and
            // editing position 0 writes row 1. If quantity or barcode is empty, nothing is sent
            // and no message is shown.
            case R.id.button_add_barcode:
                if (appController.isConnected()) {
                    newMap.clear();
                    if (isEdit) {
                        rowIndex = editPosition + 1;
                        Constants.getRowRange(sheetTitle, sheet.colCount, editPosition + 2);
                    } else {
                        rowIndex = listBarcodes.size() + 1;
                        Constants.getRowRange(sheetTitle, sheet.colCount, listBarcodes.size() + 2);
                    }
                    List<String> list = new ArrayList<>();
                    String date = Constants.getFormatedDate();
                    String quantity = activityBarcodeSheetBinding.editQuantity.getText().toString();
                    String barcode = activityBarcodeSheetBinding.editBarcode.getText().toString();

                    // The value list must follow listColumns order: barcode, quantity, then date.
                    // New rows always get today's formatted date. Edits keep editDate unless the
                    // update-date checkbox is checked.
                    if (!quantity.equals("") && !barcode.equals("")) {
                        hideKeyboard();
                        list.add(barcode);
                        list.add(quantity);
                        if (activityBarcodeSheetBinding.checkboxUpdateDate.isChecked() || !isEdit) {
                            newMap.put("Date", date);
                            list.add(date);
                        } else {
                            newMap.put("Date", editDate);
                            list.add(editDate);
                        }
                        newMap.put("Barcode", barcode);
                        newMap.put("Quantity", quantity);
                        // newMap gets the same "$POS$" the row will have in listBarcodes:
                        // editPosition for an edit, or the current size for an add, which becomes
                        // its index once successCallBack appends it.
                        if (isEdit) {
                            newMap.put("$POS$", editPosition + "");
                        } else {
                            newMap.put("$POS$", listBarcodes.size() + "");
                        }
                        // The progress bar stays until the "addFormattedRow" callback hides it. A
                        // failure goes to showDefaultAlert instead.
                        activityBarcodeSheetBinding.layoutAddProgress.setVisibility(View.VISIBLE);
                        sheetManager.addFormattedRow(sheet.getSheetId(), sheetManager.getFormattedBarcodeRowsInput(sheetId, rowIndex, list));
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            // Closing the card only reverses the animation. isEdit and the field contents stay as
            // they are until the next add, scan or edit resets them.
            case R.id.image_close_card:
                activityBarcodeSheetBinding.cardAddBarcode.startAnimation(translateOut);
                activityBarcodeSheetBinding.cardAddBarcode.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityBarcodeSheetBinding.cardButtons.startAnimation(translateIn);
                        activityBarcodeSheetBinding.cardButtons.setVisibility(View.VISIBLE);
                    }
                }, 250);
                break;
            case R.id.image_close:
                dialogAddSheet.dismiss();
                break;
            case R.id.button_add_sheet:
                if (appController.isConnected()) {
                    // The dialog's mode is read from the button's localized text: update renames,
                    // add creates, delete removes. Renaming a tab to its own name just closes the
                    // dialog. Names already in the tab list are rejected, with case-sensitive
                    // comparison.
                    if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.update))) {
                        String name = editSheetName.getText().toString();
                        if (!name.equals("")) {
                            // Compares the typed name's index in the title list with the renamed
                            // tab's index in the id list. These are equal when the name is
                            // unchanged, and also when neither is found (both -1). In either case
                            // the dialog just closes without a request.
                            if (sheetTitleList.indexOf(name) == sheetIdList.indexOf(deleteSheetId)) {
                                dialogAddSheet.dismiss();
                            } else {
                                if (!sheetTitleList.contains(name)) {
                                    dialogAddSheet.dismiss();
                                    sheetManager.updateSheetName(spreadSheetId, sheetManager.getUpdateSheetNameInput("" + deleteSheetId, name));
                                    dialogManager.showDialog("");
                                } else {
                                    Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.add))) {
                        // Adding a tab needs a non-empty name not already among the titles. The
                        // reply "addNewSheet" writes its header and then selects it.
                        String name = editSheetName.getText().toString();
                        if (!name.equals("")) {
                            if (!sheetTitleList.contains(name)) {
                                dialogAddSheet.dismiss();
                                dialogManager.showDialog("");
                                sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(name));
                            } else {
                                Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.delete))) {
                        // Delete mode removes the currently selected tab, sheetId, not
                        // deleteSheetId.
                        dialogAddSheet.dismiss();
                        dialogManager.showDialog("");
                        sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
                    }
                } else {
                    dialogAddSheet.dismiss();
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            // Premium and pro users add a tab at once, with an empty name passed to
            // getAddSheetInput and no dialog. Free users get the naming dialog only while
            // subSheetsList is empty. Once any tab has been loaded, they see the limits dialog and
            // are subscribed to the sub-sheets-limit topic.
            case R.id.button_add_subsheet:
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE) || sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
                    dialogManager.showDialog("");
                    sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(""));
                } else {
                    // free users get a single sub sheet
                    if (subSheetsList.size() < 1) {
                        textSpreadSheetTitle.setText(getResources().getString(R.string.add_sheet));
                        editSheetName.setText("");
                        editSheetName.setHint(getResources().getString(R.string.sheet_name));
                        editSheetName.setVisibility(View.VISIBLE);
                        textSheetName.setVisibility(View.GONE);
                        buttonAddSheet.setText(getResources().getString(R.string.add));
                        dialogAddSheet.show();
                    } else {
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_SUB_SHEETS_LIMIT);
                        freeLimitsDialog(R.id.text_feature4, "Limit_Sub_Sheets");
                    }
                }
                break;
        }
    }

    /**
     * Returns true when the list is empty or its first title differs from name. Only index 0 is
     * checked.
     */
    private boolean isSheetExist(String name) {
        return sheetTitleList.size() <= 0 || !sheetTitleList.get(0).equals(name);
    }

    /**
     * Back finishes the activity and then still passes the key on to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the soft keyboard of whichever view has focus. If nothing has focus, nothing happens.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityBarcodeSheet.this.finish();
    }

    /**
     * deleteSheetId names the tab being renamed; sheetId stays on the selected tab.
     */
    @Override
    public void onSubSheetEdit(int deleteId, String selectedName) {
        // Fills the shared tab dialog for rename mode. The update button text is what
        // button_add_sheet checks to pick the rename branch.
        deleteSheetId = deleteId;
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_sheet));
        editSheetName.setText(selectedName);
        editSheetName.setSelection(editSheetName.length());
        editSheetName.setVisibility(View.VISIBLE);
        textSheetName.setVisibility(View.GONE);
        buttonAddSheet.setText(R.string.update);
        dialogAddSheet.show();
    }

    /**
     * Asks for confirmation first. The delete then uses the id from the tab strip, not the
     * selected sheetId.
     */
    @Override
    public void onSubSheetDelete(int deleteId, String selectedName) {
        deleteSubsheetDialog(deleteId, selectedName);
    }

    /**
     * selectedName is not used; the same sub-sheet limits dialog is shown for every caller.
     */
    @Override
    public void showFreeLimitsDialog(String selectedName) {
        freeLimitsDialog(R.id.text_feature4, "Limit_Sub_Sheets");
    }

    /**
     * On "yes" the tab with deleteId is deleted, with no connectivity check. The "deleteSheet"
     * reply resets selection to the first tab and reloads.
     */
    public void deleteSubsheetDialog(int deleteId, String selectedName) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActivityBarcodeSheet.this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + selectedName + "?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialogManager.showDialog("");
                sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(deleteId)));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Makes the tapped tab the selected one, saves its id as the last sheet in the database, and
     * shows progress while rows load. During new-spreadsheet setup only the database write runs;
     * rows are not fetched and the last sheet is not updated, so the header chain in progress
     * keeps control of the screen.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSubSheetSelected(int id, String name, int position) {
        sheetTitle = name;
        sheetId = id;
        sheet.setLastSheetId(String.valueOf(id));
        lastSheetPosition = position;
        activityBarcodeSheetBinding.textAddRow.setVisibility(View.GONE);
        activityBarcodeSheetBinding.layoutEmptyScreen.setVisibility(View.GONE);
        activityBarcodeSheetBinding.layoutProgress.setVisibility(View.VISIBLE);
        mDatabaseSheets.child(userId).child(spreadSheetId).child("lastSheetId").setValue(sheetId + "");
        if (!isNewSheet) {
            firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + sheetId);
            getAllRows();
        }
    }

    /**
     * Builds a separate dialog from the same layout as the tab dialog. Its local editSheetName
     * shadows the field of the same name. The typed name is stored in SheetData before the
     * request, because the success chain reads it back to rename the stored document and update
     * the toolbar.
     */
    public void renameSpreadsheet() {
        Dialog dialogRenameSpreadsheet = new Dialog(this);
        dialogRenameSpreadsheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRenameSpreadsheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogRenameSpreadsheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CustomTextView textSpreadsheet = dialogRenameSpreadsheet.findViewById(R.id.text_spreadsheet_title);
        EditText editSheetName = dialogRenameSpreadsheet.findViewById(R.id.edit_sheet_name);
        Button buttonUpdate = dialogRenameSpreadsheet.findViewById(R.id.button_add_sheet);
        ImageView imageClose = dialogRenameSpreadsheet.findViewById(R.id.image_close);
        editSheetName.setText(sheet.getSheetName());
        textSpreadsheet.setText(getResources().getString(R.string.rename_spreadsheet));
        buttonUpdate.setText(getResources().getString(R.string.update));
        buttonUpdate.setOnClickListener(view -> {
            String name = editSheetName.getText().toString();
            if (!name.equals("")) {
                dialogRenameSpreadsheet.dismiss();
                dialogManager.showDialog("");
                sheetData.updatedSpreadsheetTitle = name;
                sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(name));
            } else {
                Toast.makeText(ActivityBarcodeSheet.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
            }
        });
        imageClose.setOnClickListener(view -> dialogRenameSpreadsheet.dismiss());
        dialogRenameSpreadsheet.show();
    }

    /**
     * Runs once both the spreadsheet title and its stored document name are updated. It refreshes
     * the modified time and the toolbar title and marks data as updated.
     */
    public void updateSpreadsheetName() {
        dialogManager.dismissDialog();
        Toast.makeText(this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();
        updateSpreadsheetDate();
        activityBarcodeSheetBinding.textToolbarTitle.setText(sheetData.updatedSpreadsheetTitle);
        sheetData.isUpdated = true;
    }

    /**
     * Sends the update-time input for the stored document. It is called after each change that
     * succeeds, so the modified time follows edits made here.
     */
    private void updateSpreadsheetDate() {
        apiManager.updateSpreadsheetTime(apiManager.getUpdateSheetTimeInput(), sheet.getDocumentId());
    }

    /**
     * Shows the selected tab in a web view by building a preview URL from the spreadsheet id, the
     * tab id as gid, and the stored access token. JavaScript is enabled and a desktop user agent
     * is set before loading.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {
        activityBarcodeSheetBinding.layoutPreview.setVisibility(View.VISIBLE);
        String url = "https://docs.google.com/spreadsheets/d/"
                + sheet.getSheetId() + "/htmlview?gid=" + sheetId + "&access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);
        activityBarcodeSheetBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityBarcodeSheetBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activityBarcodeSheetBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        // Links followed inside the preview load in this same web view. The progress layout is
        // hidden when each page finishes.
        activityBarcodeSheetBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activityBarcodeSheetBinding.layoutProgress.setVisibility(View.GONE);
            }
        });
        // Progress is shown after loadUrl starts. onPageFinished runs later, on a callback, so it
        // still hides the progress afterwards.
        activityBarcodeSheetBinding.webView.loadUrl(url);
        eventsManager.setEvents("Sheet_View", "Sheet_View");
        activityBarcodeSheetBinding.layoutProgress.setVisibility(View.VISIBLE);
    }
}
