/*
 * Creates a new expense spreadsheet, or edits one passed in the intent under "spreadsheet", from a
 * name, a currency and category chips. Chips live in a flexbox and come from typed text, split on
 * a comma or the Done key. Saving a new sheet runs as a callback chain: createSpreadsheet, then
 * updateSheet writes the Firebase record, then "create_doc" stores the document id and adds a
 * header row, then "addFormattedRow" opens the details screen. Editing sends a changed title
 * first, and its "updateSpreadSheetTitle" callback calls updateSheet. Fields such as
 * spreadSheetId, spreadsheetName, currency and newSheet carry values from one callback to the
 * next.
 */
package com.elrevia.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.CurrencyAdapter;
import com.elrevia.app.data.Expense;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.ActivityCreateExpenseBinding;
import com.elrevia.app.interfaces.ExpenseCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * This activity is handed to the managers in initialize. successCallBack chooses the next step by
 * the method name it receives, and errorCallBack ends any step that fails.
 */
public class ActivityCreateExpense extends AppCompatActivity implements VolleyCallbackInterface, ExpenseCallback {

    ActivityCreateExpenseBinding activityCreateExpenseBinding;

    /**
     * Shared singletons obtained when the object is built. All of them except sheetData get this
     * activity through initialize before any of them is used.
     */
    SharedPref sharedPref = SharedPref.getInstance();
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();

    boolean isEdit = false;
    /**
     * Set only when the user adds or removes a chip. Chips loaded in setup leave it false, so an
     * edit that keeps the same name saves only if this flag is true.
     */
    boolean isCategoryAdded = false;

    /**
     * Filled with four header names in initialize. Its size becomes columnCount in updateSheet,
     * and the list is sent as the header row.
     */
    List<String> columnList = new ArrayList<>();

    /**
     * Taken from sheetData only in the createSpreadsheet callback. The header row written after
     * "create_doc" needs it.
     */
    int sheetId;
    String spreadSheetId, userId, spreadsheetName, currency;
    /**
     * sheet is the record being edited and stays null in create mode. newSheet is the record that
     * updateSheet builds and that goes to the next screen or back to the caller.
     */
    Sheet sheet = null, newSheet;

    /**
     * Replaced whole by onCurrencySelected. The picker's Select button copies its CURRENCYCODE
     * into textCurrency.
     */
    HashMap<String, String> selectedCurrency = new HashMap<>();

