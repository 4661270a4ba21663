/*
 * Collects the values for one spreadsheet row and submits them through the sheet manager. The row
 * is either new or an existing one passed in for editing. Column definitions come from the shared
 * SheetData cache, or are loaded from Firebase Realtime Database: first from a JSON "columnInfo"
 * string under the user's sheet node, then from a separate columns table. setInputs builds one
 * view per column into viewsList in column order, and checkValidity later walks viewsList by the
 * same index into listColumns to fill inputsList, inputTypesList and a SheetRow. Date, time,
 * location and barcode pickers answer asynchronously and find their target field by matching view
 * tags. An "addFormattedRow" success returns the row to the caller and closes the screen.
 */
package com.elrevia.app.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.LocationManager;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.SpinnerAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetCell;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.SheetRow;
import com.elrevia.app.databinding.ActivityAddRowBinding;
import com.elrevia.app.interfaces.CallbackLocation;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * The activity is its own listener for network callbacks, date and time pickers, location
 * callbacks and clicks, so results from all of these asynchronous sources arrive on methods of
 * this class and share its fields.
 */
public class ActivityAddRow extends AppCompatActivity implements VolleyCallbackInterface, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, CallbackLocation, View.OnClickListener {

    ActivityAddRowBinding activityAddRowBinding;

    /**
     * Process-wide singletons; each one is given this activity as its context or callback target
     * in onCreate or initialize before it is used.
     */
    SharedPref sharedPref = SharedPref.getInstance();
    /**
     * spreadSheetId is copied from the Sheet extra. sheetTitle comes from the intent and serves as
     * the toolbar title and as the sheet prefix in getRange.
     */
    String spreadSheetId = "", sheetTitle = "";
    /**
     * listSize is the row count supplied by the caller. It drives row positions: a new row gets
     * listSize as its SheetRow position and listSize + 1 as the position sent for submission,
     * while an edit sends listSize.
     */
    int listSize, sheetId = 0;
    Sheet sheet;
    EventsManager eventsManager = EventsManager.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    /**
     * The order of listColumns defines the column index k used throughout. viewsList holds exactly
     * one view per matched column at the same index, and checkValidity depends on that pairing.
     */
    List<Column> listColumns = new ArrayList<>();
    List<View> viewsList = new ArrayList<>();
    /**
     * Both lists are rebuilt on every submit by checkValidity. Each holds one entry per processed
     * column, in column order, and the pair is what getFormattedRowsInput receives.
     */
    List<String> inputsList = new ArrayList<>();
    List<String> inputTypesList = new ArrayList<>();
    /**
     * Becomes true only when the intent carries "rowmap". In that case rowMap holds the row being
     * edited and the inputs are pre-filled from its cells.
     */
    boolean isEdit = false;
    SheetData sheetData = SheetData.getInstance();
    String userId = "";
    DialogManager dialogManager = DialogManager.getInstance();
    AppController appController = AppController.getInstance();
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    LocationManager locationManager;
    DatabaseReference mDatabaseColumns;
    DatabaseReference mDatabaseSheets;
    /**
     * Tag of the location or barcode control that started a pick. The asynchronous result is
     * written only into the field carrying the same tag.
     */
    String selectedTag = "";
    FusedLocationProviderClient fusedLocationClient;
    /**
     * Maps a dropdown's column name, which is stored as the spinner's tag, to the text of its
     * selected item. checkValidity reads the submitted value from here.
     */
    HashMap<String, String> spinnerMap = new HashMap<>();
    /**
     * rowMap is the incoming row in edit mode and is null otherwise. sheetRow is built fresh by
     * checkValidity and handed back to the caller in the result intent.
     */
    SheetRow rowMap, sheetRow;
    int REQUEST_CHECK_SETTINGS = 11;
    boolean isGPSEnabled = false;
    /**
     * Counts consecutive null last-location results, so getLocation can stop retrying after three
     * of them.
     */
    int locationCount = 0;
    ApiManager apiManager = ApiManager.getInstance();
    /**
     * Seed values for the date and time pickers. They are overwritten for each date or time column
     * in setInputs, and each listener captures its own final copies.
     */
    String hourValue = "", minuteValue = "", dateValue = "", yearValue = "";
    int selMonth = 1;

