/*
 * Builds the screen for creating a spreadsheet with custom columns, or for editing the one passed
 * in the "spreadsheet" extra, where each column is an inflated row holding a title, a type
 * spinner, dropdown option chips and a formula picker. Rows live in layoutColumns and are
 * mirrored, in order, in listLayouts by updateLayoutList, which also renumbers them C1, C2 and so
 * on. On submit, checkValidity turns the rows into colInfoList and listColumnName, and the work
 * then runs as a chain of asynchronous SheetManager, ApiManager and Firebase calls whose replies
 * arrive in successCallBack, keyed by the calling function name. Creation runs createSpreadsheet,
 * then updateSheet, and on the "create_doc" reply writes a formatted header row before opening the
 * details screen. Editing may first rename the spreadsheet, then updates the stored document and,
 * if columns changed, rewrites the header row on each tab in turn, with updateSheetCount as the
 * cursor.
 */
package com.elrevia.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.Chip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.SpinnerAdapter;
import com.elrevia.app.adapters.SpinnerInputsAdapter;
import com.elrevia.app.adapters.SuggestionsAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Suggestion;
import com.elrevia.app.databinding.ActivityCreateSheetBinding;
import com.elrevia.app.interfaces.SuggestionCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Acts as the result callback for the managers set up in onCreate (VolleyCallbackInterface) and
 * for the suggestion strip (SuggestionCallback), so every network step reports back through
 * successCallBack or errorCallBack.
 */
public class ActivityCreateSheet extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, VolleyCallbackInterface, SuggestionCallback {

    //creating object of DatabaseReference .
    DatabaseReference mDatabaseColumns, mDatabaseSheets;

    // Google API client
    GoogleApiClient mGoogleSignInClient;

    /**
     * Registered in initialize, which runs from onCreate; registerForActivityResult must be called
     * before the activity is started, so this registration cannot move to a later callback.
     */
    ActivityResultLauncher<Intent> formulaActivityResultLauncher;

    /**
     * The formula label of the row whose picker was opened last; the launcher callback writes the
     * chosen formula into it, so it must be set before launch.
     */
    TextView selectedTextFormula;

    ActivityCreateSheetBinding activityCreateSheetBinding;

    /**
     * In edit mode sheet is the spreadsheet from the intent; newSheet is the sheet produced by a
     * creation, read from sheetData on the "create_doc" reply and passed on to the details screen.
     */
    Sheet sheet, newSheet;
    /**
     * Entries for the column-count spinner: the localized "number of columns" label at index 0,
     * then "1" to "20".
     */
    List<String> columns = new ArrayList<>();
    /**
     * Column type descriptors, each a map with a "Type" key; checkValidity treats index 0 as "no
     * type chosen".
     */
    List<HashMap<String, String>> inputTypes = new ArrayList<>();
    /**
     * One map per row with name, type and data; rebuilt by both isFormulaReady and checkValidity,
     * and read by updateSheet, checkForUpdateCol, getRange and updateColumns.
     */
    List<HashMap<String, String>> colInfoList = new ArrayList<>();

    /**
     * colNum holds the text last picked in the column-count spinner, for example "4" or the
     * placeholder label.
     */
    String sheetTitle = "", colNum = "";
    /**
     * Numeric tab id taken from sheetData after a creation; createFirstRow sends the header to
     * this tab.
     */
    int sheetId = 0;
    int RC_SIGN_IN = 1;
    /**
     * Spreadsheet id: taken from the intent's sheet in edit mode, or from sheetData once the
     * "createSpreadsheet" reply arrives.
     */
    String spreadSheetId = "";
    String userId = "";
    int columnNum = 0;
    SharedPref sharedPref = SharedPref.getInstance();
    /**
     * Row views in the same order as the children of layoutColumns; it is rebuilt by
     * updateLayoutList and read by the validation, formula and edit-fill code.
     */
    List<View> listLayouts = new ArrayList<>();
    /**
     * Saved columns loaded by getPreviousCol, sorted by column number.
     */
    List<Column> listPreColumns = new ArrayList<>();
    /**
     * Row titles in row order, filled by checkValidity without trimming; this is the header
     * content written by updateFirstRow and createFirstRow.
     */
    List<String> listColumnName = new ArrayList<>();
    /**
     * Saved columns of the sheet being edited, in column-number order; setColumnData maps row i to
     * entry i and checkForUpdateCol compares against it.
     */
    List<Column> listColumns = new ArrayList<>();
    /**
     * Tab titles and ids copied from sheetData by prepareAllSheets; during an edit each title gets
     * its header row rewritten.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    AppController appController = AppController.getInstance();
    SheetData sheetData = SheetData.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    /**
     * -1 marks the creation flow; during an edit it is the index into sheetTitleList of the tab
     * whose header row is currently being written.
     */
    int updateSheetCount = -1;
    DialogManager dialogManager = DialogManager.getInstance();
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();