    DatabaseReference mDatabaseSheets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initialize, because every view
        // lookup there goes through it.
        activityCreateExpenseBinding = ActivityCreateExpenseBinding.inflate(getLayoutInflater());
        setContentView(activityCreateExpenseBinding.getRoot());
        initialize();
    }



    public void initialize() {
        sharedPref.initialize(this);
        dialogManager.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        apiManager.initialize(this, this);
        sheetManager.initialize(this, this);
        eventsManager.initialize(this);

        //set back button on top bar
        activityCreateExpenseBinding.toolbar.setTitle("New Spreadsheet");
        activityCreateExpenseBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        activityCreateExpenseBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Root node for sheet records. updateSheet writes under the child path
        // userId/spreadSheetId.
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);

        activityCreateExpenseBinding.editOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A comma turns the text before it into a chip. For example, typing "Food," has
                // length 5, so the comma is stripped and a "Food" chip is added. A lone "," has
                // length 1, so it is only cleared. Any comma is removed, not split on, so pasted
                // "a,b" becomes one chip "ab". The setText("") call fires this watcher again with
                // empty text, which matches neither branch.
                String text = charSequence.toString();
                if(text.contains(",") && text.length() > 1) {
                    text = text.replace(",", "");
                    isCategoryAdded = true;
                    addNewChip(text);
                    activityCreateExpenseBinding.editOptions.setText("");
                    setEditHint();
                } else {
                    if(text.contains(",")) {
                        activityCreateExpenseBinding.editOptions.setText("");
                        setEditHint();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        activityCreateExpenseBinding.editOptions.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done follows the same comma rules, and it also turns plain non-empty text into a
                // chip. Returning false leaves the action unconsumed, so the default IME handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = activityCreateExpenseBinding.editOptions.getText().toString();
                    if(text.contains(",") && text.length() > 1) {
                        text = text.replace(",", "");
                        isCategoryAdded = true;
                        addNewChip(text);
                        activityCreateExpenseBinding.editOptions.setText("");
                        setEditHint();
                    } else if(text.contains(",")) {
                        activityCreateExpenseBinding.editOptions.setText("");
                        setEditHint();
                    } else {
                        if(!text.equals("")) {
                            isCategoryAdded = true;
                            addNewChip(text);
                            activityCreateExpenseBinding.editOptions.setText("");
                            setEditHint();
                        }
                    }
                }
                return false;
            }
        });

        // Edit mode: the button label, the title and the fields are filled from the passed Sheet.
        if(getIntent().hasExtra("spreadsheet")) {
            activityCreateExpenseBinding.buttonCreateSheet.setText(getResources().getString(R.string.update_spreadsheet));
            isEdit = true;
            sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
            spreadSheetId = sheet.getSheetId();
            // Expects at least three columns: index 1 holds the currency text and index 2 holds
            // the categories separated by commas.
            currency = sheet.getColumnsList().get(1).getColumnData();
            activityCreateExpenseBinding.toolbar.setTitle(sheet.getSheetName());
            activityCreateExpenseBinding.editSheetName.setText(sheet.getSheetName());
            // Each stored category becomes a chip again. addNewChip does not set isCategoryAdded,
            // so loading alone never counts as a change.
            String[] catList = sheet.getColumnsList().get(2).getColumnData().split(",");
            for(int i = 0; i < catList.length; i++) {
                addNewChip(catList[i]);
            }
            activityCreateExpenseBinding.textCurrency.setText(currency);
            // The currency views are hidden, so it cannot be changed while editing. textCurrency
            // still holds the stored value, which the save handler reads back.
            activityCreateExpenseBinding.textCurrency.setVisibility(View.GONE);
            activityCreateExpenseBinding.currency.setVisibility(View.GONE);
        } else {
            // Create mode starts with a USD default and four starter categories.
            selectedCurrency.put("CURRENCYCODE", "USD");
            selectedCurrency.put("CURRENCYSYMBOL", "$");
            addNewChip("Bills");
            addNewChip("Rent");
            addNewChip("Medicine");
            addNewChip("Shopping");
        }

        columnList.add("Date");
        columnList.add("Amount");
        columnList.add("Category");
        columnList.add("Description");

        activityCreateExpenseBinding.buttonCreateSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name and currency are read again on every tap, so updateSheet and the
                // callbacks see the values shown at save time.
                spreadsheetName = activityCreateExpenseBinding.editSheetName.getText().toString();
                currency = activityCreateExpenseBinding.textCurrency.getText().toString();

                String catString = "";
                if(activityCreateExpenseBinding.flexboxOptions.getChildCount() > 1) {
                    // The last flexbox child is skipped because addNewChip always inserts before
                    // it, and every earlier child is a Chip. With chips Bills and Rent the count
                    // is 3, so i runs over 0 and 1 and gives "Bills,Rent". A count of 1 means no
                    // chips, which leaves catString empty.
                    for(int i = 0; i < activityCreateExpenseBinding.flexboxOptions.getChildCount() - 1; i++) {
                        Chip chip = (Chip) activityCreateExpenseBinding.flexboxOptions.getChildAt(i);
                        if(i == 0) {
                            catString = chip.getText().toString();
                        } else {
                            catString += "," + chip.getText().toString();
                        }
                    }
                }

                // The name is checked first and the categories second, and each failure shows its
                // own toast.
                if(!spreadsheetName.equals("")) {
                    if(!catString.equals("")) {
                        // The progress dialog stays up across the async chain. It is dismissed at
                        // the end of the chain, in errorCallBack, or on the no-change exit below.
                        dialogManager.showDialog("");
                        if(!isEdit)
                            sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(spreadsheetName));
                        else {
                            // Edit flow: a changed name is sent first and updateSheet runs from
                            // its callback. With an unchanged name, the sheet is saved only if a
                            // category was added or removed; otherwise the screen just closes.
                            if(checkForNameUpdate(spreadsheetName))
                                sheetManager.updateSpreadSheetTitle(sheet.getSheetId(), sheetManager.getSpreadsheetTitleInput(spreadsheetName));
                            else {
                                // Reached only in edit mode with the same name. If no chip was
                                // added or removed, nothing is written.
                                if(isCategoryAdded)
                                    updateSheet();
                                else {
                                    dialogManager.dismissDialog();
                                    finish();
                                }
                            }
                        }
                    } else
                        Toast.makeText(ActivityCreateExpense.this, "Enter Expense Categories!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(ActivityCreateExpense.this, "Enter Spreadsheet Name!", Toast.LENGTH_SHORT).show();
            }
        });

        activityCreateExpenseBinding.textCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCurrencyDialog();
            }
        });

        // Loads the currency list once if it is empty, so the picker has rows to show.
        if(sheetData.getCurrencyList().size() == 0)
            sheetData.getCurrencyData("", "");
    }

    /**
     * A count above 1 means at least one chip sits before the fixed last child. The hint shows
     * only when there are no chips.
     */
    private void setEditHint() {
        if(activityCreateExpenseBinding.flexboxOptions.getChildCount() > 1) {
            activityCreateExpenseBinding.editOptions.setHint("");
        } else {
            activityCreateExpenseBinding.editOptions.setHint(getResources().getString(R.string.add_options_here));
        }
    }

    /**
     * Inserts a chip before the flexbox's last child. That keeps the trailing child in place,
     * which the save loop and setEditHint depend on.
     */
    private void addNewChip(String text) {
        Chip chip = new Chip(this);
        chip.setText(text);
        chip.setCloseIconVisible(true);
        chip.setTextColor(Color.WHITE);
        chip.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary_lite)));
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing a chip counts as a category change, so an edit that only deletes
                // categories is still saved.
                activityCreateExpenseBinding.flexboxOptions.removeView(chip);
                isCategoryAdded = true;
                setEditHint();
            }
        });
        activityCreateExpenseBinding.flexboxOptions.addView(chip, activityCreateExpenseBinding.flexboxOptions.getChildCount() - 1);

        // The cast works because the flexbox gave the chip its layout params in addView.
        // setMargins takes pixels, so each chip gets 5px on the left and right.
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) chip.getLayoutParams();
        params.height = FlexboxLayout.LayoutParams.WRAP_CONTENT;
        params.width = FlexboxLayout.LayoutParams.WRAP_CONTENT;
        params.setMargins(5,0,5,0);
        chip.setLayoutParams(params);
    }

    @Override
    public void successCallBack(String result, String methodName) {
        // Method names not listed here are ignored. Failures for every method go to errorCallBack.
        switch (methodName) {
            case "createSpreadsheet":
                eventsManager.setEvents("CREATE_SPREADSHEET", "CREATE_SPREADSHEET");
                // createSpreadsheet stores the new ids in sheetData, and this step copies them
                // before the record is written.
                spreadSheetId = sheetData.spreadsheetId;
                sheetId = sheetData.sheetId;
                updateSheet();
                break;
            case "create_doc":
                // The record's id lets the details screen delete it later.
                newSheet.setDocumentId(sheetData.getCreatedSheet().getDocumentId());
                // Writes the four column names as the formatted header row, using the sheetId
                // saved in the createSpreadsheet step.
                sheetManager.addFormattedRow(spreadSheetId, sheetManager.getFormattedExpenseHeaderInput(sheetId, columnList));
                break;
            case "addFormattedRow":
                // Last step of creation. The new sheet joins the shared list, isUpdated is set,
                // the details screen opens with newSheet, and this activity finishes.
                dialogManager.dismissDialog();
                Toast.makeText(this, R.string.spreadsheet_created_successfully, Toast.LENGTH_SHORT).show();
                sheetData.getSheetsList().add(newSheet);
                sheetData.accessType = newSheet.getAccessType();
                sheetData.isUpdated = true;
                Intent intent1 = new Intent(ActivityCreateExpense.this, ActivityExpenseDetails.class);
                intent1.putExtra("spreadsheet", newSheet);
                startActivity(intent1);
                finish();
                break;
            case "updateSpreadSheetTitle":
                // Edit with a new name: the record is saved only after the title change succeeds.
                updateSheet();
                break;
        }
    }

    /**
     * Writes the whole sheet record under userId/spreadSheetId from the current name, currency and
     * chips, replacing what was stored there. A failed write dismisses the dialog and shows a message.
     */
    private void updateSheet() {
        // The time of the save, as epoch milliseconds turned into a string.
        String modifiedTime = Calendar.getInstance().getTimeInMillis() + "";

        // Always 4, taken from the header names and not from the number of categories.
        int columnCount = columnList.size();
        // Built from the currency text and the current chips in the flexbox, so the stored column
        // info matches what is shown at save time.
        JSONArray colInfoArray = Constants.getJsonForExpenses(currency, activityCreateExpenseBinding.flexboxOptions);

        // A fresh Sheet is built instead of copying the edited one. Because setValue writes this
        // object, any field not set here is lost at that path.
        Sheet updatedSheet = new Sheet(spreadSheetId, spreadsheetName, columnCount, modifiedTime, "0", "Expense", true, "", "", colInfoArray.toString());
        updatedSheet.setColumnsList(Constants.getColsFronJson(colInfoArray));
        mDatabaseSheets.child(userId).child(spreadSheetId).setValue(updatedSheet).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()) {
                    // Edit: the column info and name are also pushed through
                    // firebaseDatabaseManager and the API. The edited sheet's lastSheetId and
                    // documentId are kept, and the caller gets the new record in the "sheet" extra
                    // with RESULT_OK.
                    if(isEdit) {
                        firebaseDatabaseManager.updateSheetColumnInfo(spreadSheetId, SheetData.KEY_COL_INFO, colInfoArray.toString());
                        firebaseDatabaseManager.updateSheetName(spreadSheetId, SheetData.KEY_SPREADSHEET_NAME, spreadsheetName);
                        apiManager.updateSpreadsheet(apiManager.updateSheetInput(spreadSheetId, spreadsheetName, "Expense", columnCount, true,
                                modifiedTime, sheet.getLastSheetId(), updatedSheet.getColumnsList(), colInfoArray), sheet.getDocumentId());
                        newSheet = updatedSheet;
                        newSheet.setDocumentId(sheet.getDocumentId());
                        dialogManager.dismissDialog();
                        Toast.makeText(ActivityCreateExpense.this, R.string.spreadsheet_updated_successfully, Toast.LENGTH_SHORT).show();
                        sheetData.isUpdated = true;
                        Intent intent = new Intent();
                        intent.putExtra("sheet", newSheet);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Kept for the addFormattedRow callback, which adds it to the sheet list
                        // and opens it. The app's API record is registered first.
                        newSheet = updatedSheet;
                        apiManager.createSheet("Expense", spreadSheetId, spreadsheetName, colInfoArray);
                    }
                } else {
                    // A failed write ends both flows here, and the activity stays open so the user
                    // can retry.
                    dialogManager.dismissDialog();
                    Toast.makeText(ActivityCreateExpense.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a full-screen currency picker over sheetData's list, with a search box that filters
     * it. Cancelling the dialog, for example with Back, finishes the whole activity, not just the
     * dialog.
     */
    private void chooseCurrencyDialog() {
        Dialog chooseCurrencyDialog = new Dialog(this);
        chooseCurrencyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseCurrencyDialog.setContentView(R.layout.dialog_select_currency);
        chooseCurrencyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chooseCurrencyDialog.show();

        EditText editSearchCurrency = chooseCurrencyDialog.findViewById(R.id.edit_search_currency);
        RecyclerView recyclerCurrencyList = chooseCurrencyDialog.findViewById(R.id.recycler_currency_list);
        AppCompatButton selectButton = chooseCurrencyDialog.findViewById(R.id.button_select_currency);

        recyclerCurrencyList.setLayoutManager(new LinearLayoutManager(this));
        CurrencyAdapter currencyAdapter = new CurrencyAdapter(this, sheetData.getCurrencyList(), "");
        recyclerCurrencyList.setAdapter(currencyAdapter);

        chooseCurrencyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });

        editSearchCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter's filter runs again on every change to the search text.
                currencyAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever selectedCurrency holds. If onCurrencySelected never ran, that is
                // the USD default in create mode.
                activityCreateExpenseBinding.textCurrency.setText(selectedCurrency.get("CURRENCYCODE"));
                chooseCurrencyDialog.dismiss();
            }
        });
    }

    @Override
    public void errorCallBack(String errorTrace, String methodName) {
        // Every failing step, whatever its method name, gets the same handling: the dialog closes,
        // a toast shows, and the activity stays open.
        dialogManager.dismissDialog();
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExpenseClick(Expense expense, int position) {

    }

    @Override
    public void onCurrencySelected(HashMap<String, String> currencyMap) {
        // The map is replaced, not merged, so the Select button reads only the last currency
        // picked.
        selectedCurrency = currencyMap;
    }

    /**
     * Called only in edit mode, where sheet is set. The comparison is exact and case-sensitive, so
     * "Home" against "home" counts as a rename.
     */
    private boolean checkForNameUpdate(String name) {
        if(sheet.sheetName.equals(name))
            return false;
        else
            return true;

    }
}
