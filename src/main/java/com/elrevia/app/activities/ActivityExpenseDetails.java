/*
 * Shows one expense spreadsheet: its sub-sheets as horizontal tabs, the selected sub-sheet's rows
 * as a list grouped by date, and a pie chart of spending per category. Remote work is started
 * through shared manager singletons, and the outcome comes back through successCallBack or
 * errorCallBack, which switch on the operation name and start the next step. Loading runs
 * getAllSheets, then prepareAllSheets picks a sub-sheet and calls getAllRows, and that result
 * fills expenseList and redraws through setExpenseAdapter. A bottom sheet adds, edits or deletes
 * one row and a second dialog adds or renames sub-sheets; both rely on sheetId, rowNum,
 * updatePosition and menuSheetId being set before a request goes out.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elrevia.app.databinding.ActivityExpenseDetailsBinding;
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

public class ActivityExpenseDetails extends AppCompatActivity implements View.OnClickListener, VolleyCallbackInterface, DatePickerDialog.OnDateSetListener, ExpenseCallback, SubsheetCallback {

    ActivityExpenseDetailsBinding activityExpenseDetailsBinding;
    SharedPref sharedPref = SharedPref.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    AppController appController = AppController.getInstance();
    /**
     * The spreadsheet passed in under the "spreadsheet" extra. onActivityResult replaces it with
     * the edited copy that the edit screen returns.
     */
    Sheet sheet;
    /**
     * Rows of the selected sub-sheet. Each load replaces the whole list, and edits and deletes
     * index into it through updatePosition.
     */
    List<Expense> expenseList = new ArrayList<>();
    /**
     * One entry per category holding its summed cost, rebuilt by calculateChartValues and read by
     * loadExpenseGraph. The entries are copies, so merging costs never changes the rows in
     * expenseList.
     */
    List<Expense> chartDataList = new ArrayList<>();
    List<Column> columnList = new ArrayList<>();
    /**
     * Derived from columnList by Constants in initialize and onActivityResult. expenseTypeList
     * feeds the category spinner, and inputTypeList is sent along with every written row.
     */
    List<String> inputTypeList = new ArrayList<>();
    List<String> expenseTypeList = new ArrayList<>();
    Expense currentExpense = new Expense();
    String currency = "";
    /**
     * True while the bottom sheet edits an existing row (set in onExpenseClick). It makes Add
     * overwrite the row in rowNum and makes Cancel offer deletion instead of closing.
     */
    boolean isEdit = false;
    /**
     * Index into expenseList of the row being edited or deleted; it only has meaning after
     * onExpenseClick has set it.
     */
    int updatePosition = 0;
    /**
     * Sum of all row costs, written by calculateChartValues and shown both in textTotal and in the
     * chart centre.
     */
    double totalExpense = 0.0;
    /**
     * Starts true so that only the first prepareAllSheets restores the saved last sub-sheet. After
     * that, lastSheetPosition is left to the selection, add and delete handlers.
     */
    Boolean flag = true;
    /**
     * When true, prepareAllSheets writes the header row to the chosen sub-sheet instead of reading
     * its rows, and onSubSheetSelected skips the row load.
     */
    Boolean isNewSheet = false;
    /**
     * sheetTitleList and sheetIdList are parallel: index i holds the title and numeric id of the
     * same sub-sheet, both copied from SheetData in prepareAllSheets.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    List<Subsheet> subSheetsList = new ArrayList<>();
    List<String> listColumns = new ArrayList<>();
    String spreadSheetId = "", userId = "", sheetTitle = "";
    /**
     * sheetId is the selected sub-sheet and the target of row writes. rowNum is the sheet row for
     * the next write or delete, lastSheetPosition is the list index to select on the next reload,
     * and menuSheetId is the sub-sheet chosen for rename or delete.
     */
    int sheetId = 0, rowNum, lastSheetPosition, menuSheetId;
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    SubsheetsAdapter subsheetsAdapter;
    /**
     * Points at the Constants.TABLE_SHEETS node; onSubSheetSelected writes lastSheetId under
     * userId, then spreadSheetId.
     */
    DatabaseReference mDatabaseSheets;

    /**
     * Kept so that setExpenseAdapter can remove the previous decoration before adding a new one;
     * without the removal, each reload would stack another set of date headers.
     */
    RecyclerExpenseDecoration recyclerItemDecoration;

    /**
     * Built once and reused for both adding and editing a row; its button labels and their meaning
     * change with isEdit.
     */
    DialogAddExpenseBinding dialogAddExpenseBinding;
    BottomSheetDialog bottomSheetDialog;

    /**
     * One dialog serves both adding and renaming sub-sheets. onClick tells the mode apart by
     * comparing buttonAddSheet's text with the add, update and delete strings, so that text must
     * be set before the dialog is shown.
     */
    Dialog dialogAddSheet;
    ImageView imageClose;
    TextView textSpreadSheetTitle, textSheetName;
    EditText editSheetName;
    Button buttonAddSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityExpenseDetailsBinding = ActivityExpenseDetailsBinding.inflate(getLayoutInflater());
        setContentView(activityExpenseDetailsBinding.getRoot());
        initialize();
        activityExpenseDetailsBinding.buttonAddRow.setOnClickListener(this);
    }

    private void initialize() {
        sharedPref.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
        dialogManager.initialize(this);
        appController.initialize(this);
        eventsManager.initialize(this);

        // Needs the "spreadsheet" extra; without it sheet stays null and the next line fails.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        columnList = sheet.getColumnsList();
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        spreadSheetId = sheet.getSheetId();
        expenseTypeList = Constants.getTypeList(columnList);
        inputTypeList = Constants.getInputTypeList(columnList);
        listColumns = Constants.getColumnNameList(columnList);
        // The currency code is read from the second column's data, so columnList needs at least
        // two entries. The symbol is kept on the shared SheetData and used for the amount hint,
        // the total and the chart centre.
        currency = columnList.get(1).getColumnData();
        sheetData.currencySymbol = sheetData.getCurrencySymbol(currency);

        activityExpenseDetailsBinding.toolbar.setTitle(sheet.getSheetName());
        setSupportActionBar(activityExpenseDetailsBinding.toolbar);
        activityExpenseDetailsBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        activityExpenseDetailsBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityExpenseDetailsBinding.recyclerExpenses.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        activityExpenseDetailsBinding.buttonAddSubsheet.setOnClickListener(this);

        // The bottom sheet and its binding are made once here, so onClick and onExpenseClick reset
        // or fill its fields every time it is shown.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddExpenseBinding = DialogAddExpenseBinding.inflate(LayoutInflater.from(this));
        bottomSheetDialog.setContentView(dialogAddExpenseBinding.getRoot());
        dialogAddExpenseBinding.buttonAdd.setOnClickListener(this);
        dialogAddExpenseBinding.buttonCancel.setOnClickListener(this);
        dialogAddExpenseBinding.textDate.setOnClickListener(this);

        // The spinner lists expenseTypeList; the Add handler treats position 0 as no category
        // chosen.
        dialogAddExpenseBinding.spinnerType.setAdapter(new SpinnerAdapter(this, expenseTypeList));
        dialogAddExpenseBinding.editCost.setHint("Amount(" + sheetData.currencySymbol + ")");

        //Add Sheet Dialog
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

        // Starts the load chain behind a progress dialog, and the reply arrives in successCallBack
        // as "getAllSheets". The manager is called directly here, so unlike the getAllSheets
        // helper no connectivity check runs for this first request.
        dialogManager.showDialog("");
        sheetManager.getAllSheets(sheet.getSheetId());
    }

    /**
     * Reloads the sub-sheet list when online. When offline it hides both progress indicators and
     * shows a toast, so the screen is not left spinning.
     */
    private void getAllSheets() {
        if (appController.isConnected()) {
            sheetManager.getAllSheets(sheet.getSheetId());
        } else {
            activityExpenseDetailsBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an A1-style range from the first cell to the sheet's last column. For example, title
     * "March" with colCount 4 gives "March!A1:" followed by COLUMN_RANGE[3], so colCount must be
     * at least 1 and within the array's length.
     */
    private void getAllRows() {
        if (appController.isConnected()) {
            String range = sheetTitle + "!A1:" + Constants.COLUMN_RANGE[sheet.getColCount() - 1];
            sheetManager.getAllCustomRowsWithColor(spreadSheetId, range);
        } else {
            activityExpenseDetailsBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the picker on today's date; the chosen date comes back through onDateSet.
            case R.id.text_date:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(ActivityExpenseDetails.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getSupportFragmentManager(), "date");
                break;

            // Resets the bottom sheet for a new row: today's date as both the millisecond tag and
            // the formatted text, empty amount and description, and the spinner on position 0.
            case R.id.button_add_row:
                isEdit = false;
                dialogAddExpenseBinding.buttonAdd.setText("Add");
                dialogAddExpenseBinding.buttonCancel.setText("Cancel");
                bottomSheetDialog.show();
                calendar = Calendar.getInstance();
                dialogAddExpenseBinding.textDate.setTag(calendar.getTimeInMillis());
                dialogAddExpenseBinding.textDate.setText(Constants.getFormattedExpenseDate(calendar.getTimeInMillis()));
                dialogAddExpenseBinding.editCost.setText("");
                dialogAddExpenseBinding.editDescription.setText("");
                dialogAddExpenseBinding.spinnerType.setSelection(0);
                break;

            case R.id.button_add_sheet:
                if (appController.isConnected()) {
                    // The mode is read from the button text set by the button_add_subsheet case or
                    // by onSubSheetEdit.
                    if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.update))) {
                        String sheetName = editSheetName.getText().toString();
                        if (!sheetName.equals("")) {
                            // Checks by index whether the name is unchanged. With titles [A, B],
                            // ids [10, 20] and menuSheetId 20, typing B gives 1 == 1, so the
                            // dialog just closes. Typing C gives -1, not 1, and is sent. Typing A
                            // gives 0, not 1, and is then refused as a duplicate.
                            if (sheetTitleList.indexOf(sheetName) != sheetIdList.indexOf(menuSheetId)) {
                                if (!sheetTitleList.contains(sheetName)) {
                                    dialogAddSheet.dismiss();
                                    // The input dialog closes before the progress dialog opens; a
                                    // successful rename comes back as "updateSheetName" and
                                    // reloads the list.
                                    sheetManager.updateSheetName(spreadSheetId, sheetManager.getUpdateSheetNameInput(menuSheetId + "", sheetName));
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
                            // Sub-sheet names must be unique within the spreadsheet, so duplicates
                            // are refused here before any request is made.
                            if (!sheetTitleList.contains(sheetName)) {
                                dialogAddSheet.dismiss();
                                dialogManager.showDialog("");
                                // Success comes back as "addNewSheet", which writes the header
                                // row; the list is then reloaded.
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
                        // Deletes the sub-sheet whose id is in the sheetId field, which is the one
                        // currently selected.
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

            case R.id.button_add_subsheet:
                // Free accounts may add a sub-sheet only while the list is empty. With one or more
                // sub-sheets they get the limits dialog with text_feature4 highlighted. Premium
                // accounts skip the check.
                if (!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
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
                } else {
                    textSpreadSheetTitle.setText(getResources().getString(R.string.add_sheet));
                    editSheetName.setText("");
                    editSheetName.setHint(getResources().getString(R.string.sheet_name));
                    editSheetName.setVisibility(View.VISIBLE);
                    textSheetName.setVisibility(View.GONE);
                    buttonAddSheet.setText(getResources().getString(R.string.add));
                    dialogAddSheet.show();
                }
                break;

            case R.id.button_add:
                // Checks date, amount, category and description in that order and stops at the
                // first one missing. An empty date returns without any message.
                if (!dialogAddExpenseBinding.textDate.getText().toString().equals("")) {
                    if (!dialogAddExpenseBinding.editCost.getText().toString().equals("")) {
                        if (dialogAddExpenseBinding.spinnerType.getSelectedItemPosition() != 0) {
                            if (!dialogAddExpenseBinding.editDescription.getText().toString().equals("")) {
                                dialogAddExpenseBinding.layoutAddProgress.setVisibility(View.VISIBLE);
                                String date = dialogAddExpenseBinding.textDate.getText().toString();
                                String cost = dialogAddExpenseBinding.editCost.getText().toString();
                                String type = expenseTypeList.get(dialogAddExpenseBinding.spinnerType.getSelectedItemPosition());
                                String description = dialogAddExpenseBinding.editDescription.getText().toString();
                                // A new row's number is one past the current count, e.g. 3 loaded
                                // rows give rowNum 4. In edit mode rowNum keeps the value from
                                // onExpenseClick, so the same row is overwritten.
                                if (!isEdit) {
                                    rowNum = expenseList.size() + 1;
                                }
                                // currentExpense is kept until the "addFormattedRow" success,
                                // which inserts or replaces it in expenseList. The rowList order
                                // (date, cost, type, description) must line up with inputTypeList.
                                currentExpense = new Expense();
                                currentExpense.setDate(date);
                                currentExpense.setCost(cost);
                                currentExpense.setCategory(type);
                                currentExpense.setDescription(description);
                                currentExpense.setRowPosition(rowNum);
                                List<String> rowList = new ArrayList<>();
                                rowList.add(date);
                                rowList.add(cost);
                                rowList.add(type);
                                rowList.add(description);
                                sheetManager.addFormattedRow(spreadSheetId, sheetManager.getFormattedRowsInput(sheetId, rowNum, rowList, inputTypeList));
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

            // In edit mode this button reads Delete and asks for confirmation before removing the
            // row.
            case R.id.button_cancel:
                if (isEdit) {
                    showDeleteDialog();
                } else {
                    bottomSheetDialog.dismiss();
                }
                break;

        }
    }

    /**
     * Shows the premium-limits dialog and marks the row whose view id is featureId, tinting its
     * circle icon and text in the primary colour. If the activity is already finishing, the dialog
     * is built and wired but not shown.
     */
    public void freeLimitsDialog(int featureId) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_free_limits);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!isFinishing()) {
            dialog.show();
        }

        TextView close = dialog.findViewById(R.id.button_free_limits_dialog_close);
        Button upgrade = dialog.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageClose = dialog.findViewById(R.id.image_close_free_limits_dialog);
        TextView feature = dialog.findViewById(featureId);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_circle);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        feature.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        feature.setTextColor(getResources().getColor(R.color.colorPrimary));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Asks the main screen to open the plans page and closes this screen.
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
     * Confirms removal of the sheet row in rowNum on the selected sub-sheet. On success the
     * "deleteRow" case removes expenseList at updatePosition, so both must point at the same row,
     * as onExpenseClick sets them.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_wan_to_delete_this_row));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (appController.isConnected()) {
                    bottomSheetDialog.dismiss();
                    dialogManager.showDialog("");
                    sheetManager.deleteSheetRow(spreadSheetId, sheetManager.getDeleteRowInput(sheetId, rowNum));
                } else {
                    Toast.makeText(ActivityExpenseDetails.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //No Button Pressed
            }
        });
        builder.show();
    }

    /**
     * Routes every result by its second argument, the operation name; the first argument is not
     * read here.
     */
    @Override
    public void successCallBack(String req, String res) {
        switch (res) {
            // Sub-sheet ids and titles are now in SheetData; prepareAllSheets copies them and goes
            // on to either the header write or the row load.
            case "getAllSheets":
                dialogManager.showDialog("");
                prepareAllSheets();
                break;

            case "addNewSheet":
                sheetData.isUpdated = true;
                firebaseDatabaseManager.updateSheetDate(spreadSheetId);
                // Takes the new sub-sheet's id from SheetData and records it as the last one.
                // lastSheetPosition becomes the current count, e.g. 2 existing sub-sheets give 2,
                // which is the index the new one holds after the reload that follows the header
                // write.
                sheetId = sheetData.sheetId;
                sheet.setLastSheetId(sheetId + "");
                lastSheetPosition = sheetTitleList.size();
                // Re-initialises the manager with this activity before the header request, as
                // prepareAllSheets also does.
                sheetManager.initialize(this, this);
                sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedExpenseHeaderInput(sheetId, listColumns));
                break;

            case "deleteSheet":
                sheetData.isUpdated = true;
                lastSheetPosition = 0;
                // The Integer cast makes remove match the id as an object rather than treat it as
                // an index. The selection then falls back to the first remaining id, so at least
                // one must remain for get(0).
                sheetIdList.remove((Integer) menuSheetId);
                firebaseDatabaseManager.updateLastSheet(spreadSheetId, sheetIdList.get(lastSheetPosition) + "");
                getAllSheets();
                break;

            case "updateSheetName":
                sheetData.isUpdated = true;
                firebaseDatabaseManager.updateSheetDate(spreadSheetId);
                getAllSheets();
                break;

            // Replaces or appends currentExpense, then orders the list through the "Position"
            // comparator and Constants.getPositionSorted before redrawing.
            case "addFormattedRow":
                bottomSheetDialog.dismiss();
                dialogAddExpenseBinding.layoutAddProgress.setVisibility(View.GONE);
                sheetData.isUpdated = true;
                firebaseDatabaseManager.updateSheetDate(spreadSheetId);
                if (isEdit) {
                    expenseList.set(updatePosition, currentExpense);
                } else {
                    expenseList.add(currentExpense);
                }
                Collections.sort(expenseList, new ExpenseDateComparator("Position"));
                expenseList = Constants.getPositionSorted(expenseList);
                setExpenseAdapter();
                break;

            case "deleteRow":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                firebaseDatabaseManager.updateSheetDate(spreadSheetId);
                // Removes the row at the updatePosition that onExpenseClick set for this delete.
                expenseList.remove(updatePosition);
                Collections.sort(expenseList, new ExpenseDateComparator("Position"));
                expenseList = Constants.getPositionSorted(expenseList);
                setExpenseAdapter();
                break;

            case "getAllRowsCustom":
                dialogManager.dismissDialog();
                // Rows read by getAllRows replace expenseList wholesale.
                expenseList = Constants.getExpenseList(sheetData.getAllCustomRowsList());
                setExpenseAdapter();
                break;

            // Once the spreadsheet is deleted, its database and app records are removed; the
            // screen itself only closes in the "getAllSpreadsheets" case.
            case "deleteSpreadsheet":
                firebaseDatabaseManager.deleteSpreadSheet(spreadSheetId);
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;

            // After a header write, a new spreadsheet stops here with a toast. A newly added
            // sub-sheet instead triggers a reload, so the tabs include it and lastSheetPosition
            // selects it.
            case "addFormattedHeader":
                dialogManager.dismissDialog();
                if (isNewSheet) {
                    isNewSheet = false;
                    activityExpenseDetailsBinding.layoutProgress.setVisibility(View.GONE);
                    Toast.makeText(this, getResources().getString(R.string.expense_sheet_created), Toast.LENGTH_SHORT).show();
                } else {
                    getAllSheets();
                }
                break;
        }
    }

    /**
     * Rebuilds the parallel id and title lists and the tab models from SheetData, picks the
     * sub-sheet, then writes the header or loads rows, and finally rebuilds the tab strip around
     * the chosen id. On the first call a saved last id of "20" with ids [10, 20] gives position 1;
     * a saved id that is gone, or none at all, gives 0.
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
        // Needs at least one sub-sheet and lastSheetPosition within range; both lists are read at
        // the same index.
        sheetTitle = sheetTitleList.get(lastSheetPosition);
        sheetId = sheetIdList.get(lastSheetPosition);
        if (isNewSheet) {
            sheetManager.initialize(this, this);
            sheetManager.addFormattedHeader(spreadSheetId, sheetManager.getFormattedExpenseHeaderInput(sheetId, listColumns));
        } else {
            getAllRows();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activityExpenseDetailsBinding.recyclerSubsheets.setLayoutManager(mLayoutManager);
        // A new adapter is made on every reload and is given the selected id.
        subsheetsAdapter = new SubsheetsAdapter(this, subSheetsList, String.valueOf(sheetId));
        activityExpenseDetailsBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);
        activityExpenseDetailsBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendance, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_share_spreadsheet:
                ShareSheetDialogManager.getInstance().initialize(this, sheet);
                break;

            case R.id.menu_preview:
                Intent intent = new Intent(this, ActivityPreview.class);
                intent.putExtra("name", sheet.getSheetName());
                intent.putExtra("id", sheet.getSheetId());
                startActivity(intent);
                break;

            case R.id.menu_edit_spreadsheet:
                // Request code 2 is the one onActivityResult checks to take back the edited sheet.
                Intent intent2 = new Intent(this, ActivityCreateExpense.class);
                intent2.putExtra("spreadsheet", sheet);
                startActivityForResult(intent2, 2);
                break;

            case R.id.menu_delete_spreadsheet:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' " + getResources().getString(R.string.file_permanently));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (appController.isConnected()) {
                            dialogManager.showDialog("");
                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                        } else {
                            Toast.makeText(ActivityExpenseDetails.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //No Button Pressed
                    }
                });
                builder.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Redraws the list, the date headers, the total and the chart from expenseList. With no rows
     * it hides the chart and progress and shows the empty message. Otherwise it sorts by date,
     * rebuilds the category totals and loads the chart, and the chart hides the progress layout
     * after its delay.
     */
    private void setExpenseAdapter() {
        if (recyclerItemDecoration != null) {
            activityExpenseDetailsBinding.recyclerExpenses.removeItemDecoration(recyclerItemDecoration);
        }
        recyclerItemDecoration = new RecyclerExpenseDecoration(this,
                getResources().getDimensionPixelSize(R.dimen.header_height), true, getSectionCallback(expenseList), expenseList);
        activityExpenseDetailsBinding.recyclerExpenses.addItemDecoration(recyclerItemDecoration);
        activityExpenseDetailsBinding.recyclerExpenses.setAdapter(new ExpensesAdapter(this, expenseList, this));
        if (expenseList.size() > 0) {
            // Date headers compare each row's date with the one before it, so rows must be ordered
            // by date to get one header per day.
            Collections.sort(expenseList, new ExpenseDateComparator("Date"));
            activityExpenseDetailsBinding.layoutExpenseChart.setVisibility(View.VISIBLE);
            activityExpenseDetailsBinding.textTotal.setVisibility(View.GONE);
            activityExpenseDetailsBinding.textNoEntries.setVisibility(View.GONE);
            calculateChartValues();
            // "0.#" keeps at most one decimal, e.g. 515.0 shows as 515 and 12.34 as 12.3.
            DecimalFormat df = new DecimalFormat("0.#");
            activityExpenseDetailsBinding.textTotal.setText(sheetData.currencySymbol + df.format(totalExpense));
            loadExpenseGraph();
        } else {
            activityExpenseDetailsBinding.layoutProgress.setVisibility(View.GONE);
            activityExpenseDetailsBinding.layoutExpenseChart.setVisibility(View.GONE);
            activityExpenseDetailsBinding.textTotal.setVisibility(View.GONE);
            activityExpenseDetailsBinding.textNoEntries.setVisibility(View.VISIBLE);
            activityExpenseDetailsBinding.pieChartExpense.clear();
        }
    }

    /**
     * Adds every cost into totalExpense and folds the rows into chartDataList, one copy per
     * category. Example: Food 10, Rent 500, Food 5 gives [Food 15.0, Rent 500] and a total of 515.
     * Each cost must parse as a double, or parsing throws.
     */
    private void calculateChartValues() {
        totalExpense = 0.0;
        chartDataList.clear();
        for (int i = 0; i < expenseList.size(); i++) {
            Expense expense = expenseList.get(i);
            Expense chartData = new Expense();
            chartData.setCost(expense.getCost());
            chartData.setDate(expense.getDate());
            chartData.setDescription(expense.getDescription());
            chartData.setCategory(expense.getCategory());
            totalExpense += Double.parseDouble(chartData.getCost());
            // The first row is always added; each later row goes through typeExists, which merges
            // its cost and reports whether to skip it.
            if (chartDataList.size() == 0) {
                chartDataList.add(chartData);
            } else {
                if (!typeExists(chartData)) {
                    chartDataList.add(chartData);
                }
            }
        }
    }

    /**
     * Finds the first chart entry with exactly the same category (case-sensitive). If one is
     * found, this cost is added into it and stored as a string, e.g. "10" plus "5" stores "15.0",
     * and true is returned so the caller adds no second entry.
     */
    private boolean typeExists(Expense expense) {
        boolean exists = false;
        int position = 0;
        for (int i = 0; i < chartDataList.size(); i++) {
            if (chartDataList.get(i).getCategory().equals(expense.getCategory())) {
                exists = true;
                position = i;
                break;
            }
        }
        if (exists) {
            double amount = Double.parseDouble(expense.getCost()) + Double.parseDouble(chartDataList.get(position).getCost());
            chartDataList.get(position).setCost(amount + "");
        }
        return exists;
    }

    /**
     * Builds one slice and one legend entry per category, coloured in order from
     * expense_chart_colors, so that array needs at least as many colours as there are categories.
     */
    private void loadExpenseGraph() {
        final ArrayList<PieEntry> values = new ArrayList<>();
        ArrayList<Integer> color_values = new ArrayList<>();
        final int[] colors = getResources().getIntArray(R.array.expense_chart_colors);
        final List<LegendEntry> entries = new ArrayList<>();
        for (int i = 0; i < chartDataList.size(); i++) {
            Expense expense = chartDataList.get(i);
            float amount = Float.parseFloat(expense.getCost());
            LegendEntry entry = new LegendEntry();
            DecimalFormat df = new DecimalFormat("0.#");
            // The legend label is the category followed by its amount, e.g. Rent(500).
            entry.label = expense.getCategory() + "(" + df.format(amount) + ")";
            entry.formColor = colors[i];
            entry.formSize = 12f;

            if (amount > 0.0) {
                // The percentage is truncated to an int. With a total of 515, Rent 500 gives 97
                // and is labelled "97%", while Food 15 gives 2 and stays unlabelled. Slices under
                // 5% and amounts of zero or less get an empty label.
                int percentage = (int) ((amount / ((float) totalExpense)) * (float) 100);
                if (percentage >= 5) {
                    values.add(new PieEntry(amount, percentage + "%"));
                } else {
                    values.add(new PieEntry(amount, ""));
                }
            } else {
                values.add(new PieEntry(amount, ""));
            }
            entries.add(entry);
            color_values.add(colors[i]);
        }

        final PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setColors(color_values);
        // Values are not drawn on the slices; the percentage text is the entry label instead.
        pieDataSet.setDrawValues(false);

        final PieData data = new PieData(pieDataSet);

        // Chart data and styling are applied one second later through a Handler on this thread's
        // looper, and the progress overlay is hidden only then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activityExpenseDetailsBinding.pieChartExpense.setData(data);
                activityExpenseDetailsBinding.pieChartExpense.invalidate();
                activityExpenseDetailsBinding.pieChartExpense.setTransparentCircleRadius(0);
                activityExpenseDetailsBinding.pieChartExpense.getDescription().setEnabled(false);
                activityExpenseDetailsBinding.pieChartExpense.getLegend().setEnabled(true);
                activityExpenseDetailsBinding.pieChartExpense.getLegend().setEntries(entries);
                activityExpenseDetailsBinding.pieChartExpense.setHoleRadius(50);
                DecimalFormat df = new DecimalFormat("0.#");
                // The centre text repeats the total in the same one-decimal format as textTotal.
                activityExpenseDetailsBinding.pieChartExpense.setCenterText(sheetData.currencySymbol + df.format(totalExpense));
                activityExpenseDetailsBinding.pieChartExpense.setCenterTextSize(16);
                activityExpenseDetailsBinding.pieChartExpense.setCenterTextColor(Color.BLACK);
                activityExpenseDetailsBinding.pieChartExpense.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
                activityExpenseDetailsBinding.pieChartExpense.setExtraLeftOffset(50);

                Legend l = activityExpenseDetailsBinding.pieChartExpense.getLegend();
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                l.setOrientation(Legend.LegendOrientation.VERTICAL);
                l.setDrawInside(false);
                l.setWordWrapEnabled(true);

                // More than 8 categories get a slightly smaller legend text size.
                if (chartDataList.size() > 8) {
                    l.setTextSize(12);
                } else {
                    l.setTextSize(13);
                }
                activityExpenseDetailsBinding.layoutProgress.setVisibility(View.GONE);
            }
        }, 1000);

        activityExpenseDetailsBinding.pieChartExpense.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        activityExpenseDetailsBinding.pieChartExpense.setRotationEnabled(false);
    }

    private SpannableString generateCenterSpannableText(String total) {

        SpannableString s = new SpannableString(total);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * Headers go where the date changes. For dates [1 Mar, 1 Mar, 2 Mar], positions 0 and 2 start
     * sections (compared ignoring case), and each header shows that row's date. The callback keeps
     * the list it was given, and setExpenseAdapter makes a fresh one on every redraw.
     */
    private RecyclerExpenseDecoration.SectionCallback getSectionCallback(final List<Expense> list) {
        return new RecyclerExpenseDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                return position == 0
                        || !list.get(position).getDate().equalsIgnoreCase(list.get(position-1).getDate());
            }

            @Override
            public String getSectionHeaderName(int position) {
                return list.get(position).getDate();
            }
        };
    }

    /**
     * Routes failures by operation name, as successCallBack does. Several cases show the retry
     * alert; Token_Expired and Access_Denied set shouldRequestAuth on SheetData and close the
     * screen.
     */
    @Override
    public void errorCallBack(String req, String res) {
        switch (res) {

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

            // When the spreadsheet is missing from Drive, an alert that cannot be cancelled offers
            // to remove its database and app records or to leave the screen.
            case "File_Not_Found":
                dialogManager.dismissDialog();
                SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.file_not_found))
                        .setContentText(getResources().getString(R.string.sheet_deleted_from_drive))
                        .setConfirmButton(getResources().getString(R.string.remove_from_list), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialogManager.showDialog("");
                                sweetAlertDialog.dismiss();
                                firebaseDatabaseManager.deleteSpreadSheet(spreadSheetId);
                                apiManager.deleteDocument(sheet.getDocumentId());
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                            }
                        });
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;

            case "deleteSpreadsheet":
                // A failed spreadsheet delete still goes on to remove the database and app records.
                firebaseDatabaseManager.deleteSpreadSheet(sheet.getSheetId());
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;

            case "addHeaderRow":
                showDefaultAlert();
                break;

            // A failed row write leaves the bottom sheet open with its input so the user can try
            // again.
            case "addFormattedRow":
                dialogAddExpenseBinding.layoutAddProgress.setVisibility(View.GONE);
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                break;

            case "deleteRow":
                showDefaultAlert();
                break;

            case "formatHeader":
                showDefaultAlert();
                break;

            // A failed row load shows the empty state instead of the rows of an earlier sub-sheet.
            case "getAllRowsCustom":
                dialogManager.dismissDialog();
                expenseList.clear();
                setExpenseAdapter();
                break;

            case "getAllSheets":
                showDefaultAlert();
                break;

            default:
                showDefaultAlert();
                break;
        }
    }

    /**
     * Stores the picked date as millis in the tag and as formatted text. The calendar keeps the
     * current time of day and replaces only the year, month and day. The Add handler saves the
     * text, not the tag.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month = getResources().getStringArray(R.array.months)[monthOfYear];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        dialogAddExpenseBinding.textDate.setTag(calendar.getTimeInMillis());
        dialogAddExpenseBinding.textDate.setText(Constants.getFormattedExpenseDate(calendar.getTimeInMillis()));
    }

    /**
     * Fills the bottom sheet from a tapped row and switches it to edit mode. rowNum targets that
     * sheet row for overwrite or delete, updatePosition holds its list index, and the buttons read
     * Update and Delete. The category is matched to a spinner position by exact text through
     * indexOf.
     */
    @Override
    public void onExpenseClick(Expense expense, int position) {
        rowNum = expense.getRowPosition();
        updatePosition = position;
        isEdit = true;
        dialogAddExpenseBinding.textDate.setText(expense.getDate());
        dialogAddExpenseBinding.editDescription.setText(expense.getDescription());
        dialogAddExpenseBinding.editCost.setText(expense.getCost());
        int spinnerPosition = 0;
        try {
            spinnerPosition = expenseTypeList.indexOf(expense.getCategory());
        } catch (Exception e) {

        }

        dialogAddExpenseBinding.spinnerType.setSelection(spinnerPosition);
        dialogAddExpenseBinding.buttonAdd.setText("Update");
        dialogAddExpenseBinding.buttonCancel.setText("Delete");
        bottomSheetDialog.show();
    }

    /**
     * Re-initialises the shared managers with this activity each time it comes back to the front,
     * so results of requests sent from here reach these callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
        apiManager.initialize(this, this);
    }

    /**
     * Handles the edit screen's result: the sheet returned under "sheet" replaces the current one,
     * and every list derived from its columns is rebuilt along with the spinner and the amount
     * hint. Rows are not reloaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (data != null) {
                    sheet = (Sheet) data.getSerializableExtra("sheet");
                    activityExpenseDetailsBinding.toolbar.setTitle(sheet.getSheetName());
                    columnList = sheet.getColumnsList();
                    expenseTypeList = Constants.getTypeList(columnList);
                    inputTypeList = Constants.getInputTypeList(columnList);
                    dialogAddExpenseBinding.spinnerType.setAdapter(new SpinnerAdapter(this, expenseTypeList));
                    listColumns = Constants.getColumnNameList(columnList);
                    currency = columnList.get(1).getColumnData();
                    sheetData.currencySymbol = sheetData.getCurrencySymbol(currency);
                    dialogAddExpenseBinding.editCost.setHint("Amount(" + sheetData.currencySymbol + ")");
                }
            }
        }
    }

    /**
     * Opens the shared dialog in rename mode with the current name and the cursor at its end. The
     * update button text routes the click to the rename branch of onClick.
     */
    @Override
    public void onSubSheetEdit(int subSheetId, String subSheetName) {
        // menuSheetId now names the sub-sheet being renamed, and the rename request reads it.
        menuSheetId = subSheetId;
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_sheet));
        editSheetName.setText(subSheetName);
        editSheetName.setSelection(editSheetName.length());
        editSheetName.setVisibility(View.VISIBLE);
        textSheetName.setVisibility(View.GONE);
        buttonAddSheet.setText(R.string.update);
        dialogAddSheet.show();
    }

    /**
     * Asks before deleting, and menuSheetId is set only on Yes, so the "deleteSheet" success
     * removes that id from sheetIdList. The parameter shadows the sheetId field, which keeps the
     * selected sub-sheet.
     */
    @Override
    public void onSubSheetDelete(int sheetId, String subSheetName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + subSheetName + "?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                menuSheetId = sheetId;
                dialogManager.showDialog("");
                sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //No Button Pressed
            }
        });
        builder.show();
    }

    /**
     * Makes the tapped tab the selection by id, title and position. The saved last id is written
     * directly under the sheets node every time. The manager update and the row reload run only
     * when no new sheet is being set up.
     */
    @Override
    public void onSubSheetSelected(int subSheetId, String sheetName, int position) {

        sheetTitle = sheetName;
        sheetId = subSheetId;
        sheet.setLastSheetId(sheetId + "");
        lastSheetPosition = position;
        activityExpenseDetailsBinding.layoutProgress.setVisibility(View.VISIBLE);
        mDatabaseSheets.child(userId).child(spreadSheetId).child("lastSheetId").setValue(sheetId + "");
        if (!isNewSheet) {
            firebaseDatabaseManager.updateLastSheet(spreadSheetId, sheetId + "");
            getAllRows();
        }
    }

    /**
     * A generic failure alert that neither back nor an outside touch can dismiss. Try again
     * restarts the whole load from the sub-sheet list; Exit closes the screen.
     */
    private void showDefaultAlert() {
        dialogManager.dismissDialog();
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onCurrencySelected(HashMap<String, String> currency) {

    }

    @Override
    public void showFreeLimitsDialog(String message) {

    }
}
