/*
 * Runs the screen for one budget spreadsheet: it loads the spreadsheet's sub-sheets, then the rows
 * of the chosen sub-sheet, and shows them as a date-grouped list, as income and expense pie charts
 * by category, and as a totals summary. The same screen adds, edits and deletes rows, adds,
 * renames and deletes sub-sheets, and renames or deletes the whole spreadsheet. Each remote step
 * is started through a shared manager singleton that was initialized with this activity, and the
 * reply arrives as a string tag in successCallBack or errorCallBack, whose case starts the next
 * step. Shared fields (sheetId, sheetTitle, lastSheetPosition, expenseList, isEdit, rowNum,
 * updatePosition) carry the current sub-sheet and row between these steps. The order matters:
 * managers are initialized before any call, prepareAllSheets sets sheetTitle before getAllRows
 * builds its range, and calculateChartValues fills the totals and chart lists before any graph or
 * summary is drawn.
 */
package com.elrevia.app.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.ExpenseDateComparator;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.ExpensesAdapter;
import com.elrevia.app.adapters.RecyclerExpenseDecoration;
import com.elrevia.app.adapters.SpinnerAdapter;
import com.elrevia.app.adapters.SubsheetsAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Expense;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.databinding.ActivityBudgetBinding;
import com.elrevia.app.databinding.DialogAddExpenseBinding;
import com.elrevia.app.interfaces.ExpenseCallback;
import com.elrevia.app.interfaces.SubsheetCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetDialogManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener, the network reply sink, the date picker listener and the row and
 * sub-sheet callback at once, so each of those entry points shares the fields below and must leave
 * them consistent for the others.
 */
