/*
 * Shows and edits one barcode spreadsheet. Its sub-sheets appear as a horizontal strip, the
 * selected sub-sheet's rows (barcode, quantity, date) are grouped under date headers, and a second
 * tab shows a web preview. Loading runs as a callback chain: getAllSheets, then
 * successCallBack("getAllSheets"), then prepareAllSheets, then getAllRows, and finally
 * setRecyclerAdapter. Writes go through SheetManager or ApiManager and return to successCallBack
 * or errorCallBack, keyed by a method-name string. Fields such as sheetId, isEdit and the position
 * fields are shared by the dialogs and those callbacks, so they must be set before a request is
 * sent.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.BarcodeProAdapter;
import com.elrevia.app.adapters.RecyclerBarcodeDecoration;
import com.elrevia.app.adapters.SubsheetsAdapter;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.databinding.ActivityBarcodePlusBinding;
import com.elrevia.app.databinding.DialogAddBarcodeBinding;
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
import org.json.JSONObject;

/**
 * Serves as the result listener for the managers it initializes with itself, as the row callback
 * for BarcodeProAdapter, as the click listener for the screen and both dialogs, and as the
 * sub-sheet callback for SubsheetsAdapter.
 */
public class ActivityBarcodePlus extends AppCompatActivity implements VolleyCallbackInterface, BarcodeSelectionCallback, View.OnClickListener, SubsheetCallback {
  // widgets
  ActivityBarcodePlusBinding activityBarcodePlusBinding;
  /**
   * Views of dialogAddSheet, which the add, rename and delete sub-sheet flows share. The text on
   * buttonAddSheet decides which flow a click runs.
   */
  Button buttonAddSheet;
  Dialog colorPicker;
  EditText editSheetName;
  Animation scaleIn, scaleOut, translateIn, translateOut;
  ImageView imageClose;
  CustomTextView textSheetName, textSpreadSheetTitle;
  Dialog dialogAddSheet;
  // objects
  BarcodeProAdapter barcodesAdapter;
  SubsheetsAdapter subsheetsAdapter;
  /**
   * Shared singletons. initialize binds each one to this activity, and some are initialized again
   * before later requests, as in onActivityResult and successCallBack.
   */
  SheetManager sheetManager = SheetManager.getInstance();
  SharedPref sharedPref = SharedPref.getInstance();
  SheetData sheetData = SheetData.getInstance();
  DatabaseReference mDatabaseSheets;
  /**
   * Parallel lists rebuilt by prepareAllSheets from SheetData. Index i of sheetTitleList,
   * sheetIdList and subSheetsList describes the same sub-sheet, and lastSheetPosition indexes into
   * all three.
   */
  List<String> sheetTitleList = new ArrayList<>();
  List<Integer> sheetIdList = new ArrayList<>();
  List<Subsheet> subSheetsList = new ArrayList<>();
  /**
   * Header row written to a new sub-sheet. Its order matches the row values built in the
   * add-barcode click: barcode, quantity, date.
   */
  List<String> listColumns = new ArrayList<>();
  Sheet sheet;
  // variables
  long adEndTime, adLastLoadTime, endTime, startTime;
  /**
   * spreadSheetId identifies the whole spreadsheet. sheetTitle and sheetId name the selected
   * sub-sheet, and row reads and writes target them.
   */
  String spreadSheetId = "", sheetTitle = "", userId;
  /**
   * lastSheetPosition is the selected sub-sheet's index in the parallel lists. deleteSheetId holds
   * the id of the sub-sheet being renamed. rowIndex is the zero-based grid row of the next write,
   * where row 0 is the header.
   */
  int sheetId = 0, lastSheetPosition, deleteSheetId = 0, maxRowCount = 0, rowIndex = 0;
  AppController appController = AppController.getInstance();
  DialogManager dialogManager = DialogManager.getInstance();
  /**
   * flag stays true only until the first prepareAllSheets run, which is the run that restores the
   * saved last sub-sheet. isNewSheet makes the first load write the header instead of reading
   * rows.
   */
  Boolean flag = true, isNewSheet = false;
  /**
   * listBarcodes holds the loaded rows in sheet order, each a map with Barcode, Quantity, Date and
   * $POS$ keys. newCodesList holds a scanned batch until its write succeeds.
   */
  List<HashMap<String, String>> listBarcodes = new ArrayList<>(), newCodesList = new ArrayList<>();
  /**
   * Newest-first copy of listBarcodes that the search filter and search reset read.
   * setRecyclerAdapter rebuilds it each time listBarcodes changes.
   */
  List<HashMap<String, String>> reverseList = new ArrayList<>();
  /**
   * Row being written by the add or edit dialog. It is kept until addFormattedRow succeeds and is
   * then copied into listBarcodes.
   */
  HashMap<String, String> newMap = new HashMap<>();
  ArrayAdapter<String> adapterHome;
  Boolean isEdit = false, isDelete = false, isUpdated = false;
  /**
   * editPosition is the $POS$ of the row open for editing: a zero-based index among data rows. Its
   * grid row is one more, because of the header.
   */
  int deletePosition = -1, editPosition = -1;
  /**
   * Original date of the row being edited. It is written back unchanged unless the update-date
   * checkbox is ticked.
   */
  String editDate = "";
  BottomSheetDialog dialogAddBarcode;
  DialogAddBarcodeBinding dialogAddBarcodeBinding;
  FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
  EventsManager eventsManager = EventsManager.getInstance();
  /**
   * Row open in the edit dialog. It is passed to onBarcodeDelete when the dialog's cancel button
   * reads Delete.
   */
  HashMap<String, String> selectedMap = null;
  /**
   * Current date-header decoration, kept so that setSortedList can remove it before adding a new
   * one. Without the removal, headers would stack on each rebuild.
   */
  RecyclerBarcodeDecoration recyclerItemDecoration = null;
  SearchView searchView = null;
  ApiManager apiManager = ApiManager.getInstance();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityBarcodePlusBinding = ActivityBarcodePlusBinding.inflate(getLayoutInflater());
    setContentView(activityBarcodePlusBinding.getRoot());
    initialize();
  }

  /**
   * Sets up views, dialogs and listeners, binds the shared managers, reads the Sheet from the
   * intent, and starts the first load with getAllSheets. The spreadsheet extra must be present,
   * because its fields are read at once.
   */
  private void initialize() {
    // The newSheet extra marks a spreadsheet that has no header yet. Its first load writes the
    // header instead of reading rows.
    if (getIntent().hasExtra("newSheet")) {
      isNewSheet = true;
    }

    startTime = Calendar.getInstance().getTimeInMillis();
    activityBarcodePlusBinding.cardButtons.setVisibility(View.VISIBLE);
    activityBarcodePlusBinding.buttonAddRow.setVisibility(View.GONE);
    activityBarcodePlusBinding.textAddRow.setVisibility(View.GONE);
    activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.GONE);

    scaleIn = AnimationUtils.loadAnimation(this, R.anim.scale_in);
    scaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_out);
    translateIn = AnimationUtils.loadAnimation(this, R.anim.translate_in);
    translateOut = AnimationUtils.loadAnimation(this, R.anim.translate_out);

    // One add/edit bottom sheet is reused for scans, manual edits and deletes. Whoever opens it
    // resets its texts and the isEdit flag.
    dialogAddBarcode = new BottomSheetDialog(this);
    dialogAddBarcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogAddBarcodeBinding = DialogAddBarcodeBinding.inflate(LayoutInflater.from(this));
    dialogAddBarcode.setContentView(dialogAddBarcodeBinding.getRoot());
    dialogAddBarcodeBinding.buttonAddBarcode.setOnClickListener(this);
    dialogAddBarcodeBinding.buttonCancel.setOnClickListener(this);

    // Firebase node of spreadsheet entries. onSubSheetSelected writes the chosen sub-sheet id
    // under userId and spreadSheetId here.
    mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
    firebaseDatabaseManager.initialize(this, this);
    dialogManager.initialize(this);
    appController.initialize(this);
    sharedPref.initialize(this);
    eventsManager.initialize(this);
    sheetManager.initialize(this, this);
    apiManager.initialize(this, this);

    sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
    activityBarcodePlusBinding.textToolbarTitle.setText(sheet.getSheetName());

    // Non-owners see a label for their access type. The access types compared in this class are
    // owner, writer and reader.
    if (!sheet.getAccessType().equals("owner")) {
      activityBarcodePlusBinding.textSheetAccess.setVisibility(View.VISIBLE);
      activityBarcodePlusBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
    }

    setSupportActionBar(activityBarcodePlusBinding.toolbarBarcodeSheet);
    activityBarcodePlusBinding.toolbarBarcodeSheet.setNavigationIcon(R.drawable.ic_back);
    activityBarcodePlusBinding.toolbarBarcodeSheet.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    listColumns.add("Barcode");
    listColumns.add("Quantity");
    listColumns.add("Date");

    userId = sharedPref.getData(Constants.KEY_USER_ID);
    sheetId = sheetData.sheetId;
    spreadSheetId = sheet.getSheetId();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    activityBarcodePlusBinding.recyclerBarcodes.setLayoutManager(layoutManager);

    activityBarcodePlusBinding.buttonAddRow.setOnClickListener(this);
    activityBarcodePlusBinding.layoutContinueScan.setOnClickListener(this);
    activityBarcodePlusBinding.layoutScan.setOnClickListener(this);
    activityBarcodePlusBinding.btnTryAgain.setOnClickListener(this);
    activityBarcodePlusBinding.buttonAddSubsheet.setOnClickListener(this);
    activityBarcodePlusBinding.layoutPromotion.setOnClickListener(this);

    // A writer without the premium flag in shared preferences is downgraded to reader, both here
    // and in SheetData. They also get an unlock banner that sets SheetData.GoPremium and closes
    // the screen.
    if (sheet.getAccessType().equals("writer")) {
      if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
      } else {
        sheet.setAccessType("reader");
        sheetData.accessType = "reader";
        activityBarcodePlusBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
        activityBarcodePlusBinding.layoutUnlockEdit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            sheetData.GoPremium = true;
            finish();
          }
        });
      }
    }
    // Readers cannot add sub-sheets. setSortedList also hides their action buttons, and the
    // options menu hides rename and delete for them.
    if (sheet.getAccessType().equals("reader")) {
      activityBarcodePlusBinding.buttonAddSubsheet.setVisibility(View.GONE);
    }

    // Sub-sheet name dialog, built once. onSubSheetEdit and the add-sub-sheet click reconfigure it
    // each time it is used.
    dialogAddSheet = new Dialog(this);
    dialogAddSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogAddSheet.setContentView(R.layout.dialog_add_new_sheet);
    dialogAddSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    textSpreadSheetTitle = dialogAddSheet.findViewById(R.id.text_spreadsheet_title);
    textSheetName = dialogAddSheet.findViewById(R.id.text_sheet_title);
    editSheetName = dialogAddSheet.findViewById(R.id.edit_sheet_name);
    buttonAddSheet = dialogAddSheet.findViewById(R.id.button_add_sheet);
    imageClose = dialogAddSheet.findViewById(R.id.image_close);

    buttonAddSheet.setOnClickListener(this);
    imageClose.setOnClickListener(this);

    adapterHome = new ArrayAdapter<String>(this, R.layout.spinner_text, sheetTitleList);

    // This progress dialog is dismissed by the callback that ends the load chain, or by the
    // offline branch of getAllSheets.
    dialogManager.showDialog("");
    getAllSheets();

    dialogAddBarcodeBinding.editBarcode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Warns while typing if the barcode is already among the loaded rows. In edit mode the
        // warning stays hidden, because the row's own barcode would always match.
        if (barcodeRepeatEntry(charSequence.toString()) && isEdit == false) {
          dialogAddBarcodeBinding.textRepeatAlert.setVisibility(View.VISIBLE);
        } else {
          dialogAddBarcodeBinding.textRepeatAlert.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });

    // Pull to refresh reloads only the current sub-sheet's rows, not the sub-sheet list. The
    // spinner is stopped in the getAllRows success callback.
    activityBarcodePlusBinding.layoutPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getAllRows();
      }
    });

    adLastLoadTime = Calendar.getInstance().getTimeInMillis();

    // Tab 0 is the row list. Any other tab loads the web preview and hides the add buttons and the
    // empty screen. Returning to tab 0 shows the buttons again only for non-readers, and the empty
    // screen only when no rows are loaded.
    activityBarcodePlusBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() != 0) {
          loadWebView();
          activityBarcodePlusBinding.cardButtons.setVisibility(View.GONE);
          activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.GONE);
        } else {
          activityBarcodePlusBinding.layoutPreview.setVisibility(View.GONE);
          if (!sheet.getAccessType().equals("reader")) {
            activityBarcodePlusBinding.cardButtons.setVisibility(View.VISIBLE);
          }
          if (listBarcodes.size() == 0) {
            activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
          }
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
   * Linear scan for an exact, case-sensitive match on the Barcode key, skipping rows without that
   * key. With rows X1 and X2, X1 returns true and x1 returns false.
   */
  private boolean barcodeRepeatEntry(String barcode) {
    Boolean flag = false;
    for (int i = 0; i < listBarcodes.size(); i++) {
      String code = listBarcodes.get(i).get("Barcode");
      if (code != null && code.equals(barcode)) {
        flag = true;
        break;
      }
    }
    return flag;
  }

  /**
   * WebView client that keeps link navigation inside the WebView and hides the progress layout
   * when a page finishes.
   */
  public class WebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String request) {
      view.loadUrl(request);
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
    }
  }

  /**
   * Starts the load chain when online; the result arrives as getAllSheets in successCallBack or
   * errorCallBack. Offline, it shows the retry layout, whose btn_try_again click calls this method
   * again.
   */
  private void getAllSheets() {
    if (appController.isConnected()) {
      sheetManager.getAllSheets(sheet.getSheetId());
      activityBarcodePlusBinding.cardButtons.setVisibility(View.VISIBLE);
    } else {
      activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
      dialogManager.dismissDialog();
      activityBarcodePlusBinding.layoutTryAgain.setVisibility(View.VISIBLE);
      activityBarcodePlusBinding.cardButtons.setVisibility(View.GONE);
      Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Reads every row of the selected sub-sheet, using a range built from sheetTitle and the
   * spreadsheet's column count. sheetTitle must therefore be set first; prepareAllSheets and
   * onSubSheetSelected set it before calling here.
   */
  private void getAllRows() {
    if (appController.isConnected()) {
      String range = Constants.getAllRange(sheetTitle, sheet.getColCount());
      sheetManager.getAllRowsWithColor(spreadSheetId, range);
    } else {
      activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
      dialogManager.dismissDialog();
      activityBarcodePlusBinding.layoutTryAgain.setVisibility(View.VISIBLE);
      Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Receives success results from the managers. The method string names the flow that finished,
   * and each case ends the flow, updates the local lists, or starts the next request in a chain.
   */
  @Override
  public void successCallBack(String response, String method) {
    switch (method) {
      // New sub-sheet: its id is read from SheetData. Its position is the old list size, because
      // it is appended; with two sub-sheets it lands at index 2. The header write comes next, and
      // its callback reloads the list, where prepareAllSheets keeps this position because flag is
      // already false.
      case "addNewSheet":
        eventsManager.setEvents("Add_Sub_Sheet", "Add_Sub_Sheet");
        sheetData.isUpdated = true;
        updateSpreadsheetDate();
        sheetId = sheetData.sheetId;
        sheet.setLastSheetId(sheetTitleList.size() + "");
        lastSheetPosition = sheetTitleList.size();
        Constants.getHeaderRange(editSheetName.getText().toString(), sheet.getColCount());
        sheetManager.initialize(this, this);
        sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedBarcodeHeaderInput(sheetId, 0, listColumns));
        break;
      // End of the header write. For a new spreadsheet the sheet is empty, so the empty screen is
      // shown without a reload and isNewSheet is cleared. Otherwise the sub-sheet list is
      // reloaded, which selects lastSheetPosition.
      case "addFormattedHeader":
        dialogManager.dismissDialog();
        if (isNewSheet) {
          isNewSheet = false;
          activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
          activityBarcodePlusBinding.textAddRow.setVisibility(View.VISIBLE);
          activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
          Toast.makeText(this, getResources().getString(R.string.barcode_sheet_created), Toast.LENGTH_SHORT).show();
        } else {
          getAllSheets();
        }
        break;
      // Single add or edit succeeded. The dialog is cleared and closed, and newMap is merged into
      // the edited row or appended, so the list updates without a reload. The entriesCount
      // preference goes up by one for each successful add or edit.
      case "addFormattedRow":
        sheetData.isUpdated = true;
        updateSpreadsheetDate();

        dialogAddBarcodeBinding.editQuantity.setText("");
        dialogAddBarcodeBinding.editBarcode.setText("");
        dialogAddBarcodeBinding.layoutAddProgress.setVisibility(View.GONE);
        dialogAddBarcode.dismiss();
        if (isEdit) {
          listBarcodes.get(editPosition).putAll(new HashMap<>(newMap));
        } else {
          listBarcodes.add(new HashMap<>(newMap));
        }

        int scannedEntries = sharedPref.getInt("entriesCount");
        scannedEntries++;
        sharedPref.putInt("entriesCount", scannedEntries);

        setRecyclerAdapter();
        break;
      // Batch write succeeded: the scanned batch is appended locally in the order the scanner
      // returned it.
      case "addFormattedMultiRow":
        dialogManager.dismissDialog();
        sheetData.isUpdated = true;
        updateSpreadsheetDate();
        listBarcodes.addAll(newCodesList);
        setRecyclerAdapter();
        break;
      // After a delete, rows are reloaded rather than removed locally, because every later row
      // moves up one row in the sheet.
      case "deleteRow":
        sheetData.isUpdated = true;
        updateSpreadsheetDate();
        getAllRows();
        break;
      // The sheet title changed. The title that renameSpreadsheet stored in SheetData is now sent
      // to the API document, and that result returns as update_doc_name.
      case "updateSpreadSheetTitle":
        sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
        JSONObject input = apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle);
        apiManager.updateSpreadsheetName(input, sheet.getDocumentId());
        break;
      case "getAllSheets":
        dialogManager.dismissDialog();
        prepareAllSheets();
        break;
      // Rows loaded. listBarcodes is replaced by SheetData's list, and the search query is cleared
      // so the rebuilt list is not filtered by a stale query. If the preview tab is open, the
      // preview is reloaded too.
      case "getAllRows":
        dialogManager.dismissDialog();
        activityBarcodePlusBinding.layoutPullToRefresh.setRefreshing(false);
        activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
        activityBarcodePlusBinding.layoutTryAgain.setVisibility(View.GONE);
        listBarcodes = sheetData.getAllRowsList();
        activityBarcodePlusBinding.recyclerBarcodes.setVisibility(View.VISIBLE);
        if (searchView != null) {
          searchView.setQuery("", false);
        }
        if (activityBarcodePlusBinding.layoutTabs.getSelectedTabPosition() == 1) {
          loadWebView();
        }
        setRecyclerAdapter();
        break;
      // Header formatting chains into row formatting, and formatRows then ends the same way as
      // addFormattedHeader.
      case "formatHeader":
        sheetManager.formatRows(spreadSheetId, sheetManager.getFormatRowsInput(sheetId));
        break;
      case "formatRows":
        if (isNewSheet) {
          isNewSheet = false;
          activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
          activityBarcodePlusBinding.textAddRow.setVisibility(View.VISIBLE);
          activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
          Toast.makeText(this, getResources().getString(R.string.barcode_sheet_created), Toast.LENGTH_SHORT).show();
        } else {
          getAllSheets();
        }
        break;
      // After a sub-sheet is deleted, selection falls back to position 0 and the stored last sheet
      // is updated before the list reloads.
      case "deleteSheet":
        eventsManager.setEvents("Delete_Sub_Sheet", "Delete_Sub_Sheet");
        sheetData.isUpdated = true;
        lastSheetPosition = 0;
        firebaseDatabaseManager.updateLastSheet(spreadSheetId, lastSheetPosition + "");
        getAllSheets();
        break;
      case "updateSheetName":
        eventsManager.setEvents("Update_Sub_Sheet", "Update_Sub_Sheet");
        sheetData.isUpdated = true;
        updateSpreadsheetDate();
        getAllSheets();
        break;
      // getAllSpreadsheets and delete_doc both close the screen with SheetData.isUpdated set.
      case "getAllSpreadsheets":
        dialogManager.dismissDialog();
        sheetData.isUpdated = true;
        finish();
        break;
      // Spreadsheet deletion takes two steps: first the sheet file, then the API document, whose
      // result returns as delete_doc. errorCallBack also goes on to the document step when the
      // first step fails.
      case "deleteSpreadsheet":
        eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
        apiManager.deleteDocument(sheet.getDocumentId());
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
    }
  }

  /**
   * Toggles the empty screen, formats the dates in listBarcodes, then shows a reversed copy so the
   * sheet's last row appears first. For rows A, B, C, the view is built from C, B, A before
   * divider sorting.
   */
  private void setRecyclerAdapter() {
    if (listBarcodes.size() > 0) {
      activityBarcodePlusBinding.textAddRow.setVisibility(View.GONE);
      activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.GONE);
    } else {
      activityBarcodePlusBinding.textAddRow.setVisibility(View.VISIBLE);
      activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
    }

    listBarcodes = Constants.getFormattedDateInList(listBarcodes);
    reverseList = new ArrayList<>(listBarcodes);
    Collections.reverse(reverseList);
    setSortedList(reverseList);
  }

  /**
   * Builds a fresh adapter and header decoration for the given list, whether that is the full
   * reversed list or a search result. The summary of list size and total quantity is shown only
   * when the sorted list has more than one item.
   */
  private void setSortedList(List<HashMap<String, String>> list) {
    List<HashMap<String, String>> barcodeList = Constants.getDividerSorted(list);
    barcodesAdapter = new BarcodeProAdapter(this, barcodeList, this);
    activityBarcodePlusBinding.recyclerBarcodes.setAdapter(barcodesAdapter);

    if (barcodeList.size() > 1) {
      String totalQuantity = Constants.getTotalQty(barcodeList);
      activityBarcodePlusBinding.layoutSummary.setVisibility(View.VISIBLE);
      activityBarcodePlusBinding.textScans.setText(barcodeList.size() + "");
      activityBarcodePlusBinding.textQuantity.setText(totalQuantity);
    } else {
      activityBarcodePlusBinding.layoutSummary.setVisibility(View.GONE);
    }

    // The old decoration is removed before a new one is added. An empty list gets no decoration,
    // so no header is drawn.
    if (recyclerItemDecoration != null) {
      activityBarcodePlusBinding.recyclerBarcodes.removeItemDecoration(recyclerItemDecoration);
    }
    if (barcodeList.size() > 0) {
      recyclerItemDecoration = new RecyclerBarcodeDecoration(this,
          getResources().getDimensionPixelSize(R.dimen.header_height), true, getSectionCallback(barcodeList), barcodeList);
      activityBarcodePlusBinding.recyclerBarcodes.addItemDecoration(recyclerItemDecoration);
    }
    // Readers never see the add buttons, even where other paths have made them visible again.
    if (sheet.getAccessType().equals("reader")) {
      activityBarcodePlusBinding.cardButtons.setVisibility(View.GONE);
    }
  }

  /**
   * Header rule for the decoration: a position starts a section when it is first, or when its
   * FormattedDate differs (ignoring case) from the previous item's. For dates D1, D1, D2, headers
   * fall at positions 0 and 2. The list captured here must be the one given to the adapter.
   */
  private RecyclerBarcodeDecoration.SectionCallback getSectionCallback(final List<HashMap<String, String>> barcodesList) {
    return new RecyclerBarcodeDecoration.SectionCallback() {

      @Override
      public boolean isSection(int position) {
        return position == 0 || !barcodesList.get(position).get("FormattedDate")
            .equalsIgnoreCase(barcodesList.get(position - 1).get("FormattedDate"));
      }

      @Override
      public String getSectionHeaderName(int position) {
        return barcodesList.get(position).get("FormattedDate");
      }
    };
  }

  /**
   * Copies the sub-sheet ids and titles from SheetData into the parallel lists and picks the
   * sub-sheet to show. It then either writes the header (new spreadsheet) or loads the rows, and
   * rebuilds the sub-sheet strip.
   */
  private void prepareAllSheets() {
    //get all sheet list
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

    // Only on the first load, the saved last sub-sheet id is mapped to its index: ids 0, 5, 9 with
    // saved id 9 give position 2. A missing or unknown id gives 0. Later loads keep
    // lastSheetPosition as set by selection, add or delete. The saved id must parse as an integer.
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
    // lastSheetPosition must be a valid index into the freshly copied lists at this point.
    sheetTitle = sheetTitleList.get(lastSheetPosition);
    sheetId = sheetIdList.get(lastSheetPosition);
    activityBarcodePlusBinding.textAddRow.setVisibility(View.GONE);
    activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.GONE);

    activityBarcodePlusBinding.layoutProgress.setVisibility(View.VISIBLE);
    // For a new spreadsheet, the header is written to the chosen sub-sheet at row 0. The header's
    // callback then shows the empty screen instead of loading rows.
    if (isNewSheet) {
      Constants.getHeaderRange(sheetData.sheet1, listColumns.size());
      sheetManager.initialize(this, this);
      sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedBarcodeHeaderInput(sheetId, 0, listColumns));
    } else {
      getAllRows();
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    activityBarcodePlusBinding.recyclerSubsheets.setLayoutManager(layoutManager);
    // The adapter receives the selected sheet id as a string, the same form as the ids stored in
    // each Subsheet.
    subsheetsAdapter = new SubsheetsAdapter(this, subSheetsList, String.valueOf(sheetId));
    activityBarcodePlusBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);
    activityBarcodePlusBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);
  }

  /**
   * Receives failures keyed by the same method names as successCallBack. An expired or denied
   * authorization sets SheetData.shouldRequestAuth and closes the screen; most other failures show
   * the retry alert.
   */
  @Override
  public void errorCallBack(String error, String method) {
    switch (method) {
      case "delete_doc":
        dialogManager.dismissDialog();
        finish();
        break;
      case "deleteSpreadsheet":
        eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
        apiManager.deleteDocument(sheet.getDocumentId());
        break;
      case "update_doc_name":
        dialogManager.dismissDialog();
        break;
      case "getAllSpreadsheets":
        dialogManager.dismissDialog();
        sheetData.isUpdated = true;
        finish();
        break;
      case "Token_Expired":
        sheetData.shouldRequestAuth = true;
        dialogManager.dismissDialog();
        finish();
        break;
      case "Access_Denied":
        sheetData.shouldRequestAuth = true;
        dialogManager.dismissDialog();
        finish();
        break;
      // The spreadsheet file no longer exists. The user can remove its entry, which deletes the
      // API document and ends through delete_doc, or leave the screen. The alert cannot be
      // dismissed without choosing one.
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
                finish();
              }
            });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
        break;
      case "getAllSheets":
        showDefaultAlert();
        break;
      case "updateSpreadSheetTitle":
        showDefaultAlert();
        break;
      case "getAllRows":
        dialogManager.dismissDialog();
        activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
        activityBarcodePlusBinding.textAddRow.setVisibility(View.GONE);
        activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.GONE);
        activityBarcodePlusBinding.recyclerBarcodes.setVisibility(View.GONE);
        // An error whose text is exactly the missing-rowData JSON exception (compared ignoring
        // case) means the sub-sheet has no rows. It shows a no-data message without a retry button
        // instead of the alert.
        if (error.equalsIgnoreCase("org.json.JSONException: No value for rowData")) {
          activityBarcodePlusBinding.textTryAgain.setText(getResources().getString(R.string.no_data_found));
          activityBarcodePlusBinding.btnTryAgain.setVisibility(View.GONE);
          activityBarcodePlusBinding.layoutTryAgain.setVisibility(View.VISIBLE);
        } else {
          activityBarcodePlusBinding.layoutTryAgain.setVisibility(View.GONE);
          showDefaultAlert();
        }
        break;
      case "deleteRow":
        showDefaultAlert();
        break;
      case "addHeaderRow":
        showDefaultAlert();
        break;
      case "formatHeader":
        showDefaultAlert();
        break;
      default:
        showDefaultAlert();
        break;
    }
  }

  /**
   * Generic failure alert. Retry always restarts from getAllSheets, whatever request failed, so
   * the whole screen reloads; Exit closes it.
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
            finish();
          }
        });
    sweetAlertDialog.setCancelable(false);
    sweetAlertDialog.setCanceledOnTouchOutside(false);
    sweetAlertDialog.show();
  }

  /**
   * Batch-scan setup. A quantity is required; the scanner then starts with request code 3 and
   * receives the duplicate-prevention choice and the loaded rows. The batch comes back in
   * onActivityResult.
   */
  private void showDefaultQuantityDialog() {
    final BottomSheetDialog dialog = new BottomSheetDialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_default_quantity);

    Button buttonCancel = dialog.findViewById(R.id.button_cancel);
    Button buttonStartScan = dialog.findViewById(R.id.button_start_scan);
    CheckBox checkBoxDuplicate = dialog.findViewById(R.id.check_prevent);
    EditText editQuantity = dialog.findViewById(R.id.edit_quantity);

    buttonCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    buttonStartScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String quantity = editQuantity.getText().toString();
        if (!quantity.equals("")) {
          dialog.dismiss();
          Boolean isChecked = checkBoxDuplicate.isChecked();
          Intent intent = new Intent(ActivityBarcodePlus.this, ActivityScan.class);
          intent.putExtra("checkDuplicate", isChecked);
          intent.putExtra("quantity", quantity);
          intent.putExtra("allCodesList", (Serializable) listBarcodes);
          startActivityForResult(intent, 3);
        } else {
          Toast.makeText(ActivityBarcodePlus.this, getResources().getString(R.string.enter_quantity), Toast.LENGTH_SHORT).show();
        }
      }
    });
    dialog.show();
  }

  /**
   * Shows the limits dialog with the row whose view id is passed highlighted in the primary color:
   * text_feature3 when the row limit is hit, text_feature4 for sub-sheets. Go premium sets
   * SheetData.GoPremium and closes this screen.
   */
  public void freeLimitsDialog(final int featureId) {
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_free_limits);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Showing is skipped while the activity is finishing, but the view setup below still runs.
    if (!isFinishing()) {
      dialog.show();
    }

    TextView textDialogClose = dialog.findViewById(R.id.button_free_limits_dialog_close);
    Button buttonGoPremium = dialog.findViewById(R.id.button_free_limits_go_premium);
    ImageView imageClose = dialog.findViewById(R.id.image_close_free_limits_dialog);

    TextView textFeature = dialog.findViewById(featureId);
    Drawable checkIcon = getResources().getDrawable(R.drawable.ic_circle);
    checkIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    textFeature.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
    textFeature.setTextColor(getResources().getColor(R.color.colorPrimary));

    textDialogClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    buttonGoPremium.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        sheetData.GoPremium = true;
        finish();
      }
    });

    imageClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
  }

  /**
   * Handles results from the screens started here, by request code: 0 reloads the sub-sheets, 5
   * fills the add dialog from a single scan, 3 writes a scanned batch, and 6 searches with a
   * scanned code. Any other code is parsed as a ZXing IntentIntegrator scan.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Clearing the query fires onQueryTextChange with an empty string, which restores the full
    // list before the result is applied.
    if (searchView != null) {
      searchView.setQuery("", false);
    }
    if (requestCode == 0) {
      sheetManager.initialize(this, this);
      getAllSheets();
    } else if (requestCode == 5) {
      if (data != null) {
        // A single scan always starts with quantity 1, which the user can change before
        // submitting.
        dialogAddBarcodeBinding.editQuantity.setText("1");
        dialogAddBarcodeBinding.editBarcode.setText(data.getStringExtra("code"));
        dialogAddBarcodeBinding.buttonCancel.setText("Cancel");
        dialogAddBarcode.show();
      }
    } else if (requestCode == 3) {
      if (data != null) {

        // The batch is appended after the last loaded row: with 10 rows loaded, rowIndex is 11,
        // since row 0 is the header. The managers are initialized again with this activity before
        // the write.
        newCodesList = (List<HashMap<String, String>>) data.getSerializableExtra("newCodesList");
        dialogManager.initialize(this);
        sheetManager.initialize(this, this);
        firebaseDatabaseManager.initialize(this, this);
        dialogManager.showDialog("");
        rowIndex = listBarcodes.size() + 1;
        sheetManager.addFormattedMultiRow(sheet.getSheetId(),
            sheetManager.getFormattedMultiBarcodeRowsInput(sheetId, rowIndex, Constants.getInputList(newCodesList)));
      }
    } else if (requestCode == 6) {
      if (data != null) {
        // Setting the query with submit true also runs the text filter, leaving rows whose barcode
        // contains the scanned code.
        searchView.setQuery(data.getStringExtra("code"), true);
      }
    } else {
      IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
      if (result != null) {
        if (result.getContents() != null) {

          dialogAddBarcodeBinding.editQuantity.setText("1");
          dialogAddBarcodeBinding.editBarcode.setText(result.getContents());
          dialogAddBarcodeBinding.buttonCancel.setText(getResources().getString(R.string.cancel));
          dialogAddBarcode.show();
        }
      }
    }
  }

  /**
   * Confirms and deletes one row. $POS$ is the row's zero-based index among data rows, so the grid
   * row is one more: $POS$ 0 deletes grid row 1, just under the header. Rows without a usable
   * $POS$ are ignored.
   */
  @Override
  public void onBarcodeDelete(HashMap<String, String> map) {
    if (map.get("$POS$") != null) {
      if (!map.get("$POS$").equalsIgnoreCase("")) {
        final int position = Integer.parseInt(map.get("$POS$"));
        AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityBarcodePlus.this);
        dialog.setMessage(getResources().getString(R.string.do_you_want_to_delete) + "'" + map.get("Barcode") + "'" + getResources().getString(R.string.from_the_sheet));
        dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            if (appController.isConnected()) {
              // isEdit is cleared so the next dialog submit is treated as an add, not as an edit
              // of this row. Answering No keeps the edit.
              isEdit = false;
              dialogAddBarcode.dismiss();
              deletePosition = position;
              dialogManager.showDialog("");
              // deletePosition is recorded before the request; the deleteRow callback then reloads
              // every row.
              sheetManager.deleteSheetRow(spreadSheetId, sheetManager.getDeleteRowInput(sheetId, position + 1));
            } else {
              Toast.makeText(ActivityBarcodePlus.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
          }
        });
        dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
          }
        });
        dialog.show();
      }
    }
  }

  /**
   * Opens the shared dialog in edit mode. It fills in barcode and quantity, keeps the original
   * date in editDate, shows the update-date checkbox unticked, and turns the cancel button into
   * Delete for this row.
   */
  @Override
  public void onBarcodeEdit(HashMap<String, String> map) {
    if (map.get("$POS$") != null) {
      if (!map.get("$POS$").equalsIgnoreCase("")) {
        dialogAddBarcodeBinding.checkboxUpdateDate.setVisibility(View.VISIBLE);
        dialogAddBarcodeBinding.checkboxUpdateDate.setChecked(false);
        final int position = Integer.parseInt(map.get("$POS$"));
        editDate = map.get("Date");
        isEdit = true;
        editPosition = position;
        dialogAddBarcodeBinding.editQuantity.setText(map.get("Quantity"));
        dialogAddBarcodeBinding.editBarcode.setText(map.get("Barcode"));
        dialogAddBarcodeBinding.buttonCancel.setText("Delete");
        dialogAddBarcodeBinding.buttonAddBarcode.setText(getResources().getString(R.string.update));
        selectedMap = map;
        dialogAddBarcode.show();
      }
    }
  }

  /**
   * Builds the options menu and wires up the search view. Share is shown only to owners, and
   * readers also lose rename and delete.
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_details, menu);
    final MenuItem myActionM = menu.findItem(R.id.action_search_user);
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
    if (myActionM != null) {
      searchView = (SearchView) myActionM.getActionView();
    }
    if (searchView != null) {
      searchView.setSearchableInfo(searchManager.getSearchableInfo(ActivityBarcodePlus.this.getComponentName()));
    }
    searchView.setQueryHint(getString(R.string.search_barcode));
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      // Filters reverseList by a case-insensitive substring match on Barcode, so results stay
      // newest-first; the query ab matches XAB12. An empty query restores the full list. With no
      // loaded rows, a non-empty query leaves the list as it is.
      @Override
      public boolean onQueryTextChange(String newText) {
        if (!newText.equals("")) {
          if (listBarcodes.size() > 0) {
            List<HashMap<String, String>> tempList = new ArrayList<>();
            newText = newText.toString().toLowerCase();
            for (int i = 0; i < reverseList.size(); i++) {
              HashMap<String, String> map = reverseList.get(i);
              String barcode = map.get("Barcode");
              barcode = barcode.toLowerCase();
              if (barcode.contains(newText)) {
                tempList.add(map);
              }
            }
            setSortedList(tempList);
          }
        } else {
          setSortedList(reverseList);
        }
        return true;
      }
    });
    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        setSortedList(reverseList);
        return true;
      }
    });

    // The scan-to-search menu item is visible only while the search field has focus.
    searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, final boolean hasFocus) {
        if (hasFocus) {
          menu.findItem(R.id.menu_scan_barcode).setVisible(true);
        } else {
          menu.findItem(R.id.menu_scan_barcode).setVisible(false);
        }
        Log.e("SearchView", "" + hasFocus);
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Scan search starts the scanner in search mode with request code 6, and onActivityResult
      // puts the scanned code into the search query.
      case R.id.menu_scan_barcode:
        Intent scanIntent = new Intent(ActivityBarcodePlus.this, ActivityScan.class);
        scanIntent.putExtra("search", true);
        scanIntent.putExtra("allCodesList", (Serializable) listBarcodes);
        startActivityForResult(scanIntent, 6);
        break;
      case R.id.menu_share_spreadsheet:
        ShareSheetDialogManager.getInstance().initialize(this, sheet);
        break;
      case R.id.menu_preview:
        Intent intent = new Intent(this, ActivityPreview.class);
        intent.putExtra("name", sheet.getSheetName());
        intent.putExtra("id", sheet.getSheetId());
        startActivity(intent);
        break;
      // Deleting the spreadsheet starts the two-step chain handled under deleteSpreadsheet and
      // delete_doc in the callbacks.
      case R.id.menu_delete_spreadsheet:
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityBarcodePlus.this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete)
            + " '" + sheet.getSheetName() + "' "
            + getResources().getString(R.string.file_permanently));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialogInterface, int i) {
            if (appController.isConnected()) {
              dialogManager.showDialog("");
              sheetManager.deleteSpreadsheet(sheet.getSheetId());
            } else {
              Toast.makeText(ActivityBarcodePlus.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
          }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialogInterface, int i) {
          }
        });
        builder.show();
        break;
      case R.id.menu_rename_spreadsheet:
        renameSpreadsheet();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Single click handler for the screen, the add/edit dialog and the sub-sheet dialog, dispatched
   * by view id.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_promotion:
        sheetData.GoPremium = true;
        finish();
        break;
      case R.id.btn_try_again:
        activityBarcodePlusBinding.layoutTryAgain.setVisibility(View.GONE);
        dialogManager.showDialog("");
        getAllSheets();
        break;
      // Submits the add/edit dialog. An edit writes to grid row editPosition + 1 and an add to
      // listBarcodes.size() + 1; both are one past the zero-based data index because of the
      // header. Adding to 4 loaded rows writes grid row 5.
      case R.id.button_add_barcode:
        if (appController.isConnected()) {
          newMap.clear();
          if (isEdit) {
            rowIndex = editPosition + 1;
            Constants.getRowRange(sheetTitle, sheet.getColCount(), (editPosition + 2));
          } else {
            rowIndex = listBarcodes.size() + 1;
            Constants.getRowRange(sheetTitle, sheet.getColCount(), (listBarcodes.size() + 2));
          }
          List<String> rowsList = new ArrayList<>();

          String formattedDate = Constants.getFormatedDate();
          String quantity = dialogAddBarcodeBinding.editQuantity.getText().toString();
          String barcode = dialogAddBarcodeBinding.editBarcode.getText().toString();

          // Nothing is sent when either field is empty. The row values follow the listColumns
          // order: barcode, quantity, date.
          if (!quantity.equals("") && !barcode.equals("")) {
            hideKeyboard();

            rowsList.add(barcode);
            rowsList.add(quantity);

            // An edit keeps the row's original date unless the update-date checkbox is ticked; an
            // add always uses the current formatted date.
            if (!dialogAddBarcodeBinding.checkboxUpdateDate.isChecked() && isEdit) {
              newMap.put("Date", editDate);
              rowsList.add(editDate);
            } else {
              newMap.put("Date", formattedDate);
              rowsList.add(formattedDate);
            }
            newMap.put("Barcode", barcode);
            newMap.put("Quantity", quantity);

            // The $POS$ in newMap matches where the row will sit in listBarcodes: the edited
            // index, or the current size for an append.
            if (isEdit) {
              newMap.put("$POS$", editPosition + "");
            } else {
              newMap.put("$POS$", listBarcodes.size() + "");
            }

            dialogAddBarcodeBinding.layoutAddProgress.setVisibility(View.VISIBLE);
            sheetManager.addFormattedRow(sheet.getSheetId(), sheetManager.getFormattedBarcodeRowsInput(sheetId, rowIndex, rowsList));
          }
        } else {
          Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
        break;
      // In edit mode this button reads Delete and deletes the open row; otherwise it just closes
      // the dialog.
      case R.id.button_cancel:
        if (isEdit) {
          onBarcodeDelete(selectedMap);
        } else {
          dialogAddBarcode.dismiss();
        }
        break;
      case R.id.button_add_subsheet:
        // With the premium flag, a sub-sheet is added at once with an empty name. Without it, the
        // name dialog opens only while the sub-sheet list is empty; otherwise the limits dialog
        // highlights text_feature4.
        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
          dialogManager.showDialog("");
          sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(""));
        } else {
          if (subSheetsList.size() < 1) {
            textSpreadSheetTitle.setText(getResources().getString(R.string.add_sheet));
            editSheetName.setText("");
            editSheetName.setHint(getResources().getString(R.string.sheet_name));
            editSheetName.setVisibility(View.VISIBLE);
            textSheetName.setVisibility(View.GONE);
            buttonAddSheet.setText(getResources().getString(R.string.add));
            dialogAddSheet.show();
          } else {
            eventsManager.setEvents("Limit_Sub_Sheets", "Limit_Sub_Sheets");
            freeLimitsDialog(R.id.text_feature4);
          }
        }
        break;
      case R.id.button_add_sheet:
        // The button text selects the flow: update renames the sub-sheet held in deleteSheetId,
        // add creates a new one, and delete removes the selected sheetId. Offline, the dialog
        // closes with a notice.
        if (appController.isConnected()) {
          if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.update))) {
            String sheetName = editSheetName.getText().toString();
            if (!sheetName.equals("")) {
              // The name's index equals the edited id's index only when the name is unchanged, and
              // then the dialog just closes. With titles A, B and ids 0, 7, editing id 7: B gives
              // 1 and 1, so it closes; A is already taken; C gives -1 and is sent.
              if (sheetTitleList.indexOf(sheetName) != sheetIdList.indexOf(deleteSheetId)) {
                if (!sheetTitleList.contains(sheetName)) {
                  dialogAddSheet.dismiss();
                  sheetManager.updateSheetName(spreadSheetId, sheetManager.getUpdateSheetNameInput(deleteSheetId + "", sheetName));
                  dialogManager.showDialog("");
                } else {
                  Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                }
              } else {
                dialogAddSheet.dismiss();
              }
            } else {
              Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
            }
          } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.add))) {
            String sheetName = editSheetName.getText().toString();
            if (!sheetName.equals("")) {
              if (!sheetTitleList.contains(sheetName)) {
                dialogAddSheet.dismiss();
                dialogManager.showDialog("");
                sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(sheetName));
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
      case R.id.layout_scan:
        // Single scan with request code 5. Without the premium flag, it is allowed only while
        // SheetData holds fewer than 50 rows; otherwise the limits dialog highlights
        // text_feature3.
        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
          isEdit = false;
          dialogAddBarcodeBinding.checkboxUpdateDate.setVisibility(View.GONE);
          startActivityForResult(new Intent(this, ActivityScan.class), 5);
          dialogAddBarcodeBinding.buttonAddBarcode.setText(getResources().getString(R.string.add_to_sheet));
        } else {
          if (sheetData.getAllRowsList().size() < 50) {
            isEdit = false;
            dialogAddBarcodeBinding.checkboxUpdateDate.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, ActivityScan.class), 5);
            dialogAddBarcodeBinding.buttonAddBarcode.setText(getResources().getString(R.string.add_to_sheet));
          } else {
            eventsManager.setEvents("Limit_Rows", "Limit_Rows");
            freeLimitsDialog(R.id.text_feature3);
          }
        }
        break;
      case R.id.layout_continue_scan:
        showDefaultQuantityDialog();
        break;
    }
  }

  /**
   * Returns false only when the first title equals the name; later titles are not compared.
   */
  private boolean isSheetExist(String sheetName) {
    Boolean flag = true;
    if (sheetTitleList.size() > 0) {
      if (sheetTitleList.get(0).equals(sheetName)) {
        flag = false;
      }
    }
    return flag;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Hides the soft keyboard from the view that has focus, and does nothing when no view has focus.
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
    finish();
  }

  @Override
  public void onSubSheetEdit(int position, String sheetName) {
    // The callback's position is the tab's sheet id. It is kept in deleteSheetId because the
    // rename request uses it.
    deleteSheetId = position;
    textSpreadSheetTitle.setText("Rename Sheet");
    editSheetName.setText(sheetName);
    editSheetName.setSelection(editSheetName.length());
    editSheetName.setVisibility(View.VISIBLE);
    textSheetName.setVisibility(View.GONE);
    buttonAddSheet.setText(R.string.update);
    dialogAddSheet.show();
  }

  /**
   * The position passed here is the sub-sheet id, which deleteSubsheetDialog sends as the sheet to
   * delete.
   */
  @Override
  public void onSubSheetDelete(int position, String sheetName) {
    deleteSubsheetDialog(position, sheetName);
  }

  @Override
  public void showFreeLimitsDialog(String message) {
    freeLimitsDialog(R.id.text_feature4);
  }

  /**
   * Asks for confirmation before deleting the sub-sheet with the given id. The deleteSheet
   * callback then resets selection to position 0 and reloads the list.
   */
  public void deleteSubsheetDialog(final int position, String sheetName) {
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActivityBarcodePlus.this);
    builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + sheetName + "?");
    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogManager.showDialog("");
        sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(position)));
      }
    });
    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
      }
    });
    builder.show();
  }

  /**
   * Switches sub-sheet: position is the sheet id and sheetPosition its index in the strip. The id
   * is saved as the last sheet in Firebase and through FirebaseDatabaseManager, and then the rows
   * load. For a new spreadsheet the rows are not loaded, because the header flow shows the empty
   * screen.
   */
  @Override
  public void onSubSheetSelected(int position, String sheetName, int sheetPosition) {
    sheetTitle = sheetName;
    sheetId = position;
    sheet.setLastSheetId(position + "");
    lastSheetPosition = sheetPosition;

    activityBarcodePlusBinding.textAddRow.setVisibility(View.GONE);
    activityBarcodePlusBinding.layoutEmptyScreen.setVisibility(View.GONE);
    activityBarcodePlusBinding.layoutProgress.setVisibility(View.VISIBLE);

    mDatabaseSheets.child(userId).child(spreadSheetId).child("lastSheetId").setValue(sheetId + "");

    if (isNewSheet) {
    } else {
      firebaseDatabaseManager.updateLastSheet(spreadSheetId, sheetId + "");
      getAllRows();
    }
  }

  /**
   * Rename dialog for the whole spreadsheet, built fresh each time from the sub-sheet dialog
   * layout. The new title is stored in SheetData first, because the updateSpreadSheetTitle
   * callback and updateSpreadsheetName read it from there.
   */
  public void renameSpreadsheet() {
    Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_add_new_sheet);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    CustomTextView textTitle = dialog.findViewById(R.id.text_spreadsheet_title);
    EditText editTitle = dialog.findViewById(R.id.edit_sheet_name);
    Button buttonAdd = dialog.findViewById(R.id.button_add_sheet);
    ImageView imageClose = dialog.findViewById(R.id.image_close);

    editTitle.setText(sheet.getSheetName());
    textTitle.setText(getResources().getString(R.string.rename_spreadsheet));
    buttonAdd.setText(getResources().getString(R.string.update));

    buttonAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String title = editTitle.getText().toString();
        if (!title.equals("")) {
          dialog.dismiss();
          dialogManager.showDialog("");
          sheetData.updatedSpreadsheetTitle = title;
          sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(title));
        } else {
          Toast.makeText(ActivityBarcodePlus.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
        }
      }
    });

    imageClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Last step of the rename chain: confirms the rename, updates the modified time, and shows the
   * new title in the toolbar.
   */
  public void updateSpreadsheetName() {
    dialogManager.dismissDialog();
    Toast.makeText(this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();
    updateSpreadsheetDate();
    activityBarcodePlusBinding.textToolbarTitle.setText(sheetData.updatedSpreadsheetTitle);
    sheetData.isUpdated = true;
  }

  /**
   * Sends a current-time update for the API document. It is called after each successful write, so
   * the stored modified time follows the sheet's changes.
   */
  private void updateSpreadsheetDate() {
    JSONObject input = apiManager.getUpdateSheetTimeInput();
    apiManager.updateSpreadsheetTime(input, sheet.getDocumentId());
  }

  /**
   * Loads the HTML view of the selected sub-sheet into the preview WebView. The address uses the
   * spreadsheet id, sheetId as the gid, and the stored access token, and the request sends a
   * desktop browser user agent. Links stay inside the WebView, and the progress layout shows until
   * the page finishes.
   */
  private void loadWebView() {
    activityBarcodePlusBinding.layoutPreview.setVisibility(View.VISIBLE);
    String url = "https://docs.google.com/spreadsheets/d/" + sheet.getSheetId() + "/htmlview?gid=" + sheetId + "&access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);
    activityBarcodePlusBinding.webView.getSettings().setJavaScriptEnabled(true);
    activityBarcodePlusBinding.webView.getSettings().setLoadsImagesAutomatically(true);
    activityBarcodePlusBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");

    activityBarcodePlusBinding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activityBarcodePlusBinding.layoutProgress.setVisibility(View.GONE);
      }
    });
    activityBarcodePlusBinding.webView.loadUrl(url);
    eventsManager.setEvents("Sheet_View", "Sheet_View");
    activityBarcodePlusBinding.layoutProgress.setVisibility(View.VISIBLE);
  }

}
