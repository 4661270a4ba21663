/*
 * Displays one to-do list that is stored in a spreadsheet. The user can add, edit, check and
 * delete tasks in memory, and the whole list is written back to the sheet on save. Loading runs as
 * a chain: the spreadsheet's tabs are read first, a header row is formatted if the sheet is new,
 * and then the tasks are read. Each asynchronous result arrives in successCallBack or
 * errorCallBack, keyed by a method-name string, and that handler starts the next call. Every edit
 * changes allTaskList, rebuilds the date-sorted sortedTaskList and its adapter, and sets
 * isListUpdate so that leaving the screen first offers to save. A popup menu also deletes,
 * renames, shares or previews the spreadsheet.
 */
package com.elrevia.app.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextSemiBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.RecyclerSectionItemDecoration;
import com.elrevia.app.adapters.TaskRowAdapter;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Task;
import com.elrevia.app.data.ToDoData;
import com.elrevia.app.databinding.ActivityTodoDetailsBinding;
import com.elrevia.app.interfaces.TaskCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetDialogManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.manager.ToDoSheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, network results, task row actions and the date
 * picker, so all of these read and write the same fields below. Results of manager calls come back
 * through successCallBack or errorCallBack, told apart only by the method-name string.
 */
public class ActivityTodoDetails extends AppCompatActivity implements View.OnClickListener, VolleyCallbackInterface, TaskCallback, DatePickerDialog.OnDateSetListener {

    /**
     * View binding inflated in onCreate. Views inside the add-task bottom sheet and the toolbar's
     * save label are looked up separately and kept in fields.
     */
    ActivityTodoDetailsBinding activityTodoDetailsBinding;

    long adEndTime;
    long adLastLoadTime;
    DatabaseReference mDatabaseSheets;
    long endTime;

    LinearLayout layoutDate;

    CustomTextView textDate;
    /**
     * One bottom sheet serves both adding and editing a task. The text shown in textSaveTask
     * decides which of the two a save performs.
     */
    BottomSheetDialog addTaskDialog;

    private ImageView imgClose;
    CustomEditText editTask;

    /**
     * Shows the chosen date as text. Its tag holds the same date in milliseconds, and that tag is
     * the value addTask and updateTask store.
     */
    CustomTextView textTaskDate;
    CustomTextSemiBold textSpreadsheetTitle, textSaveTask, textSaveList, textToolbarTitle;

    String userId;
    /**
     * Header names for a new sheet, in column order A to C. They are passed to the header
     * formatter only while isNewSheet is set.
     */
    List<String> todoColumnList;
    Sheet sheet;
    ToDoSheetManager toDoSheetManager;
    SheetData sheetData;
    SharedPref sharedPref;
    TaskRowAdapter taskRowAdapter;
    /**
     * Working list of tasks. Check, edit and delete find a task here by id, and every change is
     * then copied into sortedTaskList.
     */
    private List<Task> allTaskList;
    /**
     * Date-sorted list that the adapter displays and that saving writes to the sheet. After each
     * edit it is replaced by a new copy; saving appends blank padding rows to it in place.
     */
    private List<Task> sortedTaskList;
    RecyclerSectionItemDecoration sectionItemDecoration;
    AppController appController;
    ToDoData toDoData;
    SheetManager sheetManager;
    EventsManager eventsManager;
    ApiManager apiManager;
    FirebaseDatabaseManager firebaseDatabaseManager;
    DialogManager dialogManager;
    /**
     * Id of the spreadsheet taken from the intent's Sheet. Every sheet read and write uses it.
     */
    String spreadSheetId = "";
    Button btnAddTask;