public class ActivityBudget extends AppCompatActivity implements View.OnClickListener, VolleyCallbackInterface,
        DatePickerDialog.OnDateSetListener, ExpenseCallback, SubsheetCallback {

    ActivityBudgetBinding activityBudgetBinding;
    BottomSheetDialog bottomSheetDialog;
    DialogAddExpenseBinding dialogAddExpenseBinding;
    /**
     * Shared singletons: the manager instances read and write common state such as
     * sheetData.sheetId, sheetData.currencySymbol and the row and sheet lists that the success
     * handlers read back.
     */
    SharedPref sharedPref = SharedPref.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    AppController appController = AppController.getInstance();
    /**
     * Rows of the current sub-sheet, replaced wholesale after each row load and edited in place
     * after a single row is written or deleted; the list adapter and the header decoration hold
     * this same list object.
     */
    List<Expense> expenseList = new ArrayList<>();
    /**
     * Per-category totals for rows of type "Expense", rebuilt from expenseList by
     * calculateChartValues and read by loadExpenseGraph.
     */
    List<Expense> expenseChartDataList = new ArrayList<>();
    /**
     * Per-category totals for rows of type "Income", built the same way and read by
     * loadIncomeGraph.
     */
    List<Expense> incomeChartDataList = new ArrayList<>();
    List<Column> columnList = new ArrayList<>();
    List<String> inputTypeList = new ArrayList<>();
    List<String> expenseTypeList = new ArrayList<>();
    /**
     * Built fresh on every submit of the entry sheet and held until the "addFormattedRow" reply,
     * which inserts it into or substitutes it in expenseList.
     */
    Expense currentExpense = new Expense();
    Sheet sheet;
    String currency = "";
    /**
     * True only after onExpenseClick opened an existing row; button_add_row sets it back to false.
     * It decides whether a submit appends or substitutes and whether the second button deletes or
     * just closes.
     */
    boolean isEdit = false;
    /**
     * Adapter index of the row being edited, used by the "addFormattedRow" and "deleteRow"
     * handlers to substitute or remove the local copy.
     */
    int updatePosition = 0;
    /**
     * Sheet row number that a submit or a delete targets. In edit mode it comes from the row
     * itself; for a new row it is expenseList.size() + 1, so with four rows loaded the new row is
     * written as row 5.
     */
    int rowNum;
    /**
     * Running sums recomputed from zero by calculateChartValues and shown in the summary, the
     * chart centers and the slice percentages.
     */
    double totalExpense = 0;
    double totalIncome = 0;
    Dialog dialogAddSheet;
    CustomTextView textSpreadSheetTitle;
    CustomTextView textSheetName;
    EditText editSheetName;
    RecyclerExpenseDecoration recyclerItemDecoration;
    ActivityResultLauncher<Intent> categoryActivityResultLauncher, currencyChangeActivityResultLauncher;
    Button buttonAddSheet;
    /**
     * Makes prepareAllSheets restore the remembered last sub-sheet only on the first load;
     * afterwards lastSheetPosition is left as the add, delete and select callbacks set it.
     */
    Boolean flag = true;
    /**
     * Set when the launching intent carries "newSheet". While true, prepareAllSheets writes a
     * header instead of reading rows and onSubSheetSelected loads nothing; the
     * "addFormattedHeader" handler clears it.
     */
    Boolean isNewSheet = false;
    /**
     * sheetTitleList, sheetIdList and subSheetsList are parallel lists refilled together by
     * prepareAllSheets, so the same index names the same sub-sheet in all three.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    List<Subsheet> subSheetsList = new ArrayList<>();
    List<String> listColumns = new ArrayList<>();
    SubsheetsAdapter subsheetsAdapter;
    String spreadSheetId = "";
    String userId = "";
    String sheetTitle = "";
    /**
     * sheetId is the sub-sheet currently shown; menuSheetId is the one chosen for rename or delete
     * from the sub-sheet list, which may differ from it.
     */
    int sheetId = 0, menuSheetId;
    /**
     * Index into sheetIdList and sheetTitleList of the sub-sheet to show on the next
     * prepareAllSheets; it must be within those lists when that method runs.
     */
    int lastSheetPosition;
    ImageView imageClose;
    DatabaseReference mDatabaseSheets;
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBudgetBinding = ActivityBudgetBinding.inflate(getLayoutInflater());
        setContentView(activityBudgetBinding.getRoot());
        // initialize wires every view and starts the first remote load; the add-row button
        // listener is attached once that setup is done.
        initialize();

        activityBudgetBinding.buttonAddRow.setOnClickListener(this);
    }

    /**
     * Sets up managers, reads the spreadsheet from the intent, derives column-based lists,
     * prepares both dialogs and the result launchers, and starts the sub-sheet load whose reply
     * drives the rest of the first display.
     */
    private void initialize() {
        sharedPref.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
        dialogManager.initialize(this);
        appController.initialize(this);
        eventsManager.initialize(this);
        apiManager.initialize(this, this);

        // The "spreadsheet" extra must be present; almost every later line reads from this object,
        // so a launch without it fails here.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        columnList = sheet.getColumnsList();

        if (getIntent().hasExtra("newSheet")) {
            isNewSheet = true;
        }

        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        spreadSheetId = sheet.getSheetId();
        // The type, input-type and column-name lists are all derived from the same column list;
        // listColumns later becomes the header of a new sub-sheet and inputTypeList formats each
        // written row.
        expenseTypeList = Constants.getTypeList(columnList);
        inputTypeList = Constants.getInputTypeList(columnList);
        listColumns = Constants.getColumnNameList(columnList);
        // The currency code is taken from the second column's data, so the column list needs at
        // least two entries.
        currency = columnList.get(1).getColumnData();

        sheetData.currencySymbol = sheetData.getCurrencySymbol(currency);

        activityBudgetBinding.textToolbarTitle.setText(sheet.getSheetName());

        // Any access type other than "owner" shows a label describing that access.
        if (!sheet.getAccessType().equals("owner")) {
            activityBudgetBinding.textSheetAccess.setVisibility(View.VISIBLE);
            activityBudgetBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
        }
        setSupportActionBar(activityBudgetBinding.toolbar);

        activityBudgetBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        activityBudgetBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityBudgetBinding.recyclerExpenses.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        activityBudgetBinding.buttonAddSubsheet.setOnClickListener(this);

        // A writer without an active premium flag is downgraded to reader both on this sheet
        // object and in the shared sheetData, so every later reader check hides editing for them;
        // the unlock layout is shown instead.
        if (sheet.getAccessType().equals("writer") && !sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            sheet.setAccessType("reader");
            sheetData.accessType = "reader";
            // Activate UnlockEdit layout
            activityBudgetBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutUnlockEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the unlock layout sets the shared GoPremium flag and closes this
                    // screen.
                    sheetData.GoPremium = true;
                    finish();
                }
            });
        }

        // Readers cannot add sub-sheets; the add-row button is hidden for them separately in
        // setExpenseAdapter.
        if (sheet.getAccessType().equals("reader")) {
            activityBudgetBinding.buttonAddSubsheet.setVisibility(View.GONE);
        }

        // Setup bottom sheet
        bottomSheetDialog = new BottomSheetDialog(this);
        // The entry bottom sheet is built once and reused for both adding and editing; onClick and
        // onExpenseClick refill its fields before each showing.
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddExpenseBinding = DialogAddExpenseBinding.inflate(LayoutInflater.from(this));
        bottomSheetDialog.setContentView(dialogAddExpenseBinding.getRoot());

        dialogAddExpenseBinding.buttonAdd.setOnClickListener(this);
        dialogAddExpenseBinding.buttonCancel.setOnClickListener(this);
        dialogAddExpenseBinding.textDate.setOnClickListener(this);
        dialogAddExpenseBinding.textCategory.setOnClickListener(this);

        dialogAddExpenseBinding.spinnerType.setAdapter(new SpinnerAdapter(this, expenseTypeList));
        // The amount hint carries the currency symbol and is refreshed when the currency changes.
        dialogAddExpenseBinding.editCost.setHint("Amount(" + sheetData.currencySymbol + ")");
        // The type spinner stays hidden; income versus expense is taken from the two radio buttons
        // instead.
        dialogAddExpenseBinding.spinnerType.setVisibility(View.GONE);
        dialogAddExpenseBinding.groupBudget.setVisibility(View.VISIBLE);
        dialogAddExpenseBinding.textCategory.setVisibility(View.VISIBLE);

        // Setup add sheet dialog
        dialogAddSheet = new Dialog(this);
        dialogAddSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddSheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogAddSheet.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textSpreadSheetTitle = dialogAddSheet.findViewById(R.id.text_spreadsheet_title);
        textSheetName = dialogAddSheet.findViewById(R.id.text_sheet_title);
        editSheetName = dialogAddSheet.findViewById(R.id.edit_sheet_name);
        buttonAddSheet = dialogAddSheet.findViewById(R.id.button_add_sheet);
        imageClose = dialogAddSheet.findViewById(R.id.image_close);
        buttonAddSheet.setOnClickListener(this);
        imageClose.setOnClickListener(this);

        // Get all sheets in the spreadsheet
        dialogManager.showDialog("");
        // Starts the load chain: the "getAllSheets" reply runs prepareAllSheets, which in turn
        // reads rows or writes a header.
        sheetManager.getAllSheets(sheet.getSheetId());

        // Result launcher to get the result from activity category
        categoryActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    String category = data.getExtras().getString("category");
                    dialogAddExpenseBinding.textCategory.setText(category);
                    if (sheetData.isCategoryUpdated) {
                        sheetData.isCategoryUpdated = false;
                        sheet = sheetData.getCreatedSheet();
                    }
                }
            }
        });

        // Rows are reloaded only when the returned currency code differs from the current one,
        // because the symbol shown with amounts changes; the same category-update check follows
        // either way.
        currencyChangeActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    String newCurrency = data.getExtras().getString("currency");
                    // Check for a valid currency change and if so get all expense rows from sheet
                    if (!newCurrency.equals(currency)) {
                        currency = newCurrency;
                        sheetData.currencySymbol = sheetData.getCurrencySymbol(currency);
                        dialogAddExpenseBinding.editCost.setHint("Amount(" + sheetData.currencySymbol + ")");
                        getAllRows();
                    }

                    if (sheetData.isCategoryUpdated) {
                        sheetData.isCategoryUpdated = false;
                        sheet = sheetData.getCreatedSheet();
                    }
                }
            }
        });

        // Selecting the expense tab before the listener is attached means this first selection
        // triggers no chart load; setExpenseAdapter draws the chart once rows arrive.
        activityBudgetBinding.tabLayoutBudget.getTabAt(1).select();
        activityBudgetBinding.tabLayoutBudget.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the income chart, 1 the expense chart and 2 the summary; all
                // three read values that calculateChartValues already computed.
                if (tab.getPosition() == 0) {
                    loadIncomeGraph();
                } else if (tab.getPosition() == 1) {
                    loadExpenseGraph();
                } else if (tab.getPosition() == 2) {
                    loadSummary();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Get currency list from SheetData
        if (sheetData.getCurrencyList().size() == 0) {
            sheetData.getCurrencyData(currency, sheetData.currencySymbol);
        }

        // layoutTabs switches between the row list at position 0 and the web preview at any other
        // position.
        activityBudgetBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The preview hides the no-entries text and the add-row button because neither
                // applies to the rendered sheet.
                if (tab.getPosition() != 0) {
                    loadWebView();
                    activityBudgetBinding.textNoEntries.setVisibility(View.GONE);
                    activityBudgetBinding.buttonAddRow.setVisibility(View.GONE);
                } else {
                    // Returning to the list restores the no-entries text only when there are no
                    // rows, and the add button only for non-readers.
                    if (expenseList.size() == 0) {
                        activityBudgetBinding.textNoEntries.setVisibility(View.VISIBLE);
                    }
                    if (!sheet.getAccessType().equals("reader")) {
                        activityBudgetBinding.buttonAddRow.setVisibility(View.VISIBLE);
                    }
                    activityBudgetBinding.layoutPreview.setVisibility(View.GONE);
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

    // Get all sheets for the current spreadsheet
    private void getAllSheets() {
        // Offline, the progress layout and dialog are dismissed so the screen does not stay in a
        // loading state, and a connectivity toast is shown.
        if (appController.isConnected()) {
            sheetManager.getAllSheets(sheet.getSheetId());
        } else {
            activityBudgetBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }


    // Get all rows in the Sheet
    private void getAllRows() {
        if (appController.isConnected()) {
            // The range runs from A1 to the column letter for the sheet's column count, read from
            // Constants.COLUMN_RANGE by index colCount - 1; for sub-sheet "Sheet1" with five
            // columns it is "Sheet1!A1:" followed by entry 4. A column count of zero or above the
            // table size would index outside it.
            String range = sheetTitle + "!A1:" + Constants.COLUMN_RANGE[sheet.getColCount() - 1];
            sheetManager.getAllCustomRowsWithColor(spreadSheetId, range);
        } else {
            activityBudgetBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click set to this listener arrives here and is routed by view id.
        switch (v.getId()) {
            // Add row to sheet
            case R.id.button_add:
                // Fields are checked in order date, amount, category, description, and the first
                // empty one stops the submit with its toast; an empty date stops it with no
                // message.
                if (!dialogAddExpenseBinding.textDate.getText().toString().equals("")) {
                    if (!dialogAddExpenseBinding.editCost.getText().toString().equals("")) {
                        if (!dialogAddExpenseBinding.textCategory.getText().toString().equals("")) {
                            if (!dialogAddExpenseBinding.editDescription.getText().toString().equals("")) {
                                dialogAddExpenseBinding.layoutAddProgress.setVisibility(View.VISIBLE);
                                String type = "";
                                // Get the expense type income or expense
                                if (dialogAddExpenseBinding.radio1.isChecked()) {
                                    type = dialogAddExpenseBinding.radio1.getText().toString();
                                } else {
                                    type = dialogAddExpenseBinding.radio2.getText().toString();
                                }
                                String date = dialogAddExpenseBinding.textDate.getText().toString();
                                String cost = dialogAddExpenseBinding.editCost.getText().toString();
                                String category = dialogAddExpenseBinding.textCategory.getText().toString();
                                String description = dialogAddExpenseBinding.editDescription.getText().toString();

                                // In edit mode rowNum keeps the row's own position so the same
                                // sheet row is overwritten; only a new row gets the next number.
                                if (!isEdit) {
                                    rowNum = expenseList.size() + 1;
                                }
                                currentExpense = new Expense();
                                currentExpense.setType(type);
                                currentExpense.setDate(date);
                                currentExpense.setCost(cost);
                                currentExpense.setCategory(category);
                                currentExpense.setDescription(description);
                                currentExpense.setRowPosition(rowNum);

                                // Cell order is date, amount, category, description, type,
                                // matching the column order that inputTypeList describes for
                                // getFormattedRowsInput.
                                List<String> rowData = new ArrayList<>();
                                rowData.add(date);
                                rowData.add(cost);
                                rowData.add(category);
                                rowData.add(description);
                                rowData.add(type);

                                // The same request serves both adding and editing, since it
                                // targets row rowNum of sub-sheet sheetId; the "addFormattedRow"
                                // reply updates the local list.
                                sheetManager.addFormattedRow(spreadSheetId, sheetManager.getFormattedRowsInput(sheetId, rowNum, rowData, inputTypeList));
                            } else {
                                Toast.makeText(this, "Enter Description!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Select Category!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Enter Amount!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Show expense add layout
            case R.id.button_add_row:
                // Resets the entry sheet to add mode with today's date, kept both as millis in the
                // view tag and as formatted text.
                isEdit = false;
                dialogAddExpenseBinding.buttonAdd.setText("Add");
                dialogAddExpenseBinding.buttonCancel.setText("Cancel");
                bottomSheetDialog.show();
                Calendar calendar = Calendar.getInstance();
                dialogAddExpenseBinding.textDate.setTag(calendar.getTimeInMillis());
                dialogAddExpenseBinding.textDate.setText(Constants.getFormattedExpenseDate(calendar.getTimeInMillis()));
                dialogAddExpenseBinding.editCost.setText("");
                dialogAddExpenseBinding.textCategory.setText("");
                dialogAddExpenseBinding.editDescription.setText("");
                dialogAddExpenseBinding.spinnerType.setSelection(0);
                dialogAddExpenseBinding.radio2.setChecked(true);
                break;

            // In edit mode this button is labeled Delete and asks for confirmation; in add mode it
            // only closes the sheet.
            case R.id.button_cancel:
                if (isEdit) {
                    showDeleteDialog();
                } else {
                    bottomSheetDialog.dismiss();
                }
                break;

            case R.id.image_close:
                dialogAddSheet.dismiss();
                break;

            // Add, rename or delete a sub sheet
            case R.id.button_add_sheet:
                if (appController.isConnected()) {
                    // Update sheet name
                    if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.update))) {
                        String sheetTitle = editSheetName.getText().toString();
                        if (!sheetTitle.equals("")) {
                            // When the typed title sits at the same index as the edited sheet's
                            // id, the name is unchanged and no request is sent. With titles [A, B]
                            // and ids [10, 20], editing 20 and keeping B gives 1 == 1 and just
                            // closes.
                            if (sheetTitleList.indexOf(sheetTitle) == sheetIdList.indexOf(menuSheetId)) {
                                dialogAddSheet.dismiss();
                            } else {
                                // A title already used by another sub-sheet is refused, since
                                // indexOf already showed it belongs to a different index.
                                if (!sheetTitleList.contains(sheetTitle)) {
                                    dialogAddSheet.dismiss();
                                    // Update sheet name using google sheets API
                                    sheetManager.updateSheetName(spreadSheetId, sheetManager.getUpdateSheetNameInput("" + menuSheetId, sheetTitle));
                                    // The dialog manager is initialized again before showing its
                                    // progress dialog; the "updateSheetName" reply stamps the time
                                    // and reloads the sub-sheets.
                                    dialogManager.initialize(this);
                                    dialogManager.showDialog("");
                                } else {
                                    Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }

                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.add))) {
                        // Add new sheet
                        String sheetTitle = editSheetName.getText().toString();
                        if (!sheetTitle.equals("")) {
                            // Duplicate titles are refused before the add request; the
                            // "addNewSheet" reply then writes the header into the new sub-sheet.
                            if (!sheetTitleList.contains(sheetTitle)) {
                                dialogAddSheet.dismiss();
                                dialogManager.showDialog("");
                                // Add a new sheet using google sheets API
                                sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(sheetTitle));
                            } else {
                                Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.delete))) {
                        // The delete branch sends its request for the current sheetId; the
                        // "deleteSheet" reply then removes menuSheetId from the local ids.
                        dialogAddSheet.dismiss();
                        dialogManager.showDialog("");
                        sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
                    }

                } else {
                    dialogAddSheet.dismiss();
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;

            // Add new sub sheet
            case R.id.button_add_subsheet:
                // Premium users get a new sub-sheet at once with an empty title. Free users see
                // the naming dialog only while subSheetsList is empty; otherwise a limit event is
                // logged and the free-limits dialog highlights text_feature4.
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                    // Insert a new sheet in sheets using api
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

            case R.id.text_category:
                // The category picker receives the spreadsheet and the currently checked type, and
                // its answer arrives through categoryActivityResultLauncher.
                Intent intent = new Intent(this, ActivityExpenseCategory.class);
                String type = "";
                // Get the expense type for categorization
                if (dialogAddExpenseBinding.radio1.isChecked()) {
                    type = dialogAddExpenseBinding.radio1.getText().toString();
                } else {
                    type = dialogAddExpenseBinding.radio2.getText().toString();
                }
                intent.putExtra("spreadsheet", sheet);
                intent.putExtra("type", type);
                categoryActivityResultLauncher.launch(intent);
                break;

            case R.id.text_date:
                // The picker always opens on today's date rather than the date already in the
                // field; the chosen date arrives in onDateSet.
                Calendar calendarDate = Calendar.getInstance();
                DatePickerDialog.newInstance(this, calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH), calendarDate.get(Calendar.DAY_OF_MONTH)).show(getSupportFragmentManager(), "date");
                break;
        }
    }

    // Open free limits dialog as limits are reached for free users
    public void freeLimitsDialog(int featureViewId) {
        // Builds a fresh dialog on each call; it is shown only while the activity is not
        // finishing, but its views are wired either way.
        Dialog dialogFreeLimits = new Dialog(this);
        dialogFreeLimits.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFreeLimits.setContentView(R.layout.dialog_free_limits);
        dialogFreeLimits.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!isFinishing()) {
            dialogFreeLimits.show();
        }

        TextView buttonClose = dialogFreeLimits.findViewById(R.id.button_free_limits_dialog_close);
        Button buttonGoPremium = dialogFreeLimits.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageClose = dialogFreeLimits.findViewById(R.id.image_close_free_limits_dialog);
        // featureViewId must name a TextView inside the free-limits layout, because it is tinted
        // without a null check.
        TextView selectedFeatureItem = dialogFreeLimits.findViewById(featureViewId);

        // Highlight the reached limit item
        Drawable drawable = getResources().getDrawable(R.drawable.ic_circle);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        selectedFeatureItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        selectedFeatureItem.setTextColor(getResources().getColor(R.color.colorPrimary));

        // OnClick listeners
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFreeLimits.dismiss();
            }
        });

        buttonGoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going premium sets the shared GoPremium flag and closes this screen as well as
                // the dialog.
                dialogFreeLimits.dismiss();
                sheetData.GoPremium = true;
                finish();
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFreeLimits.dismiss();
            }
        });
    }

    // Show delete expense dialog
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_wan_to_delete_this_row));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Offline, the confirmation simply closes with a toast and the entry sheet stays
                // open.
                if (appController.isConnected()) {
                    bottomSheetDialog.dismiss();
                    dialogManager.showDialog("");
                    sheetManager.deleteSheetRow(spreadSheetId, sheetManager.getDeleteRowInput(sheetId, rowNum));
                } else {
                    Toast.makeText(ActivityBudget.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Success callbacks
     */

    @Override
    public void successCallBack(String response, String tag) {
        switch (tag) {
            case "addNewSheet":
                // sheetData.isUpdated is set on each change so that whatever reads the shared
                // store knows the spreadsheet was modified.
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                // The new sub-sheet's id is read from sheetData, where the manager left it.
                // lastSheetPosition becomes the current count of titles, the index the new sheet
                // takes if it is appended: with three sub-sheets it is 3.
                sheetId = sheetData.sheetId;
                sheet.setLastSheetId("" + sheetId);
                lastSheetPosition = sheetTitleList.size();
                // The manager is initialized again before the header write, which fills the new
                // sub-sheet with the column names.
                sheetManager.initialize(this, this);
                sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedExpenseHeaderInput(sheetId, listColumns));
                break;

            case "addFormattedHeader":
                // A newly created budget sheet has no entries yet, otherwise reload the sheets
                dialogManager.dismissDialog();
                // A spreadsheet opened as new has no rows, so the empty state is shown directly;
                // otherwise the sub-sheet list is reloaded so the added sheet appears and becomes
                // current.
                if (isNewSheet) {
                    isNewSheet = false;
                    activityBudgetBinding.layoutProgress.setVisibility(View.GONE);
                    activityBudgetBinding.textNoEntries.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getResources().getString(R.string.budget_sheet_created), Toast.LENGTH_SHORT).show();
                } else {
                    getAllSheets();
                }

                break;

            case "deleteSheet":
                sheetData.isUpdated = true;
                lastSheetPosition = 0;
                // The Integer cast removes menuSheetId by value rather than by index. The first
                // remaining sub-sheet becomes current and is saved as the last sheet before the
                // reload.
                sheetIdList.remove((Integer) menuSheetId);
                firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + sheetIdList.get(lastSheetPosition));
                getAllSheets();
                break;

            case "addFormattedRow":
                // A successful write closes the entry sheet and switches to the list tab so the
                // change is visible.
                bottomSheetDialog.dismiss();
                dialogAddExpenseBinding.layoutAddProgress.setVisibility(View.GONE);
                activityBudgetBinding.layoutTabs.selectTab(activityBudgetBinding.layoutTabs.getTabAt(0));
                sheetData.isUpdated = true;
                updateSpreadsheetDate();

                // Edit substitutes the row at updatePosition, add appends. The list is then
                // ordered by position and passed through getPositionSorted; setExpenseAdapter
                // afterwards sorts the same list by date for display.
                if (isEdit) {
                    expenseList.set(updatePosition, currentExpense);
                } else {
                    expenseList.add(currentExpense);
                }
                //Sort the expense by position
                Collections.sort(expenseList, new ExpenseDateComparator("Position"));
                expenseList = Constants.getPositionSorted(expenseList);
                setExpenseAdapter();
                break;

            case "getAllRowsCustom":
                dialogManager.dismissDialog();
                // Rows are rebuilt from the raw rows the manager stored in sheetData; the preview
                // is reloaded too when tab 1 is showing so it reflects the same sub-sheet.
                expenseList = Constants.getExpenseList(sheetData.getAllCustomRowsList());
                if (activityBudgetBinding.layoutTabs.getSelectedTabPosition() == 1) {
                    loadWebView();
                }
                setExpenseAdapter();
                break;

            case "getAllSheets":
                // The progress dialog opened here is dismissed by the row or header reply that
                // prepareAllSheets leads to.
                dialogManager.showDialog("");
                prepareAllSheets();
                break;

            case "getAllSpreadsheets":
                // Both the spreadsheet-list reply and the document deletion end this screen after
                // flagging the shared store.
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;

            case "delete_doc":
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                finish();
                break;

            case "deleteSpreadsheet":
                // After the spreadsheet itself is deleted, its document record is deleted too; the
                // "delete_doc" reply then closes the screen.
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "update_doc_name":
                // Last step of the spreadsheet rename chain, after the spreadsheet title and then
                // the document name were updated.
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                updateSpreadsheetName();
                break;

            case "updateSheetName":
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                getAllSheets();
                break;

            case "updateSpreadSheetTitle":
                // The spreadsheet rename continues by renaming the document record with the title
                // saved in sheetData.updatedSpreadsheetTitle.
                sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
                apiManager.updateSpreadsheetName(apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle), sheet.getDocumentId());
                break;

            case "deleteRow":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                // Removes the deleted row by the adapter index stored when it was opened, then
                // reorders as after a write.
                expenseList.remove(updatePosition);

                //Sort the expense by position
                Collections.sort(expenseList, new ExpenseDateComparator("Position"));
                expenseList = Constants.getPositionSorted(expenseList);
                setExpenseAdapter();
                break;

        }
    }

    // Update the spreadsheet title when renamed
    public void updateSpreadsheetName() {
        dialogManager.dismissDialog();
        Toast.makeText(this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();
        updateSpreadsheetDate();
        activityBudgetBinding.textToolbarTitle.setText(sheetData.updatedSpreadsheetTitle);
        sheetData.isUpdated = true;
    }

    // Update the latest date in spreadsheet when it is modified
    private void updateSpreadsheetDate() {
        apiManager.updateSpreadsheetTime(apiManager.getUpdateSheetTimeInput(), sheet.getDocumentId());
    }

    // Prepare all sheets by getting data from sheetData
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

        // Only the first load restores the saved last sub-sheet. With ids [10, 20, 30] and
        // lastSheetId "20" the position is 1; an id not in the list, or an empty or null one,
        // gives 0. A non-empty lastSheetId must be numeric text for parseInt.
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

        // lastSheetPosition must index into the rebuilt lists, so at least one sub-sheet must
        // exist here.
        sheetTitle = sheetTitleList.get(lastSheetPosition);
        sheetId = sheetIdList.get(lastSheetPosition);

        // A new spreadsheet gets its header row written before anything is read; otherwise the
        // rows of the chosen sub-sheet are fetched with the range built from sheetTitle.
        if (isNewSheet) {
            sheetManager.initialize(this, this);
            sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedExpenseHeaderInput(sheetId, listColumns));
        } else {
            // get all rows
            getAllRows();
        }

        // The sub-sheet strip is rebuilt on every load and given the current id, so it reflects
        // the sheet picked above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activityBudgetBinding.recyclerSubsheets.setLayoutManager(layoutManager);
        subsheetsAdapter = new SubsheetsAdapter(this, subSheetsList, String.valueOf(sheetId));
        activityBudgetBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);
        activityBudgetBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);
    }

    /**
     * Create options menu for the budget tracker
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendance, menu);

        MenuItem flag = menu.findItem(R.id.menu_edit_spreadsheet);

        flag.setVisible(false);
        menu.findItem(R.id.menu_rename_spreadsheet).setVisible(true);
        menu.findItem(R.id.menu_change_currency).setVisible(true);

        if (!sheetData.accessType.equals("owner")) {
            menu.findItem(R.id.menu_share_spreadsheet).setVisible(false);
        }

        if (sheet.getAccessType().equals("reader")) {
            menu.findItem(R.id.menu_rename_spreadsheet).setVisible(false);
            menu.findItem(R.id.menu_change_currency).setVisible(false);
            menu.findItem(R.id.menu_delete_spreadsheet).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Items not matched here fall through to the superclass call below.
        switch (item.getItemId()) {

            case R.id.menu_share_spreadsheet:
                // Sharing is handed to the share dialog manager with the current spreadsheet.
                ShareSheetDialogManager.getInstance().initialize(this, sheet);
                break;
            case R.id.menu_change_currency:
                Intent intent = new Intent(this, ActivityChangeCurrency.class);
                intent.putExtra("spreadsheet", sheet);
                // The currency screen's answer arrives through
                // currencyChangeActivityResultLauncher, which reloads rows only if the code
                // changed.
                currencyChangeActivityResultLauncher.launch(intent);
                break;

            case R.id.menu_edit_spreadsheet:
                Intent intentSheetEdit = new Intent(this, ActivityCreateExpense.class);
                intentSheetEdit.putExtra("spreadsheet", sheet);
                // Request code 2 is the one onActivityResult handles to refresh the column-based
                // lists.
                startActivityForResult(intentSheetEdit, 2);
                break;

            case R.id.menu_preview:
                Intent intentPreview = new Intent(this, ActivityPreview.class);
                intentPreview.putExtra("name", sheet.getSheetName());
                intentPreview.putExtra("id", sheet.getSheetId());
                startActivity(intentPreview);
                break;

            case R.id.menu_rename_spreadsheet:
                renameSpreadsheet();
                break;

            case R.id.menu_delete_spreadsheet:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The confirmation names the spreadsheet; confirming starts the chain that deletes
                // the spreadsheet and then its document record.
                builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' " + getResources().getString(R.string.file_permanently));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (appController.isConnected()) {
                            dialogManager.showDialog("");
                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                        } else {
                            Toast.makeText(ActivityBudget.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Set expense adapter for showing expenses in recycler view
    private void setExpenseAdapter() {
        if (recyclerItemDecoration != null) {
            activityBudgetBinding.recyclerExpenses.removeItemDecoration(recyclerItemDecoration);
        }
        // The decoration and the adapter share expenseList, and the section callback compares each
        // row's date with the one before it.
        recyclerItemDecoration = new RecyclerExpenseDecoration(this, getResources().getDimensionPixelSize(R.dimen.header_height), true, getSectionCallback(expenseList), expenseList);
        activityBudgetBinding.recyclerExpenses.addItemDecoration(recyclerItemDecoration);
        ExpensesAdapter expenseAdapter = new ExpensesAdapter(this, expenseList, this);
        activityBudgetBinding.recyclerExpenses.setAdapter(expenseAdapter);

        // With rows present, the list is sorted by date so same-day rows sit together under one
        // header, the totals and chart lists are recomputed, and the chart for the selected tab is
        // drawn.
        if (expenseList.size() > 0) {
            // Sort expenses by Date
            Collections.sort(expenseList, new ExpenseDateComparator("Date"));
            activityBudgetBinding.layoutProgress.setVisibility(View.GONE);
            activityBudgetBinding.cardSummary.setVisibility(View.VISIBLE);
            activityBudgetBinding.textNoEntries.setVisibility(View.GONE);

            // Show chart and summary values
            calculateChartValues();

            DecimalFormat decimalFormat = new DecimalFormat("0.#");

            //Show charts as per selected tab position
            if (activityBudgetBinding.tabLayoutBudget.getSelectedTabPosition() == 0) {
                loadIncomeGraph();
            } else if (activityBudgetBinding.tabLayoutBudget.getSelectedTabPosition() == 1) {
                loadExpenseGraph();
            } else if (activityBudgetBinding.tabLayoutBudget.getSelectedTabPosition() == 2) {
                loadSummary();
            }

        } else {
            activityBudgetBinding.cardSummary.setVisibility(View.GONE);
            activityBudgetBinding.layoutProgress.setVisibility(View.GONE);
            activityBudgetBinding.layoutExpenseChart.setVisibility(View.GONE);
            activityBudgetBinding.textNoEntries.setVisibility(View.VISIBLE);
            activityBudgetBinding.pieChartExpense.clear();
        }

        // Readers never see the add-row button, whatever the row count.
        if (sheet.getAccessType().equals("reader")) {
            activityBudgetBinding.buttonAddRow.setVisibility(View.GONE);
        }

    }

    // Calculate the chart values from the expense list
    private void calculateChartValues() {
        totalExpense = 0;
        totalIncome = 0;
        expenseChartDataList.clear();
        incomeChartDataList.clear();
        for (int i = 0; i < expenseList.size(); i++) {
            Expense expenseDate = expenseList.get(i);
            if (expenseDate.getType().equals("Expense")) {
                // Each row is copied before grouping, because typeExists adds amounts into the
                // chart entry and would otherwise change the row shown in the list.
                Expense expense = new Expense();
                expense.setCost(expenseDate.getCost());
                expense.setDate(expenseDate.getDate());
                expense.setDescription(expenseDate.getDescription());
                expense.setCategory(expenseDate.getCategory());
                //Calculate the total expense
                totalExpense = totalExpense + Double.parseDouble(expense.getCost());
                if (expenseChartDataList.size() == 0) {
                    expenseChartDataList.add(expense);
                } else {
                    // Update chart Data list as per changes in category
                    if (!typeExists(expense, expenseChartDataList)) {
                        expenseChartDataList.add(expense);
                    }
                }
            } else if (expenseDate.getType().equals("Income")) {
                Expense income = new Expense();
                income.setCost(expenseDate.getCost());
                income.setDate(expenseDate.getDate());
                income.setDescription(expenseDate.getDescription());
                income.setCategory(expenseDate.getCategory());
                // Calculate the total income
                totalIncome = totalIncome + Double.parseDouble(income.getCost());
                if (incomeChartDataList.size() == 0) {
                    incomeChartDataList.add(income);
                } else {
                    // Update chart Data list as per changes in category
                    if (!typeExists(income, incomeChartDataList)) {
                        incomeChartDataList.add(income);
                    }
                }
            }
        }
    }

    // Check if the expense type exists in the chart data list
    private boolean typeExists(Expense expense, List<Expense> chartDataList) {
        int position = 0;
        boolean exist = false;
        for (int i = 0; i < chartDataList.size(); i++) {
            if (chartDataList.get(i).getCategory().equals(expense.getCategory())) {
                exist = true;
                position = i;
                break;
            }
        }

        // If category exist add the expense value to chart data list else insert the new expense
        if (exist) {
            String cost1 = expense.getCost();
            String cost2 = chartDataList.get(position).getCost();
            double value = Double.parseDouble(cost1) + Double.parseDouble(cost2);
            chartDataList.get(position).setCost(value + "");
        }

        return exist;
    }

    /**
     * Shows the summary panel and hides both charts; amounts use at most one decimal, so 12.34
     * shows as 12.3.
     */
    private void loadSummary() {
        activityBudgetBinding.layoutExpenseChart.setVisibility(View.GONE);
        activityBudgetBinding.layoutIncomeChart.setVisibility(View.GONE);
        activityBudgetBinding.layoutSummary.setVisibility(View.VISIBLE);

        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        activityBudgetBinding.textIncome.setText(sheetData.currencySymbol + decimalFormat.format(totalIncome));
        activityBudgetBinding.textExpense.setText(sheetData.currencySymbol + decimalFormat.format(totalExpense));

        // Show negative value in balance if expenses exceeds income and vice versa
        if (totalExpense > totalIncome) {
            activityBudgetBinding.textBalance.setText("-" + sheetData.currencySymbol + decimalFormat.format(totalExpense - totalIncome));
        } else {
            activityBudgetBinding.textBalance.setText(sheetData.currencySymbol + decimalFormat.format(totalIncome - totalExpense));
        }

        // Show zero percentage for income 0
        if (totalIncome == 0) {
            activityBudgetBinding.textSpentPercentage.setText("0%");
        } else {
            // Show percentage value as expense not exceeding 100% spent
            if (totalExpense < totalIncome) {
                // The share is truncated to a whole percent, so 250.7 spent of 1000.9 shows as
                // "25%". This branch is reached only while expenses are below income.
                activityBudgetBinding.textSpentPercentage.setText((int) (totalExpense * 100 / totalIncome) + "%");
            } else {
                // Expenses equal to or above income are capped at 100%.
                activityBudgetBinding.textSpentPercentage.setText("100%");
            }
        }
    }

    /**
     * Draws one slice per expense category, with colors from expense_chart_colors taken in
     * category order, and a legend showing each category with its amount.
     */
    private void loadExpenseGraph() {
        if (expenseChartDataList.size() > 0) {
            activityBudgetBinding.layoutProgressChart.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutExpenseChart.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutIncomeChart.setVisibility(View.GONE);
            activityBudgetBinding.layoutSummary.setVisibility(View.GONE);

            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            int[] colorValues = getResources().getIntArray(R.array.expense_chart_colors);
            final List<LegendEntry> entriesLegend = new ArrayList<>();


            for (int i = 0; i < expenseChartDataList.size(); i++) {
                Expense dataPoint = expenseChartDataList.get(i);
                float value = Float.parseFloat(dataPoint.getCost());
                LegendEntry legendEntry = new LegendEntry();
                DecimalFormat decimalFormat = new DecimalFormat("0.#");

                legendEntry.label = dataPoint.getCategory() + "(" + decimalFormat.format(value) + ")";
                legendEntry.formColor = colorValues[i];
                legendEntry.formSize = 12;

                // A slice is labeled with its whole-percent share only when that share is at least
                // 5%. Out of 115, an amount of 100 gives 86% and a label, while 4 gives 3% and no
                // label.
                if (value > 0) {
                    int progress = (int) (value / (float) totalExpense * 100f);
                    if (progress >= 5) {
                        entries.add(new PieEntry(value, progress + "%"));
                    } else {
                        entries.add(new PieEntry(value, ""));
                    }
                } else {
                    entries.add(new PieEntry(value, ""));
                }

                entriesLegend.add(legendEntry);
                colors.add(colorValues[i]);
            }

            // Value text on slices is turned off, so only the percent labels and the legend show
            // numbers.
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(colors);
            dataSet.setDrawValues(false);
            final PieData data = new PieData(dataSet);

            // The chart is filled after a 1000 ms delay on this thread's handler; the chart
            // progress layout shown above stays visible until the delayed block hides it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityBudgetBinding.pieChartExpense.setData(data);
                    activityBudgetBinding.pieChartExpense.invalidate(); // refresh
                    activityBudgetBinding.pieChartExpense.setTransparentCircleRadius(0);
                    activityBudgetBinding.pieChartExpense.getDescription().setEnabled(false);
                    activityBudgetBinding.pieChartExpense.getLegend().setEnabled(true);
                    activityBudgetBinding.pieChartExpense.getLegend().setEntries(entriesLegend);
                    activityBudgetBinding.pieChartExpense.setHoleRadius(50);

                    DecimalFormat decimalFormat = new DecimalFormat("0.#");
                    // The center shows the expense total with the currency symbol and at most one
                    // decimal.
                    activityBudgetBinding.pieChartExpense.setCenterText(sheetData.currencySymbol + decimalFormat.format(totalExpense));
                    activityBudgetBinding.pieChartExpense.setCenterTextSize(16);
                    activityBudgetBinding.pieChartExpense.setCenterTextColor(Color.BLACK);
                    activityBudgetBinding.pieChartExpense.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

                    activityBudgetBinding.pieChartExpense.setExtraLeftOffset(50f);

                    Legend legend = activityBudgetBinding.pieChartExpense.getLegend();
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    legend.setDrawInside(false);
                    legend.setWordWrapEnabled(true);
                    // Above eight categories the legend text shrinks from 13 to 12 so the vertical
                    // legend fits better.
                    if (expenseChartDataList.size() > 8) {
                        legend.setTextSize(12f);
                    } else {
                        legend.setTextSize(13f);
                    }

                    activityBudgetBinding.layoutProgressChart.setVisibility(View.GONE);
                }
            }, 1000);


            activityBudgetBinding.pieChartExpense.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                }

                @Override
                public void onNothingSelected() {

                }
            });

            // disable rotation of the chart by touch
            activityBudgetBinding.pieChartExpense.setRotationEnabled(false);

        } else {
            // With no expense categories the chart area is shown without new data and the progress
            // indicator is hidden.
            activityBudgetBinding.layoutProgressChart.setVisibility(View.GONE);
            activityBudgetBinding.layoutExpenseChart.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutIncomeChart.setVisibility(View.GONE);
            activityBudgetBinding.layoutSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors loadExpenseGraph for income categories, with shares computed against totalIncome and
     * drawn on the income chart.
     */
    private void loadIncomeGraph() {
        if (incomeChartDataList.size() > 0) {
            activityBudgetBinding.layoutProgressChart.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutExpenseChart.setVisibility(View.GONE);
            activityBudgetBinding.layoutIncomeChart.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutSummary.setVisibility(View.GONE);

            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            int[] colorValues = getResources().getIntArray(R.array.expense_chart_colors);
            final List<LegendEntry> entriesLegend = new ArrayList<>();

            for (int i = 0; i < incomeChartDataList.size(); i++) {
                Expense dataPoint = incomeChartDataList.get(i);
                float value = Float.parseFloat(dataPoint.getCost());
                LegendEntry legendEntry = new LegendEntry();
                DecimalFormat decimalFormat = new DecimalFormat("0.#");

                legendEntry.label = dataPoint.getCategory() + "(" + decimalFormat.format(value) + ")";
                legendEntry.formColor = colorValues[i];
                legendEntry.formSize = 12;

                if (value > 0) {
                    // Same 5% label rule as the expense chart: income of 30 out of 1000 is 3% and
                    // unlabeled.
                    int progress = (int) (value / (float) totalIncome * 100f);
                    if (progress >= 5) {
                        entries.add(new PieEntry(value, "" + progress + "%"));
                    } else {
                        entries.add(new PieEntry(value, ""));
                    }
                } else {
                    entries.add(new PieEntry(value, ""));
                }

                entriesLegend.add(legendEntry);
                colors.add(colorValues[i]);
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(colors);
            dataSet.setDrawValues(false);
            final PieData data = new PieData(dataSet);

            // Same 1000 ms delayed fill as the expense chart, ending by hiding the chart progress
            // layout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityBudgetBinding.pieChartIncome.setData(data);
                    activityBudgetBinding.pieChartIncome.invalidate(); // refresh
                    activityBudgetBinding.pieChartIncome.setTransparentCircleRadius(0);

                    activityBudgetBinding.pieChartIncome.getDescription().setEnabled(false);
                    activityBudgetBinding.pieChartIncome.getLegend().setEnabled(true);
                    activityBudgetBinding.pieChartIncome.getLegend().setEntries(entriesLegend);
                    activityBudgetBinding.pieChartIncome.setHoleRadius(50);

                    DecimalFormat decimalFormat = new DecimalFormat("0.#");
                    activityBudgetBinding.pieChartIncome.setCenterText(sheetData.currencySymbol + decimalFormat.format(totalIncome));
                    activityBudgetBinding.pieChartIncome.setCenterTextSize(16);
                    activityBudgetBinding.pieChartIncome.setCenterTextColor(Color.BLACK);
                    activityBudgetBinding.pieChartIncome.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

                    activityBudgetBinding.pieChartIncome.setExtraLeftOffset(50f);

                    Legend legend = activityBudgetBinding.pieChartIncome.getLegend();
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    legend.setDrawInside(false);
                    legend.setWordWrapEnabled(true);
                    if (incomeChartDataList.size() > 8) {
                        legend.setTextSize(12f);
                    } else {
                        legend.setTextSize(13f);
                    }

                    activityBudgetBinding.layoutProgressChart.setVisibility(View.GONE);
                }
            }, 1000);


            activityBudgetBinding.pieChartIncome.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                }

                @Override
                public void onNothingSelected() {

                }
            });

            // disable rotation of the chart by touch
            activityBudgetBinding.pieChartIncome.setRotationEnabled(false);

        } else {
            // With no income categories the income chart area shows without new data.
            activityBudgetBinding.layoutProgressChart.setVisibility(View.GONE);
            activityBudgetBinding.layoutExpenseChart.setVisibility(View.GONE);
            activityBudgetBinding.layoutIncomeChart.setVisibility(View.VISIBLE);
            activityBudgetBinding.layoutSummary.setVisibility(View.GONE);
        }
    }

    // Generate styled center text for the chart
    private SpannableString generateCenterSpannableText(String amount) {

        SpannableString s = new SpannableString(amount);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * Row headers come from the date text: a row starts a section when it is first or its date
     * differs, ignoring case, from the row above. Dates [d1, d1, d2] give headers at positions 0
     * and 2, which is why the list is sorted by date first.
     */
    private RecyclerExpenseDecoration.SectionCallback getSectionCallback(final List<Expense> expenseList) {
        return new RecyclerExpenseDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0 || !expenseList.get(position).getDate().equalsIgnoreCase(expenseList.get(position - 1).getDate());
            }

            @Override
            public String getSectionHeaderName(int position) {
                return expenseList.get(position).getDate();
            }
        };
    }

    @Override
    public void errorCallBack(String error, String tag) {
        switch (tag) {
            // These load failures show the alert whose Try again restarts the load from the
            // sub-sheet list.
            case "addHeaderRow":
            case "getAllSheets":
            case "formatHeader":
            case "deleteRow":
                showDefaultAlert();
                break;

            // A failed row write hides the add progress and shows a message. The entry sheet stays
            // open so the row can be sent again.
            case "addFormattedRow":
                dialogAddExpenseBinding.layoutAddProgress.setVisibility(View.GONE);
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;

            case "getAllRowsCustom":
                // A failed row load is treated as an empty sub-sheet, so setExpenseAdapter shows
                // the empty state and hides the progress layout.
                dialogManager.dismissDialog();
                expenseList.clear();
                // Hide the progress bar
                setExpenseAdapter();
                break;

            case "delete_doc":
                // A failed document deletion still flags the shared store and closes the screen,
                // as on success.
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                finish();
                break;

            case "deleteSpreadsheet":
                // Even when deleting the spreadsheet fails, the document record is still removed,
                // then "delete_doc" closes the screen.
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

            case "Access_Denied":
                // Both auth failures set shouldRequestAuth in the shared store and close this
                // screen.
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;

            case "Token_Expired":
                sheetData.shouldRequestAuth = true;
                dialogManager.dismissDialog();
                finish();
                break;

            case "File_Not_Found":
                dialogManager.dismissDialog();
                // The missing-file dialog can only be left by a button: removing it deletes the
                // document record, whose reply closes the screen, and Exit just closes it.
                SweetAlertDialog dialogDeleteFile = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
                dialogDeleteFile.setCancelable(false);
                dialogDeleteFile.setCanceledOnTouchOutside(false);
                dialogDeleteFile.show();
                break;

            default:
                showDefaultAlert();
                break;
        }
    }

    /*
     *  Date picker callback
     */

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String[] months = getResources().getStringArray(R.array.months);
        String month = months[monthOfYear];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        dialogAddExpenseBinding.textDate.setTag(calendar.getTimeInMillis());
        dialogAddExpenseBinding.textDate.setText(Constants.getFormattedExpenseDate(calendar.getTimeInMillis()));
    }

    /*
     *  Expense click listener
     */

    @Override
    public void onExpenseClick(Expense expense, int position) {
        rowNum = expense.getRowPosition();
        updatePosition = position;
        isEdit = true;
        dialogAddExpenseBinding.textDate.setText(expense.getDate());
        dialogAddExpenseBinding.editDescription.setText(expense.getDescription());
        dialogAddExpenseBinding.editCost.setText(expense.getCost());
        dialogAddExpenseBinding.textCategory.setText(expense.getCategory());
        dialogAddExpenseBinding.buttonAdd.setText("Update");
        dialogAddExpenseBinding.buttonCancel.setText("Delete");
        // Only the exact type "Income" checks radio1; any other type checks radio2.
        if (expense.getType().equals("Income")) {
            dialogAddExpenseBinding.radio1.setChecked(true);
        } else {
            dialogAddExpenseBinding.radio2.setChecked(true);
        }

        bottomSheetDialog.show();
    }

    @Override
    protected void onResume() {
        // Hands this activity to the shared managers again on every resume, as initialize does at
        // start.
        super.onResume();
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        apiManager.initialize(this, this);
        // Picks up a spreadsheet changed elsewhere, signalled by the shared isCategoryUpdated
        // flag, and clears the flag so it is applied once.
        if (sheetData.isCategoryUpdated) {
            sheetData.isCategoryUpdated = false;
            sheet = sheetData.getCreatedSheet();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            activityBudgetBinding.layoutTabs.selectTab(activityBudgetBinding.layoutTabs.getTabAt(0));
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        sheet = (Sheet) data.getSerializableExtra("sheet");
                        activityBudgetBinding.textToolbarTitle.setText(sheet.getSheetName());
                        columnList = sheet.getColumnsList();
                        expenseTypeList = Constants.getTypeList(columnList);
                        inputTypeList = Constants.getInputTypeList(columnList);
                        dialogAddExpenseBinding.spinnerType.setAdapter(new SpinnerAdapter(this, expenseTypeList));
                    }
                    break;
            }
        }
    }

    @Override
    public void onCurrencySelected(HashMap<String, String> currencyMap) {

    }

    /*
     * Subsheet callbacks
     *
     * */

    @Override
    public void onSubSheetEdit(int sheetId, String sheetTitle) {
        menuSheetId = sheetId;
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_sheet));
        editSheetName.setText(sheetTitle);
        editSheetName.setSelection(editSheetName.length());
        editSheetName.setVisibility(View.VISIBLE);
        textSheetName.setVisibility(View.GONE);
        buttonAddSheet.setText(R.string.update);
        dialogAddSheet.show();
    }

    @Override
    public void onSubSheetDelete(int id, String sheetTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + sheetTitle + "?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                menuSheetId = id;
                dialogManager.showDialog("");
                sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(id)));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void onSubSheetSelected(int id, String title, int position) {
        this.sheetTitle = title;
        this.sheetId = id;
        sheet.setLastSheetId("" + id);
        lastSheetPosition = position;
        activityBudgetBinding.layoutProgress.setVisibility(View.VISIBLE);
        mDatabaseSheets.child(userId).child(spreadSheetId).child("lastSheetId").setValue("" + id);
        // While the spreadsheet is still new, selection loads nothing, because prepareAllSheets is
        // writing its header.
        if (!isNewSheet) {
            firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + this.sheetId);
            // get all rows
            getAllRows();
        }
    }

    // Default error alert
    private void showDefaultAlert() {
        dialogManager.dismissDialog();
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Open add sheet dialog for renaming spreadsheet
    public void renameSpreadsheet() {
        Dialog dialogRenameSpreadsheet = new Dialog(this);
        dialogRenameSpreadsheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRenameSpreadsheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogRenameSpreadsheet.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        CustomTextView textSpreadSheetTitle = dialogRenameSpreadsheet.findViewById(R.id.text_spreadsheet_title);
        EditText editTextSheetTitle = dialogRenameSpreadsheet.findViewById(R.id.edit_sheet_name);
        Button buttonRenameSpreadsheet = dialogRenameSpreadsheet.findViewById(R.id.button_add_sheet);
        ImageView imageClose = dialogRenameSpreadsheet.findViewById(R.id.image_close);
        // Prefill the current spreadsheet name
        editTextSheetTitle.setText(sheet.getSheetName());
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_spreadsheet));
        buttonRenameSpreadsheet.setText(getResources().getString(R.string.update));

        buttonRenameSpreadsheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newTitle = editTextSheetTitle.getText().toString();
                if (!newTitle.equals("")) {
                    dialogRenameSpreadsheet.dismiss();
                    dialogManager.showDialog("");
                    // The new title is stored in sheetData first, because the later
                    // "updateSpreadSheetTitle" step and updateSpreadsheetName read it from there.
                    sheetData.updatedSpreadsheetTitle = newTitle;

                    sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(newTitle));
                } else {
                    Toast.makeText(ActivityBudget.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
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

    // Load web view with google sheet url
    private void loadWebView() {
        activityBudgetBinding.layoutPreview.setVisibility(View.VISIBLE);
        String url = "https://docs.google.com/spreadsheets/d/" + sheet.getSheetId() + "/htmlview?gid=" + sheetId + "&access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);

        // JavaScript and image loading are enabled and a fixed desktop browser user-agent string
        // is sent.
        activityBudgetBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityBudgetBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activityBudgetBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        activityBudgetBinding.webView.setWebViewClient(new WebViewClient() {

            // Links open inside this WebView instead of leaving the app, and the progress layout
            // is hidden once a page finishes.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activityBudgetBinding.layoutProgress.setVisibility(View.GONE);
            }
        });
        activityBudgetBinding.webView.loadUrl(url);
        eventsManager.setEvents("Sheet_View", "Sheet_View");
        activityBudgetBinding.layoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFreeLimitsDialog(String errorString) {

    }


}