    /**
     * Wires the singleton managers to this activity as context and as callback target before
     * initialize runs, so their replies reach successCallBack and errorCallBack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreateSheetBinding = ActivityCreateSheetBinding.inflate(getLayoutInflater());
        setContentView(activityCreateSheetBinding.getRoot());
        apiManager.initialize(this, this);
        sharedPref.initialize(this);
        dialogManager.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);

        initialize();
    }

    /**
     * Fills the count spinner, points Firebase at the columns and sheets nodes, sets up the
     * toolbar, buttons and suggestion strip, then picks edit or create mode from the "spreadsheet"
     * extra and registers the formula picker launcher.
     */
    private void initialize() {
        appController.initialize(this);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        columns.add(String.valueOf(getResources().getString(R.string.number_of_columns)));
        columns.add("1");
        columns.add("2");
        columns.add("3");
        columns.add("4");
        columns.add("5");
        columns.add("6");
        columns.add("7");
        columns.add("8");
        columns.add("9");
        columns.add("10");
        columns.add("11");
        columns.add("12");
        columns.add("13");
        columns.add("14");
        columns.add("15");
        columns.add("16");
        columns.add("17");
        columns.add("18");
        columns.add("19");
        columns.add("20");
        // The list returned here is the one every type spinner and every "Type" lookup by spinner
        // position indexes into, so spinner positions and list indexes must stay aligned.
        inputTypes = Constants.getInputTypesList(this);
        eventsManager.initialize(this);

        //getting the reference of Column & Sheet node
        mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);

        activityCreateSheetBinding.toolbarCreateSheet.setTitle(R.string.new_spreadsheet);
        activityCreateSheetBinding.toolbarCreateSheet.setTitleTextColor(getResources().getColor(R.color.black));
        activityCreateSheetBinding.toolbarCreateSheet.setNavigationIcon(R.drawable.ic_back);
        activityCreateSheetBinding.toolbarCreateSheet.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activityCreateSheetBinding.buttonCreateSheet.setOnClickListener(this);
        activityCreateSheetBinding.buttonAddColumn.setOnClickListener(this);
        activityCreateSheetBinding.buttonRemoveColumn.setOnClickListener(this);