    /**
     * Reads the launch extras. A Serializable "spreadsheet" Sheet is required, because its id is
     * read at once. The extras "listsize", "sheetTitle" and "sheetId" are also read, and an
     * optional "rowmap" switches the screen to edit mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAddRowBinding = ActivityAddRowBinding.inflate(getLayoutInflater());
        setContentView(activityAddRowBinding.getRoot());

        sharedPref.initialize(this);
        apiManager.initialize(this, this);
        locationManager = new LocationManager(this, this);
        firebaseDatabaseManager.initialize(this, this);
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        spreadSheetId = sheet.getSheetId();
        listSize = getIntent().getExtras().getInt("listsize");
        sheetTitle = getIntent().getExtras().getString("sheetTitle");
        sheetId = getIntent().getExtras().getInt("sheetId");

        // The presence of "rowmap" alone selects edit mode, and the submit button is relabelled to
        // the update string to match.
        if (getIntent().hasExtra("rowmap")) {
            rowMap = (SheetRow) getIntent().getSerializableExtra("rowmap");
            isEdit = true;
            activityAddRowBinding.buttonSubmit.setText(getResources().getString(R.string.update));
        }
        // Runs after the extras are read because setInputs, reached from here, depends on isEdit
        // and rowMap already being set.
        initialize();
    }

    /**
     * Wires up the shared managers, database references and toolbar, then either builds the inputs
     * from cached columns right away or shows a progress dialog and fetches them.
     */
    public void initialize() {
        appController.initialize(this);
        dialogManager.initialize(this);
        sheetManager.initialize(this, this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        eventsManager.initialize(this);

        activityAddRowBinding.toolbarAddRow.setTitle(sheetTitle);
        activityAddRowBinding.toolbarAddRow.setTitleTextColor(getResources().getColor(R.color.black));
        activityAddRowBinding.toolbarAddRow.setNavigationIcon(R.drawable.ic_back);
        activityAddRowBinding.toolbarAddRow.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activityAddRowBinding.buttonSubmit.setOnClickListener(this);
        activityAddRowBinding.btnTryAgain.setOnClickListener(this);

        userId = sharedPref.getData(Constants.KEY_USER_ID);
        // A non-empty cached column list from SheetData skips the network entirely. The list must
        // not be null here, because size() is called on it directly.
        if (sheetData.getColumnList().size() > 0) {
            listColumns = sheetData.getColumnList();
            setInputs();
        } else {
            dialogManager.showDialog("");
            getColumns();
        }
    }

    /**
     * This local list shadows the field. The field is replaced only once a non-empty result is
     * ready, so a failed fetch leaves the previous columns untouched.
     */
    private void getColumns() {
        List<Column> listColumns = new ArrayList<>();
        if (appController.isConnected()) {
            // First source: a single read of the user's node for this sheet, which is scanned for
            // a child whose key is "columnInfo".
            mDatabaseSheets.child(userId).child(sheet.getSheetId()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    listColumns.clear();

                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        String data = postSnapshot.getKey();
                        // The key is matched ignoring case. Its value must be a JSON array string
                        // of objects that hold the column name, type and data keys.
                        if (data.equalsIgnoreCase("columnInfo")) {
                            String columnInfo = (String) postSnapshot.getValue();
                            try {
                                JSONArray jsonarray = new JSONArray(columnInfo);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    Column col = new Column();
                                    // Columns parsed from JSON get colNum 0 and an empty id,
                                    // because the JSON entries carry neither; their order is the
                                    // array order.
                                    col.setColNum(0);
                                    col.setColumnId("");
                                    col.setColumnName((String) jsonarray.getJSONObject(i).get(Constants.COLUMN_NAME));
                                    col.setColumnType((String) jsonarray.getJSONObject(i).get(Constants.COLUMN_TYPE));
                                    col.setColumnData((String) jsonarray.getJSONObject(i).get(Constants.COLUMN_DATA));
                                    listColumns.add(col);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // A non-empty JSON result is cached and rendered. An empty one falls through
                    // to the dedicated columns table keyed by sheet id.
                    if (listColumns.size() > 0) {
                        dialogManager.dismissDialog();
                        sheetData.setColumnList(listColumns);
                        ActivityAddRow.this.listColumns = listColumns;
                        setInputs();
                    } else {
                        mDatabaseColumns.child(sheet.getSheetId()).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                listColumns.clear();
                                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                                    // Second source: each child is mapped straight onto a Column
                                    // bean.
                                    Column column = postSnapshot.getValue(Column.class);
                                    listColumns.add(column);
                                }
                                // Children are sorted ascending by colNum so the inputs follow
                                // column order. For example, colNums 3, 1, 2 become 1, 2, 3.
                                Collections.sort(listColumns, new Comparator<Column>() {
                                    @Override
                                    public int compare(Column object1, Column object2) {
                                        return Integer.compare(object1.getColNum(), object2.getColNum());
                                    }
                                });

                                dialogManager.dismissDialog();
                                // Caching in SheetData lets the next opening of this screen skip
                                // both reads.
                                sheetData.setColumnList(listColumns);
                                ActivityAddRow.this.listColumns = listColumns;
                                setInputs();
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                dialogManager.dismissDialog();
                                // A cancelled read shows the try-again layout. Its button calls
                                // getColumns again from onClick.
                                activityAddRowBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    dialogManager.dismissDialog();
                    activityAddRowBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                }
            });
        } else {
            dialogManager.dismissDialog();
            activityAddRowBinding.layoutTryAgain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the whole input form from listColumns. Every branch below adds exactly one view to
     * viewsList per matched column type, keeping the indices aligned with listColumns for
     * checkValidity.
     */
    private void setInputs() {

        int padding_small = (int) getResources().getDimension(R.dimen.dp_5);
        int padding_medium = (int) getResources().getDimension(R.dimen.dp_10);
        int padding_large = (int) getResources().getDimension(R.dimen.dp_15);
        int padding_x_large = (int) getResources().getDimension(R.dimen.dp_14);
        int mainHeightSpec = (int) getResources().getDimension(R.dimen.dp_40);
        int bottomHeightSpec = (int) getResources().getDimension(R.dimen.dp_80);

        // Clearing both the layout and viewsList keeps a second call, such as after a retry, from
        // duplicating inputs.
        activityAddRowBinding.layoutInputs.removeAllViews();
        viewsList.clear();

        for (int k = 0; k < listColumns.size(); k++) {
            Column col = listColumns.get(k);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainHeightSpec);
            inputParams.setMargins(padding_small, padding_small, padding_small, padding_small);
            // Location input: the latitude field and the detect icon share the tag k + column
            // name. For example, k = 2 and a column named "Site" give "2Site", which is how
            // getLocation finds this row.
            if (col.getColumnType().equals("Location")) {

                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.row_location_input, null, false);
                TextView textLocation = rowView.findViewById(R.id.text_location);
                EditText editLatitude = rowView.findViewById(R.id.edit_latitude);
                EditText editLongitude = rowView.findViewById(R.id.edit_longitude);
                ImageView imgDetect = rowView.findViewById(R.id.image_detect_location);
                editLatitude.setTag(k + col.getColumnName());
                imgDetect.setTag(k + col.getColumnName());
                textLocation.setText(getHint(col.getColumnName()));

                imgDetect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembers which row asked for a location before the settings and
                        // permission flow starts.
                        String tag = (String) view.getTag();
                        selectedTag = tag;
                        showLocationDialog();
                    }
                });

                // The view tag "Location" marks the type for checkValidity and getLocation.
                rowView.setTag("Location");
                if (isEdit) {
                    editLatitude.setText("");
                    editLongitude.setText("");
                    // The bound check is needed because the stored row can have fewer cells than
                    // there are columns. The stored value is split at its first comma: "12.5,77.1"
                    // gives latitude "12.5" and longitude "77.1", while a value without a comma
                    // goes wholly into latitude.
                    if (k < rowMap.getCellsDataList().size()) {
                        String data = rowMap.getCellsDataList().get(k).getColData();
                        if (data == null)
                            data = "";

                        if (!data.equals("")) {
                            if (data.contains(",")) {
                                String data1 = data.substring(0, data.indexOf(","));
                                String data2 = data.substring(data.indexOf(",") + 1);
                                editLatitude.setText(data1);
                                editLongitude.setText(data2);
                            } else {
                                editLatitude.setText(data);
                            }
                        }
                    }
                }
                activityAddRowBinding.layoutInputs.addView(rowView);
                viewsList.add(rowView);
            } else if (col.getColumnType().equals(Constants.COLUMN_TYPE_BARCODE)) {
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.row_scanner_input, null, false);
                TextInputLayout inputBarcode = rowView.findViewById(R.id.input_barcode);
                CustomEditText editBarcode = rowView.findViewById(R.id.edit_barcode);
                inputBarcode.setHint(getHint(col.getColumnName()));
                editBarcode.setTag(k + col.getColumnName());
                editBarcode.setInputType(InputType.TYPE_CLASS_TEXT);
                ImageView imgScan = rowView.findViewById(R.id.image_scan);
                imgScan.setTag(k + col.getColumnName());
                imgScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tag = (String) view.getTag();
                        selectedTag = tag;
                        scanBarcode();
                    }
                });
                if (isEdit) {
                    if (k < rowMap.getCellsDataList().size()) {
                        editBarcode.setText(rowMap.getCellsDataList().get(k).getColData());
                    } else {
                        editBarcode.setText("");
                    }
                }
                rowView.setTag(Constants.COLUMN_TYPE_BARCODE);
                activityAddRowBinding.layoutInputs.addView(rowView);
                viewsList.add(rowView);
            } else if (col.getColumnType().equals(Constants.COLUMN_TYPE_DROPDOWN)) {
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.input_add_row, null, false);
                AppCompatSpinner spinnerDropDown = rowView.findViewById(R.id.spinner_dropdown);
                spinnerDropDown.setVisibility(View.VISIBLE);

                rowView.findViewById(R.id.input_text).setVisibility(View.GONE);

                List<String> listDropDown = new ArrayList<>();
                // Item 0 is the hint, which is the column name plus "*" when the column is
                // mandatory. checkValidity treats position 0 as "nothing chosen".
                listDropDown.add(getHint(col.getColumnName()));

                String data = col.getColumnData();

                // Options come from the column data split on commas with no trimming. "Red,Green"
                // yields the hint, "Red" and "Green", but "Red, Green" would yield " Green" with a
                // leading space.
                String[] items = data.split(",");
                for (int i = 0; i < items.length; i++) {
                    listDropDown.add(items[i]);
                }

                SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, listDropDown);
                spinnerDropDown.setAdapter(spinnerAdapter);

                // Every selection, including the hint at position 0, writes its text into
                // spinnerMap under the spinner's tag, which is the column name assigned a few
                // lines below.
                spinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String tag = spinnerDropDown.getTag().toString();
                        String value = listDropDown.get(i);
                        spinnerMap.put(tag, value);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // When editing, the stored value is preselected only if it exactly matches an
                // option. Otherwise the spinner stays on the hint, and submit treats it as
                // unselected.
                if (isEdit) {
                    if (k < rowMap.getCellsDataList().size()) {
                        String data1 = rowMap.getCellsDataList().get(k).getColData();
                        spinnerMap.put(col.getColumnName(), data1);
                        if (listDropDown.contains(data1))
                            spinnerDropDown.setSelection(listDropDown.indexOf(data1));
                    } else {
                        spinnerDropDown.setSelection(0);
                    }
                } else {
                    // New rows start with an empty string for this column.
                    spinnerMap.put(col.getColumnName(), "");
                }

                rowView.setTag(col.getColumnType());
                spinnerDropDown.setTag(col.getColumnName());
                activityAddRowBinding.layoutInputs.addView(rowView);
                viewsList.add(rowView);
            } else if (col.getColumnType().equals(Constants.COLUMN_TYPE_TEXT) || col.getColumnType().equals("Email") || col.getColumnType().equals("Mobile") || col.getColumnType().equals("Website") || col.getColumnType().equals(Constants.COLUMN_TYPE_NUMBER) || col.getColumnType().equals(Constants.COLUMN_TYPE_LARGE_TEXT) || col.getColumnType().equals("Large Text")) {
                TextInputLayout inputRow;
                CustomEditText editRow;
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.input_add_row, null, false);
                if (col.getColumnType().equals(Constants.COLUMN_TYPE_LARGE_TEXT) || col.getColumnType().equals("Large Text")) {
                    editRow = rowView.findViewById(R.id.edit_large_text);
                    inputRow = rowView.findViewById(R.id.input_large_text);
                    inputRow.setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.input_text).setVisibility(View.GONE);
                } else {
                    editRow = rowView.findViewById(R.id.edit_text);
                    inputRow = rowView.findViewById(R.id.input_text);
                    inputRow.setVisibility(View.VISIBLE);
                    rowView.findViewById(R.id.input_large_text).setVisibility(View.GONE);
                }

                inputRow.setHint(getHint(col.getColumnName()));
                editRow.setTag("");

                // The input type only picks the keyboard. Number allows decimals, which matters
                // because formula columns parse these values with Double.parseDouble.
                if (col.getColumnType().equals(Constants.COLUMN_TYPE_TEXT)) {
                    editRow.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                } else if (col.getColumnType().equals("Email")) {
                    editRow.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (col.getColumnType().equals("Mobile")) {
                    editRow.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (col.getColumnType().equals("Website")) {
                    editRow.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                } else if (col.getColumnType().equals(Constants.COLUMN_TYPE_NUMBER)) {
                    editRow.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }

                // Large text overrides any earlier choice with a multi-line, sentence-capitalised
                // input.
                if (col.getColumnType().equals(Constants.COLUMN_TYPE_LARGE_TEXT) || col.getColumnType().equals("Large Text")) {
                    editRow.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }

                if (isEdit) {
                    if (k < rowMap.getCellsDataList().size()) {
                        editRow.setText(rowMap.getCellsDataList().get(k).getColData());
                    } else {
                        editRow.setText("");
                    }
                }

                rowView.setTag(col.getColumnType());
                activityAddRowBinding.layoutInputs.addView(rowView);
                viewsList.add(rowView);
            } else if (col.getColumnType().equals(Constants.COLUMN_TYPE_DATE)) {
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.input_add_row, null, false);
                CustomEditText editDate = rowView.findViewById(R.id.text_date);
                TextInputLayout inputDate = rowView.findViewById(R.id.input_date);
                rowView.findViewById(R.id.input_text).setVisibility(View.GONE);
                inputDate.setVisibility(View.VISIBLE);
                inputDate.setHint(getHint(col.getColumnName()));
                editDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                editDate.setTag("date" + k);

                // Seeds the picker from a stored value made of three space-separated parts: day,
                // month name and year. The month name is turned into a number by
                // Constants.getMonthNum. In add mode rowMap is null, so this throws and falls back
                // to today.
                try {
                    String data = rowMap.getCellsDataList().get(k).getColData();
                    dateValue = data.substring(0, data.indexOf(" "));
                    String monthValue = data.substring(data.indexOf(" ") + 1, data.lastIndexOf(" "));
                    yearValue = data.substring(data.lastIndexOf(" ") + 1);
                    selMonth = Constants.getMonthNum(monthValue);
                    Log.e("DATE", "" + selMonth);
                } catch (Exception e) {
                    dateValue = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    yearValue = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    // Calendar.MONTH is zero-based, the same convention the date picker and the
                    // months array lookup in onDateSet use.
                    selMonth = Calendar.getInstance().get(Calendar.MONTH);
                }
                // Final copies are needed because the seed fields are overwritten by later date
                // columns. Each listener keeps its own column's values.
                final String seedYear = yearValue, seedDate = dateValue;
                final int seedMonth = selMonth;

                editDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar now = Calendar.getInstance();
                        // The picker opens on the stored date when editing and on today otherwise.
                        // Integer.parseInt requires the seeds to be numeric text.
                        DatePickerDialog dpd = DatePickerDialog.newInstance(
                                ActivityAddRow.this,
                                isEdit ? Integer.parseInt(seedYear) : now.get(Calendar.YEAR),
                                isEdit ? seedMonth : now.get(Calendar.MONTH),
                                isEdit ? Integer.parseInt(seedDate) : now.get(Calendar.DAY_OF_MONTH)
                        );
                        dpd.show(getSupportFragmentManager(), v.getTag().toString());
                    }
                });
                if (isEdit) {
                    if (k < rowMap.getCellsDataList().size()) {
                        editDate.setText(rowMap.getCellsDataList().get(k).getColData());
                    } else {
                        editDate.setText("");
                    }
                }
                rowView.setTag(col.getColumnType());
                viewsList.add(rowView);
                activityAddRowBinding.layoutInputs.addView(rowView);
            } else if (col.getColumnType().equals(Constants.COLUMN_TYPE_TIME)) {
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.input_add_row, null, false);
                CustomEditText editTime = rowView.findViewById(R.id.text_date);
                TextInputLayout inputTime = rowView.findViewById(R.id.input_date);
                rowView.findViewById(R.id.input_text).setVisibility(View.GONE);
                inputTime.setVisibility(View.VISIBLE);
                inputTime.setHint(getHint(col.getColumnName()));
                editTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_time, 0);
                editTime.setTag("time" + k);
                // A stored "hh:mm a" value is converted to 24-hour form for the picker. For
                // example, "03:45 PM" becomes "15:45", which gives hour "15" and minute "45".
                // Failure, including rowMap being null in add mode, falls back to the current
                // time.
                try {
                    String data = rowMap.getCellsDataList().get(k).getColData();
                    SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
                    Date date = df.parse(data);
                    SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
                    String fTime = df1.format(date);
                    hourValue = fTime.substring(0, fTime.indexOf(":"));
                    minuteValue = fTime.substring(fTime.indexOf(":") + 1);
                } catch (Exception e) {
                    hourValue = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    minuteValue = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
                }
                final String seedHour = hourValue, seedMinute = minuteValue;

                editTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar now = Calendar.getInstance();
                        // The final false opens the picker in 12-hour mode, matching the AM/PM
                        // text written by onTimeSet.
                        TimePickerDialog dpd = TimePickerDialog.newInstance(
                                ActivityAddRow.this,
                                isEdit ? Integer.parseInt(seedHour) : now.get(Calendar.HOUR_OF_DAY),
                                isEdit ? Integer.parseInt(seedMinute) : now.get(Calendar.MINUTE),
                                false
                        );
                        dpd.show(getSupportFragmentManager(), v.getTag().toString());
                    }
                });
                if (isEdit) {
                    if (k < rowMap.getCellsDataList().size()) {
                        editTime.setText(rowMap.getCellsDataList().get(k).getColData());
                    } else {
                        editTime.setText("");
                    }
                }
                rowView.setTag(col.getColumnType());
                viewsList.add(rowView);
                activityAddRowBinding.layoutInputs.addView(rowView);
            } else if (col.getColumnType().equals("AutoTimeStamp")) {
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.row_checkbox_input, null, false);
                CheckBox checkBoxUpdateDate = rowView.findViewById(R.id.checkBox_update_date);
                if (isEdit) {
                    checkBoxUpdateDate.setText("Update " + col.getColumnName());
                    if (k < rowMap.getCellsDataList().size()) {
                        checkBoxUpdateDate.setTag(rowMap.getCellsDataList().get(k).getColData());
                        activityAddRowBinding.layoutInputs.addView(rowView);
                    } else
                        checkBoxUpdateDate.setTag("");
                }

                rowView.setTag("AutoTimeStamp");
                viewsList.add(rowView);
            } else if (col.getColumnType().equals("Formula")) {
                @SuppressLint("InflateParams") View rowView = getLayoutInflater().inflate(R.layout.row_checkbox_input, null, false);
                rowView.setTag("Formula");
                rowView.setVisibility(View.GONE);
                viewsList.add(rowView);
            }
        }
    }

    /**
     * Submit runs checkValidity first, because that call fills inputsList and inputTypesList, and
     * only then sends the row. The outcome is handled by the "addFormattedRow" cases of the
     * callbacks below.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                if (checkValidity()) {
                    if (appController.isConnected()) {
                        // The progress dialog is skipped when the activity is already finishing,
                        // so no dialog is attached to a closing window.
                        if (!isFinishing()) {
                            dialogManager.showDialog("");
                        }
                        String range = getRange();
                        int position = 0;
                        // Edit sends listSize and a new row sends listSize + 1; for example, with
                        // listSize 10 a new row is sent at position 11.
                        if (isEdit) {
                            position = listSize;
                        } else {
                            position = listSize + 1;
                        }
                        sheetManager.addFormattedRow(sheet.getSheetId(), sheetManager.getFormattedRowsInput(sheetId, position, inputsList, inputTypesList));
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Retry hides the error layout, shows progress and runs the same two-stage column
            // fetch again.
            case R.id.btn_try_again:
                activityAddRowBinding.layoutTryAgain.setVisibility(View.GONE);
                if (!isFinishing()) {
                    dialogManager.showDialog("");
                }
                getColumns();
                break;
        }
    }

    /**
     * Walks viewsList and listColumns together by index and collects one input per column into
     * inputsList, with its type in inputTypesList. It also builds sheetRow. It stops at the first
     * mandatory column left empty, shows "Enter <column name>!" and returns false.
     */
    private boolean checkValidity() {
        boolean isValid = true;
        String alertText = "";
        inputsList.clear();
        inputTypesList.clear();
        List<SheetCell> cellsList = new ArrayList<>();
        sheetRow = new SheetRow();
        // An edited row keeps its original position, while a new row takes listSize.
        if (isEdit) {
            sheetRow.setRowPos(rowMap.getRowPos());
        } else
            sheetRow.setRowPos(listSize);
        for (int i = 0; i < viewsList.size(); i++) {
            View rowView = viewsList.get(i);
            // The view tag set in setInputs selects which widget holds this column's value.
            String type = rowView.getTag().toString();
            SheetCell cell = new SheetCell();
            Column col = listColumns.get(i);
            cell.setColName(col.getColumnName());
            cell.setColType(col.getColumnType());
            // Each text-style block follows the same rule. An empty value is allowed only when the
            // column is not in the mandatory list, and it then adds "" to inputsList but leaves
            // the cell data unset. A non-empty value goes into both.
            if (type.equals(Constants.COLUMN_TYPE_BARCODE)) {
                EditText editText = rowView.findViewById(R.id.edit_barcode);
                if (editText.getText().toString().equals("")) {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        isValid = false;
                        alertText = col.getColumnName();
                    } else {
                        inputsList.add(editText.getText().toString());
                    }
                } else {
                    inputsList.add(editText.getText().toString());
                    cell.setColData(editText.getText().toString());
                }
            }
            if (type.equals(Constants.COLUMN_TYPE_TEXT) || type.equals("Email") || type.equals("Mobile") || type.equals(Constants.COLUMN_TYPE_NUMBER) || type.equals("Website")) {
                EditText editText = rowView.findViewById(R.id.edit_text);
                if (editText.getText().toString().equals("")) {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        isValid = false;
                        alertText = col.getColumnName();
                    } else {
                        inputsList.add(editText.getText().toString());
                    }
                } else {
                    inputsList.add(editText.getText().toString());
                    cell.setColData(editText.getText().toString());
                }
            }
            if (type.equals(Constants.COLUMN_TYPE_LARGE_TEXT) || type.equals("Large Text")) {
                EditText editText = rowView.findViewById(R.id.edit_large_text);
                if (editText.getText().toString().equals("")) {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        isValid = false;
                        alertText = col.getColumnName();
                    } else {
                        inputsList.add(editText.getText().toString());
                    }
                } else {
                    inputsList.add(editText.getText().toString());
                    cell.setColData(editText.getText().toString());
                }
            }
            // A formula is evaluated against the inputs collected so far, so it can only use
            // values from columns that come before it.
            if (type.equals("Formula")) {
                String formula = col.getColumnData();
                String value = getFormulaCalculation(formula);
                inputsList.add(value);
                cell.setColData(value);
            }
            if (type.equals(Constants.COLUMN_TYPE_DATE) || type.equals(Constants.COLUMN_TYPE_TIME)) {
                EditText editText = rowView.findViewById(R.id.text_date);
                if (editText.getText().toString().equals("")) {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        isValid = false;
                        alertText = col.getColumnName();
                    } else {
                        inputsList.add(editText.getText().toString());
                    }
                } else {
                    inputsList.add(editText.getText().toString());
                    cell.setColData(editText.getText().toString());
                }
            }
            // Position 0 is the hint item, so a dropdown counts as answered only when some other
            // item is selected. The submitted text is then read from spinnerMap by the spinner's
            // tag.
            if (type.equals(Constants.COLUMN_TYPE_DROPDOWN)) {
                AppCompatSpinner spinnerDropDown = rowView.findViewById(R.id.spinner_dropdown);
                if (spinnerDropDown.getSelectedItemPosition() != 0) {
                    inputsList.add(spinnerMap.get(spinnerDropDown.getTag().toString()));
                    cell.setColData(spinnerMap.get(spinnerDropDown.getTag().toString()));
                } else {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        alertText = col.getColumnName();
                        isValid = false;
                    } else {
                        inputsList.add("");
                    }
                }
            } else if (rowView instanceof AppCompatSpinner) {
                AppCompatSpinner spinnerDropDown = (AppCompatSpinner) viewsList.get(i);
                if (spinnerDropDown.getSelectedItemPosition() != 0) {
                    inputsList.add(spinnerMap.get(spinnerDropDown.getTag().toString()));
                    cell.setColData(spinnerMap.get(spinnerDropDown.getTag().toString()));
                } else {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        alertText = col.getColumnName();
                        isValid = false;
                    } else {
                        inputsList.add("");
                    }
                }
            } else if (type.equals("Location")) {
                EditText editLatitude = rowView.findViewById(R.id.edit_latitude);
                EditText editLongitude = rowView.findViewById(R.id.edit_longitude);
                String location = "";
                if (editLatitude.getText().toString().equals("")) {
                    if (sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        isValid = false;
                        alertText = col.getColumnName();
                    }
                } else {
                    location = editLatitude.getText().toString();
                }
                if (editLongitude.getText().toString().equals("")) {
                    if (i == 0 && sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        isValid = false;
                        alertText = col.getColumnName();
                    }
                } else {
                    location += "," + editLongitude.getText().toString();
                }
                inputsList.add(location);
                cell.setColData(location);
            } else if (rowView instanceof EditText) {
                EditText editText = (EditText) viewsList.get(i);
                if (!editText.getText().toString().equals("")) {
                    cell.setColData(editText.getText().toString());
                    inputsList.add(editText.getText().toString());
                } else {
                    if (i != 0)
                        inputsList.add(editText.getText().toString());
                    else
                        isValid = false;
                }
            } else if (rowView instanceof CustomTextView) {
                CustomTextView textView = (CustomTextView) viewsList.get(i);
                if (!textView.getText().toString().equals("")) {
                    inputsList.add(textView.getText().toString());
                    cell.setColData(textView.getText().toString());
                } else {
                    if (!sheetData.getMandatoryColumnList().contains(col.getColumnName())) {
                        inputsList.add(textView.getText().toString());
                    } else {
                        alertText = col.getColumnName();
                        isValid = false;
                    }
                }
            } else {
                // Auto timestamp: a new row always gets the current formatted date. An edited row
                // gets a fresh date only when the box is checked, and otherwise keeps the old
                // value held in the checkbox tag.
                if (type.equals("AutoTimeStamp")) {
                    CheckBox checkBox = rowView.findViewById(R.id.checkBox_update_date);
                    if (isEdit) {
                        if (checkBox.isChecked()) {
                            inputsList.add(Constants.getFormatedDate());
                            cell.setColData(Constants.getFormatedDate());
                        } else {
                            inputsList.add(checkBox.getTag().toString());
                            cell.setColData(checkBox.getTag().toString());
                        }
                    } else {
                        inputsList.add(Constants.getFormatedDate());
                        cell.setColData(Constants.getFormatedDate());
                    }
                }
            }
            // The type is recorded for every processed column, so inputTypesList stays parallel to
            // the columns walked.
            inputTypesList.add(col.getColumnType());
            cellsList.add(cell);

            // Stopping at the first failure keeps alertText pointing at the earliest missing
            // mandatory column.
            if (!isValid)
                break;
        }
        if (!isValid) {
            Toast.makeText(this, "Enter " + alertText + "!", Toast.LENGTH_SHORT).show();
        } else {
            // The first cell's data becomes the row title, which is null if that cell was left
            // empty. An empty cell list is only logged to Crashlytics, and validity is still
            // returned as true.
            if (cellsList.size() > 0) {
                sheetRow.setCellsDataList(cellsList);
                sheetRow.setRowTitle(cellsList.get(0).getColData());
            } else {
                FirebaseCrashlytics.getInstance().log("No Columns user: " + sharedPref.getData(Constants.KEY_USER_ID) + "sheetId: " + sheetData.spreadsheetId);
            }
        }
        return isValid;
    }

    /**
     * The formula type is the text before the first "(". Each collected input i is included when
     * the formula's columns contain "C" + (i + 1), and a blank counts as 0. A non-numeric value
     * makes parseDouble throw NumberFormatException, which is not caught here.
     */
    private String getFormulaCalculation(String formula) {
        String type = formula.substring(0, formula.indexOf("("));
        String value = "";
        boolean hasValue = false;
        List<Double> intList = new ArrayList<>();
        for (int i = 0; i < inputsList.size(); i++) {
            if (Constants.getFormulaColumns(formula).contains("C" + (i + 1))) {
                String item = inputsList.get(i);
                if (!item.equals("")) {
                    intList.add(Double.parseDouble(item));
                    hasValue = true;
                } else {
                    intList.add(Double.parseDouble("0"));
                }
            }
        }

        // If every referenced input was blank, the result is "". Otherwise the values are folded
        // left from the first one: SUM and AVERAGE add, MULTIPLY multiplies and MINUS subtracts,
        // so MINUS over 10, 3 and a blank gives 7. Any other type returns just the first value.
        if (hasValue) {
            double sum = intList.get(0);
            for (int i = 1; i < intList.size(); i++) {
                if (type.equals("SUM") || type.equals("AVERAGE")) {
                    sum += intList.get(i);
                } else if (type.equals("MULTIPLY")) {
                    sum *= intList.get(i);
                } else if (type.equals("MINUS")) {
                    sum -= intList.get(i);
                }
            }
            double fVal;
            // AVERAGE divides by the count of referenced inputs, blanks included, so 4, 5 and a
            // blank average to 3.
            if (type.equals("AVERAGE")) {
                fVal = sum / intList.size();
            } else {
                fVal = sum;
            }
            // The "0.#" pattern drops a trailing ".0" and rounds to one decimal: 7.0 becomes "7"
            // and 2/3 becomes "0.7".
            DecimalFormat df = new DecimalFormat("0.#");
            value = df.format(fVal);
        }
        return value;
    }

    /**
     * On a successful "addFormattedRow", SheetData is flagged as updated, the spreadsheet's update
     * time is pushed, and an add or update event and toast are sent according to isEdit.
     */
    @Override
    public void successCallBack(String response, String requestName) {
        switch (requestName) {
            case "addFormattedRow":
                sheetData.isUpdated = true;

                apiManager.updateSpreadsheetTime(apiManager.getUpdateSheetTimeInput(), sheet.getDocumentId());
                if (isEdit) {
                    eventsManager.setEvents("UPDATE_ROW", "UPDATE_ROW");
                    Toast.makeText(ActivityAddRow.this, getResources().getString(R.string.row_updated_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    eventsManager.setEvents("ADD_ROW", "ADD_ROW");
                    Toast.makeText(ActivityAddRow.this, getResources().getString(R.string.row_added_successfully), Toast.LENGTH_SHORT).show();
                }

                // The result tells the caller whether this was an edit and carries the built
                // sheetRow and the sheet name. The progress dialog is dismissed before finish().
                Intent intent = new Intent();
                intent.putExtra("isUpdated", true);
                intent.putExtra("isEdit", isEdit);
                intent.putExtra("sheetrow", sheetRow);
                intent.putExtra("sheetname", sheet.getSheetName());
                setResult(RESULT_OK, intent);
                dialogManager.dismissDialog();
                finish();
                break;
        }
    }

    /**
     * Only a Volley NoConnectionError gets a specific toast; it is recognised by the error text
     * before its first colon. The dialog is dismissed for every failure of "addRow" or
     * "addFormattedRow".
     */
    @Override
    public void errorCallBack(String error, String requestName) {
        switch (requestName) {
            case "addRow":
            case "addFormattedRow":
                String errorCode = error.split(":")[0];
                if (errorCode.equals("com.android.volley.NoConnectionError")) {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                dialogManager.dismissDialog();
        }
    }

    /**
     * Builds an A1 range of the form "Title!A<row>:<last column><row>". The last column letter
     * follows the number of collected inputs, from 2 (B) to 20 (T); any other count yields "". The
     * row is listSize when editing and listSize + 2 for a new row. For example, title "Sheet1", 3
     * inputs and listSize 10 for a new row give "Sheet1!A12:C12".
     */
    private String getRange() {
        String range = "";
        int rowCount = 0;
        if (isEdit) {
            rowCount = listSize;
        } else {
            rowCount = listSize + 2;
        }
        int colCount = sheet.getColCount();
        switch (inputsList.size()) {
            case 2:
                range = sheetTitle + "!A" + rowCount + ":B" + rowCount;
                break;

            case 3:
                range = sheetTitle + "!A" + rowCount + ":C" + rowCount;
                break;

            case 4:
                range = sheetTitle + "!A" + rowCount + ":D" + rowCount;
                break;

            case 5:
                range = sheetTitle + "!A" + rowCount + ":E" + rowCount;
                break;

            case 6:
                range = sheetTitle + "!A" + rowCount + ":F" + rowCount;
                break;

            case 7:
                range = sheetTitle + "!A" + rowCount + ":G" + rowCount;
                break;

            case 8:
                range = sheetTitle + "!A" + rowCount + ":H" + rowCount;
                break;

            case 9:
                range = sheetTitle + "!A" + rowCount + ":I" + rowCount;
                break;

            case 10:
                range = sheetTitle + "!A" + rowCount + ":J" + rowCount;
                break;

            case 11:
                range = sheetTitle + "!A" + rowCount + ":K" + rowCount;
                break;

            case 12:
                range = sheetTitle + "!A" + rowCount + ":L" + rowCount;
                break;

            case 13:
                range = sheetTitle + "!A" + rowCount + ":M" + rowCount;
                break;

            case 14:
                range = sheetTitle + "!A" + rowCount + ":N" + rowCount;
                break;

            case 15:
                range = sheetTitle + "!A" + rowCount + ":O" + rowCount;
                break;

            case 16:
                range = sheetTitle + "!A" + rowCount + ":P" + rowCount;
                break;

            case 17:
                range = sheetTitle + "!A" + rowCount + ":Q" + rowCount;
                break;

            case 18:
                range = sheetTitle + "!A" + rowCount + ":R" + rowCount;
                break;

            case 19:
                range = sheetTitle + "!A" + rowCount + ":S" + rowCount;
                break;

            case 20:
                range = sheetTitle + "!A" + rowCount + ":T" + rowCount;
        }
        return range;
    }

    /**
     * Writes the date as "day monthName year", using the zero-based month into the months array,
     * which is the same shape setInputs parses to seed the picker. The target field is the Date
     * row whose field tag equals the picker's fragment tag.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String[] monthName = ActivityAddRow.this.getResources().getStringArray(R.array.months);
        String date = dayOfMonth + " " + monthName[monthOfYear] + " " + year;
        for (int i = 0; i < viewsList.size(); i++) {
            View row = viewsList.get(i);
            if (row.getTag() != null) {
                if (row.getTag().toString().equals(Constants.COLUMN_TYPE_DATE)) {
                    CustomEditText editDate = row.findViewById(R.id.text_date);
                    if (editDate.getTag().toString().equals(view.getTag().toString())) {
                        editDate.setText(date);
                        break;
                    }
                }
            }
        }
    }

    /**
     * hour:minute is parsed and re-formatted with "hh:mm" to get a 12-hour, zero-padded value, and
     * AM or PM is chosen from the 24-hour input. For example, 15 and 5 become "03:05 PM", and 0
     * and 30 become "12:30 AM", matching the "hh:mm a" form parsed in setInputs.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        try {
            String time = String.valueOf(hourOfDay) + ":" + String.valueOf(minute);
            SimpleDateFormat df = new SimpleDateFormat("hh:mm");
            Date dt = df.parse(time);

            String ftime = df.format(dt);
            String fTime;
            if (hourOfDay >= 12) {
                fTime = ftime + " PM";
            } else {
                fTime = ftime + " AM";
            }

            for (int i = 0; i < viewsList.size(); i++) {
                View row = viewsList.get(i);
                if (row.getTag() != null) {
                    if (row.getTag().toString().equals(Constants.COLUMN_TYPE_TIME)) {
                        CustomEditText editTime = row.findViewById(R.id.text_date);
                        if (editTime.getTag().toString().equals(view.getTag().toString())) {
                            editTime.setText(fTime);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Waits one second before reading the last known location, which gives the location settings
     * or permission change time to take effect.
     */
    private void requestLocation() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        }, 1000);
    }

    /**
     * Reads the fused provider's last known location and writes it into the Location row whose
     * latitude tag equals selectedTag.
     */
    public void getLocation() {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location loc) {
                        // Got last known location. In some rare situations this can be null.
                        if (loc != null) {
                            dialogManager.dismissDialog();
                            for (int i = 0; i < viewsList.size(); i++) {
                                View view = viewsList.get(i);
                                if (view.getTag().toString().equals("Location")) {
                                    CustomEditText editLatitude = view.findViewById(R.id.edit_latitude);
                                    CustomEditText editLongitude = view.findViewById(R.id.edit_longitude);
                                    if (editLatitude.getTag().toString().equals(selectedTag)) {
                                        editLatitude.setText(loc.getLatitude() + "");
                                        editLongitude.setText(loc.getLongitude() + "");
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Each null result schedules another delayed attempt. The third null
                            // in a row gives up with a toast and resets the counter, so the next
                            // request starts a new set of three tries.
                            locationCount++;
                            if (locationCount < 3) {
                                requestLocation();
                            } else {
                                locationCount = 0;
                                dialogManager.dismissDialog();
                                Toast.makeText(ActivityAddRow.this, "Failed to get location, please try again!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed lookup dismisses the progress dialog and shows the same failure message
                // as running out of retries.
                dialogManager.dismissDialog();
                Toast.makeText(ActivityAddRow.this, "Failed to get location, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code 5 is matched in onActivityResult, which reads the scanned value from the "code"
     * extra.
     */
    private void scanBarcode() {
        Intent intent = new Intent(this, ActivityScan.class);
        startActivityForResult(intent, 5);
    }

    /**
     * These location callbacks are left empty; this screen reads locations through the fused
     * client in getLocation instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onPermissionRequired() {

    }

    @Override
    public void onLocationFound(Location loc, String provider, String bearing) {

    }

    @Override
    public void onLocationLost(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 79 with RESULT_OK continues to the location read when fine location
        // permission is held, and asks for the permission otherwise.
        if (requestCode == 79) {
            if (resultCode == RESULT_OK) {
                if (appController.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                    dialogManager.showDialog("");
                    requestLocation();
                } else {
                    appController.requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                }
            }
        } else if (requestCode == 5) {
            if (data != null) {
                String code = data.getStringExtra("code");
                for (int i = 0; i < viewsList.size(); i++) {
                    View view = viewsList.get(i);
                    if (view.getTag().toString().equals(Constants.COLUMN_TYPE_BARCODE)) {
                        CustomEditText editBarcode = view.findViewById(R.id.edit_barcode);
                        if (editBarcode.getTag().toString().equals(selectedTag)) {
                            editBarcode.setText(code);
                            editBarcode.setSelection(code.length());
                            break;
                        }
                    }
                }
            }
        } else {
            // Any other request code is offered to ZXing's IntentIntegrator, and scanned contents
            // are routed to the barcode field the same way.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                for (int i = 0; i < viewsList.size(); i++) {
                    View view = viewsList.get(i);
                    if (view.getTag().toString().equals(Constants.COLUMN_TYPE_BARCODE)) {
                        CustomEditText editBarcode = view.findViewById(R.id.edit_barcode);
                        if (editBarcode.getTag().toString().equals(selectedTag)) {
                            editBarcode.setText(result.getContents());
                            editBarcode.setSelection(result.getContents().length());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code 1: when granted, the location read starts after 3 seconds, plus the 1 second
     * inside requestLocation. When denied, the permission is requested again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialogManager.showDialog("");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestLocation();
                        }
                    }, 3000);
                } else {
                    appController.requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts the location read with a progress dialog once every requested permission is reported
     * allowed.
     */
    @Override
    public void onAllPermissionAllowed() {
        dialogManager.showDialog("");
        requestLocation();
    }

    /**
     * A dialog with a single positive button that starts the location settings check; it can only
     * be left by that button or by dismissing it.
     */
    public void showLocationDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setPositiveButton(getResources().getString(R.string.choose_current_loc), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                requestLocationSetting("");
            }
        });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Marks mandatory columns with a trailing asterisk, so "Name" becomes "Name*". A null
     * mandatory list leaves the text unchanged.
     */
    public String getHint(String text) {
        String val = text;
        if (sheetData.getMandatoryColumnList() != null)
            if (sheetData.getMandatoryColumnList().contains(text))
                val = text + "*";
        return val;
    }

    /**
     * Asks Play services whether the device settings satisfy a high-accuracy request, with a 10 s
     * interval and a 5 s fastest interval. This request is only used for the check, not for
     * updates.
     */
    public void requestLocationSetting(final String source) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // With settings satisfied, the location is read once fine location permission is
                // held; otherwise the permission request is issued first.
                isGPSEnabled = true;
                if (appController.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                    dialogManager.showDialog("");
                    requestLocation();
                } else {
                    appController.requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                }
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // When the settings check fails, the flow is handed to
                // locationManager.onStart(true).
                locationManager.onStart(true);
            }
        });
    }
}