    String range = "";
    long startTime = 0;
    /**
     * Number of tasks at the last load. The add path of the submit buttons uses it to compute a
     * row.
     */
    private int listSize = 0;
    /**
     * Index into allTaskList of the task open for editing. onTaskEdit sets it and updateTask reads
     * it.
     */
    private int pos = 0;
    /**
     * Number of rows the sheet held after the last full load or save. Saving pads a shorter list
     * up to this count.
     */
    private int lastListSize = 0;
    /**
     * Set when the user tries to leave. A successful save then finishes the activity. The toolbar
     * save clears it, so a save started there keeps the screen open.
     */
    private boolean isBAckPressed = false;
    /**
     * Unsaved-changes flag. Add, update, check and delete set it, and only a successful list save
     * clears it.
     */
    private boolean isListUpdate = false;
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared singletons are fetched first because initialize later hands this activity to
        // each of them as context and callback.
        sheetData = SheetData.getInstance();
        allTaskList = new ArrayList<>();
        sharedPref = SharedPref.getInstance();
        sheetManager = SheetManager.getInstance();
        eventsManager = EventsManager.getInstance();
        dialogManager = DialogManager.getInstance();
        toDoSheetManager = ToDoSheetManager.getInstance();
        appController = AppController.getInstance();
        apiManager = ApiManager.getInstance();
        firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
        toDoData = ToDoData.getInstance();
        // The layout must be set before initialize runs, because initialize reads views through
        // the binding.
        activityTodoDetailsBinding = ActivityTodoDetailsBinding.inflate(getLayoutInflater());
        setContentView(activityTodoDetailsBinding.getRoot());
        initialize();
    }

    /**
     * Cleared at the start of addTask.
     */
    List<String> cellValues = new ArrayList<>();
    /**
     * Title of the sheet's first tab, filled by the getAllSheets result. Every A1 range built
     * below starts with it, so those ranges are correct only after that result arrives.
     */
    String sheetTitle = "";
    /**
     * Numeric id of the first tab, read together with sheetTitle. It is passed into the
     * header-format and list-update payloads.
     */
    int sheetId = 0;
    private List<HashMap<String, String>> selctionTaskList = new ArrayList<>();

    private void initialize() {
        startTime = Calendar.getInstance().getTimeInMillis();

        selctionTaskList = new ArrayList<>();
        sortedTaskList = new ArrayList<>();
        activityTodoDetailsBinding.cardAddTask.setVisibility(View.GONE);
        // Requires a Sheet passed as the "spreadsheet" extra. Its id, name and access type drive
        // the rest of the setup.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        spreadSheetId = sheet.getSheetId();
        textSaveList = activityTodoDetailsBinding.toolbarTodoDetail.findViewById(R.id.text_save_list);
        // Only the presence of the "newSheet" extra matters; its value is not read.
        if (getIntent().hasExtra("newSheet")) {
            isNewSheet = true;
        }
        setSupportActionBar(activityTodoDetailsBinding.toolbarTodoDetail);

        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);

        appController.initialize(this);
        firebaseDatabaseManager.initialize(this, this);
        sheetManager.initialize(this, this);
        dialogManager.initialize(this);
        eventsManager.initialize(this);
        toDoSheetManager.initialize(this, this);
        sharedPref.initialize(this);
        apiManager.initialize(this, this);

        // Id of the signed-in user, read from shared preferences.
        userId = sharedPref.getData(Constants.KEY_USER_ID);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        activityTodoDetailsBinding.recylerTask.setLayoutManager(llm);

        activityTodoDetailsBinding.textAddTask.setOnClickListener(this);
        activityTodoDetailsBinding.buttonAddTask.setOnClickListener(this);
        activityTodoDetailsBinding.btnTryAgain.setOnClickListener(this);
        activityTodoDetailsBinding.imageCloseCard.setOnClickListener(this);
        activityTodoDetailsBinding.buttonSubmitTask.setOnClickListener(this);
        activityTodoDetailsBinding.imageTodoMenu.setOnClickListener(this);

        activityTodoDetailsBinding.textToolbarTitle.setText(sheet.getSheetName());
        // Any access type other than "owner" shows a label whose text comes from Constants.
        if (!sheet.getAccessType().equals("owner")) {
            activityTodoDetailsBinding.textSheetAccess.setVisibility(View.VISIBLE);
            activityTodoDetailsBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
        }

        // Without premium, shared writers can only read the list
        if (sheet.getAccessType().equals("writer") && !sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            // The downgrade is written to both the Sheet object and the shared SheetData. The
            // reader checks below and in setAdapter therefore treat this user as a reader.
            sheet.setAccessType("reader");
            sheetData.accessType = "reader";
            activityTodoDetailsBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
            activityTodoDetailsBinding.layoutUnlockEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only sets a flag on the shared SheetData and closes the screen; no purchase
                    // flow is opened here.
                    sheetData.GoPremium = true;
                    finish();
                }
            });
        }

        // Readers lose the save label and the menu. setAdapter hides the add buttons later, after
        // each load.
        if (sheet.getAccessType().equals("reader")) {
            textSaveList.setVisibility(View.GONE);
            activityTodoDetailsBinding.imageTodoMenu.setVisibility(View.GONE);
        }

        // The bottom sheet is built once and reused. Its views are looked up here and kept in
        // fields for the add, edit and close handlers.
        addTaskDialog = new BottomSheetDialog(this);
        addTaskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addTaskDialog.setContentView(R.layout.dialog_add_task);

        imgClose = addTaskDialog.findViewById(R.id.image_close);
        editTask = addTaskDialog.findViewById(R.id.edit_task);
        textTaskDate = addTaskDialog.findViewById(R.id.text_task_date);
        textSaveTask = addTaskDialog.findViewById(R.id.text_save_task);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the sheet clears the text, so the next add starts empty.
                editTask.setText("");
                addTaskDialog.dismiss();
            }
        });

        textSpreadsheetTitle = addTaskDialog.findViewById(R.id.text_todo);
        // Primes the date label with today's date and its millisecond tag, so a save without
        // picking a date stores the current moment.
        Calendar calendar = Calendar.getInstance();
        String[] months  = getResources().getStringArray(R.array.months);
        // Calendar.MONTH is zero-based, so the months array must hold month names starting at
        // index 0.
        String month = months[calendar.get(Calendar.MONTH)];
        // Builds the day, the month name and the year separated by spaces. For example, day 5 with
        // month index 2 gives "5 " + months[2] + " " + year.
        String date = calendar.get(Calendar.DAY_OF_MONTH) + " " + month + " " + calendar.get(Calendar.YEAR);

        textTaskDate.setTag(calendar.getTimeInMillis());
        textTaskDate.setText(date);
        textTaskDate.setOnClickListener(this);
        textSaveTask.setOnClickListener(this);
        textSaveList.setOnClickListener(this);

        activityTodoDetailsBinding.toolbarTodoDetail.setNavigationIcon(R.drawable.ic_back);
        // The toolbar's back arrow behaves like onBackPressed: with unsaved changes it asks to
        // save first, otherwise it closes.
        activityTodoDetailsBinding.toolbarTodoDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBAckPressed = true;
                if (isListUpdate) {
                    showSaveTodoDialog();
                } else {
                    finish();
                }
            }
        });

        // Turning off horizontal scrolling and setting the raw multi-line input type lets the text
        // wrap, while the keyboard still shows a Done action.
        editTask.setHorizontallyScrolling(false);
        editTask.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editTask.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // Limit the task text to two lines
        editTask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the text reaches a third line, it is replaced by lastText, the last value
                // that fit, and the cursor moves to the end. Any text that fits is stored as the
                // new lastText.
                if (editTask.getLineCount() > 2) {
                    editTask.setText(lastText);
                    editTask.setSelection(editTask.getText().length());
                } else {
                    lastText = editTask.getText().toString();
                }
            }
        });

        todoColumnList = new ArrayList<>();
        todoColumnList.add("Status");
        todoColumnList.add("Date");
        todoColumnList.add("Task");

        // Starts the load chain. The tabs are read first, then the header is formatted if needed,
        // then the tasks are read, and successCallBack triggers each step.
        getAllSheets();
        activityTodoDetailsBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab other than the first loads the web preview of the sheet, again on every
                // selection. The first tab only hides the preview.
                if (tab.getPosition() != 0) {
                    loadWebView();
                } else {
                    activityTodoDetailsBinding.layoutPreview.setVisibility(View.GONE);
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
     * Supplies section headers for the date-sorted list. A row starts a section when its formatted
     * date differs from the row above, and the header text is that formatted date. For example,
     * dates formatting as A, A, B mark rows 0 and 2 as section starts.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<Task> dataList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // The first row has no row above it and always opens a section.
                if (position == 0) {
                    return true;
                } else {
                    Task data = dataList.get(position);
                    Task prevData = dataList.get(position - 1);
                    // The comparison uses formatted date text and ignores case, so two tasks whose
                    // dates format the same share a section whatever their exact milliseconds.
                    return !Constants.getFormatedTaskDate(data.getTaskDate()).equalsIgnoreCase(Constants.getFormatedTaskDate(prevData.getTaskDate()));
                }
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return Constants.getFormatedTaskDate(dataList.get(position).getTaskDate());
            }
        };
    }

    /**
     * With no connection, only the retry layout is shown, and its button calls this method again.
     * With a connection, the progress dialog is shown; the task-load result or an error handler
     * dismisses it.
     */
    private void getAllSheets() {
        if (appController.isConnected()) {
            dialogManager.showDialog("");
            toDoSheetManager.getAllSheets(spreadSheetId);
            activityTodoDetailsBinding.layoutTryAgain.setVisibility(View.GONE);
        } else {
            activityTodoDetailsBinding.relativeEmptyScreen.setVisibility(View.GONE);
            activityTodoDetailsBinding.buttonAddTask.setVisibility(View.GONE);
            activityTodoDetailsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads columns A to C of the first tab. The result arrives as "getAllTaskWithData".
     */
    private void getTask() {
        String range = getRange();
        toDoSheetManager.getAllTaskWithData(spreadSheetId, range);
    }

    /**
     * Open-ended range from row 1 of column A through column C. For a tab titled Tasks this gives
     * "Tasks!A1:C".
     */
    private String getRange() {
        return sheetTitle + "!A" + "1" + ":" + "C";
    }

    /**
     * Rebuilds the adapter and the section decoration on sortedTaskList. The old decoration is
     * removed first so that repeated calls do not stack header drawers.
     */
    private void setAdapter() {
        taskRowAdapter = new TaskRowAdapter(this, sortedTaskList, this);
        activityTodoDetailsBinding.recylerTask.removeItemDecoration(sectionItemDecoration);
        // The header height is the dp_40 dimension in pixels. The callback gets the same list
        // instance as the adapter, so header positions match the shown rows.
        sectionItemDecoration = new RecyclerSectionItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.dp_40), false, getSectionCallback(sortedTaskList));
        activityTodoDetailsBinding.recylerTask.addItemDecoration(sectionItemDecoration);
        activityTodoDetailsBinding.recylerTask.setAdapter(taskRowAdapter);
        // This runs after the load handlers have set the button visibility, so readers end with
        // both add buttons hidden.
        if (sheet.getAccessType().equals("reader")) {
            activityTodoDetailsBinding.buttonAddTask.setVisibility(View.GONE);
            activityTodoDetailsBinding.textAddTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The picker opens on today's date, and the choice comes back in onDateSet.
            case R.id.text_task_date:
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR), // Initial year selection
                        now.get(Calendar.MONTH), // Initial month selection
                        now.get(Calendar.DAY_OF_MONTH)// Initial day selection
                );
                dpd.show(getSupportFragmentManager(), "date");
                break;
            // Both add entry points put the dialog into add mode. The label text equal to the
            // add_task string is what makes text_save_task call addTask rather than updateTask.
            case R.id.text_add_task:
                Date date = Calendar.getInstance().getTime();
                String[] months  = getResources().getStringArray(R.array.months);
                // Date.getMonth is zero-based like Calendar.MONTH, so the same months array index
                // applies.
                String month = months[date.getMonth()];
                String dateString = date.getDate() + " " + month + " " + Calendar.getInstance().get(Calendar.YEAR);
                textTaskDate.setText(dateString);
                // The tag is reset to the current moment, replacing any date left over from an
                // earlier edit.
                textTaskDate.setTag(Calendar.getInstance().getTimeInMillis());
                editTask.setHint(getResources().getString(R.string.task));
                textSaveTask.setText(getResources().getString(R.string.add_task));
                addTaskDialog.show();
                break;
            case R.id.button_add_task:
                editTask.setHint(getResources().getString(R.string.task));
                textSaveTask.setText(getResources().getString(R.string.add_task));

                date = Calendar.getInstance().getTime();
                months  = getResources().getStringArray(R.array.months);
                month = months[date.getMonth()];
                dateString = date.getDate() + " " + month + " " + Calendar.getInstance().get(Calendar.YEAR);
                textTaskDate.setText(dateString);
                textTaskDate.setTag(Calendar.getInstance().getTimeInMillis());
                addTaskDialog.show();
                break;
            case R.id.image_close_card:
                editTask.setText("");
                showCard(false);
                break;
            // Both submit handlers compute range before calling addTask. When the button label
            // reads add_task, the target row is the one after the listSize loaded tasks; otherwise
            // it comes from pos - 1.
            case R.id.button_submit_task:
                if (editTask.getText().toString().equals("")) {
                    Toast.makeText(ActivityTodoDetails.this, getResources().getString(R.string.enter_task), Toast.LENGTH_SHORT).show();
                } else {
                    activityTodoDetailsBinding.layoutAddProgress.setVisibility(View.VISIBLE);
                    if (btnAddTask.getText().toString().equals(getResources().getString(R.string.add_task))) {
                        range = getRangeTask(listSize);
                    } else {
                        range = getRangeTask(pos - 1);
                    }
                    addTaskDialog.dismiss();
                    addTask(editTask.getText().toString());
                    editTask.setText("");
                }
                break;

            case R.id.button_add_todo:
                if (editTask.getText().toString().equals("")) {
                    Toast.makeText(ActivityTodoDetails.this, getResources().getString(R.string.enter_task), Toast.LENGTH_SHORT).show();
                } else {
                    addTaskDialog.dismiss();
                    if (btnAddTask.getText().toString().equals(getResources().getString(R.string.add_task))) {
                        range = getRangeTask(listSize);
                    } else {
                        range = getRangeTask(pos - 1);
                    }
                    addTask(editTask.getText().toString());
                    editTask.setText("");
                }
                break;

            // The dialog's save label selects the action. The add_task text adds a new task; any
            // other text, such as update set by onTaskEdit, edits the task at pos. Both only
            // change the in-memory lists, and the sheet is written on save.
            case R.id.text_save_task:
                if (editTask.getText().toString().equals("")) {
                    Toast.makeText(ActivityTodoDetails.this, getResources().getString(R.string.enter_task), Toast.LENGTH_SHORT).show();
                } else {
                    addTaskDialog.dismiss();
                    if (textSaveTask.getText().toString().equals(getResources().getString(R.string.add_task))) {
                        addTask(editTask.getText().toString());
                    } else {
                        updateTask(editTask.getText().toString());
                    }
                    editTask.setText("");
                }
                break;
            // A save from the toolbar keeps the screen open, so the back flag is cleared before
            // writing.
            case R.id.text_save_list:
                isBAckPressed = false;
                dialogManager.showDialog("");
                // Pad with empty rows so rows of removed tasks get cleared in the sheet
                if (sortedTaskList.size() < lastListSize) {
                    for (int i = sortedTaskList.size(); i < lastListSize; i++) {
                        Task task = new Task();
                        task.setTaskId("");
                        task.setTaskDate(0);
                        task.setDone(false);
                        task.setTaskName("");
                        sortedTaskList.add(task);
                    }
                }
                // Registers this activity again as the manager's callback so that the
                // "update_todo_list" result is delivered here.
                toDoSheetManager.initialize(this, this);
                // Writes the whole sorted list, padding included, over getListRange. Success
                // arrives as "update_todo_list".
                toDoSheetManager.updateToDoRow(spreadSheetId, getListRange(), toDoSheetManager.updateTodoTaskInput(sheetId, sortedTaskList.size(), sortedTaskList));
                break;
            case R.id.image_todo_menu:
                showDeleteSpreadsheetMenu(activityTodoDetailsBinding.imageTodoMenu);
                break;
            case R.id.btn_try_again:
                // Restarts the load chain from the beginning.
                getAllSheets();
                break;
        }
    }

    /**
     * Edits the task at pos in allTaskList, not in the sorted list, so pos must come from
     * getTaskIndex in onTaskEdit. The sorted copy and the adapter are then rebuilt.
     */
    private void updateTask(String text) {
        // The date comes from the date label's tag, which must always hold a Long in milliseconds.
        // It is set in initialize, by both add buttons, in onTaskEdit and in onDateSet.
        long date = (long) textTaskDate.getTag();
        allTaskList.get(pos).setTaskName(text);
        allTaskList.get(pos).setTaskDate(date);
        isListUpdate = true;
        // A new sorted copy is needed because a changed date can move the task into another
        // section.
        sortedTaskList = new ArrayList<>(Constants.getDateSortedTaskList(allTaskList));
        setAdapter();
    }

    /**
     * Popup menu for the whole spreadsheet. Delete asks for confirmation and proceeds only when
     * connected. Its result chains through "deleteSpreadsheet" and then "delete_doc" in the
     * callbacks.
     */
    public void showDeleteSpreadsheetMenu(final View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_todo, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete_spreadsheet:
                        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(ActivityTodoDetails.this);
                        alertdialogBuilder.setMessage(getResources().getString(R.string.do_you_want_to_delete)+" '" + sheet.getSheetName()
                                + "' "+getResources().getString(R.string.file_permanently));
                        alertdialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        if (appController.isConnected()) {
                                            dialogManager.showDialog("");
                                            // The result arrives as "deleteSpreadsheet", which
                                            // then removes the document record through apiManager.
                                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                                        } else {
                                            Toast.makeText(ActivityTodoDetails.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                        alertdialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                });
                        alertdialogBuilder.show();
                        break;
                    case R.id.menu_preview:
                        // Preview opens a separate activity and passes the sheet's name and id as
                        // extras.
                        Intent previewIntent = new Intent(ActivityTodoDetails.this, ActivityPreview.class);
                        previewIntent.putExtra("name", sheet.getSheetName());
                        previewIntent.putExtra("id", sheet.getSheetId());
                        startActivity(previewIntent);
                        break;
                    case R.id.menu_rename_spreadsheet:
                        renameSpreadsheet();
                        break;
                    case R.id.menu_share_spreadsheet:
                        // Sharing is handed over to ShareSheetDialogManager along with this
                        // activity and the sheet.
                        ShareSheetDialogManager shareSheetDialogManager = ShareSheetDialogManager.getInstance();
                        shareSheetDialogManager.initialize(ActivityTodoDetails.this, sheet);
                        break;
                }
                // Returns true for every item, which marks the click as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Set when the intent carries "newSheet". It makes the first load format the header row before
     * reading tasks, and the "formatTodoSheet" result clears it.
     */
    Boolean isNewSheet = false;

    /**
     * Appends a new task with a random UUID id, the entered text and the date label's tag, then
     * rebuilds the sorted view. The id lets getTaskIndex find the task later, because positions in
     * the sorted list differ from those in allTaskList.
     */
    private void addTask(String task) {
        cellValues.clear();
        long date = (long) textTaskDate.getTag();
        Task selectedTask = new Task();
        selectedTask.setTaskName(task);
        selectedTask.setTaskDate(date);
        selectedTask.setTaskId(UUID.randomUUID().toString());
        allTaskList.add(selectedTask);
        isListUpdate = true;
        sortedTaskList = new ArrayList<>(Constants.getDateSortedTaskList(allTaskList));
        // After an add the list holds at least one task, so the first branch runs. It swaps the
        // empty-state add text for the floating add button.
        if (sortedTaskList.size() > 0) {
            setAdapter();
            activityTodoDetailsBinding.textAddTask.setVisibility(View.GONE);
            activityTodoDetailsBinding.buttonAddTask.setVisibility(View.VISIBLE);
        } else {
            activityTodoDetailsBinding.textAddTask.setVisibility(View.VISIBLE);
            activityTodoDetailsBinding.buttonAddTask.setVisibility(View.GONE);
        }
    }

    /**
     * Drives the asynchronous chains; each case is the name of the call that finished. Load runs
     * getAllSheets, then formatTodoSheet for a new sheet, then getAllTaskWithData. Save ends in
     * update_todo_list, rename runs updateSpreadSheetTitle then update_doc_name, and delete runs
     * deleteSpreadsheet then delete_doc.
     */
    @Override
    public void successCallBack(String object, String METHOD_NAME) {
        switch (METHOD_NAME) {
            case "getAllSheets":
                // Only the first tab is used, read from the shared SheetData lists; an empty list
                // would make get(0) throw.
                sheetTitle = sheetData.sheetTitleList.get(0);
                sheetId = sheetData.sheetIdList.get(0);
                if (isNewSheet) {
                    JSONObject formatInput = toDoSheetManager.getFormatToDoHeaderInput(sheetId, todoColumnList);
                    toDoSheetManager.formatToDoSheet(spreadSheetId, formatInput);
                } else {
                    getTask();
                }
                break;

            case "getAllTaskWithData":
                dialogManager.dismissDialog();
                // Replaces the working list with the loaded tasks and drops any unsaved in-memory
                // edits.
                allTaskList = toDoData.getAllTaskList();
                listSize = allTaskList.size();
                // listSize and the allTaskCount preference both record the loaded count.
                sharedPref.putInt("allTaskCount", listSize);
                if (allTaskList.isEmpty()) {
                    activityTodoDetailsBinding.relativeEmptyScreen.setVisibility(View.VISIBLE);
                    activityTodoDetailsBinding.buttonAddTask.setVisibility(View.GONE);
                } else {
                    activityTodoDetailsBinding.relativeEmptyScreen.setVisibility(View.GONE);
                    activityTodoDetailsBinding.buttonAddTask.setVisibility(View.VISIBLE);
                }
                sortedTaskList = new ArrayList<>(Constants.getDateSortedTaskList(allTaskList));
                // Remembers how many rows the sheet now holds, for padding on the next save. The
                // "getAllTask" case below does everything else this case does, but leaves this
                // count unchanged.
                lastListSize = sortedTaskList.size();
                setAdapter();
                break;

            case "getAllTask":
                dialogManager.dismissDialog();
                allTaskList = toDoData.getAllTaskList();
                listSize = allTaskList.size();
                sharedPref.putInt("allTaskCount", listSize);
                if (allTaskList.isEmpty()) {
                    activityTodoDetailsBinding.relativeEmptyScreen.setVisibility(View.VISIBLE);
                    activityTodoDetailsBinding.buttonAddTask.setVisibility(View.GONE);
                } else {
                    activityTodoDetailsBinding.relativeEmptyScreen.setVisibility(View.GONE);
                    activityTodoDetailsBinding.buttonAddTask.setVisibility(View.VISIBLE);
                }
                sortedTaskList = new ArrayList<>(Constants.getDateSortedTaskList(allTaskList));
                setAdapter();
                break;

            // Clears the new-sheet mark so that later reloads skip formatting, then reads the
            // tasks.
            case "formatTodoSheet":
                if (isNewSheet) {
                    isNewSheet = false;
                }
                getTask();
                break;

            // The results for added, deleted and status-changed rows each mark the shared data as
            // changed and lead to a task reload. For an added row, the rows are formatted first
            // and the reload waits for "formatRows".
            case "addRow":
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                formatRows();
                break;

            case "deleteRow":
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                getTask();
                break;

            case "updateStatus":
                sheetData.isUpdated = true;
                getTask();
                break;

            case "formatRows":
                // If the inline add card is open, it is closed and its progress indicator hidden
                // before the reload.
                if (activityTodoDetailsBinding.cardAddTask.getVisibility() == View.VISIBLE) {
                    showCard(false);
                    activityTodoDetailsBinding.layoutAddProgress.setVisibility(View.GONE);
                }
                getTask();
                break;

            // The tab rename succeeded. The stored document name is updated next, and the screen
            // title changes once "update_doc_name" arrives.
            case "updateSpreadSheetTitle":
                sheet.setSheetName(sheetData.updatedSpreadsheetTitle);
                apiManager.updateSpreadsheetName(apiManager.getRenameSpreadsheetInput(sheetData.updatedSpreadsheetTitle), sheet.getDocumentId());
                break;

            case "update_doc_name":
                dialogManager.dismissDialog();
                updateSpreadsheetName();
                break;

            // Save finished. The sheet now holds as many rows as sortedTaskList, so that size
            // becomes lastListSize and the unsaved flag clears. If the save was started by
            // leaving, the activity closes now.
            case "update_todo_list":
                dialogManager.dismissDialog();
                lastListSize = sortedTaskList.size();
                sheetData.isUpdated = true;
                isListUpdate = false;
                updateSpreadsheetDate();
                Toast.makeText(this, sheet.getSheetName() + getResources().getString(R.string.todo_updated), Toast.LENGTH_SHORT).show();
                if (isBAckPressed) {
                    isBAckPressed = false;
                    finish();
                }
                break;

            // The spreadsheet is deleted. The document record is removed next, and "delete_doc"
            // closes the screen.
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "delete_doc":
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                finish();
                break;

            // Marks the data as changed and closes the screen.
            case "getAllSpreadsheets":
                dialogManager.showDialog("");
                sheetData.isUpdated = true;
                finish();
                break;
        }
    }

    /**
     * Sends the update-time payload built by apiManager for this sheet's document. It runs after
     * writes that change content or the name.
     */
    private void updateSpreadsheetDate() {
        JSONObject dateInput = apiManager.getUpdateSheetTimeInput();
        apiManager.updateSpreadsheetTime(dateInput, sheet.getDocumentId());
    }

    /**
     * Swaps the floating add button and the inline add card with animations. The second view
     * appears 250 ms after the first hides, so the two animations run one after the other.
     */
    private void showCard(boolean show) {
        if (show) {
            activityTodoDetailsBinding.buttonAddTask.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_out));
            activityTodoDetailsBinding.buttonAddTask.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityTodoDetailsBinding.cardAddTask.startAnimation(AnimationUtils.loadAnimation(ActivityTodoDetails.this, R.anim.translate_in));
                    activityTodoDetailsBinding.cardAddTask.setVisibility(View.VISIBLE);
                }
            }, 250L);
        } else {
            activityTodoDetailsBinding.cardAddTask.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_out));
            activityTodoDetailsBinding.cardAddTask.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activityTodoDetailsBinding.buttonAddTask.startAnimation(AnimationUtils.loadAnimation(ActivityTodoDetails.this, R.anim.scale_in));
                    activityTodoDetailsBinding.buttonAddTask.setVisibility(View.VISIBLE);
                }
            }, 250L);
        }
    }

    /**
     * Formats rows using the input built for index 0. Its result is "formatRows", which reloads
     * the tasks.
     */
    private void formatRows() {
        toDoSheetManager.formatRows(spreadSheetId, toDoSheetManager.getFormatRowsInput(0));
    }

    /**
     * Handles failures by method name. Token and access failures set shouldRequestAuth and close
     * the screen. A missing file offers to remove it from the list, and any name not listed shows
     * a retry alert.
     */
    @Override
    public void errorCallBack(String error, String METHOD_NAME) {
        switch (METHOD_NAME) {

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

            // Even when deleting the spreadsheet fails, the document record is still removed.
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                apiManager.deleteDocument(sheet.getDocumentId());
                break;

            case "delete_doc":
                dialogManager.dismissDialog();
                finish();
                break;

            case "File_Not_Found":
                dialogManager.dismissDialog();
                // This dialog cannot be dismissed with back or an outside touch, so the user must
                // choose remove or exit. Remove deletes the document record, and "delete_doc" then
                // closes the screen.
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

            case "Access_Denied":
                sheetData.shouldRequestAuth = true;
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
     * Shared failure alert that cannot be cancelled. Retry restarts the whole load chain from
     * getAllSheets; exit closes the screen.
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
     * Range from row 2 down to row sortedTaskList.size() + 2. For example, title Tasks with 3
     * tasks gives "Tasks!A2:C5". It must be called after padding so the range also covers the
     * blank rows.
     */
    private String getListRange() {
        int columnCount = 2;
        return sheetTitle + "!A" + columnCount + ":" + "C" + (sortedTaskList.size() + columnCount);
    }

    /**
     * The row number is 2 plus the given index, and the range covers only columns B and C. For
     * example, index 4 with title Tasks gives "Tasks!B6:C6".
     */
    private String getRangeTask(int listSize) {
        int columnCount = 2;
        columnCount = columnCount + listSize;
        sheet.getColCount();

        return sheetTitle + "!" + "B" + columnCount + ":" + "C" + columnCount;
    }

    /**
     * Sets the done state in allTaskList, found by the task's id, and marks the list as unsaved.
     * Nothing is written until save.
     */
    @Override
    public boolean onTaskCheck(Boolean isChecked, Task task) {
        int pos = getTaskIndex(task);
        allTaskList.get(pos).setDone(isChecked);
        isListUpdate = true;
        return false;
    }

    /**
     * Linear search by task id. If no id matches, the result stays 0 and callers act on the first
     * task.
     */
    private int getTaskIndex(Task task) {
        int pos = 0;
        for (int i = 0; i < allTaskList.size(); i++) {
            if (allTaskList.get(i).getTaskId().equals(task.getTaskId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public void onTaskEdit(int position, Task task) {
        Calendar cal = Calendar.getInstance();
        pos = getTaskIndex(task);
        cal.setTimeInMillis(task.getTaskDate());
        String[] months  = getResources().getStringArray(R.array.months);
        String month = months[cal.get(Calendar.MONTH)];
        String date = cal.get(Calendar.DAY_OF_MONTH) + " " + month + " " + cal.get(Calendar.YEAR);

        editTask.setText(task.getTaskName());
        textTaskDate.setTag(cal.getTimeInMillis());
        textTaskDate.setText(date);
        textSaveTask.setText(getResources().getString(R.string.update));
        addTaskDialog.show();
    }

    @Override
    public void onTaskDelete(Task task) {
        deletePosition = getTaskIndex(task);
        android.app.AlertDialog.Builder alertdialogBuilder = new android.app.AlertDialog.Builder(ActivityTodoDetails.this);
        alertdialogBuilder.setMessage(getResources().getString(R.string.delete_task));

        alertdialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        allTaskList.remove(task);
                        isListUpdate = true;
                        sortedTaskList = new ArrayList<>(Constants.getDateSortedTaskList(allTaskList));
                        setAdapter();
                    }
                });

        alertdialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

        alertdialogBuilder.show();
    }

    String lastText = "";

    /**
     * Stores the picked date with the current time of day, because cal starts at the present
     * moment and only the year, month and day change.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String[] months  = getResources().getStringArray(R.array.months);
        String month = months[monthOfYear];
        // The leading + is a unary plus on the int, so the string is built as usual. For example,
        // day 7 gives "7 " + month + " " + year.
        String date = +dayOfMonth + " " + month + " " + year;
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        textTaskDate.setTag(cal.getTimeInMillis());
        textTaskDate.setText(date);
    }

    /**
     * Leaving with unsaved changes asks to save first; otherwise the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        isBAckPressed = true;
        if (isListUpdate) {
            showSaveTodoDialog();
        } else {
            finish();
        }
    }

    /**
     * Yes pads and writes the list the same way as the toolbar save; because isBAckPressed is set,
     * the "update_todo_list" result closes the screen. No drops the changes and closes. The dialog
     * is not shown if the activity is already finishing.
     */
    public void showSaveTodoDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(ActivityTodoDetails.this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.save_todo));
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        dialogManager.showDialog("");
                        if (sortedTaskList.size() < lastListSize) {
                            for (int i = sortedTaskList.size(); i < lastListSize; i++) {
                                Task task = new Task();
                                task.setTaskId("");
                                task.setTaskDate(0);
                                task.setDone(false);
                                task.setTaskName("");
                                sortedTaskList.add(task);
                            }
                        }
                        toDoSheetManager.updateToDoRow(spreadSheetId, getListRange(), toDoSheetManager.updateTodoTaskInput(sheetId, sortedTaskList.size(), sortedTaskList));
                    }
                });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
        if (!isFinishing()) {
            alertDialogBuilder.show();
        }
    }

    /**
     * The rename dialog reuses the new-sheet layout with a different title and button text, and an
     * empty name only shows a toast. The new name is kept in SheetData.updatedSpreadsheetTitle for
     * the callbacks that follow.
     */
    public void renameSpreadsheet() {
        Dialog dialogRenameSpreadsheet = new Dialog(this);
        dialogRenameSpreadsheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRenameSpreadsheet.setContentView(R.layout.dialog_add_new_sheet);

        dialogRenameSpreadsheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView textTitle = dialogRenameSpreadsheet.findViewById(R.id.text_spreadsheet_title);
        final EditText editSheetName = dialogRenameSpreadsheet.findViewById(R.id.edit_sheet_name);
        Button button = dialogRenameSpreadsheet.findViewById(R.id.button_add_sheet);
        ImageView imageClose = dialogRenameSpreadsheet.findViewById(R.id.image_close);

        editSheetName.setText(sheet.getSheetName());
        textTitle.setText(getResources().getString(R.string.rename_spreadsheet));
        button.setText(getResources().getString(R.string.update));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sheetName = editSheetName.getText().toString();
                if (!sheetName.equals("")) {
                    dialogRenameSpreadsheet.dismiss();
                    dialogManager.showDialog("");
                    sheetData.updatedSpreadsheetTitle = sheetName;
                    sheetManager.updateSpreadSheetTitle(spreadSheetId, sheetManager.getSpreadsheetTitleInput(sheetName));

                } else {
                    Toast.makeText(ActivityTodoDetails.this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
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

    /**
     * Runs after the document rename succeeds. It updates the modified time, sets the toolbar
     * title from the stored new name and marks the shared data as changed.
     */
    public void updateSpreadsheetName() {
        dialogManager.dismissDialog();
        Toast.makeText(this, getResources().getString(R.string.spreadsheet_renamed), Toast.LENGTH_SHORT).show();

        updateSpreadsheetDate();
        activityTodoDetailsBinding.textToolbarTitle.setText(sheetData.updatedSpreadsheetTitle);
        sheetData.isUpdated = true;
    }

    /**
     * Shows the sheet's HTML view in the WebView, with the stored access token passed as a URL
     * query parameter. JavaScript is enabled and a fixed browser user-agent string is set. The
     * progress layout stays visible until onPageFinished hides it.
     */
    private void loadWebView() {
        activityTodoDetailsBinding.layoutPreview.setVisibility(View.VISIBLE);
        String url = "https://docs.google.com/spreadsheets/d/" + sheet.getSheetId() + "/htmlview?access_token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);
        activityTodoDetailsBinding.webView.getSettings().setJavaScriptEnabled(true);
        activityTodoDetailsBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activityTodoDetailsBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        activityTodoDetailsBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page navigates to is loaded inside this WebView rather than
                // handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activityTodoDetailsBinding.layoutProgress.setVisibility(View.GONE);
            }
        });
        activityTodoDetailsBinding.webView.loadUrl(url);
        // Records a view event each time the preview tab is selected.
        eventsManager.setEvents("Sheet_View", "Sheet_View");
        activityTodoDetailsBinding.layoutProgress.setVisibility(View.VISIBLE);
    }
}
