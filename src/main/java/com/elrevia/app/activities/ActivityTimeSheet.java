/*
 * Shows one time-sheet spreadsheet as a list of work-hour rows split across subsheet tabs, and
 * lets the user add, edit and delete rows and add, rename and delete subsheets. Start-up loads the
 * subsheet list through SheetManager, picks the current subsheet in prepareAllSheets, then either
 * writes a header for a brand-new sheet or loads that subsheet's rows. Requests go out through the
 * shared manager singletons, and each result comes back to successCallBack or errorCallBack under
 * a type string that decides the next step. The fields isEdit, rowNum, updatePosition and
 * currentTimeSheet carry one row edit from the bottom-sheet form to the callback that applies it
 * to the local list. Each change also sets sheetData.isUpdated and refreshes the spreadsheet's
 * modified time.
 */
package com.elrevia.app.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elrevia.app.adapters.SubsheetsAdapter;
import com.elrevia.app.adapters.TimeSheetAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.data.TimeSheet;
import com.elrevia.app.databinding.ActivityTimeSheetBinding;
import com.elrevia.app.databinding.DialogAddWorkHoursBinding;
import com.elrevia.app.interfaces.SubsheetCallback;
import com.elrevia.app.interfaces.TimeSheetCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetDialogManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Activity that acts as the callback target for every manager it initializes, and as click,
 * date-picker, time-picker, subsheet and row listener, so all results and user actions meet in its
 * own switch statements.
 */
public class ActivityTimeSheet extends AppCompatActivity implements VolleyCallbackInterface, View.OnClickListener, SubsheetCallback, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, TimeSheetCallback {
    
    /**
     * Process-wide manager singletons; initialize() rebinds each one to this activity before any
     * request is made.
     */
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    AppController appController = AppController.getInstance();
    /**
     * Columns of the opened Sheet, taken from the intent extra in initialize().
     */
    List<Column> columnList = new ArrayList<>();
    /**
     * Rows of the current subsheet; after setTimeSheetAdapter this list is held in reversed order,
     * which is the order adapter positions refer to.
     */
    List<TimeSheet> timeSheetList = new ArrayList<>();
    EventsManager eventsManager = EventsManager.getInstance();
    /**
     * One bottom sheet is built once and reused for both adding and editing a row; only its texts
     * and tags change.
     */
    BottomSheetDialog bottomSheetDialog;
    DialogAddWorkHoursBinding dialogAddWorkHoursBinding;
    /**
     * True while the form edits an existing row; decides Update versus Add in button_add, Delete
     * versus Cancel in button_cancel, and set versus add in the addFormattedRow callback.
     */
    boolean isEdit = false;
    /**
     * updatePosition is the adapter index of the edited row; rowNum is the 1-based sheet row
     * written or deleted, e.g. with 3 rows a new entry gets rowNum 4.
     */
    int updatePosition = 0, rowNum;
    /**
     * Row built on submit and kept until addFormattedRow succeeds, when it is put into
     * timeSheetList.
     */
    TimeSheet currentTimeSheet;

    /**
     * flag is true only until prepareAllSheets first runs, so the saved last-subsheet id is used
     * once; isNewSheet makes the first load write a header instead of reading rows.
     */
    Boolean flag = true, isNewSheet = false;

    //Subsheets
    Dialog dialogAddSheet;
    CustomTextView textSpreadSheetTitle;
    TextView textSheetName;
    EditText editSheetName;
    Button buttonAddSheet;
    ImageView imageClose;
    SubsheetsAdapter subsheetsAdapter;
    /**
     * sheetTitleList and sheetIdList are parallel lists, so index i gives the title and id of the
     * same subsheet.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    /**
     * Subsheet objects built from the same data, shown in the horizontal tab list.
     */
    List<Subsheet> subSheetsList = new ArrayList<>();

    /**
     * Header titles of the Time_Sheet template, written when a subsheet is created.
     */
    List<String> listColumns = new ArrayList<>();
    /**
     * Index into sheetTitleList and sheetIdList of the subsheet to show after the next subsheet
     * reload.
     */
    int lastSheetPosition;
    SearchView searchView;
    /**
     * Firebase reference to the sheets table, used to store the last opened subsheet per user and
     * spreadsheet.
     */
    DatabaseReference mDatabaseSheets;
    Sheet sheet;
    /**
     * spreadSheetId is the remote spreadsheet id; sheetTitle and sheetId identify the subsheet now
     * shown.
     */
    String spreadSheetId = "", userId = "", sheetTitle = "";
    /**
     * menuSheetId holds the subsheet chosen in an edit or delete menu, separate from the sheetId
     * on screen.
     */
    int sheetId = 0, menuSheetId;
    ActivityTimeSheetBinding activityTimeSheetBinding;
    ApiManager apiManager = ApiManager.getInstance();


