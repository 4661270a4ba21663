/*
 * Lets the user create a new attendance spreadsheet or edit an existing one, depending on whether
 * the launching intent carries a "spreadsheet" extra. Form fields, a status list and two date
 * labels whose tags hold epoch millis feed a chain of asynchronous manager calls. Each call
 * reports back through successCallBack or errorCallBack with a step name, and the handler for that
 * step starts the next one. Creation runs createSpreadsheet, addHeaderRow, formatHeader and
 * create_doc, then opens an attendance screen. Editing updates the title where needed, ends at
 * update_doc and returns the sheet as the result.
 */
package com.elrevia.app.attendance.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.ColorAdapter;
import com.elrevia.app.adapters.SuggestionsAdapter;
import com.elrevia.app.attendance.adapters.AttendanceProStatusAdapter;
import com.elrevia.app.attendance.adapters.AttendanceStatusAdapter;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.interfaces.StatusCallback;
import com.elrevia.app.attendance.manager.AttendanceManager;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Suggestion;
import com.elrevia.app.databinding.ActivityCreateAttendanceBinding;
import com.elrevia.app.interfaces.ColorPickerCallback;
import com.elrevia.app.interfaces.SuggestionCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * Every callback lands back in this one activity: status removal from the status adapters, network
 * results, date picks, clicks, color picks and suggestion picks.
 */
