/*
 * Shows one spreadsheet as a list of rows for the selected sub-sheet, with a second tab that
 * previews the sub-sheet as a web page. Startup runs in a fixed chain: initialize asks
 * SheetManager for the sub-sheets, the "getAllSheets" success calls prepareAllSheets, that calls
 * getAllRows, and the "getAllRowsCustom" success ends in setAdapter. Every manager reports back
 * through successCallBack or errorCallBack, keyed by a method-name string, so each step is started
 * in one place and finished in another. Column settings and cross-screen flags live in the shared
 * SheetData singleton, which other screens read after this one finishes.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.ColorAdapter;
import com.elrevia.app.adapters.FeaturesAdapter;
import com.elrevia.app.adapters.SearchByAdapter;
import com.elrevia.app.adapters.SheetRowsAdapter;
import com.elrevia.app.adapters.SubsheetsAdapter;
import com.elrevia.app.adapters.TotalAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.ColumnTotal;
import com.elrevia.app.data.Feature;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetCell;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.SheetRow;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.databinding.ActivitySheetDetailsBinding;
import com.elrevia.app.interfaces.RowCallback;
import com.elrevia.app.interfaces.SelectColumnCallback;
import com.elrevia.app.interfaces.SubsheetCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.DialogLoginManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetDialogManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.elrevia.app.Utils.Constants.KEY_ACCESS_TOKEN;
import static com.elrevia.app.Utils.Constants.KEY_HIGHLIGHT_TC;
import static com.elrevia.app.Utils.Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE;
import static com.elrevia.app.Utils.Constants.KEY_IS_UPSHEET_PRO_ACTIVE;
import static com.elrevia.app.Utils.Constants.KEY_LIST_HEADER;
import static com.elrevia.app.Utils.Constants.KEY_MANDATORY_COLUMNS;
import static com.elrevia.app.Utils.Constants.KEY_SEARCH_BY;
import static com.elrevia.app.Utils.Constants.KEY_SHOW_TOTAL;
import static com.elrevia.app.Utils.Constants.KEY_SHOW_TOTAL_COLUMNS;
import static com.elrevia.app.Utils.Constants.KEY_TC_FREE_SPREADSHEET_ID;
import static com.elrevia.app.Utils.Constants.KEY_TEMPLATE_CONFIGURATION;
import static com.elrevia.app.Utils.Constants.KEY_TEMPLATE_SPREADSHEET_ID;
import static com.elrevia.app.Utils.Constants.KEY_USER_ID;

/**
 * Implements every callback its managers and adapters report to: network results, row actions from
 * the row adapter, sub-sheet actions from the sub-sheet strip, view clicks, and the column picked
 * in the search-by dialog.
 */