    /**
     * Inflates the view binding before setContentView so every later view access goes through
     * activityTimeSheetBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTimeSheetBinding = ActivityTimeSheetBinding.inflate(getLayoutInflater());
        setContentView(activityTimeSheetBinding.getRoot());
        initialize();
    }
    
    /**
     * Sets up managers, access rules, toolbar, dialogs and tab handling, then starts the first
     * load with a loader showing; the Sheet extra must be present because its fields are read
     * right away.
     */
    private void initialize(){
        if (getIntent().hasExtra("newSheet")) {
            isNewSheet = true;
        }
        eventsManager.initialize(this);
        sharedPref.initialize(this);
        firebaseDatabaseManager.initialize(this,this);
        sheetManager.initialize(this,this);
        dialogManager.initialize(this);
        appController.initialize(this);
        apiManager.initialize(this,this);

        // Every later request uses this Serializable Sheet; a missing extra would fail at the next
        // call on it.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        columnList = sheet.getColumnsList();
        listColumns = Constants.getTemplateColumns("Time_Sheet");

        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        spreadSheetId = sheet.getSheetId();

        activityTimeSheetBinding.textToolbarTitle.setText(sheet.getSheetName());
        // Any access type other than owner gets a visible label under the title.
        if(!sheet.getAccessType().equals("owner")){
            activityTimeSheetBinding.textSheetAccess.setVisibility(View.VISIBLE);
            activityTimeSheetBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
        }

        setSupportActionBar(activityTimeSheetBinding.toolbar);
        activityTimeSheetBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        activityTimeSheetBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A writer without an active premium flag is downgraded to reader for this session, both
        // on the Sheet and in sheetData, so the reader checks below hide editing.
        if(sheet.getAccessType().equals("writer")){

            if(!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)){

                sheet.setAccessType("reader");
                sheetData.accessType = "reader";

                activityTimeSheetBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
                activityTimeSheetBinding.layoutUnlockEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asking to unlock sets GoPremium and closes the screen, leaving the
                        // premium offer to whatever reads that flag.
                        sheetData.GoPremium = true;
                        finish();
                    }
                });

            }

        }

        // Readers cannot add subsheets; the add-row button is hidden for them in
        // setTimeSheetAdapter and the tab handler.
        if (sheet.getAccessType().equals("reader")) {
            activityTimeSheetBinding.buttonAddSubsheet.setVisibility(View.GONE);
        }

        activityTimeSheetBinding.buttonAddSubsheet.setOnClickListener(this);
        activityTimeSheetBinding.buttonAddRow.setOnClickListener(this);

        activityTimeSheetBinding.recyclerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The bottom sheet and its four inputs are wired once here; the date and time texts open
        // pickers instead of taking typed input.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddWorkHoursBinding = DialogAddWorkHoursBinding.inflate(LayoutInflater.from(this));
        bottomSheetDialog.setContentView(dialogAddWorkHoursBinding.getRoot());
        dialogAddWorkHoursBinding.buttonAdd.setOnClickListener(this);
        dialogAddWorkHoursBinding.buttonCancel.setOnClickListener(this);
        dialogAddWorkHoursBinding.textStartTime.setOnClickListener(this);
        dialogAddWorkHoursBinding.textEndTime.setOnClickListener(this);
        dialogAddWorkHoursBinding.textDate.setOnClickListener(this);

        // The subsheet dialog is also built once and reused; its title, hint and button text are
        // set before each show.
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

        // The loader stays up across getAllSheets and the row load, and is dismissed by the row
        // callback or an error path.
        dialogManager.showDialog("");
        getAllSheets();

        // Tab 0 is the editable row list; any other tab opens the web preview and hides the list
        // controls.
        activityTimeSheetBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab){
                if (tab.getPosition() != 0) {

                    loadWebView();

                    activityTimeSheetBinding.textNoEntries.setVisibility(View.GONE);
                    activityTimeSheetBinding.buttonAddRow.setVisibility(View.GONE);

                } else {

                    // Going back to the list only shows the empty message when there are no rows;
                    // otherwise the recycler is already filled.
                    if (timeSheetList.size() == 0) {
                        activityTimeSheetBinding.textNoEntries.setVisibility(View.VISIBLE);
                    }

                    if (!sheet.getAccessType().equals("reader")) {
                        activityTimeSheetBinding.buttonAddRow.setVisibility(View.VISIBLE);
                    }

                    activityTimeSheetBinding.layoutPreview.setVisibility(View.GONE);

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
     * Requests the subsheet ids and titles for the spreadsheet; success continues in
     * prepareAllSheets, and offline it clears both progress indicators and only shows a toast.
     */
    private void getAllSheets() {

        if (appController.isConnected()) {
            sheetManager.getAllSheets(sheet.getSheetId());
        } else {
            activityTimeSheetBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads every row of the current subsheet from A1 to the last template column; sheetTitle must
     * be set and colCount must be at least 1 for the array index.
     */
    private void getAllRows() {

        if (appController.isConnected()) {

            // The range uses COLUMN_RANGE at colCount - 1, so a sheet with 4 columns reads up to
            // COLUMN_RANGE[3].
            String rangeName = sheetTitle + "!A1:" + Constants.COLUMN_RANGE[sheet.getColCount() - 1];
            sheetManager.getAllTimeSheetRows(spreadSheetId,rangeName);

        } else {

            activityTimeSheetBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Handles every button of the screen and both dialogs by view id; network requests made here
     * finish in successCallBack or errorCallBack.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.button_add_subsheet:

                // Premium or pro users get a new subsheet at once with an empty name; free users
                // may name one only while the list is empty, and otherwise see the limit dialog.
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE) || sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {

                    dialogManager.showDialog("");
                    sheetManager.addNewSheet(spreadSheetId,sheetManager.getAddSheetInput(""));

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
                        // Hitting the free limit also subscribes the device to the sub-sheet limit
                        // messaging topic before the limit dialog opens.
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_SUB_SHEETS_LIMIT);
                        freeLimitsDialog(getResources().getString(R.string.more_subsheets), "Limit_Sub_Sheets");
                    }

                }
                break;

            case R.id.image_close:
                dialogAddSheet.dismiss();
                break;

            case R.id.button_add_sheet:

                if (appController.isConnected()) {

                    // The dialog's button text is the mode switch, so the strings compared here
                    // must match the ones set in onSubSheetEdit and the add-subsheet case.
                    if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.update))) {

                        String sheetName = editSheetName.getText().toString();
                        if (!sheetName.equals("")) {
                            // Equal indexes mean the name typed is the title already at this
                            // subsheet's position, so nothing is sent and the dialog just closes.
                            if (sheetTitleList.indexOf(sheetName) == sheetIdList.indexOf(menuSheetId)) {
                                dialogAddSheet.dismiss();
                            } else {
                                // Rename to another subsheet's existing title is refused; names
                                // must stay unique within the spreadsheet.
                                if (!sheetTitleList.contains(sheetName)) {

                                    dialogAddSheet.dismiss();
                                    sheetManager.updateSheetName(spreadSheetId,sheetManager.getUpdateSheetNameInput(""+menuSheetId,sheetName));
                                    dialogManager.showDialog("");

                                } else {
                                    Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                                }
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
                                sheetManager.addNewSheet(spreadSheetId,sheetManager.getAddSheetInput(sheetName));

                            } else {
                                Toast.makeText(this, R.string.sheet_name_already_exists, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.enter_sheet_name, Toast.LENGTH_SHORT).show();
                        }

                    } else if (buttonAddSheet.getText().toString().equals(getResources().getString(R.string.delete))) {

                        // This delete branch removes the subsheet on screen, using sheetId rather
                        // than menuSheetId.
                        dialogAddSheet.dismiss();
                        dialogManager.showDialog("");
                        sheetManager.deleteSheet(spreadSheetId,sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));

                    }

                } else {

                    dialogAddSheet.dismiss();
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();

                }

                break;

            // The text view's tag holds the chosen time as epoch milliseconds, or an empty string
            // before any pick; an empty tag opens the picker at 10:00.
            case R.id.text_start_time:

                String strTime = v.getTag().toString();
                Calendar calendarStart = Calendar.getInstance();
                if (strTime.equals("")) {
                    calendarStart.set(Calendar.HOUR_OF_DAY, 10);
                    calendarStart.set(Calendar.MINUTE, 0);
                } else {
                    long timeMillis = Long.parseLong(strTime);
                    calendarStart.setTimeInMillis(timeMillis);
                }
                // The false flag opens a 12-hour picker; the fragment tag start is how onTimeSet
                // knows which field to fill.
                TimePickerDialog tpdStart = TimePickerDialog.newInstance(ActivityTimeSheet.this, calendarStart.get(Calendar.HOUR_OF_DAY), calendarStart.get(Calendar.MINUTE), false);
                tpdStart.show(getSupportFragmentManager(), "start");

                break;

            // Same as the start time, but an empty tag opens at 18:00 and the fragment tag is end.
            case R.id.text_end_time:

                String strTimeEnd = v.getTag().toString();
                Calendar calendarEnd = Calendar.getInstance();
                if (strTimeEnd.equals("")) {
                    calendarEnd.set(Calendar.HOUR_OF_DAY, 18);
                    calendarEnd.set(Calendar.MINUTE, 0);
                } else {
                    long timeMillis = Long.parseLong(strTimeEnd);
                    calendarEnd.setTimeInMillis(timeMillis);
                }
                TimePickerDialog tpdEnd = TimePickerDialog.newInstance(ActivityTimeSheet.this, calendarEnd.get(Calendar.HOUR_OF_DAY), calendarEnd.get(Calendar.MINUTE), false);
                tpdEnd.show(getSupportFragmentManager(), "end");

                break;

            // The date picker opens on the stored date, or on today when the tag is empty.
            case R.id.text_date:

                Calendar calendar = Calendar.getInstance();
                String strDate = v.getTag().toString();
                if (!strDate.equals("")) {
                    long timeMillis = Long.parseLong(strDate);
                    calendar.setTimeInMillis(timeMillis);
                }
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(ActivityTimeSheet.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getSupportFragmentManager(), "date");

                break;

            // In edit mode this button reads Delete and asks before deleting the row; in add mode
            // it only closes the form.
            case R.id.button_cancel:
                if (isEdit) {
                    showDeleteDialog();
                } else {
                    bottomSheetDialog.dismiss();
                }
                break;

            // Resets the form for a new row, clearing both the shown text and the millisecond tags
            // so pickers fall back to their defaults.
            case R.id.button_add_row:

                isEdit = false;

                dialogAddWorkHoursBinding.buttonAdd.setText("Add");
                dialogAddWorkHoursBinding.buttonCancel.setText("Cancel");

                dialogAddWorkHoursBinding.textStartTime.setText("");
                dialogAddWorkHoursBinding.textEndTime.setText("");
                dialogAddWorkHoursBinding.textDate.setText("");

                dialogAddWorkHoursBinding.textStartTime.setTag("");
                dialogAddWorkHoursBinding.textEndTime.setTag("");
                dialogAddWorkHoursBinding.textDate.setTag("");

                bottomSheetDialog.show();

                break;

            // Checks the shown texts are filled, but sends the tag values, so date and times go to
            // the sheet as epoch-millisecond strings.
            case R.id.button_add:

                String dateInput = dialogAddWorkHoursBinding.textDate.getText().toString();
                String startTimeInput = dialogAddWorkHoursBinding.textStartTime.getText().toString();
                String endTimeInput = dialogAddWorkHoursBinding.textEndTime.getText().toString();

                if (!dateInput.equals("")) {
                    if (!startTimeInput.equals("")) {
                        if (!endTimeInput.equals("")) {

                            dialogAddWorkHoursBinding.layoutAddProgress.setVisibility(View.VISIBLE);

                            // A new row goes after the last one, size + 1; an edit keeps the
                            // rowNum set in onTimeRowClicked, so the same sheet row is
                            // overwritten.
                            if(!isEdit){
                                rowNum = timeSheetList.size()+1;
                            }

                            String dateTag = dialogAddWorkHoursBinding.textDate.getTag().toString();
                            String startTag = dialogAddWorkHoursBinding.textStartTime.getTag().toString();
                            String endTag = dialogAddWorkHoursBinding.textEndTime.getTag().toString();
                            // Total hours comes from the two millisecond tags through
                            // Constants.getTotalHours.
                            String totalHours = Constants.getTotalHours(startTag, endTag);

                            currentTimeSheet = new TimeSheet();
                            currentTimeSheet.setDate(dateTag);
                            currentTimeSheet.setStartTime(startTag);
                            currentTimeSheet.setEndTime(endTag);
                            currentTimeSheet.setTotalHours(totalHours);
                            currentTimeSheet.setRowPosition(rowNum);

                            // Cell values in column order date, start, end, total; the template
                            // input types are passed with them for formatting.
                            List<String>inputRowData = new ArrayList<>();
                            inputRowData.add(dateTag);
                            inputRowData.add(startTag);
                            inputRowData.add(endTag);
                            inputRowData.add(totalHours);

                            sheetManager.addFormattedRow(spreadSheetId,sheetManager.getTimesheetFormattedRowsInput(sheetId,rowNum,inputRowData,Constants.getTemplateInputTypes("Time_Sheet")));

                        } else {
                            Toast.makeText(this, "Enter End Time!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Enter Start Time!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Enter Date!", Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    /**
     * Confirms and then deletes sheet row rowNum of the current subsheet; the list is updated only
     * when the deleteRow callback arrives.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_wan_to_delete_this_row));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                if (appController.isConnected()) {

                    bottomSheetDialog.dismiss();
                    dialogManager.showDialog("");
                    sheetManager.deleteSheetRow(spreadSheetId,sheetManager.getDeleteRowInput(sheetId,rowNum));

                } else {
                    Toast.makeText(ActivityTimeSheet.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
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
     * Continues each request by its type string; several cases start the next request, so one user
     * action can pass through more than one case here.
     */
    @Override
    public void successCallBack(String response, String type) {

        switch (type){

            // The loader is shown again because prepareAllSheets goes on to load rows or write a
            // header.
            case "getAllSheets":
                dialogManager.showDialog("");
                prepareAllSheets();
                break;

            // A new subsheet becomes current: its id is read from sheetData, and its future index
            // is the current list size, e.g. with 2 subsheets it will be at position 2 after
            // reload.
            case "addNewSheet":

                eventsManager.setEvents("Add_Sub_Sheet","Add_Sub_Sheet");

                sheetData.isUpdated = true;
                updateSpreadsheetDate();

                sheetId = sheetData.sheetId;
                sheet.setLastSheetId(""+sheetId);
                lastSheetPosition = sheetTitleList.size();

                // Rebinding the manager to this activity before writing the header keeps the
                // header callback coming back here.
                sheetManager.initialize(this,this);
                sheetManager.addFormattedHeader(spreadSheetId,sheetManager.getFormattedExpenseHeaderInput(sheetId,listColumns));

                break;

            case "deleteSheet":

                eventsManager.setEvents("Delete_Sub_Sheet","Delete_Sub_Sheet");

                sheetData.isUpdated = true;

                // After a delete, the first remaining subsheet becomes current.
                lastSheetPosition = 0;
                // The Integer cast makes remove drop the value menuSheetId instead of the element
                // at that index.
                sheetIdList.remove((Integer) menuSheetId);
                firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + sheetIdList.get(lastSheetPosition));
                getAllSheets();

                break;

            case "updateSheetName":

                eventsManager.setEvents("Update_Sub_Sheet","Update_Sub_Sheet");

                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                getAllSheets();

                break;

            // The spreadsheet title has changed; the document name is then updated, and that
            // result arrives as update_doc_name.
            case "updateSpreadSheetTitle":

                sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
                apiManager.updateSpreadsheetName(apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle),sheet.getDocumentId());

                break;

            // Rows are rebuilt from sheetData, ordered by PositionComparator, then reversed for
            // display in setTimeSheetAdapter.
            case "getAllRowsTimeSheet":

                dialogManager.dismissDialog();
                timeSheetList = Constants.getTimeSheetList(sheetData.getAllCustomRowsList());
                Collections.sort(timeSheetList, new PositionComparator("Time_Sheet"));
                setTimeSheetAdapter();

                break;

            // After a successful write the form closes, the list tab is selected, and the local
            // list is changed without reloading from the server.
            case "addFormattedRow":

                bottomSheetDialog.dismiss();
                dialogAddWorkHoursBinding.layoutAddProgress.setVisibility(View.GONE);

                activityTimeSheetBinding.layoutTabs.selectTab(activityTimeSheetBinding.layoutTabs.getTabAt(0));

                sheetData.isUpdated = true;
                updateSpreadsheetDate();

                // updatePosition is an index into the reversed list the adapter shows, matching
                // what onTimeRowClicked was given.
                if(isEdit){
                    timeSheetList.set(updatePosition,currentTimeSheet);
                }else {
                    timeSheetList.add(currentTimeSheet);
                }

                // Sorting and then renumbering keeps row positions 1..n without gaps, the
                // numbering rowNum relies on for the next add.
                Collections.sort(timeSheetList, new PositionComparator("Time_Sheet"));
                timeSheetList = getPositionSorted(timeSheetList);

                setTimeSheetAdapter();

                break;

            // For a new spreadsheet this ends creation with an empty list; for an added subsheet
            // it reloads the subsheets so the new one is shown.
            case "addFormattedHeader":

                dialogManager.dismissDialog();

                if (isNewSheet) {

                    isNewSheet = false;
                    activityTimeSheetBinding.layoutProgress.setVisibility(View.GONE);
                    Toast.makeText(this, "Timesheet Created Successfully!", Toast.LENGTH_SHORT).show();
                    activityTimeSheetBinding.textNoEntries.setVisibility(View.VISIBLE);

                } else {
                    getAllSheets();
                }

                break;

            // The row at updatePosition is dropped locally, and the rest are renumbered so their
            // positions match the rows after the deletion.
            case "deleteRow":

                dialogManager.dismissDialog();

                sheetData.isUpdated = true;
                updateSpreadsheetDate();

                timeSheetList.remove(updatePosition);
                Collections.sort(timeSheetList,new PositionComparator("Time_Sheet"));
                timeSheetList = getPositionSorted(timeSheetList);

                setTimeSheetAdapter();

                break;

            // Closing here with isUpdated set leaves any refresh of the list to the screen that
            // opened this one.
            case "getAllSpreadsheets":

                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();

                break;

            // Spreadsheet removal continues with removing its document record, which ends in
            // delete_doc.
            case "deleteSpreadsheet":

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
     * Reverses timeSheetList in place so the newest rows come first, then sets a fresh adapter;
     * the field keeps this reversed order until the next sort.
     */
    private void setTimeSheetAdapter() {

        activityTimeSheetBinding.layoutProgress.setVisibility(View.GONE);

        Collections.reverse(timeSheetList);

        TimeSheetAdapter adapter = new TimeSheetAdapter(this, timeSheetList, this);
        activityTimeSheetBinding.recyclerList.setAdapter(adapter);

        if (timeSheetList.size() > 0) {
            activityTimeSheetBinding.textNoEntries.setVisibility(View.GONE);
        } else {
            activityTimeSheetBinding.textNoEntries.setVisibility(View.VISIBLE);
        }

        // Readers never get the add-row button back after a list refresh.
        if (sheet.getAccessType().equals("reader")) {
            activityTimeSheetBinding.buttonAddRow.setVisibility(View.GONE);
        }

    }

    /**
     * Maps each failed request type to a recovery: retry alert, toast, re-authentication, or
     * closing the screen.
     */
    @Override
    public void errorCallBack(String errorMessage, String type) {

        switch (type){

            // A failed row load shows an empty list behind an alert that offers a retry.
            case "getAllRowsTimeSheet":

                dialogManager.dismissDialog();
                timeSheetList.clear();
                activityTimeSheetBinding.layoutProgress.setVisibility(View.GONE);
                setTimeSheetAdapter();
                showDefaultAlert();

                break;

            // A failed row write keeps the form open with its values so the user can submit again.
            case "addFormattedRow":
                dialogAddWorkHoursBinding.layoutAddProgress.setVisibility(View.GONE);
                Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;

            case "addHeaderRow":
            case "getAllSheets":
            case "deleteRow":

                showDefaultAlert();

                break;

            // The spreadsheet no longer exists remotely; the user may remove it from the list,
            // which deletes its document record, or exit.
            case "File_Not_Found":

                dialogManager.dismissDialog();

                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.show();

                break;

            case "formatHeader":
                showDefaultAlert();
                break;

            // Both auth failures set shouldRequestAuth and close the screen, leaving sign-in to
            // the caller.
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

            case "getAllSpreadsheets":

                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();

                break;

            // Even when spreadsheet deletion fails, its document record is still removed.
            case "deleteSpreadsheet":

                apiManager.deleteDocument(sheet.getDocumentId());

                break;

            case "delete_doc":

                dialogManager.dismissDialog();
                finish();

                break;

            case "update_doc_name":

                dialogManager.dismissDialog();

                break;

            default:

                showDefaultAlert();

                break;

        }

    }

    /**
     * Copies the subsheet ids and titles from sheetData, picks the current subsheet, then writes a
     * header or loads rows, and rebuilds the subsheet tabs.
     */
    private void prepareAllSheets() {

        sheetIdList.clear();
        sheetTitleList.clear();
        subSheetsList.clear();

        for (int i=0; i<sheetData.sheetIdList.size(); i++) {

            sheetTitleList.add(sheetData.sheetTitleList.get(i));
            sheetIdList.add(sheetData.sheetIdList.get(i));

            Subsheet subsheet = new Subsheet();
            subsheet.setSubSheetId(String.valueOf(sheetData.sheetIdList.get(i)));
            subsheet.setSubSheetName(sheetData.sheetTitleList.get(i));
            subSheetsList.add(subsheet);

        }


        // Only the first load reads the saved last subsheet id; an id that is unknown or empty
        // falls back to position 0.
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


        // lastSheetPosition must be inside the freshly loaded lists; an empty subsheet list would
        // fail here.
        sheetTitle = sheetTitleList.get(lastSheetPosition);
        sheetId = sheetIdList.get(lastSheetPosition);

        // A new spreadsheet has no header yet, so one is written at row 0 instead of reading rows;
        // its callback finishes creation.
        if (isNewSheet) {

            sheetManager.initialize(this,this);
            sheetManager.addFormattedHeader(spreadSheetId,sheetManager.getFormattedHeaderInput(sheetId,0,listColumns));

        } else {

            getAllRows();

        }

        LinearLayoutManager crypto_list_layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        activityTimeSheetBinding.recyclerSubsheets.setLayoutManager(crypto_list_layoutManager);
        // The adapter receives the current sheetId as a string, and this activity as its
        // SubsheetCallback.
        subsheetsAdapter = new SubsheetsAdapter(this, subSheetsList, String.valueOf(sheetId));
        activityTimeSheetBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);
        activityTimeSheetBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);

    }

    /**
     * Share is shown only to owners by sheetData.accessType, while rename and delete follow the
     * Sheet's own access type; search is always hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_templates, menu);
        if (!sheetData.accessType.equals("owner")) {
            menu.findItem(R.id.menu_share_spreadsheet).setVisible(false);
        }
        if (sheet.getAccessType().equals("reader")) {
            menu.findItem(R.id.menu_rename_spreadsheet).setVisible(false);
            menu.findItem(R.id.menu_delete_spreadsheet).setVisible(false);
        }
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_preview:

                Intent intent = new Intent(this, ActivityPreview.class);
                intent.putExtra("name", sheet.getSheetName());
                intent.putExtra("id", sheet.getSheetId());
                startActivity(intent);

                break;

            // Deleting a spreadsheet needs confirmation, then runs deleteSpreadsheet, the document
            // removal, and finally delete_doc closes the screen.
            case R.id.menu_delete_spreadsheet:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' " + getResources().getString(R.string.file_permanently));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        if (appController.isConnected()) {
                            dialogManager.showDialog("");
                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                        } else {
                            Toast.makeText(ActivityTimeSheet.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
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

            case R.id.menu_rename_spreadsheet:

                renameSpreadsheet();

                break;

            case R.id.menu_share_spreadsheet:

                ShareSheetDialogManager.getInstance().initialize(this,sheet);

                break;

        }

        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Shared failure alert that cannot be dismissed by back or an outside tap; Try again restarts
     * from getAllSheets whatever request failed, and Exit closes the screen.
     */
    private void showDefaultAlert(){
        dialogManager.dismissDialog();
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
    }

    /**
     * Fills the form from a row for editing; the tags receive the stored millisecond strings and
     * the texts their formatted forms, so submitting unchanged resends the same values.
     */
    @Override
    public void onTimeRowClicked(TimeSheet timeSheet, int position) {

        // rowNum is the sheet row to overwrite or delete, and position is the index in the shown,
        // reversed list.
        rowNum = timeSheet.getRowPosition();
        updatePosition = position;

        isEdit = true;

        dialogAddWorkHoursBinding.textDate.setTag(timeSheet.getDate());
        dialogAddWorkHoursBinding.textStartTime.setTag(timeSheet.getStartTime());
        dialogAddWorkHoursBinding.textEndTime.setTag(timeSheet.getEndTime());

        String date = Constants.getFormattedDate(timeSheet.getDate());
        String startTime = Constants.getFormattedTime(timeSheet.getStartTime());
        String endTime = Constants.getFormattedTime(timeSheet.getEndTime());

        dialogAddWorkHoursBinding.textDate.setText(date);
        dialogAddWorkHoursBinding.textStartTime.setText(startTime);
        dialogAddWorkHoursBinding.textEndTime.setText(endTime);

        dialogAddWorkHoursBinding.buttonAdd.setText("Update");
        dialogAddWorkHoursBinding.buttonCancel.setText("Delete");

        bottomSheetDialog.show();

    }

    @Override
    public void onSubSheetEdit(int editId, String editTitle) {
        // Keeps the id of the subsheet being renamed, which the update branch of onClick then sends.
        menuSheetId = editId;
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_sheet));
        editSheetName.setText(editTitle);
        editSheetName.setSelection(editSheetName.length());
        editSheetName.setVisibility(View.VISIBLE);
        textSheetName.setVisibility(View.GONE);
        buttonAddSheet.setText(R.string.update);
        dialogAddSheet.show();
    }

    /**
     * Asks before deleting a subsheet; menuSheetId is set so the deleteSheet callback can drop
     * that id from sheetIdList.
     */
    @Override
    public void onSubSheetDelete(int deleteId, String deleteTitle) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + deleteTitle + "?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                menuSheetId = deleteId;
                dialogManager.showDialog("");
                sheetManager.deleteSheet(spreadSheetId,sheetManager.getDeleteSheetInput(String.valueOf(deleteId)));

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
     * Switches to a tapped subsheet and saves it as the last one in Firebase; rows are loaded only
     * when not in the new-sheet flow.
     */
    @Override
    public void onSubSheetSelected(int sheetId, String sheetTitle, int position) {

        this.sheetTitle = sheetTitle;
        this.sheetId = sheetId;
        sheet.setLastSheetId(String.valueOf(sheetId));

        this.lastSheetPosition = position;

        activityTimeSheetBinding.layoutProgress.setVisibility(View.VISIBLE);
        mDatabaseSheets.child(userId).child(spreadSheetId).child("lastSheetId").setValue("" + this.sheetId);

        if (!isNewSheet) {
            firebaseDatabaseManager.updateLastSheet(spreadSheetId, "" + this.sheetId);
            getAllRows();
        }

    }

    /**
     * Numbers rows 1..n in list order on the same objects and returns the same list, e.g.
     * positions 1, 3, 4 become 1, 2, 3.
     */
    public static List<TimeSheet> getPositionSorted(List<TimeSheet> timeSheetList) {
        for (int i = 0; i < timeSheetList.size(); i++) {
            TimeSheet timeSheet = timeSheetList.get(i);
            timeSheet.setRowPosition(i + 1);
        }
        return timeSheetList;
    }

    /**
     * Stores the picked date as epoch milliseconds in the tag and as dd MMM yyyy text; the hour is
     * set to 12 while minutes and seconds keep the current time.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        String strDate = simpleDateFormat.format(calendar.getTime());
        dialogAddWorkHoursBinding.textDate.setTag("" + calendar.getTimeInMillis());
        dialogAddWorkHoursBinding.textDate.setText(strDate);
    }

    /**
     * The picker's fragment tag tells start from end; an existing value keeps its date and only
     * hour and minute change, otherwise today's date is used.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        Calendar calendar = Calendar.getInstance();

        if (view.getTag().toString().equals("start") && !dialogAddWorkHoursBinding.textStartTime.getTag().toString().equals("")) {

            long timeMillis = Long.parseLong(dialogAddWorkHoursBinding.textStartTime.getTag().toString());
            calendar.setTimeInMillis(timeMillis);

        } else if (view.getTag().toString().equals("end") && !dialogAddWorkHoursBinding.textEndTime.getTag().toString().equals("")) {

            long timeMillis = Long.parseLong(dialogAddWorkHoursBinding.textEndTime.getTag().toString());
            calendar.setTimeInMillis(timeMillis);

        }
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the stored millis fall on the exact minute
        // picked.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String formattedTime = Constants.getFormattedTime("" + calendar.getTimeInMillis());

        if (view.getTag().toString().equals("start")) {

            dialogAddWorkHoursBinding.textStartTime.setTag("" + calendar.getTimeInMillis());
            dialogAddWorkHoursBinding.textStartTime.setText(formattedTime);

        } else {

            dialogAddWorkHoursBinding.textEndTime.setTag("" + calendar.getTimeInMillis());
            dialogAddWorkHoursBinding.textEndTime.setText(formattedTime);

        }
    }

    /**
     * Builds a separate rename dialog from the same layout each time, leaving the shared subsheet
     * dialog untouched.
     */
    public void renameSpreadsheet() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_new_sheet);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomTextView textSpreadSheetTitle = dialog.findViewById(R.id.text_spreadsheet_title);
        EditText editSheetName = dialog.findViewById(R.id.edit_sheet_name);
        Button buttonAddSheet = dialog.findViewById(R.id.button_add_sheet);
        ImageView imageClose = dialog.findViewById(R.id.image_close);
        editSheetName.setText(sheet.getSheetName());
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_spreadsheet));
        buttonAddSheet.setText(getResources().getString(R.string.update));

        buttonAddSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = editSheetName.getText().toString();

                if (!title.equals("")) {
                    dialog.dismiss();
                    dialogManager.showDialog("");
                    // The new title is kept in sheetData because the callbacks for
                    // updateSpreadSheetTitle and update_doc_name read it from there.
                    sheetData.updatedSpreadsheetTitle = title;
                    sheetManager.updateSpreadSheetTitle(spreadSheetId,sheetManager.getSpreadsheetTitleInput(title));
                } else {
                    Toast.makeText(ActivityTimeSheet.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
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
     * Final step of a rename: updates the toolbar title and the modified time once the document
     * name has changed.
     */
    public void updateSpreadsheetName() {
        dialogManager.dismissDialog();
        Toast.makeText(this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();
        updateSpreadsheetDate();
        activityTimeSheetBinding.textToolbarTitle.setText(sheetData.updatedSpreadsheetTitle);
        sheetData.isUpdated = true;
    }

    /**
     * Refreshes the document's modified time after each change; called from several success paths.
     */
    private void updateSpreadsheetDate() {
        apiManager.updateSpreadsheetTime(apiManager.getUpdateSheetTimeInput(),sheet.getDocumentId());
    }

    /**
     * Logs the limit event, shows the limit dialog if the activity is still alive, and on Go
     * premium records the event in sheetData and closes the screen.
     */
    public void freeLimitsDialog(String title, String event) {

        eventsManager.setEvents(event,event);

        Dialog dialogFreeLimits = new Dialog(ActivityTimeSheet.this);
        dialogFreeLimits.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFreeLimits.setContentView(R.layout.dialog_free_limits);
        dialogFreeLimits.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (!isFinishing()) {
            dialogFreeLimits.show();
        }

        TextView buttonClose = dialogFreeLimits.findViewById(R.id.button_free_limits_dialog_close);
        Button buttonGoPremium = dialogFreeLimits.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageClose = dialogFreeLimits.findViewById(R.id.image_close_free_limits_dialog);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFreeLimits.dismiss();
            }
        });

        buttonGoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFreeLimits.dismiss();
                sheetData.selectedEvent = event;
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

    /**
     * Shows the current subsheet read-only in the WebView, addressed by spreadsheet id, subsheet
     * gid and the stored access token.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {

        activityTimeSheetBinding.layoutPreview.setVisibility(View.VISIBLE);

        String docUrl = "https://docs.google.com/spreadsheets/d/" + sheet.getSheetId() + "/htmlview?gid=" + sheetId + "&access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);

        activityTimeSheetBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityTimeSheetBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activityTimeSheetBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        // Links open inside the same WebView, and the progress layout is hidden once a page
        // finishes loading.
        activityTimeSheetBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                activityTimeSheetBinding.layoutProgress.setVisibility(View.GONE);

            }

        });

        activityTimeSheetBinding.webView.loadUrl(docUrl);

        eventsManager.setEvents("Sheet_View", "Sheet_View");

        // Progress is shown after starting the load; onPageFinished hides it when the page is
        // done.
        activityTimeSheetBinding.layoutProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void showFreeLimitsDialog(String type){

    }

}