public class ActivityCreateAttendance extends AppCompatActivity implements StatusCallback, VolleyCallbackInterface,
        DatePickerDialog.OnDateSetListener, View.OnClickListener, ColorPickerCallback, SuggestionCallback {
    ActivityCreateAttendanceBinding activityCreateAttendanceBinding;
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    AttendanceManager attendanceManager = AttendanceManager.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    List<String> months = new ArrayList<>();
    List<String> years = new ArrayList<>();
    /**
     * Statuses defined for the sheet; the status adapters display this list and it is serialized
     * to JSON when the sheet is saved. In edit mode it starts as the existing statuses.
     */
    List<Status> statusList = new ArrayList<>();
    Dialog dialogColorPicker;
    DatabaseReference mDatabaseSheets, mDatabaseColumns, mDatabaseConfig, mDatabaseUsers;
    SheetData sheetData = SheetData.getInstance();
    /**
     * Header cells for a new sheet: the attendees title first, then one formatted date per day, so
     * its size is the column count sent when the sheet record is created.
     */
    List<String> listColumns = new ArrayList<>();
    String userId, attendeesTitle = "Attendees";
    SharedPref sharedPref = SharedPref.getInstance();
    AppController appController = AppController.getInstance();
    /**
     * The sheet being edited, read from the intent; it stays null when creating, and the update
     * paths dereference it.
     */
    Sheet sheet = null;
    AttendanceData attendanceData = AttendanceData.getInstance();
    String sheetType;
    /**
     * Default range for a new sheet, set only in create mode; later steps read the date labels'
     * tags, not these fields.
     */
    Calendar calendarStartDate = null;
    Calendar calendarEndDate = null;
    /**
     * True when launched with a "spreadsheet" extra; on save it chooses between the create chain
     * and the update chain.
     */
    boolean isUpdate = false;
    EventsManager eventsManager = EventsManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreateAttendanceBinding = ActivityCreateAttendanceBinding.inflate(getLayoutInflater());
        setContentView(activityCreateAttendanceBinding.getRoot());
        initialize();
    }

    private void initialize() {
        activityCreateAttendanceBinding.toolbarAttendance.setNavigationIcon(R.drawable.ic_back);
        activityCreateAttendanceBinding.toolbarAttendance.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each manager receives this activity, which implements VolleyCallbackInterface;
        // successCallBack and errorCallBack switch on the step names these managers report.
        apiManager.initialize(this, this);
        eventsManager.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
        attendanceManager.initialize(this, this);
        dialogManager.initialize(this);
        appController.initialize(this);
        sharedPref.initialize(this);

        activityCreateAttendanceBinding.recyclerSuggestions
                .setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Tapping a suggestion calls suggestionSelected, which replaces the name, title and
        // statuses.
        activityCreateAttendanceBinding.recyclerSuggestions.setAdapter(
                new SuggestionsAdapter(this, Constants.getAttendanceSuggestionList(), this));

        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
        mDatabaseUsers = FirebaseDatabase.getInstance().getReference(Constants.TABLE_USERS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);

        activityCreateAttendanceBinding.recyclerStatus
                .setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Edit mode fills the form from the passed sheet and from AttendanceData, which must
        // already hold this sheet's days and statuses; an empty days list would make get(0) throw.
        if (getIntent().hasExtra("spreadsheet")) {
            isUpdate = true;
            sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
            sheetType = sheet.getSheetType();
            activityCreateAttendanceBinding.toolbarAttendance.setTitle(sheet.getSheetName());
            activityCreateAttendanceBinding.editSpreadsheetName.setText(sheet.getSheetName());
            activityCreateAttendanceBinding.editColumnTitle.setText(attendanceData.attendeesTitle);
            // The first and last entries of the days list give the range; their millis are stored
            // as strings, so they are parsed back to long.
            Long startTime = Long.parseLong(attendanceData.getDaysList().get(0).getTimeMillis());
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);

            Long endTime = Long
                    .parseLong(attendanceData.getDaysList().get(attendanceData.getDaysList().size() - 1).getTimeMillis());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime);

            activityCreateAttendanceBinding.textStartDate.setText(Constants.getDateFromCalendar(startCalendar));
            activityCreateAttendanceBinding.textEndDate.setText(Constants.getDateFromCalendar(endCalendar));
            // The tags carry the epoch millis that openDatePicker, onDateSet and the save step
            // parse back; the text is only for display.
            activityCreateAttendanceBinding.textStartDate.setTag(startCalendar.getTimeInMillis());
            activityCreateAttendanceBinding.textEndDate.setTag(endCalendar.getTimeInMillis());

            // Dates cannot change once the sheet exists, so the date labels and suggestions are
            // turned off.
            activityCreateAttendanceBinding.textStartDate.setEnabled(false);
            activityCreateAttendanceBinding.textEndDate.setEnabled(false);
            activityCreateAttendanceBinding.recyclerSuggestions.setVisibility(View.GONE);
            // Existing statuses are copied in with deletion disabled; on save, a statusList longer
            // than the stored one counts as new statuses to upload.
            for (int i = 0; i < attendanceData.getStatusList().size(); i++) {
                Status status = attendanceData.getStatusList().get(i);
                status.setDeleteEnabled(false);
                statusList.add(status);
            }
            // Only Attendance_Plus statuses carry a color, so only that type shows the color
            // swatch; its tag is the color code given to the next added status.
            if (sheetType.equals("Attendance_Plus")) {
                activityCreateAttendanceBinding.imageStatus
                        .setBackgroundColor(getResources().getColor(R.color.color1));
                activityCreateAttendanceBinding.imageStatus.setTag("#8BC34A");
                activityCreateAttendanceBinding.imageStatus.setVisibility(View.VISIBLE);
            } else {
                activityCreateAttendanceBinding.imageStatus.setVisibility(View.GONE);
            }

            activityCreateAttendanceBinding.buttonCreateSpreadsheet
                    .setText(getResources().getString(R.string.update_spreadsheet));

        } else {
            // Create mode needs a "sheetType" extra; getExtras() returns null when the intent has
            // no extras.
            sheetType = getIntent().getExtras().getString("sheetType");
            activityCreateAttendanceBinding.toolbarAttendance
                    .setTitle(getResources().getString(R.string.create_spreadsheet));
            Calendar currentDate = Calendar.getInstance();
            // Premium users start at the first day of the current month, others at today; both get
            // an end six days after the start, a seven-day span.
            if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                calendarStartDate = attendanceManager.getFirstDayOfTheMonth(currentDate);
                calendarEndDate = attendanceManager.getFirstDayOfTheMonth(currentDate);
                calendarEndDate.add(Calendar.DATE, 6);
            } else {
                calendarStartDate = Calendar.getInstance();
                calendarEndDate = Calendar.getInstance();
                calendarEndDate.add(Calendar.DATE, 6);
            }

            activityCreateAttendanceBinding.textStartDate
                    .setText(Constants.getDateFromCalendar(calendarStartDate));
            activityCreateAttendanceBinding.textEndDate.setText(Constants.getDateFromCalendar(calendarEndDate));
            activityCreateAttendanceBinding.textStartDate.setTag(calendarStartDate.getTimeInMillis());
            activityCreateAttendanceBinding.textEndDate.setTag(calendarEndDate.getTimeInMillis());
            // A new sheet starts with no attendees in the shared AttendanceData.
            attendanceData.getAttendeeList().clear();
            if (sheetType.equals("Attendance_Plus")) {
                activityCreateAttendanceBinding.imageStatus
                        .setBackgroundColor(getResources().getColor(R.color.att6));
                activityCreateAttendanceBinding.imageStatus.setTag("#673AB7");
                activityCreateAttendanceBinding.imageStatus.setVisibility(View.VISIBLE);
            } else {
                activityCreateAttendanceBinding.imageStatus.setVisibility(View.GONE);
            }

        }

        // Color picker: a five-column grid of the pickercolors array, where a pick calls
        // onColorSelected.
        dialogColorPicker = new Dialog(this);
        dialogColorPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogColorPicker.setContentView(R.layout.dialog_color_picker);
        dialogColorPicker.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = dialogColorPicker.findViewById(R.id.recycler_colors);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        int[] colors = getResources().getIntArray(R.array.pickercolors);
        recyclerView.setAdapter(new ColorAdapter(this, colors, this));

        activityCreateAttendanceBinding.buttonCreateSpreadsheet.setOnClickListener(this);
        activityCreateAttendanceBinding.textAddStatus.setOnClickListener(this);
        activityCreateAttendanceBinding.imageStatus.setOnClickListener(this);
        activityCreateAttendanceBinding.textStartDate.setOnClickListener(this);
        activityCreateAttendanceBinding.textEndDate.setOnClickListener(this);
        setStatusAdapter();

    }

    /**
     * A new adapter is built after each change rather than notifying the old one; the sheet type
     * decides which status row adapter is used.
     */
    private void setStatusAdapter() {
        if (sheetType.equals("Attendance_Plus")) {
            activityCreateAttendanceBinding.recyclerStatus
                    .setAdapter(new AttendanceProStatusAdapter(this, statusList, this));
        } else {
            activityCreateAttendanceBinding.recyclerStatus
                    .setAdapter(new AttendanceStatusAdapter(this, statusList, this));
        }
    }

    /**
     * type is "From" or "To" and becomes the picker's fragment tag, which onDateSet reads to know
     * which label to update; dateMillis is the tapped label's tag.
     */
    private void openDatePicker(String type, String dateMillis) {
        if (type.equals("From")) {
            Calendar now = Calendar.getInstance();
            // An empty tag leaves the picker on today.
            if (!dateMillis.equals("")) {
                now.setTimeInMillis(Long.valueOf(Long.parseLong(dateMillis)));
            }
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ActivityCreateAttendance.this,
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show(getSupportFragmentManager(), "From");
        } else if (type.equals("To")) {
            // End date must fall after the start date and within the allowed range
            Calendar minCalendar = Calendar.getInstance();
            Calendar maxCalendar = Calendar.getInstance();
            // The picker opens on the current end date, while its allowed range is counted from
            // the start date.
            String startDate = activityCreateAttendanceBinding.textStartDate.getTag().toString();
            if (!startDate.equals("")) {
                maxCalendar.setTimeInMillis(Long.valueOf(Long.parseLong(dateMillis)));
                minCalendar.setTimeInMillis(Long.valueOf(Long.parseLong(startDate)));
            }

            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ActivityCreateAttendance.this,
                    maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH),
                    maxCalendar.get(Calendar.DAY_OF_MONTH));
            // minCalendar moves from the start to start + 1 for the minimum, then by 29 or 5 more
            // for the maximum. Example: a start on the 1st of a 31-day month allows the 2nd to the
            // 31st for premium, or the 2nd to the 7th otherwise, matching the 30- and 6-day limits
            // in onDateSet.
            minCalendar.add(Calendar.DATE, 1);
            datePickerDialog.setMinDate(minCalendar);
            if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                minCalendar.add(Calendar.DATE, 29);
                datePickerDialog.setMaxDate(minCalendar);
            } else {
                minCalendar.add(Calendar.DATE, 5);
                datePickerDialog.setMaxDate(minCalendar);
            }
            datePickerDialog.show(getSupportFragmentManager(), "To");
        }
    }

    @Override
    public void onStatusRemove(Status status, int position) {
        // position indexes statusList as the adapter showed it; rebuilding the adapter keeps later
        // positions in step with the list.
        statusList.remove(position);
        setStatusAdapter();
    }

    @Override
    public void successCallBack(String object, String from) {
        // Each case is a step name reported by a manager, and each successful step starts the next
        // one.
        switch (from) {
            // Last create step: the created sheet is added to the cached sheet list and
            // AttendanceData is loaded for it, then the attendance screen for this sheet type
            // opens and this one closes.
            case "create_doc":
                dialogManager.dismissDialog();
                sheetData.getSheetsList().add(sheetData.getCreatedSheet());

                attendanceData.spreadSheetId = sheetData.getCreatedSheet().getSheetId();
                attendanceData.sheetName = sheetData.getCreatedSheet().getSheetName();
                attendanceData.sheet1Title = sheetData.sheet1;
                attendanceData.setStatusList(statusList);
                if(sheetType.equals("Attendance_Plus")){
                    eventsManager.setEvents("Attendance_Plus_Sheet", "Attendance_Plus_Sheet");
                    Intent proIntent = new Intent(this, ActivityAttendancePro.class);
                    proIntent.putExtra("newSheet", sheetData.getCreatedSheet());
                    startActivity(proIntent);
                    finish();
                }else {
                    eventsManager.setEvents("Attendance_Sheet", "Attendance_Sheet");
                    Intent intent = new Intent(this, ActivityAttendance.class);
                    intent.putExtra("newSheet", sheetData.getCreatedSheet());
                    startActivity(intent);
                    finish();
                }

                break;

            // The spreadsheet exists, so one header per day is appended after the title already in
            // listColumns, formatted for the sheet's locale. Example: a title and 7 days give 8
            // columns, and getHeaderRange sizes the header range from that count.
            case "createSpreadsheet":
                for (int i = 0; i < attendanceData.getDaysList().size(); i++) {
                    Day day = attendanceData.getDaysList().get(i);
                    if (sheetData.sheetLocale.equals("en_US")) {
                        listColumns.add(day.getFormattedUSDate());
                    } else {
                        listColumns.add(day.getFormattedUKDate());
                    }
                }
                String range = Constants.getHeaderRange(sheetData.sheet1, listColumns.size());
                attendanceManager.addHeader(sheetData.spreadsheetId, range,
                        attendanceManager.getAddHeaderInput(sheetData.spreadsheetId, range, listColumns));
                break;

            // The header row is written; it is formatted over the same column count.
            case "addHeaderRow":
                attendanceManager.formatHeader(sheetData.spreadsheetId,
                        attendanceManager.getFormatHeaderInput(sheetData.sheetId, listColumns.size()));
                break;

            case "formatHeader":
                // Only create mode goes on to write the sheet record; otherwise the dialog just
                // closes.
                if (!getIntent().hasExtra("spreadsheet")) {
                    createSpreadSheet();
                } else {
                    dialogManager.dismissDialog();
                }
                break;
            // The name is saved. If the attendees title also changed, it is rewritten before the
            // record update; otherwise the record update starts right away.
            case "updateSpreadSheetTitle":
                String name = activityCreateAttendanceBinding.editColumnTitle.getText().toString();
                if (checkForColumnTitleUpdate(name)) {
                    // Column A from row 1 of the first sheet holds the attendees title, e.g.
                    // "Sheet1!A1:A" when that sheet is titled Sheet1.
                    String range1 = attendanceData.sheet1Title + "!" + "A1" + ":A";
                    attendanceManager.updateAttendeeTitle(sheet.getSheetId(),
                            range1, attendanceManager.updateTitleInput(range1, name));
                } else {
                    updateSpreadSheet();
                }

                break;

            case "update_attendee_title":
                updateSpreadSheet();

                break;

            // Final edit step: the shared data is marked as updated and the sheet is handed back
            // to the caller with RESULT_OK.
            case "update_doc":
                dialogManager.dismissDialog();
                Toast.makeText(this, getResources().getString(R.string.spreadsheet_updated_successfully),
                        Toast.LENGTH_SHORT).show();
                sheetData.isUpdated = true;
                attendanceData.spreadSheetId = sheetData.getCreatedSheet().getSheetId();
                attendanceData.setStatusList(statusList);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("sheet", sheetData.getCreatedSheet());
                setResult(RESULT_OK, returnIntent);
                finish();

                break;
        }
    }

    @Override
    public void errorCallBack(String object, String from) {
        // A failed step of the create or edit chain closes the progress dialog, so the user can
        // try again.
        switch (from) {
            case "getAllSheets":
            case "createSpreadsheet":
            case "addHeaderRow":
            case "formatHeader":
            case "create_doc":
            case "updateSpreadSheetTitle":
            case "update_attendee_title":
                dialogManager.dismissDialog();

                break;
            // Unlike the other steps, this one shows the error text it received.
            case "update_doc":
                dialogManager.dismissDialog();
                Toast.makeText(this, object, Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Sends the record for the new sheet: title, type, column count (title plus days), the current
     * time as its start, and the statuses as JSON.
     */
    private void createSpreadSheet() {
        String startedOn = "" + Calendar.getInstance().getTimeInMillis();
        JSONArray stausJsonArray = Constants.getStatusJson(statusList);
        sheetData.spreadSheetTitle = activityCreateAttendanceBinding.editSpreadsheetName.getText().toString();
        Constants.getColsFronJson(stausJsonArray);
        apiManager.createSpreadsheet(apiManager.createAttendanceSheetInput(
                sheetData.spreadsheetId, sheetData.spreadSheetTitle,
                sheetType, listColumns.size(), false, startedOn,"", stausJsonArray));
    }

    /**
     * Saves the edited sheet record. attendeesTitle is set first, so checkForColumnTitleUpdate on
     * the same text returns false afterwards. The column count stays the sheet's own because dates
     * cannot change here, while the status columns are rebuilt from the status JSON.
     */
    private void updateSpreadSheet() {
        attendanceData.attendeesTitle = activityCreateAttendanceBinding.editColumnTitle.getText().toString();
        String startedOn = "" + Calendar.getInstance().getTimeInMillis();
        JSONArray stausJsonArray = Constants.getStatusJson(statusList);
        sheetData.spreadSheetTitle = activityCreateAttendanceBinding.editSpreadsheetName.getText().toString();
        List<Column> colsList = Constants.getColsFronJson(stausJsonArray);
        apiManager.updateSpreadsheet(apiManager.updateSheetInput(sheet.getSheetId(), activityCreateAttendanceBinding.editSpreadsheetName.getText().toString(),
                sheetType, sheet.getColCount(), false, startedOn, "", colsList, stausJsonArray), sheet.getDocumentId());
    }

    /**
     * True when the typed name differs from the sheet's stored name.
     */
    private boolean checkForNameUpdate(String name) {
        return !sheet.sheetName.equals(name);
    }

    /**
     * Compares against the shared title, which edit mode put in the field at start, so an
     * untouched field counts as unchanged.
     */
    private boolean checkForColumnTitleUpdate(String title) {
        return !attendanceData.attendeesTitle.equals(title);
    }

    /**
     * The picker's fragment tag tells which label was picked. The calendar keeps the current time
     * of day, with year, month and day replaced.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, so it indexes MONTHS_SHORT directly; day
        // 5 with month index 2 gives "5 " + MONTHS_SHORT[2] + " " + year.
        String date = dayOfMonth + " " + Constants.MONTHS_SHORT[monthOfYear] + " " + year;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        if (view.getTag().toString().equals("From")) {
            activityCreateAttendanceBinding.textStartDate.setTag(calendar.getTimeInMillis());
            activityCreateAttendanceBinding.textStartDate.setText(date);
            String dateMillis1 = activityCreateAttendanceBinding.textEndDate.getTag().toString();
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTimeInMillis(Long.parseLong(dateMillis1));
            // After a new start, an end that is more than 30 days (premium) or 6 days (others)
            // away by Constants.getDaysBetween, or not after the start, is reset to start + 30 or
            // start + 6. Example: a non-premium start on the 10th with the end on the 20th gives
            // 10 > 6, so the end becomes the 16th.
            if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                if (Constants.getDaysBetween(calendar, calendarTo) > 30
                        || Constants.getDaysBetween(calendar, calendarTo) <= 0) {
                    calendar.add(Calendar.DATE, 30);
                    activityCreateAttendanceBinding.textEndDate.setTag(calendar.getTimeInMillis());
                    activityCreateAttendanceBinding.textEndDate.setText(Constants.getDateFromCalendar(calendar));
                }
            } else {
                if (Constants.getDaysBetween(calendar, calendarTo) > 6
                        || Constants.getDaysBetween(calendar, calendarTo) <= 0) {
                    calendar.add(Calendar.DATE, 6);
                    activityCreateAttendanceBinding.textEndDate.setTag(calendar.getTimeInMillis());
                    activityCreateAttendanceBinding.textEndDate.setText(Constants.getDateFromCalendar(calendar));
                }
            }
        } else if (view.getTag().toString().equals("To")) {
            // The picker's min and max already bound the end date, so it is stored without a
            // check.
            activityCreateAttendanceBinding.textEndDate.setTag(calendar.getTimeInMillis());
            activityCreateAttendanceBinding.textEndDate.setText(date);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each date label passes its millis tag to the picker.
            case R.id.text_start_date:
                openDatePicker("From", view.getTag().toString());
                break;
            case R.id.text_end_date:
                openDatePicker("To", view.getTag().toString());
                break;

            case R.id.text_add_status:
                // Blank input adds nothing, but the field is still cleared and the adapter
                // rebuilt. Attendance_Plus statuses take the color code on the swatch tag, and
                // other types are all white.
                if (!activityCreateAttendanceBinding.editStatus.getText().toString().trim().equals("")) {
                    if (sheetType.equals("Attendance_Plus")) {
                        statusList.add(new Status(activityCreateAttendanceBinding.editStatus.getText().toString(),
                                activityCreateAttendanceBinding.imageStatus.getTag().toString(), true));
                    } else {
                        statusList.add(new Status(activityCreateAttendanceBinding.editStatus.getText().toString(),
                                "#FFFFFF", true));
                    }
                }
                activityCreateAttendanceBinding.editStatus.setText("");
                setStatusAdapter();

                break;

            case R.id.image_status:
                dialogColorPicker.show();
                break;

            case R.id.button_create_spreadsheet:
                // Checks run in order: name, then attendees title, then at least one status; the
                // first failure shows a toast and stops.
                String name = activityCreateAttendanceBinding.editSpreadsheetName.getText().toString();
                String title = activityCreateAttendanceBinding.editColumnTitle.getText().toString();
                if (name.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.enter_spreadsheet_name),
                            Toast.LENGTH_SHORT).show();
                } else if (title.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.enter_attendees_column_title),
                            Toast.LENGTH_SHORT).show();
                } else if (statusList.size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.add_attendance_status),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!isUpdate) {
                        // The title must go in first so it becomes column A, ahead of the date
                        // columns added in the "createSpreadsheet" step. A retry starts afresh.
                        listColumns.clear();
                        listColumns.add(title);
                        Long startDate = Long
                                .parseLong(activityCreateAttendanceBinding.textStartDate.getTag().toString());
                        Long endDate = Long.parseLong(activityCreateAttendanceBinding.textEndDate.getTag().toString());
                        // One Day per date between the two tags; these days become the header
                        // columns and the days list the attendance screens read.
                        List<Day> dates = attendanceManager.getDatesListForRange(startDate, endDate);
                        attendanceData.attendeesTitle = activityCreateAttendanceBinding.editColumnTitle.getText()
                                .toString();
                        attendanceData.setDaysList(dates);
                        // The progress dialog stays up until create_doc or an error in
                        // errorCallBack closes it.
                        dialogManager.showDialog("");
                        attendanceManager.createSpreadsheet(attendanceManager.getCreateSpreadsheetInput(name));
                    } else {
                        // The edit chain starts at the first changed item: the name, else the
                        // attendees title, else the statuses. The callbacks then run any later
                        // steps, so every saving path ends in updateSpreadSheet.
                        if (checkForNameUpdate(name)) {
                            dialogManager.showDialog("");
                            sheetManager.updateSpreadSheetTitle(sheet.getSheetId(),
                                    sheetManager.getSpreadsheetTitleInput(name));
                        } else if (checkForColumnTitleUpdate(title)) {
                            dialogManager.showDialog("");
                            String range = attendanceData.sheet1Title + "!" + "A1" + ":A";
                            attendanceManager.updateAttendeeTitle(sheet.getSheetId(),
                                    range, attendanceManager.updateTitleInput(range, title));
                        } else {
                            // With name and title unchanged, only a statusList longer than the
                            // stored one is saved; otherwise the screen closes with nothing sent.
                            if (statusList.size() > attendanceData.getStatusList().size()) {
                                dialogManager.showDialog("");
                                updateSpreadSheet();
                            } else {
                                finish();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The picked color code goes on the swatch tag, where the add-status step reads it.
     */
    @Override
    public void onColorSelected(int color, String colorCode) {
        dialogColorPicker.dismiss();
        activityCreateAttendanceBinding.imageStatus.setBackgroundColor(color);
        activityCreateAttendanceBinding.imageStatus.setTag(colorCode);
    }

    /**
     * Replaces the form with the suggestion's name, attendee title and statuses; a suggestion
     * without statuses clears both fields and leaves the status list empty.
     */
    @Override
    public void suggestionSelected(Suggestion suggestion) {
        statusList.clear();
        if (suggestion.getStatusList().size() > 0) {
            activityCreateAttendanceBinding.editSpreadsheetName.setText(suggestion.getName());
            activityCreateAttendanceBinding.editColumnTitle.setText(suggestion.getAttendeeName());
            // The list is new, but the Status objects are the suggestion's own, so setting white
            // for types other than Attendance_Plus changes them as well.
            statusList.addAll(new ArrayList<>(suggestion.getStatusList()));
            for (int i = 0; i < statusList.size(); i++) {
                if (!sheetType.equals("Attendance_Plus")) {
                    statusList.get(i).setColorCode("#FFFFFF");
                }
            }
            // The event name is the suggestion name with spaces replaced by underscores, e.g.
            // "Daily Class" becomes "Suggestion_Daily_Class".
            String event = "Suggestion_"
                    + suggestion.getName().replace(" ", "_");
            eventsManager.setEvents(event, event);
        } else {
            activityCreateAttendanceBinding.editSpreadsheetName.setText("");
            activityCreateAttendanceBinding.editColumnTitle.setText("");
        }
        setStatusAdapter();
    }
}