public class ActivitySheetDetails extends AppCompatActivity implements VolleyCallbackInterface, RowCallback,
        View.OnClickListener, SubsheetCallback, SelectColumnCallback {

    CustomTextView textSpreadSheetTitle, textSheetName;
    ActivitySheetDetailsBinding activitySheetDetailsBinding;
    Dialog dialogAddSheet;
    EditText editSheetName;
    Button buttonAddSheet;
    RecyclerView recyclerColumnNames;
    ImageView imageClose;
    /**
     * True only until prepareAllSheets first runs. It makes the saved last sub-sheet apply once,
     * so later reloads keep the position chosen in this session.
     */
    Boolean flag = true;

    SharedPref sharedPref = SharedPref.getInstance();
    SubsheetsAdapter subsheetsAdapter;
    SheetRowsAdapter sheetRowsAdapter;

    /**
     * Id of the whole spreadsheet, taken from sheet.getSheetId() in initialize. Every SheetManager
     * request is sent against it.
     */
    String spreadSheetId = "";
    String sheetTitle = "";
    /**
     * Numeric id of the sub-sheet now shown. It is set by prepareAllSheets, onSubSheetSelected and
     * the addNewSheet success, and it is used as the gid in loadWebView and in row requests.
     */
    int sheetId = 0;
    int deleteSheetId = 0;
    int editSheetId = 0;
    SearchView searchView;
    /**
     * Largest row count seen in this activity. It only grows, and each new maximum is written to
     * shared preferences under "allRowCount".
     */
    int maxRowCount = 0;

    SheetManager sheetManager = SheetManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    /**
     * Rows of the current sub-sheet, in list order. It is replaced on each row fetch, patched in
     * place by updateAllRowsList, and handed to every new SheetRowsAdapter.
     */
    List<SheetRow> allRowsList = new ArrayList<>();
    /**
     * Three lists indexed in step by prepareAllSheets: title, numeric id and Subsheet object share
     * one index for the same sub-sheet. The rename check in onClick depends on that.
     */
    List<String> sheetTitleList = new ArrayList<>();
    List<Integer> sheetIdList = new ArrayList<>();
    List<Subsheet> subsheetsList = new ArrayList<>();
    Sheet sheet;
    ArrayAdapter<String> adapterHome;
    DialogManager dialogManager = DialogManager.getInstance();
    DialogLoginManager dialogLoginManager = DialogLoginManager.getInstance();
    AppController appController = AppController.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    /**
     * Row chosen for recolouring and its list index. Both are stored by onApplyColor because the
     * colour arrives later, from the picker's callback.
     */
    private SheetRow colorMap;
    /**
     * Row the user confirmed for deletion. The "deleteRow" success handler passes it to
     * updateAllRowsList.
     */
    private SheetRow rowToDelete;
    private String userId = "";
    private int colrPosition = 0;
    private int selectedSheetPos = 0;
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    BottomSheetDialog dialogAddRow;

    Dialog dialogSearchBy;

    DatabaseReference mDatabaseSheets, mDatabaseColumns;
    int deletePosition = -1, editPosition = -1;
    /**
     * Index into sheetTitleList and sheetIdList of the sub-sheet to show on the next
     * prepareAllSheets.
     */
    int lastSheetPosition;
    MenuItem menuItem = null;
    Animation scaleIn, scaleOut;
    ApiManager apiManager = ApiManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySheetDetailsBinding = ActivitySheetDetailsBinding.inflate(getLayoutInflater());
        setContentView(activitySheetDetailsBinding.getRoot());
        initialize();

    }

    long startTime, endTime, adLastLoadTime, adEndTime;

    /**
     * Order matters here: the managers are bound to this activity before any request so results
     * come back to it, and the "spreadsheet" extra must be present because the lines after it read
     * sheet straight away.
     */
    public void initialize() {
        startTime = Calendar.getInstance().getTimeInMillis();
        // Each manager takes this activity both as the context and as the callback, so
        // successCallBack and errorCallBack receive their results.
        firebaseDatabaseManager.initialize(this, this);
        appController.initialize(this);
        sharedPref.initialize(this);
        dialogManager.initialize(this);
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        sheetManager.initialize(this, this);
        eventsManager.initialize(this);
        colorMap = new SheetRow();

        scaleIn = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        scaleOut = AnimationUtils.loadAnimation(this, R.anim.scale_out);

        userId = sharedPref.getData(KEY_USER_ID);

        activitySheetDetailsBinding.layoutPromotion.setOnClickListener(this);
        activitySheetDetailsBinding.buttonAddRow.setOnClickListener(this);
        activitySheetDetailsBinding.btnTryAgain.setOnClickListener(this);
        activitySheetDetailsBinding.buttonAddSubsheet.setOnClickListener(this);
        activitySheetDetailsBinding.textAddRow.setOnClickListener(this);
        activitySheetDetailsBinding.textToolbarTitle.setText(sheet.getSheetName());


        // Any access type other than "owner" shows a label with the access level.
        if (!sheet.getAccessType().equals("owner")) {
            activitySheetDetailsBinding.textSheetAccess.setVisibility(View.VISIBLE);
            activitySheetDetailsBinding.textSheetAccess.setText(Constants.getAccessTypeText(sheet.getAccessType()));
        }

        // A writer without the premium flag is downgraded to reader, both on this Sheet and in
        // SheetData. The unlock banner then sets GoPremium and closes, so the previous screen can
        // act on the flag.
        if (sheet.getAccessType().equals("writer") && !sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            sheet.setAccessType("reader");
            sheetData.accessType = "reader";
            activitySheetDetailsBinding.layoutUnlockEdit.setVisibility(View.VISIBLE);
            activitySheetDetailsBinding.layoutUnlockEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sheetData.GoPremium = true;
                    finish();
                }
            });
        }


        // Readers cannot add sub-sheets. The add-row controls are hidden for them later, in
        // setAdapter and the tab listener.
        if (sheet.getAccessType().equals("reader")) {
            activitySheetDetailsBinding.buttonAddSubsheet.setVisibility(View.GONE);
        }


        // The dialogs are built once and reused. The add-sheet dialog serves for adding, renaming
        // and deleting, and onClick picks the action from its button text.
        dialogAddRow = new BottomSheetDialog(this);
        dialogAddRow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddRow.setContentView(R.layout.dialog_add_row);

        dialogAddSheet = new Dialog(this);
        dialogAddSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddSheet.setContentView(R.layout.dialog_add_new_sheet);
        dialogAddSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogSearchBy = new Dialog(this);
        dialogSearchBy.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogSearchBy.setContentView(R.layout.dialog_search_by);
        dialogSearchBy.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This list belongs to the search-by dialog and gets its adapter each time
        // showSearchByDialog runs.
        recyclerColumnNames = dialogSearchBy.findViewById(R.id.recycler_columns);
        recyclerColumnNames.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        textSpreadSheetTitle = dialogAddSheet.findViewById(R.id.text_spreadsheet_title);
        textSheetName = dialogAddSheet.findViewById(R.id.text_sheet_title);
        editSheetName = dialogAddSheet.findViewById(R.id.edit_sheet_name);
        buttonAddSheet = dialogAddSheet.findViewById(R.id.button_add_sheet);
        imageClose = dialogAddSheet.findViewById(R.id.image_close);

        buttonAddSheet.setOnClickListener(this);
        imageClose.setOnClickListener(this);

        spreadSheetId = sheet.getSheetId();

        activitySheetDetailsBinding.toolbarSheetDetail.setTitle("");
        activitySheetDetailsBinding.toolbarSheetDetail.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(activitySheetDetailsBinding.toolbarSheetDetail);
        activitySheetDetailsBinding.toolbarSheetDetail.setNavigationIcon(R.drawable.ic_back);
        activitySheetDetailsBinding.toolbarSheetDetail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayoutManager rowLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activitySheetDetailsBinding.recyclerSheetRows.setLayoutManager(rowLayoutManager);
        activitySheetDetailsBinding.recyclerColumnTotal.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Adapter over sheetTitleList, so it sees the titles prepareAllSheets writes into that
        // same list.
        adapterHome = new ArrayAdapter<>(this,
                R.layout.spinner_text, sheetTitleList);

        // The loading dialog opened here is closed by whichever callback ends the getAllSheets
        // chain.
        dialogManager.showDialog("");

        selectedSheetPos = 0;
        getAllSheets();
        // These settings are reset before loading, so search, header and total settings from a
        // previously opened spreadsheet don't carry over. saveTemplateSetting or the free-tier
        // branch then fills them for this one.
        sheetData.setSelectedColumnName("");
        sheetData.setSelectedListHeader("");
        sheetData.setShowColumnTotal(false);
        sheetData.setTotalNumColumnList(new ArrayList<>());
        sheetData.getColumnList().clear();

        // Columns come from the Sheet object when it carries them; otherwise getColumns reads them
        // from Firebase and runs the same setup once they arrive.
        if (sheet.getColumnsList().size() > 0) {
            sheetData.setColumnList(sheet.getColumnsList());
            // Free users outside their one trial spreadsheet get a fixed setup: only the first
            // column is mandatory. Everyone else loads or creates a saved configuration through
            // saveTemplateSetting.
            if (!sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) &&
                    !sharedPref.getData(KEY_TC_FREE_SPREADSHEET_ID).equals(sheet.getSheetId())) {
                // Only index 0 is added, so the list holds the first column's name, or nothing
                // when there are no columns.
                List<String> columList = new ArrayList<>();
                for (int i = 0; i < sheetData.getColumnList().size(); i++) {
                    if (i == 0)
                        columList.add(sheetData.getColumnList().get(i).getColumnName());
                }
                sheetData.setMandatoryColumnList(columList);
            } else {
                saveTemplateSetting();
            }
        } else {
            getColumns();
        }

        // The manager is bound to this activity again before refetching, because another screen
        // may have taken it over. The refresh spinner stops in the "getAllRowsCustom" result.
        activitySheetDetailsBinding.layoutPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sheetManager.initialize(ActivitySheetDetails.this, ActivitySheetDetails.this);
                getAllRows();
            }
        });

        // Tab 0 is the row list and any other tab is the web preview. Coming back to tab 0
        // restores either the floating add button or the empty-list add text, depending on whether
        // rows exist.
        activitySheetDetailsBinding.layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() != 0) {
                    loadWebView();
                    activitySheetDetailsBinding.buttonAddRow.setVisibility(View.GONE);
                } else {
                    activitySheetDetailsBinding.layoutPreview.setVisibility(View.GONE);
                    if (allRowsList.size() > 0) {
                        if (!sheet.getAccessType().equals("reader")) {
                            activitySheetDetailsBinding.buttonAddRow.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activitySheetDetailsBinding.buttonAddRow.setVisibility(View.GONE);
                        if (!sheet.getAccessType().equals("reader")) {
                            activitySheetDetailsBinding.textAddRow.setVisibility(View.VISIBLE);
                        }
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
     * Opens the row editor for a new row. The current rows go through SheetData, "listsize"
     * carries the current row count (7 rows sends 7), and request code 2 sends the result to
     * onActivityResult's row branch.
     */
    private void addRow() {
        sheetData.setLastSavedRowsList(allRowsList);
        Intent intent = new Intent(this, ActivityAddRow.class);
        intent.putExtra("spreadsheet", sheet);
        intent.putExtra("listsize", allRowsList.size());
        intent.putExtra("sheetId", sheetId);
        intent.putExtra("sheetTitle", sheetTitle);
        startActivityForResult(intent, 2);
    }


    /**
     * Builds the menu each time it is created. The search hint shows the selected search column
     * when there is one, and readers lose the share, update and delete entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search_user);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        if (sheetData.getSelectedColumnName().equals("")) {
            searchView.setQueryHint(getResources().getString(R.string.search_here));
        } else {
            searchView.setQueryHint(getResources().getString(R.string.search_by) + " " + sheetData.getSelectedColumnName());
        }
        // Each change in the query is passed to the row adapter's filter. The guard skips
        // filtering until rows exist, since sheetRowsAdapter is only created in setAdapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (allRowsList.size() > 0) {
                    sheetRowsAdapter.getFilter().filter(s);
                }
                return true;
            }
        });


        // The settings entry is always visible. onOptionsItemSelected decides whether it opens the
        // settings screen or the upgrade dialog.
        menuItem = menu.findItem(R.id.menu_setting).setVisible(true);

        if (sheet.getAccessType().equals("reader")) {
            menu.findItem(R.id.menu_share_spreadsheet).setVisible(false);
            menu.findItem(R.id.menu_update_spreadsheet).setVisible(false);
            menu.findItem(R.id.menu_delete_spreadsheet).setVisible(false);
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // After confirmation, deleteSpreadsheet runs. Its success or error both remove the
            // stored document through apiManager, and the "delete_doc" result closes the screen.
            case R.id.menu_delete_spreadsheet:
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySheetDetails.this);
                builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' " +
                        getResources().getString(R.string.file_permanently));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (appController.isConnected()) {
                            dialogManager.showDialog("");
                            sheetManager.deleteSpreadsheet(sheet.getSheetId());
                        } else {
                            Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();


                break;
            case R.id.menu_preview:
                Intent intent = new Intent(ActivitySheetDetails.this, ActivityPreview.class);
                intent.putExtra("name", sheet.getSheetName());
                intent.putExtra("id", sheet.getSheetId());
                startActivity(intent);
                break;
            case R.id.menu_search_by:
                showSearchByDialog();
                break;
            // Template settings open for premium users or for the spreadsheet recorded as the free
            // trial; anyone else sees the upgrade dialog.
            case R.id.menu_setting:
                if (!sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) &&
                        !sharedPref.getData(KEY_TC_FREE_SPREADSHEET_ID).equals(sheet.getSheetId())) {
                    showFeatureDialog();
                } else {
                    startActivity(new Intent(ActivitySheetDetails.this, ActivityTemplateSetting.class).
                            putExtra("spreadsheet", sheet));
                }
                break;

            case R.id.menu_share_spreadsheet:
                ShareSheetDialogManager.getInstance().initialize(this, sheet);
                break;

            // Opens the sheet editor with request code 0. On OK, onActivityResult's non-row branch
            // replaces sheet with the returned one and reloads rows and columns.
            case R.id.menu_update_spreadsheet:
                Intent intent1 = new Intent(ActivitySheetDetails.this, ActivityCreateSheet.class);
                intent1.putExtra("spreadsheet", sheet);
                if (sheet.getSheetType().equals("CustomPro")) {
                    intent1.putExtra("Pro", "true");
                }
                startActivityForResult(intent1, 0);


                break;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Upgrade dialog for template settings. It lists four features and offers either premium or a
     * one-time free trial on this spreadsheet.
     */
    private void showFeatureDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upgrade);
        dialog.getWindow().setLayout(-1, -2);
        if (!isFinishing()) {
            dialog.show();
        }

        TextView textTitleText = dialog.findViewById(R.id.text_dialog_title);
        RecyclerView recyclerFeatures = dialog.findViewById(R.id.recycler_features);
        Button buttonTryFree = dialog.findViewById(R.id.button_try_free);
        Button buttonUpgrade = dialog.findViewById(R.id.button_upgrade);
        ImageView imageClose = dialog.findViewById(R.id.image_close);
        ConstraintLayout layoutTryFree = dialog.findViewById(R.id.layout_try_free);

        textTitleText.setText("Custom Template Setting");

        // The trial is offered only while no spreadsheet has claimed it, that is, while the stored
        // trial id is an empty string.
        if (!sharedPref.getData(KEY_TC_FREE_SPREADSHEET_ID).equals("")) {
            layoutTryFree.setVisibility(View.GONE);
        }

        List<Feature> featureList = new ArrayList<>();
        featureList.add(new Feature("Display SUM", "Enable displaying SUM of each number column", R.drawable.attendance3));
        featureList.add(new Feature("Mandatory * Columns", "Set mandatory columns as per your choice", R.drawable.attendance2));
        featureList.add(new Feature("Search By", "Search entries by different columns is the list", R.drawable.attendance1));
        featureList.add(new Feature("List Header", "Change list header by switching to any column", R.drawable.attendance2));

        recyclerFeatures.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerFeatures.setAdapter(new FeaturesAdapter(this, featureList));

        buttonUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                eventsManager.setEvents("Go_Premium_Template_Settings", "Go_Premium_Template_Settings");
                sheetData.GoPremium = true;
                finish();
            }
        });

        // Records this spreadsheet as the trial one and builds its default configuration before
        // opening settings. isConfigUpdated makes onPostResume refresh the search hint and the
        // rows on return.
        buttonTryFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharedPref.putData(KEY_TC_FREE_SPREADSHEET_ID, sheet.getSheetId());
                sheetData.isConfigUpdated = true;

                saveTemplateSetting();
                dialog.dismiss();
                startActivity(new Intent(ActivitySheetDetails.this, ActivityTemplateSetting.class)
                        .putExtra("spreadsheet", sheet));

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
     * Single click handler for the screen's buttons and the add-sheet dialog. It switches on the
     * clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add_subsheet:
                // Paying users add a sub-sheet at once, with an empty name input. Free users get
                // the name dialog only while subsheetsList is empty; otherwise they see the
                // sub-sheet limit dialog.
                if (sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) ||
                        sharedPref.getBoolean(KEY_IS_UPSHEET_PRO_ACTIVE)) {
                    dialogManager.showDialog("");
                    sheetManager.addNewSheet(spreadSheetId, sheetManager.getAddSheetInput(""));
                } else {
                    if (subsheetsList.size() < 1) {
                        textSpreadSheetTitle.setText(getResources().getString(R.string.add_sheet));
                        editSheetName.setText("");
                        editSheetName.setHint(getResources().getString(R.string.sheet_name));
                        editSheetName.setVisibility(View.VISIBLE);
                        textSheetName.setVisibility(View.GONE);
                        buttonAddSheet.setText(getResources().getString(R.string.add));
                        dialogAddSheet.show();
                    } else {
                        // Reaching the limit subscribes the device to a messaging topic before the
                        // limit dialog highlights the fourth feature row.
                        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_SUB_SHEETS_LIMIT);
                        freeLimitsDialog(R.id.text_feature4, "Limit_Sub_Sheets");


                    }
                }
                break;
            case R.id.image_close:
                dialogAddSheet.dismiss();
                break;
            case R.id.btn_try_again:
                activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.GONE);
                dialogManager.showDialog("");
                getAllSheets();
                break;
            // The add-sheet dialog's button text chooses the action: update renames editSheetId,
            // add creates a new sub-sheet, and delete removes the selected sub-sheet.
            case R.id.button_add_sheet:

                dialogManager.initialize(ActivitySheetDetails.this);
                if (appController.isConnected()) {

                    if (buttonAddSheet.getText().
                            toString().equals(getResources().getString(R.string.update))) {
                        String sheetName = editSheetName.getText().toString();
                        if (!sheetName.equals("")) {
                            // Compares the typed name's index with the edited sheet's index.
                            // Example: renaming id 42 at index 2, named "May": typing "May" gives
                            // 2 == 2, so nothing changes; "June" gives -1, which differs and is
                            // not taken, so it is sent; an existing "April" at 0 is refused.
                            if (sheetTitleList.indexOf(sheetName) != sheetIdList.indexOf(editSheetId)) {
                                if (!sheetTitleList.contains(sheetName)) {
                                    dialogAddSheet.dismiss();
                                    sheetManager.updateSheetName(spreadSheetId,
                                            sheetManager.getUpdateSheetNameInput("" + editSheetId, sheetName));
                                    dialogManager.showDialog("");
                                } else {
                                    Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.sheet_name_already_exists), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dialogAddSheet.dismiss();
                            }
                        } else {
                            Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.enter_sheet_name), Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().
                            toString().equals(getResources().getString(R.string.add))) {
                        String sheetName = editSheetName.getText().toString();
                        if (!sheetName.equals("")) {
                            if (!sheetTitleList.contains(sheetName)) {
                                dialogAddSheet.dismiss();
                                dialogManager.showDialog("");
                                sheetManager.addNewSheet(spreadSheetId,
                                        sheetManager.getAddSheetInput(sheetName));
                            } else {
                                Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.sheet_name_already_exists), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.enter_sheet_name), Toast.LENGTH_SHORT).show();
                        }
                    } else if (buttonAddSheet.getText().
                            toString().equals(getResources().getString(R.string.delete))) {
                        dialogAddSheet.dismiss();
                        dialogManager.showDialog("");
                        sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
                    }
                } else {
                    dialogAddSheet.dismiss();
                    Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_add_row:
                if (appController.isConnected()) {
                    addRow();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            // Free users may add rows only while the sub-sheet holds fewer than 50. At exactly 50
            // rows they get the row-limit dialog instead.
            case R.id.button_add_row:

                if (appController.isConnected()) {
                    if (sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) ||
                            sharedPref.getBoolean(KEY_IS_UPSHEET_PRO_ACTIVE)) {
                        addRow();
                    } else {
                        if (allRowsList.size() < 50) {
                            addRow();
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_ROWS_LIMIT);
                            freeLimitsDialog(R.id.text_feature3, "Limit_Rows");
                        }
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_promotion:
                sheetData.GoPremium = true;
                finish();
                break;
        }
    }

    /**
     * Runs after every return to this screen. It binds the managers back to this activity and,
     * when template settings changed elsewhere, updates the search hint and rebuilds the row list.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        apiManager.initialize(this, this);
        firebaseDatabaseManager.initialize(this, this);

        if (searchView != null && sheetData.isConfigUpdated) {
            sheetData.isConfigUpdated = false;
            searchView.setQueryHint(getResources().getString(R.string.search_by) + " " + sheetData.getSelectedColumnName());
            setAdapter();
        }
    }

    /**
     * The row is recoloured locally first, so the "applyColor" success only has to rebuild the
     * adapter. The request index is colrPosition + 1, like deleteRow, putting list index 0 after
     * sheet row 0, where addNewSheet writes the header.
     */
    private void applyColorOnRow(String colrCode) {
        colorMap.setRowColor(colrCode);
        allRowsList.set(colrPosition, colorMap);

        dialogManager.showDialog("");
        sheetManager.applyColorRow(spreadSheetId,
                sheetManager.getRowColorInput(sheetId, colrPosition + 1, sheet.getColCount(), colrCode));
    }


    /**
     * Returns true when there are no titles or when the first title differs from title. Only index
     * 0 is checked: with ["Sheet1", "May"], "May" gives true and "Sheet1" gives false.
     */
    private boolean isSheetExist(String title) {
        return sheetTitleList.size() <= 0 || !sheetTitleList.get(0).equals(title);
    }


    /**
     * Requests the sub-sheet list, which is answered as "getAllSheets". When offline it shows the
     * retry layout instead, and btn_try_again calls this method again.
     */
    private void getAllSheets() {
        if (appController.isConnected()) {
            sheetManager.getAllSheets(spreadSheetId);
        } else {
            activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the three parallel sub-sheet lists from SheetData, works out which sub-sheet to
     * show, binds the sub-sheet strip, and then fetches that sub-sheet's rows.
     */
    private void prepareAllSheets() {

        sheetIdList.clear();
        sheetTitleList.clear();
        subsheetsList.clear();

        for (int i = 0; i < sheetData.sheetIdList.size(); i++) {
            sheetTitleList.add(sheetData.sheetTitleList.get(i));
            sheetIdList.add(sheetData.sheetIdList.get(i));
            Subsheet subsheet = new Subsheet();
            subsheet.setSubSheetId(String.valueOf(sheetData.sheetIdList.get(i)));
            subsheet.setSubSheetName(sheetData.sheetTitleList.get(i));
            subsheetsList.add(subsheet);
        }


        // Only on the first call is the saved last sub-sheet restored. Example: lastSheetId "42"
        // with ids [0, 42] gives position 1; an unknown or empty id falls back to 0.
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

        // lastSheetPosition has to index the freshly built lists, so callers that change the
        // number of sub-sheets set it first (addNewSheet success to the old size, deleteSheet
        // success to 0).
        sheetTitle = sheetTitleList.get(lastSheetPosition);
        sheetId = sheetIdList.get(lastSheetPosition);

        activitySheetDetailsBinding.textAddRow.setVisibility(View.GONE);
        activitySheetDetailsBinding.layoutProgress.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        activitySheetDetailsBinding.recyclerSubsheets.setLayoutManager(linearLayoutManager);
        // The adapter gets the selected id so it can mark that sub-sheet in the strip.
        subsheetsAdapter = new SubsheetsAdapter(this, subsheetsList, String.valueOf(sheetId));
        activitySheetDetailsBinding.recyclerSubsheets.setAdapter(subsheetsAdapter);

        activitySheetDetailsBinding.layoutSubsheetsList.setVisibility(View.VISIBLE);

        getAllRows();
    }


    /**
     * Opens the row editor for an existing row. "listsize" carries the 1-based row number (index 4
     * sends 5), and the row itself goes in "rowmap".
     */
    @Override
    public void onRowEdit(SheetRow row, int position) {

        Log.e("edit position", "" + position);

        // Logs a limit event for free users editing past index 50. The gate below is separate from
        // this log.
        if (!sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) &&
                !sharedPref.getBoolean(KEY_IS_UPSHEET_PRO_ACTIVE) && position > 50) {
            eventsManager.setEvents("Limit_Rows", "Limit_Rows");
        }


        if (sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) ||
                sharedPref.getBoolean(KEY_IS_UPSHEET_PRO_ACTIVE)) {
            sheetData.setLastSavedRowsList(allRowsList);
            Intent intent = new Intent(ActivitySheetDetails.this, ActivityAddRow.class);
            intent.putExtra("spreadsheet", sheet);
            intent.putExtra("listsize", position + 1);
            intent.putExtra("sheetTitle", sheetTitle);
            intent.putExtra("sheetId", sheetId);
            intent.putExtra("rowmap", row);
            startActivityForResult(intent, 2);
        } else {
            // Free users can edit only indexes 0 to 49, the same 50 rows they can add; index 50
            // and above shows the row-limit dialog.
            if (position < 50) {
                sheetData.setLastSavedRowsList(allRowsList);
                Intent intent = new Intent(ActivitySheetDetails.this, ActivityAddRow.class);
                intent.putExtra("spreadsheet", sheet);
                intent.putExtra("listsize", position + 1);
                intent.putExtra("sheetTitle", sheetTitle);
                intent.putExtra("sheetId", sheetId);
                intent.putExtra("rowmap", row);
                startActivityForResult(intent, 2);
            } else {
                freeLimitsDialog(R.id.text_feature3, "Limit_Rows");
            }
        }

    }


    /**
     * Stores the row so the "deleteRow" success can remove it locally without refetching. The
     * request sends position + 1, like applyColorOnRow.
     */
    @Override
    public void onRowDelete(SheetRow rowMap, int position) {
        deleteSheetId = 0;
        rowToDelete = rowMap;
        showDeleteDialog(position);
    }


    @Override
    public void onApplyColor(SheetRow sheetRow, int colorPosition) {
        // Kept in fields because the colour is applied later, from the picker's callback, through
        // applyColorOnRow.
        this.colorMap = sheetRow;
        this.colrPosition = colorPosition;
        // The colour picked in the dialog is applied to this row.
        Dialog dialogColorPicker = new Dialog(this);
        dialogColorPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogColorPicker.setContentView(R.layout.dialog_color_picker);
        dialogColorPicker.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = dialogColorPicker.findViewById(R.id.recycler_colors);
        // The swatches come from a resource colour array and are laid out five to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        int[] colors = getResources().getIntArray(R.array.pickercolors);
        recyclerView.setAdapter(new ColorAdapter(this, colors, (color, colorCode) -> {
            dialogColorPicker.dismiss();
            applyColorOnRow(colorCode);
        }));
        dialogColorPicker.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The row's call icon asks for CALL_PHONE; the adapter dials once it is granted.
        sheetRowsAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Confirms before deleting. The sheet row index is position + 1, matching the header offset
     * used for colouring.
     */
    private void showDeleteDialog(int position) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ActivitySheetDetails.this);
        builder.setMessage(getResources().getString(R.string.do_you_wan_to_delete_this_row));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (appController.isConnected()) {
                    dialogManager.showDialog("");
                    sheetManager.deleteSheetRow(spreadSheetId,
                            sheetManager.getDeleteRowInput(sheetId, position + 1));
                } else {
                    Toast.makeText(ActivitySheetDetails.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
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
     * Switches the shared add-sheet dialog to rename mode. The update button text routes the click
     * to the rename branch, and editSheetId tells it which sub-sheet to rename.
     */
    @Override
    public void onSubSheetEdit(int sheetId, String sheetName) {
        editSheetId = sheetId;
        textSpreadSheetTitle.setText(getResources().getString(R.string.rename_sheet));
        editSheetName.setHint(getResources().getString(R.string.sheet_name));
        editSheetName.setText(sheetName);
        editSheetName.setSelection(editSheetName.length());
        editSheetName.setVisibility(View.VISIBLE);
        textSheetName.setVisibility(View.GONE);
        buttonAddSheet.setText(getResources().getString(R.string.update));
        dialogAddSheet.show();
    }

    @Override
    public void onSubSheetDelete(int sheetId, String sheetTitle) {
        deleteSheetId = sheetId;
        deleteSubsheetDialog(sheetId, sheetTitle);

    }

    /**
     * The type argument is not used; this always shows the sub-sheet limit dialog.
     */
    @Override
    public void showFreeLimitsDialog(String type) {
        freeLimitsDialog(R.id.text_feature4, "Limit_Sub_Sheets");
    }


    /**
     * The sheetId parameter here hides the field of the same name. The delete request uses the
     * sub-sheet passed in, and its success resets the view to the first sub-sheet.
     */
    public void deleteSubsheetDialog(int sheetId, String sheetName) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + sheetName + "?");
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogManager.showDialog("");
                sheetManager.deleteSheet(spreadSheetId, sheetManager.getDeleteSheetInput(String.valueOf(sheetId)));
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
     * Switches to another sub-sheet. The choice is saved remotely through updateLastSheet and on
     * this Sheet, so it can be restored later, and then the rows are fetched.
     */
    @Override
    public void onSubSheetSelected(int sheetId, String title, int position) {

        selectedSheetPos = position;
        sheetTitle = title;
        this.sheetId = sheetId;

        sheet.setLastSheetId(String.valueOf(sheetId));
        lastSheetPosition = position;

        activitySheetDetailsBinding.textAddRow.setVisibility(View.GONE);
        activitySheetDetailsBinding.layoutProgress.setVisibility(View.VISIBLE);
        sheetData.isUpdated = true;

        firebaseDatabaseManager.updateLastSheet(spreadSheetId, sheetId + "");

        getAllRows();
    }


    /**
     * Limit dialog. It logs the event, tints the feature row with id viewId in the primary colour,
     * and on "go premium" leaves the event and the GoPremium flag in SheetData for the previous
     * screen before closing.
     */
    public void freeLimitsDialog(int viewId, String event) {

        eventsManager.setEvents(event, event);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_free_limits);
        dialog.getWindow().setLayout(-1, -2);
        if (!isFinishing()) {
            dialog.show();
        }

        TextView buttonClose = dialog.findViewById(R.id.button_free_limits_dialog_close);
        Button buttonGoPremium = dialog.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageClose = dialog.findViewById(R.id.image_close_free_limits_dialog);
        TextView textView = dialog.findViewById(viewId);
        Drawable img = getResources().getDrawable(R.drawable.ic_circle);
        img.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        textView.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buttonGoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sheetData.selectedEvent = event;
                sheetData.GoPremium = true;
                finish();
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Fetches the rows of the current sub-sheet over the range from getRange. The result arrives
     * as "getAllRowsCustom" or as an error with that name.
     */
    private void getAllRows() {
        if (appController.isConnected()) {
            String range = getRange();
            sheetManager.getAllCustomRowsWithColor(spreadSheetId, range);

        } else {
            activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Patches allRowsList after an add, edit or delete without a full refetch. If the list is
     * empty it starts from the copy handed to the editor, drops the old entry for edits and
     * deletes, then either re-sorts (after a delete) or inserts the row at its position.
     */
    public void updateAllRowsList(SheetRow sheetRow, boolean isEdit) {
        if (allRowsList == null) {
            allRowsList = new ArrayList<>();
        }
        // An empty list at this point means the rows were never loaded here, so the list handed to
        // the editor through SheetData stands in for them.
        if (allRowsList.size() == 0) {
            allRowsList.addAll(sheetData.getLastSavedRowsList());
        }

        if (isEdit) {
            // Any exception while removing the old entry is ignored, so a missing entry does not
            // stop the update.
            try {
                allRowsList.remove(sheetRow.getRowPos());
            } catch (Exception e) {
            }
        }

        // isDeleted is set only by the "deleteRow" success. In that case the row is not inserted
        // again, and the list goes through Constants.getPositionSortedList instead.
        if (sheetData.isDeleted) {
            sheetData.isDeleted = false;
            allRowsList = Constants.getPositionSortedList(allRowsList);
        } else {
            // The row goes back at its own position. For an edit of row 2 in a five-row list, it
            // is removed and reinserted at 2, and the size stays 5.
            allRowsList.add(sheetRow.getRowPos(), sheetRow);
        }

        setAdapter();
    }


    /**
     * Finishes each asynchronous request, matched by the method name the manager reports. Several
     * cases start the next request, so the chains run through here: addNewSheet →
     * addFormattedHeader → getAllSheets, formatHeader → formatRows → getAllSheets, and
     * getAllSheets → getAllRowsCustom.
     */
    @Override
    public void successCallBack(String data, String methodName) {


        switch (methodName) {
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                apiManager.deleteDocument(sheet.getDocumentId());
                break;
            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                sheetData.isUpdated = true;
                finish();
                break;
            // The new sub-sheet is appended, so its index equals the list size before the reload.
            // Example: three sub-sheets make it index 3 once getAllSheets refreshes the lists.
            case "addNewSheet":
                eventsManager.setEvents("Add_Sub_Sheet", "Add_Sub_Sheet");
                sheetId = sheetData.sheetId;
                sheet.setLastSheetId(sheetId + "");
                lastSheetPosition = sheetTitleList.size();
                selectedSheetPos = sheetTitleList.size();
                Constants.getHeaderRange(editSheetName.getText().toString(), sheet.getColCount());
                // Writes the column header into row 0 of the new sub-sheet. Its success reloads
                // the sub-sheet list, which then shows the new one.
                sheetManager.addFormattedHeader(spreadSheetId,
                        sheetManager.getFormattedHeaderInput(sheetId, 0, sheetData.getHeaderColumns()));
                break;

            // Rows arrive in SheetData. An empty sub-sheet shows the empty screen and the add-row
            // text; otherwise the largest row count seen so far is stored.
            case "getAllRowsCustom":

                activitySheetDetailsBinding.layoutPullToRefresh.setRefreshing(false);
                dialogManager.dismissDialog();
                activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
                activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.GONE);
                allRowsList = sheetData.getAllCustomRowsList();

                if (allRowsList.isEmpty()) {
                    activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
                    activitySheetDetailsBinding.textAddRow.setVisibility(View.VISIBLE);
                    activitySheetDetailsBinding.buttonAddRow.setVisibility(View.GONE);
                    activitySheetDetailsBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);

                } else {
                    if (maxRowCount < allRowsList.size()) {
                        maxRowCount = allRowsList.size();
                        sharedPref.putInt("allRowCount", maxRowCount);
                    }

                    activitySheetDetailsBinding.textAddRow.setVisibility(View.GONE);
                    activitySheetDetailsBinding.layoutEmptyScreen.setVisibility(View.GONE);
                    activitySheetDetailsBinding.buttonAddRow.setVisibility(View.VISIBLE);
                }


                // If the preview tab is open, it is reloaded so it matches the new rows.
                if (activitySheetDetailsBinding.layoutTabs.getSelectedTabPosition() == 1) {
                    loadWebView();
                }
                activitySheetDetailsBinding.recyclerSheetRows.setVisibility(View.VISIBLE);
                setAdapter();

                break;
            // After a sub-sheet is deleted, the view goes back to index 0, "0" is saved as the
            // last sub-sheet, and the list is fetched again.
            case "deleteSheet":
                eventsManager.setEvents("Delete_Sub_Sheet", "Delete_Sub_Sheet");
                lastSheetPosition = 0;
                selectedSheetPos = 0;
                sheetData.isUpdated = true;
                firebaseDatabaseManager.updateLastSheet(spreadSheetId, lastSheetPosition + "");
                getAllSheets();
                break;
            case "getAllSheets":

                dialogManager.dismissDialog();
                activitySheetDetailsBinding.layoutProgress.setVisibility(View.VISIBLE);
                prepareAllSheets();
                break;
            // The row was deleted on the server, so it is removed locally through
            // updateAllRowsList with isDeleted set. The modified time is updated too.
            case "deleteRow":
                dialogManager.dismissDialog();
                updateSpreadsheetDate();
                sheetData.isUpdated = true;
                sheetData.isDeleted = true;
                updateAllRowsList(rowToDelete, true);
                break;

            case "formatRows":
                getAllSheets();
                break;

            case "formatHeader":
                sheetManager.formatRows(spreadSheetId, sheetManager.getFormatRowsInput(sheetId));
                break;

            case "addFormattedHeader":

                getAllSheets();

                break;

            case "updateSheetName":
                eventsManager.setEvents("Update_Sub_Sheet", "Update_Sub_Sheet");
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                eventsManager.setEvents("UPDATE_SHEET_NAME", "UPDATE_SHEET_NAME");
                getAllSheets();

                break;

            // applyColorOnRow already recoloured the local row, so rebuilding the adapter is
            // enough.
            case "applyColor":
                sheetData.isUpdated = true;
                updateSpreadsheetDate();
                eventsManager.setEvents("APPLY_COLOR_TO_ROW", "APPLY_COLOR_TO_ROW");
                dialogManager.dismissDialog();
                setAdapter();

                break;
            // The row was added on the server, so the rows are fetched again to show it.
            case "addRow":
                updateSpreadsheetDate();
                sheetData.isUpdated = true;
                eventsManager.setEvents("ADD_ROW", "ADD_ROW");
                getAllRows();
                break;

            case "delete_doc":
                sheetData.isUpdated = true;
                dialogManager.dismissDialog();
                finish();
                break;

        }
    }


    /**
     * Error side of the callbacks, keyed by the same method names. Most cases close the loading
     * dialog and show the retry alert; auth failures set shouldRequestAuth and close the screen
     * for the previous one to handle.
     */
    @Override
    public void errorCallBack(String error, String methodName) {

        // The text before the first colon is the exception class name. Example:
        // "com.android.volley.NoConnectionError: ..." gives that class name in err[0], and the
        // connection toast below appears after whichever case ran.
        String[] err = error.split(":");

        switch (methodName) {
            case "getAllSheets":
                dialogManager.dismissDialog();
                activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
                activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                break;
            case "updateSheetName":
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;

            case "getAllRowsCustom":
                activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
                activitySheetDetailsBinding.recyclerSheetRows.setVisibility(View.GONE);
                // This exact message means the sub-sheet has no row data, so "no data found" is
                // shown without a retry button. Any other failure is shown as a connection problem
                // with retry.
                if (error.equalsIgnoreCase("org.json.JSONException: No value for rowData")) {
                    activitySheetDetailsBinding.textTryAgain.setText(getResources().getString(R.string.no_data_found));
                    activitySheetDetailsBinding.btnTryAgain.setVisibility(View.GONE);
                } else {
                    activitySheetDetailsBinding.textTryAgain.setText(getResources().getString(R.string.internet_check));
                    activitySheetDetailsBinding.btnTryAgain.setVisibility(View.VISIBLE);
                }
                activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                sheetData.isRowRequested = false;
                dialogManager.dismissDialog();
                break;

            case "addNewSheet":
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;

            case "getAllRows":
                activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
                activitySheetDetailsBinding.layoutTryAgain.setVisibility(View.VISIBLE);
                sheetData.isRowRequested = false;
                dialogManager.dismissDialog();
                break;
            case "deleteSheet":
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;
            case "addHeaderRow":
                dialogManager.dismissDialog();
                getAllSheets();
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


            case "addRow":
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;
            // A failed spreadsheet delete still removes the stored document, the same as success,
            // and "delete_doc" then closes the screen.
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                apiManager.deleteDocument(sheet.getDocumentId());
                break;
            case "formatRows":
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;
            case "formatHeader":
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;
            case "delete_doc":
                dialogManager.dismissDialog();
                finish();
                break;
            case "deleteRow":
                eventsManager.setEvents("DELETE_ROW", "DELETE_ROW");
                dialogManager.dismissDialog();
                showDefaultAlert();
                break;

            // The spreadsheet file is gone from Drive. The alert can't be dismissed any other way:
            // the user either removes the stored entry, which then closes the screen through
            // "delete_doc", or exits.
            case "File_Not_Found":

                dialogManager.dismissDialog();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this,
                        SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getResources().getString(R.string.file_not_found))
                        .setContentText(getResources().getString(R.string.sheet_deleted_from_drive))
                        .setConfirmButton(getResources().getString(R.string.remove_from_list), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialogManager.showDialog("");
                                sweetAlertDialog.dismiss();
                                apiManager.deleteDocument(sheet.getDocumentId());
                            }
                        })
                        .setCancelButton(getResources().getString(R.string.exit), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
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

            default:
                showDefaultAlert();
        }

        if (err[0].equals("com.android.volley.NoConnectionError")) {
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Generic failure alert that can't be dismissed by touch or back. "Try again" restarts the
     * whole load from getAllSheets; "exit" closes the screen.
     */
    private void showDefaultAlert() {
        dialogManager.dismissDialog();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    /**
     * Sets the highlight flag the first time rows are shown. Once true, it is left as it is.
     */
    public void highlightMenu() {
        if (!sharedPref.getBoolean(KEY_HIGHLIGHT_TC)) {
            sharedPref.putBoolean(KEY_HIGHLIGHT_TC, true);
        }
    }

    /**
     * Builds a new row adapter each time, so any search filter starts over. The reader check runs
     * last on purpose, because it overrides the visibility set above it.
     */
    private void setAdapter() {
        sheetRowsAdapter = new SheetRowsAdapter(this, allRowsList, this);
        activitySheetDetailsBinding.recyclerSheetRows.setAdapter(sheetRowsAdapter);
        if (allRowsList.size() > 0) {
            activitySheetDetailsBinding.buttonAddRow.setVisibility(View.VISIBLE);
            highlightMenu();
        }

        if (sheetData.isShowColumnTotal()) {
            setTotalAdapter();
        } else {
            activitySheetDetailsBinding.recyclerColumnTotal.setVisibility(View.GONE);
        }
        checkPromotion();
        if (sheet.getAccessType().equals("reader")) {
            activitySheetDetailsBinding.buttonAddRow.setVisibility(View.GONE);
            activitySheetDetailsBinding.textAddRow.setVisibility(View.GONE);
        }
    }

    /**
     * Column totals for the strip under the list. First, one entry is made for each Number or
     * Formula column named in getTotalNumColumnList, in column order; then every matching cell of
     * every row is added in. An exception anywhere is only logged, and the strip keeps its
     * previous state.
     */
    private void setTotalAdapter() {
        try {
            List<Column> columnList = sheetData.getColumnList();
            List<ColumnTotal> totalColumnList = new ArrayList<>();
            for (int i = 0; i < columnList.size(); i++) {
                Column column = columnList.get(i);
                if (column.getColumnType().equalsIgnoreCase(Constants.COLUMN_TYPE_NUMBER) ||
                        column.getColumnType().equalsIgnoreCase("Formula")) {
                    if (sheetData.getTotalNumColumnList()
                            .contains(column.getColumnName())) {
                        ColumnTotal columnTotal = new ColumnTotal();
                        columnTotal.setColumnName(column.getColumnName());
                        totalColumnList.add(columnTotal);
                    }

                }
            }

            for (int row = 0; row < allRowsList.size(); row++) {
                List<SheetCell> sheetCellList = allRowsList.get(row).getCellsDataList();
                for (int cell = 0; cell < sheetCellList.size(); cell++) {
                    SheetCell sheetCell = sheetCellList.get(cell);
                    if (sheetCell.getColType().equalsIgnoreCase(Constants.COLUMN_TYPE_NUMBER) ||
                            sheetCell.getColType().equalsIgnoreCase("Formula")) {
                        for (int column = 0; column < totalColumnList.size(); column++) {
                            ColumnTotal columnTotal = totalColumnList.get(column);
                            // Cells are matched to totals by column name, ignoring case, so two
                            // columns whose names differ only in case add into the same total.
                            if (sheetCell.getColName().
                                    equalsIgnoreCase(columnTotal.getColumnName())) {
                                if (sheetCell.getColData() != null) {
                                    double newTotal = 0;
                                    // Plain numbers parse directly. Other text goes through the
                                    // default locale's NumberFormat: in an English locale
                                    // "1,234.5" gives 1234.5. Text it can't parse adds 0.
                                    if (Constants.isDouble(sheetCell.getColData())) {
                                        newTotal = columnTotal.getTotal() +
                                                Double.parseDouble(sheetCell.getColData());
                                    } else {
                                        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                                        Number number = 0;
                                        try {
                                            number = format.parse(sheetCell.getColData());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        newTotal = columnTotal.getTotal() + number.doubleValue();

                                    }
                                    // The total is rounded to two decimals after each cell.
                                    // Example: 0.1 + 0.2 is stored as 0.3 rather than
                                    // 0.30000000000000004.
                                    columnTotal.setTotal(Math.round(newTotal * 100.0) / 100.0);

                                }
                            }
                        }
                    }
                }
            }

            Log.e("TOTAL", totalColumnList.toString());
            activitySheetDetailsBinding.recyclerColumnTotal.setAdapter(new TotalAdapter(this, totalColumnList));
            // The strip is shown only when there is at least one selected total column and at
            // least one row.
            if (totalColumnList.size() > 0) {
                if (allRowsList.size() > 0) {
                    activitySheetDetailsBinding.recyclerColumnTotal.setVisibility(View.VISIBLE);
                } else {
                    activitySheetDetailsBinding.recyclerColumnTotal.setVisibility(View.GONE);
                }
            } else {
                activitySheetDetailsBinding.recyclerColumnTotal.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            Log.e("TOTAL", e.getLocalizedMessage());
        }

    }

    /**
     * Always hides the promotion banner.
     */
    private void checkPromotion() {

        activitySheetDetailsBinding.layoutPromotion.setVisibility(View.GONE);

    }

    /**
     * Builds the A1-notation range for the current sub-sheet. Example: title "May" and colCount 3
     * give "May!A1:" followed by COLUMN_RANGE[2]. colCount must be at least 1 and no larger than
     * that array's length.
     */
    private String getRange() {
        return sheetTitle + "!A1:" + Constants.COLUMN_RANGE[sheet.getColCount() - 1];
    }


    /**
     * Only RESULT_OK results are handled, and each one first switches back to the rows tab.
     * Request code 2 comes from the row editor and is merged locally; any other code comes from
     * the sheet editor and reloads rows and columns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            activitySheetDetailsBinding.layoutTabs.selectTab(
                    activitySheetDetailsBinding.layoutTabs.getTabAt(0));
            // The editor returns the saved row in "sheetrow" and whether it was an edit in
            // "isEdit". updateAllRowsList uses both to replace or insert the row.
            if (requestCode == 2 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle.getBoolean("isUpdated")) {
                    sheetManager.initialize(this, this);
                    dialogManager.initialize(ActivitySheetDetails.this);
                    sheetData.isUpdated = true;
                    activitySheetDetailsBinding.textAddRow.setVisibility(View.GONE);
                    activitySheetDetailsBinding.textToolbarTitle.
                            setText(data.getStringExtra("sheetname"));

                    updateAllRowsList((SheetRow) data.getExtras().getSerializable("sheetrow"),
                            data.getExtras().getBoolean("isEdit"));

                }
            } else {
                // This branch reads data unconditionally, so the sheet editor has to return an
                // Intent that carries the updated Sheet under "sheet".
                sheetManager.initialize(this, this);
                mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
                sheet = (Sheet) data.getSerializableExtra("sheet");
                sheetData.isUpdated = true;
                activitySheetDetailsBinding.textToolbarTitle.setText(data.getStringExtra("sheetname"));
                getAllRows();
                sheetData.getColumnList().clear();
                if (sheet.getColumnsList().size() > 0) {
                    sheetData.setColumnList(sheet.getColumnsList());
                } else {
                    getColumns();
                }
            }


        }


    }


    /**
     * One-time read of the spreadsheet's columns from Firebase when the Sheet arrived without
     * them. It does nothing when offline, and a cancelled read is ignored.
     */
    private void getColumns() {
        try {
            List<Column> columnList = new ArrayList<>();
            if (appController.isConnected()) {
                mDatabaseColumns.child(sheet.getSheetId()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        columnList.clear();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            Column column = snapshot.getValue(Column.class);
                            columnList.add(column);
                        }
                        // Snapshot children are sorted by colNum so the list follows the sheet's
                        // column order, whatever order the keys came in.
                        Collections.sort(columnList, new Comparator<Column>() {
                            @Override
                            public int compare(Column o1, Column o2) {
                                return Integer.compare(o1.getColNum(), o2.getColNum());
                            }
                        });

                        sheet.setColumnsList(columnList);
                        sheetData.setColumnList(columnList);
                        // The columns are sent back to the stored spreadsheet record, so the Sheet
                        // can carry them when it is opened later.
                        apiManager.updateSpreadsheet(apiManager.
                                        updateSheetInput(sheet.getSheetId(), sheet.getSheetName(), sheet.getSheetType(),
                                                sheet.getColCount(), false, sheet.getDate(), sheet.getLastSheetId() + "",
                                                columnList, Constants.getJsonFromColumnList(columnList)),
                                sheet.getDocumentId());

                        // After the columns arrive, mandatory columns and template settings are
                        // applied with the same rule initialize uses.
                        if (!sharedPref.getBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE) &&
                                !sharedPref.getData(KEY_TC_FREE_SPREADSHEET_ID).equals(sheet.getSheetId())) {
                            List<String> columList = new ArrayList<>();
                            for (int i = 0; i < sheetData.getColumnList().size(); i++) {
                                if (i == 0)
                                    columList.add(sheetData.getColumnList().get(i).getColumnName());
                            }
                            sheetData.setMandatoryColumnList(columList);
                        } else {
                            saveTemplateSetting();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }


    }

    /**
     * Binds the managers back to this activity whenever it returns to the foreground, because
     * other screens initialize the same singletons with themselves.
     */
    @Override
    protected void onResume() {
        super.onResume();
        firebaseDatabaseManager.initialize(this, this);
        sharedPref.initialize(this);
        apiManager.initialize(this, this);
        sheetManager.initialize(this, this);
        appController.initialize(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void showSearchByDialog() {
        setSearchByAdapter();
        dialogSearchBy.show();
    }

    /**
     * The adapter lists the current columns and reports the choice to ColumnSelected. The hint
     * shows the column selected so far.
     */
    private void setSearchByAdapter() {
        recyclerColumnNames.setAdapter(new SearchByAdapter(this, sheetData.getColumnList(), this));
        if (searchView != null) {
            searchView.setQueryHint(getResources().getString(R.string.search_by) + " " + sheetData.getSelectedColumnName());
        }
    }

    /**
     * Stores the chosen column in SheetData and updates the search hint.
     */
    @Override
    public void ColumnSelected(String columnName) {
        dialogSearchBy.dismiss();
        if (searchView != null) {
            searchView.setQueryHint(getResources().getString(R.string.search_by) + " " + columnName);
        }
        sheetData.setSelectedColumnName(columnName);
    }

    /**
     * Loads or creates this spreadsheet's template settings. They are kept in shared preferences
     * as a JSON array with one object per spreadsheet id. A missing entry gets defaults: the first
     * column for search and list header, totals on for numeric columns, and the first column
     * mandatory. The defaults are saved and also copied into SheetData.
     */
    public void saveTemplateSetting() {

        try {
            if (!sharedPref.getData(KEY_TEMPLATE_CONFIGURATION).equals("")) {
                JSONArray jsonArray = new JSONArray(sharedPref.getData(KEY_TEMPLATE_CONFIGURATION));
                JSONObject jsonObject = null;
                // Finds this spreadsheet's entry by id. If several match, the last one wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).get(KEY_TEMPLATE_SPREADSHEET_ID)
                            .equals(sheet.getSheetId())) {
                        jsonObject = jsonArray.getJSONObject(i);
                    }
                }
                if (jsonObject == null) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put(KEY_TEMPLATE_SPREADSHEET_ID, sheet.getSheetId());
                    jsonObject1.put(KEY_SEARCH_BY, sheetData.getColumnList().get(0).getColumnName());
                    jsonObject1.put(KEY_LIST_HEADER, sheetData.getColumnList().get(0).getColumnName());
                    List<String> totalColumnList = new ArrayList<>();
                    JSONArray jsonArrayTotal = new JSONArray();

                    JSONArray jsonArrayMandatory = new JSONArray();

                    for (int i = 0; i < sheetData.getColumnList().size(); i++) {
                        Column column = sheetData.getColumnList().get(i);
                        // Number columns always get a total. A Formula column gets one only when
                        // Constants.isFormulaNumber accepts it.
                        if (column.getColumnType().equals(Constants.COLUMN_TYPE_NUMBER)) {
                            jsonArrayTotal.put(sheetData.getColumnList().get(i).getColumnName());
                            totalColumnList.add(sheetData.getColumnList().get(i).getColumnName());
                        } else if (column.getColumnType().equals("Formula")) {
                            if (Constants.isFormulaNumber(column)) {
                                jsonArrayTotal.put(sheetData.getColumnList().get(i).getColumnName());
                                totalColumnList.add(sheetData.getColumnList().get(i).getColumnName());
                            }
                        }
                        if (i == 0) {
                            jsonArrayMandatory.put(sheetData.getColumnList().get(i).getColumnName());
                        }
                    }
                    jsonObject1.put(KEY_SHOW_TOTAL, true);
                    jsonObject1.put(KEY_SHOW_TOTAL_COLUMNS, jsonArrayTotal);
                    jsonObject1.put(KEY_MANDATORY_COLUMNS, jsonArrayMandatory);

                    List<String> mandetoryList = new ArrayList<>();
                    for (int i = 0; i < jsonArrayMandatory.length(); i++) {
                        mandetoryList.add(jsonArrayMandatory.getString(i));
                    }
                    sheetData.setMandatoryColumnList(mandetoryList);

                    jsonArray.put(jsonObject1);
                    sharedPref.putData(KEY_TEMPLATE_CONFIGURATION, jsonArray.toString());
                    sheetData.setSelectedColumnName(sheetData.getColumnList().get(0).getColumnName());
                    sheetData.setSelectedListHeader(sheetData.getColumnList().get(0).getColumnName());
                    sheetData.setShowColumnTotal(jsonObject1.optBoolean(KEY_SHOW_TOTAL));
                    sheetData.setTotalNumColumnList(totalColumnList);
                } else {
                    // An existing entry is copied into SheetData as it is. When the mandatory key
                    // is missing, the first column becomes the only mandatory column.
                    sheetData.setSelectedColumnName(jsonObject.optString(KEY_SEARCH_BY));
                    sheetData.setSelectedListHeader(jsonObject.optString(KEY_LIST_HEADER));
                    sheetData.setShowColumnTotal(jsonObject.optBoolean(KEY_SHOW_TOTAL));
                    JSONArray jsonArrayTotal = jsonObject.optJSONArray(KEY_SHOW_TOTAL_COLUMNS);
                    List<String> totalColumnList = new ArrayList<>();
                    for (int i = 0; i < jsonArrayTotal.length(); i++) {
                        totalColumnList.add(jsonArrayTotal.getString(i));
                    }
                    sheetData.setTotalNumColumnList(totalColumnList);

                    if (jsonObject.has(KEY_MANDATORY_COLUMNS)) {
                        JSONArray jsonArrayMandatory = jsonObject.optJSONArray(KEY_MANDATORY_COLUMNS);
                        List<String> mandatoryList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayMandatory.length(); i++) {
                            mandatoryList.add(jsonArrayMandatory.getString(i));
                        }
                        sheetData.setMandatoryColumnList(mandatoryList);
                    } else {
                        List<String> columList = new ArrayList<>();
                        for (int i = 0; i < sheetData.getColumnList().size(); i++) {
                            if (i == 0)
                                columList.add(sheetData.getColumnList().get(i).getColumnName());
                        }
                        sheetData.setMandatoryColumnList(columList);

                    }
                }

            } else {
                JSONObject jsonObject1 = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                jsonObject1.put(KEY_TEMPLATE_SPREADSHEET_ID, sheet.getSheetId());
                jsonObject1.put(KEY_SEARCH_BY, sheetData.getColumnList().get(0).getColumnName());
                jsonObject1.put(KEY_LIST_HEADER, sheetData.getColumnList().get(0).getColumnName());

                List<String> totalColumnList = new ArrayList<>();

                JSONArray jsonArrayTotal = new JSONArray();

                JSONArray jsonArrayMandatory = new JSONArray();

                for (int i = 0; i < sheetData.getColumnList().size(); i++) {
                    Column column = sheetData.getColumnList().get(i);
                    if (column.getColumnType().equals(Constants.COLUMN_TYPE_NUMBER)) {
                        jsonArrayTotal.put(sheetData.getColumnList().get(i).getColumnName());
                        totalColumnList.add(sheetData.getColumnList().get(i).getColumnName());
                    } else if (column.getColumnType().equals("Formula")) {
                        if (Constants.isFormulaNumber(column)) {
                            jsonArrayTotal.put(sheetData.getColumnList().get(i).getColumnName());
                            totalColumnList.add(sheetData.getColumnList().get(i).getColumnName());
                        }
                    }
                    if (i == 0) {
                        jsonArrayMandatory.put(sheetData.getColumnList().get(i).getColumnName());
                    }
                }

                jsonObject1.put(KEY_SHOW_TOTAL, true);
                jsonObject1.put(KEY_SHOW_TOTAL_COLUMNS, jsonArrayTotal);
                jsonObject1.put(KEY_MANDATORY_COLUMNS, jsonArrayMandatory);

                List<String> mandetoryList = new ArrayList<>();
                for (int i = 0; i < jsonArrayMandatory.length(); i++) {
                    mandetoryList.add(jsonArrayMandatory.getString(i));
                }
                sheetData.setMandatoryColumnList(mandetoryList);

                jsonArray.put(jsonObject1);
                sharedPref.putData(KEY_TEMPLATE_CONFIGURATION, jsonArray.toString());
                sheetData.setSelectedColumnName(sheetData.getColumnList().get(0).getColumnName());
                sheetData.setSelectedListHeader(sheetData.getColumnList().get(0).getColumnName());
                sheetData.setShowColumnTotal(jsonObject1.optBoolean(KEY_SHOW_TOTAL));
                sheetData.setTotalNumColumnList(totalColumnList);

                // Only this branch updates the search hint; the other two leave that to
                // onPostResume or to onCreateOptionsMenu.
                if (searchView != null) {
                    searchView.setQueryHint(getResources().getString(R.string.search_by) + " " + sheetData.getSelectedColumnName());
                }

            }
        } catch (Exception e) {
            Log.e("Error", e.toString());
        }


    }

    /**
     * Updates the stored spreadsheet's modified time after each change made on this screen.
     */
    private void updateSpreadsheetDate() {
        apiManager.updateSpreadsheetTime(apiManager.getUpdateSheetTimeInput(), sheet.getDocumentId());
    }

    /**
     * Loads the Google Sheets HTML view of the current sub-sheet, using gid = sheetId and the
     * stored access token. Links open inside the same WebView, a desktop browser user agent is
     * set, and the progress layout stays visible until the page finishes loading.
     */
    private void loadWebView() {
        activitySheetDetailsBinding.layoutPreview.setVisibility(View.VISIBLE);
        String url = "https://docs.google.com/spreadsheets/d/" + sheet.getSheetId() + "/htmlview?gid=" + sheetId +
                "&access_token=" + sharedPref.getData(KEY_ACCESS_TOKEN);
        activitySheetDetailsBinding.webView.getSettings().setJavaScriptEnabled(true);
        activitySheetDetailsBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        activitySheetDetailsBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
        activitySheetDetailsBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                activitySheetDetailsBinding.layoutProgress.setVisibility(View.GONE);
            }
        });
        activitySheetDetailsBinding.webView.loadUrl(url);
        eventsManager.setEvents("Sheet_View", "Sheet_View");
        activitySheetDetailsBinding.layoutProgress.setVisibility(View.VISIBLE);

    }


}