        activityCreateSheetBinding.recyclerSuggestions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a suggestion calls back into suggestionSelected, which replaces the rows with
        // the suggestion's columns.
        activityCreateSheetBinding.recyclerSuggestions.setAdapter(new SuggestionsAdapter(this, Constants.getSuggestionList(), this));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, columns);
        activityCreateSheetBinding.spinnerColumns.setAdapter(new SpinnerAdapter(this, columns));

        // Selecting a count rebuilds the rows from scratch through setColumns; selecting the
        // placeholder clears them.
        activityCreateSheetBinding.spinnerColumns.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                colNum = columns.get(i);
                setColumns(colNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Edit mode: fills the name, shows the update texts, hides the suggestions and count
        // spinner, and shows the progress dialog, which setColumns or getColumns dismisses once
        // the rows are rebuilt from the saved columns.
        sheet = new Sheet();
        if (getIntent().hasExtra("spreadsheet")) {
            sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
            activityCreateSheetBinding.editSheetName.setText(sheet.getSheetName());
            activityCreateSheetBinding.editSheetName.setSelection(activityCreateSheetBinding.editSheetName.length());
            activityCreateSheetBinding.buttonCreateSheet.setText(R.string.update_spreadsheet);
            activityCreateSheetBinding.spinnerColumns.setVisibility(View.GONE);
            spreadSheetId = sheet.getSheetId();
            dialogManager.showDialog("");
            activityCreateSheetBinding.recyclerSuggestions.setVisibility(View.GONE);
            activityCreateSheetBinding.toolbarCreateSheet.setTitle(R.string.update_spreadsheet);
            prepareAllSheets();
        } else { // If the intent has no spreadsheet added four default columns
            // Create mode starts with four blank rows, each through addView so numbering and
            // listLayouts stay in step.
            addView(null);
            addView(null);
            addView(null);
            addView(null);
        }


        // Both modes leave the column-count spinner hidden and the remove-all button hidden; rows
        // change through the add button, per-row remove icons and suggestions.
        activityCreateSheetBinding.buttonAddColumn.setVisibility(View.VISIBLE);
        activityCreateSheetBinding.buttonRemoveColumn.setVisibility(View.GONE);
        activityCreateSheetBinding.spinnerColumns.setVisibility(View.GONE);

        formulaActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only a RESULT_OK return carries a "formula" extra; it is written to the
                        // row saved in selectedTextFormula when the picker was opened.
                        if (result.getResultCode() == RESULT_OK) {
                            String selectedFormula = result.getData().getExtras().getString("formula");
                            selectedTextFormula.setText(selectedFormula);
                        }
                    }
                });
    }

    /**
     * Prefers the columns already in the sheet object; if it has none and the device is online,
     * reads them once from Firebase, sorts them by column number so row i matches saved column i,
     * then rebuilds the rows. Offline, it drops the progress dialog and shows a toast, leaving no
     * rows.
     */
    private void getColumns() {
        listColumns = sheet.getColumnsList();
        if (listColumns.size() > 0) {
            // The count is passed as text because setColumns shares its input with the spinner;
            // for example 6 saved columns becomes "6" and six blank rows.
            setColumns("" + listColumns.size());
        } else {
            if (appController.isConnected()) {
                mDatabaseColumns.child(sheet.getSheetId()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        listColumns.clear();
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            Column column = dataSnapshot.getValue(Column.class);
                            listColumns.add(column);
                        }
                        Collections.sort(listColumns, new Comparator<Column>() {
                            @Override
                            public int compare(Column a, Column b) {
                                // Compares the column numbers as integers.
                                return Integer.compare(a.getColNum(), b.getColNum());
                            }
                        });
                        dialogManager.dismissDialog();
                        // An empty node gives "0", so no rows are built and setColumnData has
                        // nothing to fill.
                        setColumns("" + listColumns.size());
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        dialogManager.dismissDialog();
                    }
                });
            } else {
                dialogManager.dismissDialog();
                Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Throws away every row and rebuilds the requested number of blank rows, for example "3" gives
     * rows C1 to C3; in edit mode setColumnData then copies the saved columns into them. The input
     * must be the placeholder label or an integer string, since anything else makes parseInt
     * throw.
     */
    private void setColumns(String selectedItem) {
        if (selectedItem.equals(String.valueOf(getResources().getString(R.string.number_of_columns)))) {
            activityCreateSheetBinding.layoutColumns.removeAllViews();
            listLayouts.clear();
        } else {
            activityCreateSheetBinding.layoutColumns.removeAllViews();
            listLayouts.clear();
            columnNum = Integer.parseInt(selectedItem);
            for (int i = 0; i < columnNum; i++) {
                addView(null);
            }
        }
        if (getIntent().hasExtra("spreadsheet")) {
            setColumnData();
        }
        dialogManager.dismissDialog();
    }

    /**
     * Inflates one column row, hooks up its formula picker, option input, remove icon and type
     * spinner, optionally prefills it from a Column, appends it to layoutColumns and rebuilds
     * listLayouts. The row's position label and formula tag use the child count before the append,
     * so a row added to three existing rows becomes C4.
     */
    private void addView(Column column) {
        LayoutInflater inflater = getLayoutInflater();
        View columnView = inflater.inflate(R.layout.row_add_columns, null, false);

        TextView textColumnNumber = columnView.findViewById(R.id.text_column_number);
        EditText edtColTitle = columnView.findViewById(R.id.edit_column_title);
        AppCompatSpinner spinner_column_type = columnView.findViewById(R.id.spinner_column_type);
        ImageView imageRemove = columnView.findViewById(R.id.image_remove_column);
        TextView textFormula = columnView.findViewById(R.id.text_formula);
        EditText editOptions = columnView.findViewById(R.id.edit_options);
        FlexboxLayout flexboxLayout = columnView.findViewById(R.id.flexbox_options);

        // The tag is the 1-based position sent to the formula picker; updateLayoutList and
        // setColumnData reset it whenever rows shift.
        textFormula.setTag(activityCreateSheetBinding.layoutColumns.getChildCount() + 1);
        textFormula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFormulaReady also rebuilds colInfoList, which is passed to the picker as the
                // list of columns it can refer to.
                if (isFormulaReady()) {
                    selectedTextFormula = textFormula;
                    Intent intent = new Intent(ActivityCreateSheet.this, ActivityApplyFormula.class);
                    intent.putExtra("columns", (Serializable) colInfoList);
                    intent.putExtra("position", (int) textFormula.getTag());
                    intent.putExtra("formula", textFormula.getText().toString());
                    formulaActivityResultLauncher.launch(intent);
                } else {
                    Toast.makeText(ActivityCreateSheet.this, "Minimum 2 Number Columns Required!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A comma finishes an option: typing "Red," adds a "Red" chip and clears the input. A lone
        // comma just clears the input. Clearing the text re-enters this watcher with empty text,
        // which contains no comma and so does nothing.
        editOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.contains(",") && s.length() > 1) {
                    String input = text;
                    String result = input.replace(",", "");
                    addNewChip(result, flexboxLayout, editOptions);
                    editOptions.setText("");
                    setEditHint(editOptions, flexboxLayout);
                } else if (text.contains(",")) {
                    editOptions.setText("");
                    setEditHint(editOptions, flexboxLayout);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The Done key also turns text without a comma into a chip, so the last option needs no
        // trailing comma; returning false lets the keyboard's default Done handling continue.
        editOptions.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = editOptions.getText().toString();
                    if (text.contains(",") && text.length() > 1) {
                        String input = text;
                        String result = input.replace(",", "");
                        addNewChip(result, flexboxLayout, editOptions);
                        editOptions.setText("");
                        setEditHint(editOptions, flexboxLayout);
                    } else if (text.contains(",")) {
                        editOptions.setText("");
                        setEditHint(editOptions, flexboxLayout);
                    } else if (!text.equals("")) {
                        addNewChip(text, flexboxLayout, editOptions);
                        editOptions.setText("");
                        setEditHint(editOptions, flexboxLayout);
                    }
                }
                return false;
            }
        });

        // Saved columns cannot be removed in edit mode; in create mode the remove listener is
        // attached only to rows added when two or more rows already exist, so it goes on the third
        // row onward.
        if (getIntent().hasExtra("spreadsheet")) {
            imageRemove.setVisibility(View.GONE);
        } else {
            if (activityCreateSheetBinding.layoutColumns.getChildCount() >= 2) {
                imageRemove.setVisibility(View.VISIBLE);
                imageRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeView(columnView);
                    }
                });
            }
        }
        edtColTitle.setSingleLine(true);
        textColumnNumber.setText("C" + (activityCreateSheetBinding.layoutColumns.getChildCount() + 1));
        spinner_column_type.setAdapter(new SpinnerInputsAdapter(this, inputTypes));
        // Index 1 is the default type for a new row, since index 0 is rejected by checkValidity.
        spinner_column_type.setSelection(1);
        spinner_column_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only Dropdown rows show the chip box and only Formula rows show the formula
                // label; any other type hides both.
                if (inputTypes.get(position).get("Type").equals(Constants.COLUMN_TYPE_DROPDOWN)) {
                    flexboxLayout.setVisibility(View.VISIBLE);
                    textFormula.setVisibility(View.GONE);
                } else if (inputTypes.get(position).get("Type").equals("Formula")) {
                    // Formula columns need the premium flag; without it the upgrade dialog opens
                    // and the spinner returns to index 0, which checkValidity will reject until
                    // another type is chosen.
                    if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                        flexboxLayout.setVisibility(View.GONE);
                        textFormula.setVisibility(View.VISIBLE);
                    } else {
                        freeLimitsDialog(getResources().getString(R.string.formula), R.id.text_feature5, "Limit_Formula");
                        spinner_column_type.setSelection(0);
                    }
                } else {
                    flexboxLayout.setVisibility(View.GONE);
                    textFormula.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Prefill from a suggestion: title, type by lookup in inputTypes, and for Dropdown one
        // trimmed chip per comma-separated entry, so "A, B" gives chips "A" and "B".
        if (column != null) {
            edtColTitle.setText(column.getColumnName());
            spinner_column_type.setSelection(Constants.getTypeIndex(inputTypes, column.getColumnType()));
            if (column.getColumnType().equals(Constants.COLUMN_TYPE_DROPDOWN)) {
                String[] contentStrings = column.getColumnData().split(",");
                for (int i = 0; i < contentStrings.length; i++) {
                    addNewChip(contentStrings[i].trim(), flexboxLayout, editOptions);
                }
            }
        }
        activityCreateSheetBinding.layoutColumns.addView(columnView);
        updateLayoutList();
    }

    /**
     * The option input is always the last child, so more than one child means at least one chip
     * exists and the hint is hidden; with no chips the prompt comes back.
     */
    private void setEditHint(EditText editOptions, FlexboxLayout flexboxLayout) {
        if (flexboxLayout.getChildCount() > 1) {
            editOptions.setHint("");
        } else {
            editOptions.setHint(getResources().getString(R.string.add_options_here));
        }
    }

    /**
     * Builds a removable chip with white text on the light primary colour and inserts it just
     * before the option input; its close icon removes it and refreshes the input hint.
     */
    private void addNewChip(String name, FlexboxLayout flexboxLayout, EditText editOptions) {

        Chip chip = new Chip(this);
        chip.setText(name);
        chip.setCloseIconVisible(true);
        chip.setTextColor(Color.WHITE);
        chip.setCloseIconTint(ColorStateList.valueOf(ContextCompat.getColor(ActivityCreateSheet.this, R.color.white)));
        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(ActivityCreateSheet.this, R.color.primary_lite)));
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flexboxLayout.removeView(chip);
                setEditHint(editOptions, flexboxLayout);
            }
        });
        // The last child of the flexbox is the options input, so chips go before it
        flexboxLayout.addView(chip, flexboxLayout.getChildCount() - 1);

        // Get the layout params for each item
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) chip.getLayoutParams();
        // Adjust margin values as needed
        params.height = FlexboxLayout.LayoutParams.WRAP_CONTENT;
        params.width = FlexboxLayout.LayoutParams.WRAP_CONTENT;
        params.setMargins(5, 0, 5, 0);
        // Set the layout params for this item
        chip.setLayoutParams(params);

    }

    /**
     * Removing a row goes through updateLayoutList so the later rows are renumbered and formulas
     * that now point at wrong columns are cleared.
     */
    private void removeView(View view) {
        activityCreateSheetBinding.layoutColumns.removeView(view);
        updateLayoutList();
    }

    //We will use this array list at the time of creating API req,
    //so that we will get data from column views
    public void updateLayoutList() {
        // Walks the rows in order, relabels them C1..Cn, and for Formula rows resets the tag and
        // applies the check below. formulaAlphabets collects the labels of earlier Number and
        // Formula rows as one string, for example "C1C3"; a row adds its own label only after its
        // check, so a formula may refer only to qualifying rows above it.
        listLayouts.clear();
        List<String> colList = new ArrayList<>();
        String formulaAlphabets = "";
        for (int i = 0; i < activityCreateSheetBinding.layoutColumns.getChildCount(); i++) {
            View childLayout = activityCreateSheetBinding.layoutColumns.getChildAt(i);
            TextView textColumnNumber = childLayout.findViewById(R.id.text_column_number);
            TextView textFormula = childLayout.findViewById(R.id.text_formula);
            AppCompatSpinner spinner_column_type = childLayout.findViewById(R.id.spinner_column_type);
            textColumnNumber.setText("C" + (i + 1));
            if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals("Formula")) {
                textFormula.setTag(i + 1);
                String formula = textFormula.getText().toString();
                List<String> list = Constants.getFormulaColumns(formula);
                // Clear a formula that refers to columns not preceding it as number or formula columns
                if (!formula.equals("")) {
                    boolean status = false;
                    for (String column : list) {
                        if (!Constants.getFormulaColumns(formulaAlphabets).contains(column)) {
                            status = true;
                            break;
                        }
                    }
                    if (status) {
                        textFormula.setText("");
                    }
                }
            }
            if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals("Formula") ||
                    inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals(Constants.COLUMN_TYPE_NUMBER)) {
                formulaAlphabets += "C" + (i + 1);
            }
            listLayouts.add(activityCreateSheetBinding.layoutColumns.getChildAt(i));
        }
    }

    /**
     * Fills the rebuilt rows from listColumns by index, so it needs listLayouts and listColumns to
     * have the same length and order, which setColumns guarantees by building exactly
     * listColumns.size() rows.
     */
    private void setColumnData() {
        for (int i = 0; i < listLayouts.size(); i++) {
            View childLayout = listLayouts.get(i);
            TextView textColumnNumber = childLayout.findViewById(R.id.text_column_number);
            TextView textFormula = childLayout.findViewById(R.id.text_formula);
            EditText edtColTitle = childLayout.findViewById(R.id.edit_column_title);
            Spinner spinner_column_type = childLayout.findViewById(R.id.spinner_column_type);
            EditText edtOptions = childLayout.findViewById(R.id.edit_options);
            FlexboxLayout flexboxLayout = childLayout.findViewById(R.id.flexbox_options);
            textColumnNumber.setText("C" + (i + 1));
            textFormula.setTag(i + 1);
            Column column = listColumns.get(i);
            edtColTitle.setText(column.getColumnName());
            String coltype = column.getColumnType();
            // Saved types are compared with spaces removed and case ignored, so "drop down" would
            // match "Dropdown"; if several entries match the last one wins, and with no match the
            // spinner stays at index 0.
            coltype = coltype.replace(" ", "");
            int selectedIndex = 0;
            for (int k = 0; k < inputTypes.size(); k++) {
                if (inputTypes.get(k).get("Type").equalsIgnoreCase(coltype)) {
                    selectedIndex = k;
                }
            }
            spinner_column_type.setSelection(selectedIndex);
            List<String> optionsList = new ArrayList<>();
            String columndata = column.getColumnData();
            if (column.getColumnType().equals(Constants.COLUMN_TYPE_DROPDOWN)) {
                if (columndata != null) {
                    // Non-empty data is split into option chips.
                    if (!columndata.isEmpty()) {
                        // Unlike addView, these option pieces are not trimmed, so "A, B" gives
                        // chips "A" and " B".
                        String[] contentStrings = columndata.split(",");
                        for (int k = 0; k < contentStrings.length; k++) {
                            addNewChip(contentStrings[k], flexboxLayout, edtOptions);
                        }
                    }
                }
            } else if (column.getColumnType().equals("Formula")) {
                if (columndata != null) {
                    textFormula.setText(columndata);
                }
            }
        }
    }

    /**
     * Logs the limit event, then shows the upgrade dialog with the given title (an empty title
     * keeps the layout's default) and highlights the feature row with the given id. "Go premium"
     * stores the event id and the GoPremium flag in the shared SheetData object and closes this
     * screen; the other two buttons only dismiss.
     */
    public void freeLimitsDialog(String title, int featureViewId, final String eventId) {
        eventsManager.setEvents(eventId, eventId);
        final Dialog dialog = new Dialog(ActivityCreateSheet.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_free_limits);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Showing a dialog on a finishing activity is skipped; the view lookups below still work
        // because the content view was already set.
        if (!isFinishing()) {
            dialog.show();
        }
        TextView textTitle = dialog.findViewById(R.id.text_free_limits_dialog_title);
        if (!title.equals("")) {
            textTitle.setText(title);
        }
        TextView textClose = dialog.findViewById(R.id.button_free_limits_dialog_close);
        Button buttonPremium = dialog.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageClose = dialog.findViewById(R.id.image_close_free_limits_dialog);

        TextView textFeature = dialog.findViewById(featureViewId);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_circle);
        drawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        textFeature.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textFeature.setTextColor(getResources().getColor(R.color.colorPrimary));

        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        buttonPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sheetData.selectedEvent = eventId;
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
     * True when the trimmed name typed now differs from the name of the spreadsheet that opened
     * this screen, meaning a rename call is needed.
     */
    private boolean checkForUpdateSheet() {
        Sheet sourceSheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        return !sourceSheet.sheetName.equals(sheetTitle);
    }

    private void createSpreadsheet() {
        if (appController.isConnected()) {
            // The reply arrives in successCallBack as "createSpreadsheet", which continues with
            // updateSheet.
            sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetTitle));
        } else {
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds colInfoList from the rows, with formula text as data for Formula rows and empty
     * data otherwise, and returns true once more than two rows are Number or Formula. For example
     * Number, Number, Formula counts 1, 2, 3 and passes, while Number, Formula stops at 2 and
     * fails.
     */
    public boolean isFormulaReady() {
        colInfoList.clear();
        boolean result = false;
        int countNumeric = 0;
        for (int i = 0; i < listLayouts.size(); i++) {
            View childLayout = listLayouts.get(i);
            TextView textFormula = childLayout.findViewById(R.id.text_formula);
            EditText edtColTitle = childLayout.findViewById(R.id.edit_column_title);
            Spinner spinner_column_type = childLayout.findViewById(R.id.spinner_column_type);
            FlexboxLayout flexboxOptions = childLayout.findViewById(R.id.flexbox_options);
            String formula = "";
            if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals("Formula")) {
                formula = textFormula.getText().toString();
                countNumeric++;
            }
            if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals(Constants.COLUMN_TYPE_NUMBER)) {
                countNumeric++;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(Constants.COLUMN_DATA, formula);
            hashMap.put(Constants.COLUMN_NAME, edtColTitle.getText().toString());
            hashMap.put(Constants.COLUMN_TYPE, inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type"));
            colInfoList.add(hashMap);
            if (countNumeric > 2) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Validates the rows top to bottom and builds colInfoList and listColumnName from them; it
     * stops at the first bad row with a toast that ends in the 1-based row number, leaving both
     * lists partly filled, and returns false. A row needs a title and a type other than index 0; a
     * Dropdown row needs a chip and a Formula row needs a formula.
     */
    private boolean checkValidity() {
        boolean flag = true;
        listColumnName.clear();
        colInfoList.clear();
        for (int i = 0; i < listLayouts.size(); i++) {
            View childLayout = listLayouts.get(i);
            TextView textFormula = childLayout.findViewById(R.id.text_formula);
            EditText edtColTitle = childLayout.findViewById(R.id.edit_column_title);
            Spinner spinner_column_type = childLayout.findViewById(R.id.spinner_column_type);
            FlexboxLayout flexboxOptions = childLayout.findViewById(R.id.flexbox_options);
            String options = "";
            if (edtColTitle.getText().toString().equals("")) {
                flag = false;
            }
            if (spinner_column_type.getSelectedItemPosition() == 0) {
                flag = false;
            }
            if (!flag) {
                Toast.makeText(this, getResources().getString(R.string.enter_column_details) + (i + 1), Toast.LENGTH_SHORT).show();
                break;
            } else {
                if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals(Constants.COLUMN_TYPE_DROPDOWN) && flexboxOptions.getChildCount() <= 1) {
                    Toast.makeText(this, getResources().getString(R.string.enter_options_for_dropdown) + (i + 1), Toast.LENGTH_SHORT).show();
                    flag = false;
                    break;
                } else if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals("Formula") && textFormula.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.select_formula) + (i + 1), Toast.LENGTH_SHORT).show();
                    flag = false;
                    break;
                }
                // Chips are every child except the trailing input, joined with commas, so chips
                // "Red" and "Blue" give "Red,Blue".
                if (flexboxOptions.getChildCount() > 1) {
                    for (int k = 0; k < flexboxOptions.getChildCount() - 1; k++) {
                        Chip chip = (Chip) flexboxOptions.getChildAt(k);
                        if (k == 0) {
                            options = chip.getText().toString();
                        } else {
                            options = options + "," + chip.getText().toString();
                        }
                    }
                }
                // For Formula rows the data is the formula text instead of any chip text.
                if (inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type").equals("Formula")) {
                    options = textFormula.getText().toString();
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(Constants.COLUMN_DATA, options);
                // The stored name is trimmed, while listColumnName keeps the raw text used for the
                // header row.
                hashMap.put(Constants.COLUMN_NAME, edtColTitle.getText().toString().trim());
                hashMap.put(Constants.COLUMN_TYPE, inputTypes.get(spinner_column_type.getSelectedItemPosition()).get("Type"));
                colInfoList.add(hashMap);
                listColumnName.add(edtColTitle.getText().toString());
            }
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_create_sheet) {
            sheetTitle = activityCreateSheetBinding.editSheetName.getText().toString().trim();
            if (!sheetTitle.equals("")) {
                if (listLayouts.size() > 1) {
                    if (checkValidity()) {
                        dialogManager.showDialog("");
                        // The progress dialog shown just above stays up through the whole chain
                        // and is dismissed by a later reply or error.
                        if (getIntent().hasExtra("spreadsheet")) {
                            if (appController.isConnected()) {
                                if (checkForUpdateSheet()) {
                                    sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(sheetTitle));
                                } else if (checkForUpdateCol()) {
                                    updateSheet();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("sheet", sheet);
                                    intent.putExtra("sheetname", sheetTitle);
                                    intent.putExtra("isCreated", true);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                dialogManager.dismissDialog();
                                Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            createSpreadsheet();
                        }
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.there_should_be_at_least_2_columns), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.button_add_column) {
            if (!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE) && !sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
                // Free tier: with 5 rows already present the upgrade dialog opens instead of a
                // sixth row.
                if (activityCreateSheetBinding.layoutColumns.getChildCount() < 5) {
                    addView(null);
                } else {
                    freeLimitsDialog("", R.id.text_feature2, "Limit_Column");
                }
            } else {
                if (activityCreateSheetBinding.layoutColumns.getChildCount() < 20) {
                    addView(null);
                } else {
                    Toast.makeText(this, R.string.you_can_add_only_20_columns, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void successCallBack(String response, String callingFunction) {
        switch (callingFunction) {
            case "updateSpreadSheetTitle":
                // After a rename the new name is kept on the sheet and the stored document is
                // updated with updateSheet.
                sheet.setSheetName(sheetTitle);
                updateSheet();
                break;
            case "create_doc":
                dialogManager.dismissDialog();
                // Creation: the created sheet is taken from sheetData and the formatted header row
                // is written next.
                newSheet = sheetData.getCreatedSheet();
                sheetData.getSheetsList().add(sheetData.getCreatedSheet());
                createFirstRow();
                break;
            case "getAllSheets":
                prepareAllSheets();
                break;
            case "update_doc":
                // Edit: if columns changed, header rewriting starts at tab 0; otherwise the
                // updated sheet is returned to the caller.
                if (checkForUpdateCol()) {
                    updateSheetCount = 0;
                    updateFirstRow(sheetTitleList.get(updateSheetCount));
                } else {
                    sheetData.isUpdated = true;
                    dialogManager.dismissDialog();
                    Intent intent = new Intent();
                    intent.putExtra("sheet", sheet);
                    intent.putExtra("sheetname", activityCreateSheetBinding.editSheetName.getText().toString().trim());
                    intent.putExtra("isCreated", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case "addHeaderRow":
                getAllSheets();
                break;
            case "formatRows":
                Toast.makeText(this, R.string.spreadsheet_created_successfully, Toast.LENGTH_SHORT).show();
                sheetData.getSheetsList().add(newSheet);
                sheetData.isUpdated = true;
                sheetData.accessType = newSheet.getAccessType();
                Intent intent = new Intent(this, ActivitySheetDetails.class);
                intent.putExtra("spreadsheet", newSheet);
                startActivity(intent);
                finish();
                break;
            case "createSpreadsheet":
                eventsManager.setEvents("CREATE_SPREADSHEET", "CREATE_SPREADSHEET");
                // The new spreadsheet's ids are read from sheetData; a null id means creation
                // failed and the chain stops here.
                spreadSheetId = sheetData.spreadsheetId;
                sheetId = sheetData.sheetId;
                if (spreadSheetId != null) {
                    updateSheet();
                } else {
                    dialogManager.dismissDialog();
                    Toast.makeText(this, "Failed to create spreadsheet! Please check your connection and try again!", Toast.LENGTH_SHORT).show();
                }
                break;
            case "addRow":
                // Each header write advances updateSheetCount until every tab in sheetTitleList is
                // done; then the saved columns on the sheet are replaced with those built from
                // colInfoList and the header names are stored before returning. In the creation
                // flow (-1) the details screen opens instead.
                if (updateSheetCount == -1) {
                    Toast.makeText(this, R.string.spreadsheet_created_successfully, Toast.LENGTH_SHORT).show();
                    sheetData.getSheetsList().add(newSheet);
                    sheetData.isUpdated = true;
                    sheetData.accessType = newSheet.getAccessType();
                    Intent intent1 = new Intent(this, ActivitySheetDetails.class);
                    intent1.putExtra("spreadsheet", newSheet);
                    startActivity(intent1);
                    finish();
                } else {
                    updateSheetCount++;
                    if (updateSheetCount < sheetTitleList.size()) {
                        updateFirstRow(sheetTitleList.get(updateSheetCount));
                    } else {
                        Toast.makeText(this, R.string.spreadsheet_updated_successfully, Toast.LENGTH_SHORT).show();
                        JSONArray colArr = Constants.getJsonFromList(colInfoList);
                        sheet.setColumnsList(Constants.getColsFronJson(colArr));
                        sheetData.setHeaderColumns(listColumnName);
                        Intent intent1 = new Intent();
                        intent1.putExtra("sheet", sheet);
                        intent1.putExtra("sheetname", activityCreateSheetBinding.editSheetName.getText().toString().trim());
                        intent1.putExtra("isCreated", true);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                }
                break;
            case "addFormattedRow":
                // Same progression as "addRow", except that this branch does not add newSheet to
                // the sheet list or store header columns.
                if (updateSheetCount == -1) {
                    Toast.makeText(this, R.string.spreadsheet_created_successfully, Toast.LENGTH_SHORT).show();
                    sheetData.isUpdated = true;
                    sheetData.accessType = newSheet.getAccessType();
                    Intent intent1 = new Intent(this, ActivitySheetDetails.class);
                    intent1.putExtra("spreadsheet", newSheet);
                    startActivity(intent1);
                    finish();
                } else {
                    updateSheetCount++;
                    if (updateSheetCount < sheetTitleList.size()) {
                        updateFirstRow(sheetTitleList.get(updateSheetCount));
                    } else {
                        Toast.makeText(this, R.string.spreadsheet_updated_successfully, Toast.LENGTH_SHORT).show();
                        JSONArray colArr = Constants.getJsonFromList(colInfoList);
                        sheet.setColumnsList(Constants.getColsFronJson(colArr));
                        Intent intent1 = new Intent();
                        intent1.putExtra("sheet", sheet);
                        intent1.putExtra("sheetname", activityCreateSheetBinding.editSheetName.getText().toString().trim());
                        intent1.putExtra("isCreated", true);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void errorCallBack(String error, String callingFunction) {
        String[] errorArr = error.split(":");
        switch (callingFunction) {
            case "createSpreadsheet":
            case "create_doc":
            case "update_doc":
            case "addFormattedRow":
            case "updateSpreadSheetTitle":
            case "deleteRow":
            case "formatHeader":
            case "formatRows":
            case "addRow":
            case "getAllSheets":
            case "addHeaderRow":
                dialogManager.dismissDialog();
                break;
        }
        if (errorArr[0].equals("com.android.volley.NoConnectionError")) {
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the tab titles and ids from sheetData, indexed by the length of its id list, then
     * loads the columns for the edit form.
     */
    private void prepareAllSheets() {
        sheetTitleList.clear();
        sheetIdList.clear();
        for (int i = 0; i < sheetData.sheetIdList.size(); i++) {
            sheetTitleList.add(sheetData.sheetTitleList.get(i));
            sheetIdList.add(sheetData.sheetIdList.get(i));
        }
        getColumns();
    }

    /**
     * Offline, the dialog is dropped with a toast; online, the reply arrives as "getAllSheets",
     * which leads to prepareAllSheets.
     */
    private void getAllSheets() {
        if (appController.isConnected()) {
            sheetManager.getAllSheets(spreadSheetId);
        } else {
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the column set from colInfoList, as a JSON array and as Column objects, to the stored
     * document, with the row count, a millisecond timestamp and a type of "CustomPro" when the
     * intent has a "Pro" extra, else "Custom". Edit mode updates the existing document by its
     * document id; create mode creates a new one. colInfoList must already be filled by
     * checkValidity.
     */
    private void updateSheet() {
        eventsManager.setEvents("UPDATE_SPREADSHEET", "UPDATE_SPREADSHEET");
        String creationTimestamp = Calendar.getInstance().getTimeInMillis() + "";
        columnNum = listLayouts.size();
        sheet.setColCount(columnNum);
        String sheetType = getIntent().hasExtra("Pro") ? "CustomPro" : "Custom";

        JSONArray colArr = Constants.getJsonFromList(colInfoList);
        List<Column> colList = Constants.getColsFronJson(colArr);
        if (getIntent().hasExtra("spreadsheet")) {
            apiManager.updateSpreadsheet(apiManager.updateSheetInput(spreadSheetId, sheetTitle,
                    sheetType, columnNum, false, creationTimestamp, "0", colList, colArr), sheet.getDocumentId());
        } else {
            apiManager.createSpreadsheet(apiManager.createSheetInput(spreadSheetId, sheetTitle,
                    sheetType, columnNum, false, creationTimestamp, "0", colList));
        }
    }

    /**
     * Returns true when the row count differs from the saved columns or any row differs by
     * position in name, type or data. In create mode listColumns is empty, so this is true; a
     * saved null data value also counts as a change, since String.equals(null) is false.
     */
    private boolean checkForUpdateCol() {
        if (listColumns.size() == colInfoList.size()) {
            for (int i = 0; i < colInfoList.size(); i++) {
                if (!(colInfoList.get(i).get(Constants.COLUMN_NAME).equals(listColumns.get(i).getColumnName()) && colInfoList.get(i).get(Constants.COLUMN_TYPE).equals(listColumns.get(i).getColumnType()) && colInfoList.get(i).get(Constants.COLUMN_DATA).equals(listColumns.get(i).getColumnData()))) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads the saved columns once from Firebase into listPreColumns, sorted by column number; a
     * cancelled read only dismisses the dialog.
     */
    private void getPreviousCol() {
        mDatabaseColumns.child(sheet.getSheetId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                listPreColumns.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Column column = dataSnapshot.getValue(Column.class);
                    listPreColumns.add(column);
                }
                Collections.sort(listPreColumns, new Comparator<Column>() {
                    @Override
                    public int compare(Column a, Column b) {
                        return Integer.compare(a.getColNum(), b.getColNum());
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                dialogManager.dismissDialog();
            }
        });
    }

    /**
     * Writes colInfoList entries to Firebase one at a time under the spreadsheet id, each with a
     * new random key and a 1-based column number, starting the next write only when the previous
     * one succeeds. After the last write, edit mode starts header rewriting at tab 0 and create
     * mode writes the formatted header; a failed write stops the chain. i must be a valid index
     * into colInfoList.
     */
    private void updateColumns(int i) {
        String key = UUID.randomUUID().toString();
        Column column = new Column(key, (i + 1), colInfoList.get(i).get(Constants.COLUMN_NAME),
                colInfoList.get(i).get(Constants.COLUMN_TYPE), colInfoList.get(i).get(Constants.COLUMN_DATA));
        mDatabaseColumns.child(spreadSheetId).child(key).setValue(column).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    if (i + 1 < colInfoList.size()) {
                        updateColumns(i + 1);
                    } else {
                        if (getIntent().hasExtra("spreadsheet")) {
                            updateSheetCount = 0;
                            updateFirstRow(sheetTitleList.get(updateSheetCount));
                        } else {
                            createFirstRow();
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes listColumnName as row 1 of the given tab; the reply "addRow" moves on to the next
     * tab.
     */
    private void updateFirstRow(String sheetTitle) {
        String range = getRange(sheetTitle);
        sheetManager.addRowToSheet(spreadSheetId, range, sheetManager.getAddRowInput(spreadSheetId, range, listColumnName));
    }

    private void createFirstRow() {
        String range = getRange(sheetData.sheet1);
        // The formatted header goes to the tab with numeric id sheetId at row index 0; the reply
        // is "addFormattedRow".
        sheetManager.addFormattedRow(spreadSheetId, sheetManager.getFormattedHeaderInput(sheetId, 0, listColumnName));
    }

    /**
     * Builds the A1 range that covers row 1 for the current column count, using the column letter
     * at that position in the alphabet: 5 columns on a tab named "Sheet1" gives "Sheet1!A1:E1". A
     * count outside 2 to 20 gives an empty string.
     */
    private String getRange(String sheetTitle) {
        String range = "";
        switch (colInfoList.size()) {
            case 20:
                range = sheetTitle + "!A1:T1";
                break;
            case 19:
                range = sheetTitle + "!A1:S1";
                break;
            case 18:
                range = sheetTitle + "!A1:R1";
                break;
            case 17:
                range = sheetTitle + "!A1:Q1";
                break;
            case 16:
                range = sheetTitle + "!A1:P1";
                break;
            case 15:
                range = sheetTitle + "!A1:O1";
                break;
            case 14:
                range = sheetTitle + "!A1:N1";
                break;
            case 13:
                range = sheetTitle + "!A1:M1";
                break;
            case 12:
                range = sheetTitle + "!A1:L1";
                break;
            case 11:
                range = sheetTitle + "!A1:K1";
                break;
            case 10:
                range = sheetTitle + "!A1:J1";
                break;
            case 9:
                range = sheetTitle + "!A1:I1";
                break;
            case 8:
                range = sheetTitle + "!A1:H1";
                break;
            case 7:
                range = sheetTitle + "!A1:G1";
                break;
            case 6:
                range = sheetTitle + "!A1:F1";
                break;
            case 5:
                range = sheetTitle + "!A1:E1";
                break;
            case 4:
                range = sheetTitle + "!A1:D1";
                break;
            case 3:
                range = sheetTitle + "!A1:C1";
                break;
            case 2:
                range = sheetTitle + "!A1:B1";
                break;
        }
        return range;
    }

    @Override
    public void suggestionSelected(Suggestion suggestion) {
        activityCreateSheetBinding.layoutColumns.removeAllViews();
        if (suggestion.getColumnList().size() > 0) {
            activityCreateSheetBinding.layoutColumns.removeAllViews();
            activityCreateSheetBinding.editSheetName.setText(suggestion.getName());
            for (int i = 0; i < suggestion.getColumnList().size(); i++) {
                addView((Column) suggestion.getColumnList().get(i));
            }
            String eventName = "Suggestion_" + suggestion.getName().replace(" ", "_");
            eventsManager.setEvents(eventName, eventName);
        } else {
            activityCreateSheetBinding.layoutColumns.removeAllViews();
            activityCreateSheetBinding.editSheetName.setText("");
            addView(null);
            addView(null);
            addView(null);
            addView(null);
        }
    }

    /**
     * These satisfy the interface; the spinners on this screen register their own anonymous
     * listeners.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
