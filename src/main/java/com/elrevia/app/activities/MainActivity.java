/*
 * Runs the home screen of a spreadsheet app. It lists the signed-in user's spreadsheets, creates
 * new ones from templates, opens each sheet in the screen for its type, and handles accounts,
 * login, offers, reviews and premium status. Shared singleton managers are bound to this activity
 * as both context and listener in onCreate, and bound again in onActivityResult and onPostResume.
 * They report back through successCallBack and errorCallBack with a string tag, and that tag picks
 * the next step, so creating a sheet is a chain of remote calls that keeps ids in fields between
 * steps. The sheet list lives in SheetData and is copied into sheetList and the adapter by
 * setSheetsAdapter, which also decides when the plan screen or offer badge appears. Most branches
 * read login and premium flags from SharedPref.
 */
package com.elrevia.app.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DateComparator;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextSemiBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.AccountsAdapter;
import com.elrevia.app.adapters.SheetTypesAdapter;
import com.elrevia.app.adapters.SheetsAdapter;
import com.elrevia.app.attendance.activities.ActivityAttendance;
import com.elrevia.app.attendance.activities.ActivityAttendancePro;
import com.elrevia.app.attendance.activities.ActivityCreateAttendance;
import com.elrevia.app.data.AddContact;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.PurchaseOrderData;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.SheetType;
import com.elrevia.app.data.UpsheetPremium;
import com.elrevia.app.data.User;
import com.elrevia.app.databinding.ActivityMainBinding;
import com.elrevia.app.fragment.FragmentFeatures;
import com.elrevia.app.fragment.FragmentPlan;
import com.elrevia.app.interfaces.AccountCallback;
import com.elrevia.app.interfaces.FragmentListener;
import com.elrevia.app.interfaces.LoginListener;
import com.elrevia.app.interfaces.ShareSheetCallback;
import com.elrevia.app.interfaces.SheetCallback;
import com.elrevia.app.interfaces.SheetTypeCallback;
import com.elrevia.app.interfaces.SubscriptionListener;
import com.elrevia.app.interfaces.getContactCallback;
import com.elrevia.app.manager.AddContactManager;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.ContactSheetManager;
import com.elrevia.app.manager.DialogLoginManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.manager.ShareSheetManager;
import com.elrevia.app.manager.SheetManager;
import com.elrevia.app.manager.ToDoSheetManager;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for every manager, adapter, fragment and the billing client it creates.
 * Each of them is handed `this`, so results for login, sheet rows, templates, accounts, sharing
 * and purchases all arrive as method calls on this one instance.
 */
public class MainActivity extends AppCompatActivity implements LoginListener,
        SheetCallback, VolleyCallbackInterface, NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, getContactCallback, SubscriptionListener, AccountCallback, SheetTypeCallback,
        FragmentListener, PurchasesUpdatedListener, ShareSheetCallback {

    ActivityMainBinding activityMainBinding;

    AppUpdateManager appUpdateManager;

    CustomTextView textNvUsername, textNvEmail, textDate;
    CircleImageView imgNvImage;

    SharedPref sharedPref = SharedPref.getInstance();
    DialogLoginManager dialogLoginManager = DialogLoginManager.getInstance();

    /**
     * Root references into the Realtime Database tables named in Constants. Sheets and users are
     * keyed by the Firebase auth uid, premium records by the stored KEY_USER_ID, purchase orders
     * by order id, and columns by sheet id.
     */
    DatabaseReference mDatabaseSheets, mDatabasePurchaseOrders, mDatabaseUpsheetPremium,
            mDatabaseColumns, mDatabaseUsers, mDatabaseAdFreePurchase, mDatabaseConfig;

    /**
     * Naming dialog shared by several template types. Its add button goes to onClick, which reads
     * selectedSheetType to choose which creation chain to start.
     */
    Dialog dialogAddTodo;

    EditText editTodoTitle;
    CustomTextSemiBold textTodo;
    Button btnAddTodo;
    ImageView imgClose;

    ImageView imageDropDown, imgNvSwitch;

    FirebaseAuth mAuth;

    RecyclerView recyclerAccounts;
    /**
     * The list the adapter shows. setSheetsAdapter and several callbacks reassign it to
     * SheetData's own list, or to the shared subset built from that list when a tab other than the
     * first is selected. Sorting or clearing it can therefore change SheetData's list as well.
     */
    List<Sheet> sheetList = new ArrayList<>();
    SheetsAdapter sheetsAdapter;

    AppController appController = AppController.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    SheetManager sheetManager = SheetManager.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();

    SheetData sheetData = SheetData.getInstance();

    /**
     * Column count of the last contact or to-do record built: 5 for contacts and 3 for to-do
     * lists, taken from the header name lists.
     */
    int columnNum = 0;

    /**
     * Spreadsheet id waiting to be deleted. It is kept in a field because the remote delete
     * reports back later under the "deleteSpreadsheet" tag, and that handler removes the Firebase
     * record with this id.
     */
    String deleteSheetId;

    User user;
    ConstraintLayout layoutSelectedAccount, layoutAccounts, layoutAddAccount;

    String userId;
    /**
     * Firebase record for a contact or to-do sheet. It joins SheetData's list only when the
     * chain's final tag ("formatRows", "formatTodoSheet" or "addCheckbox") reports success.
     */
    Sheet newSheet;
    Purchase purchaseData = null;

    private String todoTitle = "";
    private String contactTitle = "";

    private ToDoSheetManager todoManager = ToDoSheetManager.getInstance();

    String[] permissionToSync = {Manifest.permission.READ_CONTACTS};
    AddContactManager contactManager = AddContactManager.getInstance();

    private ContactSheetManager contactSheetManager = ContactSheetManager.getInstance();
    /**
     * Spreadsheet id and grid sheet id from the "createContact" result. Every later contact step
     * reuses them: the record, the header row, formatting and reading the rows.
     */
    private String contactSpreadsheetId = "";
    private int contactSheetId = 0;

    private String contactSheetTitle = "";

    ArrayList<HashMap<String, Object>> contactList = new ArrayList<>();
    ArrayList<HashMap<String, Object>> emailList = new ArrayList<>();

    AddContact addContact = AddContact.getInstance();

    /**
     * Rows from the last "getAllContacts" result, also saved in SharedPref under "allContacts".
     */
    private List<HashMap<String, String>> allContactList = new ArrayList<>();

    /**
     * Header names filled in initialize(). Their sizes set the column counts written to Firebase:
     * five for contacts and three for to-do lists.
     */
    private List<String> contColumnList, todoColumnList;

    /**
     * Set when "addAllContacts" succeeds, so that the next "getAllContacts" result also reloads
     * the sheet list once and then clears the flag.
     */
    boolean isContactCreated = false;
    Sheet sheet;
    /**
     * Other stored accounts for the drawer switcher. getAccountsList fills it and leaves out the
     * entry whose email matches the current user.
     */
    List<HashMap<String, String>> accountList = new ArrayList<>();

    /**
     * Premium record loaded by checkIfUpSheetPremium and passed to Constants.getMigrateJson. It
     * stays null when no record exists, or when migration starts before that single read has
     * answered.
     */
    UpsheetPremium upsheetPremium;

    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();

    /**
     * Reset to 0 by updateRefreshToken whenever a refresh token is stored.
     */
    int reLoginCount = 0;
    /**
     * Id of the sheet whose sharing list is open. The permission update and delete handlers use
     * it, and so do the three sharing result tags when they reload that sheet's access list.
     */
    String shareSheetId = "";
    Sheet shareSheet;
    ShareSheetManager shareSheetManager = ShareSheetManager.getInstance();

    /**
     * Template chosen last. Shared result tags such as "create_timesheet",
     * "createBarcodeSpreadsheet" and "createToDo" pass its type to apiManager.createSheet, so it
     * must be set before a creation call starts. It starts as an empty SheetType.
     */
    SheetType selectedSheetType = new SheetType();
    BottomSheetDialog dialogAllTemplates;

    /**
     * Moment initialize() ran, in milliseconds. onPostResume compares the current time against it
     * before offering the in-app review after 45 seconds.
     */
    long screenStartTime;

    /**
     * Visit number for logged-in launches, stored under "app_visit"; it stays 0 when logged out.
     * Even numbers allow the in-app review, and the custom rating prompt needs two visits since
     * the last prompt.
     */
    int appVisitCount = 0;

    /**
     * True between createContactCol and the first "addRow" result, so the header row gets header
     * formatting before the rows are formatted.
     */
    private boolean isFirstRow;

    BillingClient mBillingClient;
    /**
     * Set when the billing setup callback fires, whatever response code it carries.
     */
    boolean isBillingClientInitialized = false;

    private ReviewManager reviewManager;
    FirebaseRemoteConfig firebaseRemoteConfig;

    Animation offerAnimation;

    /**
     * True while stored sheets still need migrating. While it is set, the "getAllSpreadsheets"
     * result sends the sheets to userMigrate; the "list_doc" result clears it.
     */
    boolean isMigration = false;
    /**
     * Set after the first subscription status result, so later list results skip
     * apiManager.getSubscriptionStatus. onApiLoginSuccess clears it, so a new account is checked
     * again.
     */
    boolean statusCheck = false;

    /**
     * False for one tab change made by code, when "create_doc" selects the first tab. The tab
     * listener then skips its reload and sets this back to true.
     */
    boolean userSelected = true;
    /**
     * Ids from the "createToDo" result, reused by the column hiding, header formatting and
     * checkbox steps.
     */
    String toDoSpreadsheetId;
    int todoSheetId;

    ApiManager apiManager = ApiManager.getInstance();

    /**
     * Binds the view and points the shared managers at this activity before initialize(), because
     * initialize() starts calls on them and their results must come back to this instance.
     * appUpdateManager must exist before initialize() reaches checkForUpdate, and reviewManager
     * before any review flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(activityMainBinding.getRoot());

        appController.initialize(this);
        apiManager.initialize(this, this);
        dialogManager.initialize(this);

        reviewManager = ReviewManagerFactory.create(this);

        firebaseDatabaseManager.initialize(this, this);

        sheetManager.initialize(this, this);
        todoManager.initialize(this, this);

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        initialize();
    }

    /**
     * Builds the screen and chooses the start-up path. Logged-in users see a progress view and
     * take either the migration path or a direct API listing; logged-out users see the empty and
     * sign-in views. It then loads stored accounts, checks for updates, sets the login menu entry,
     * updates the daily counters, wires search and tabs, and connects billing.
     */
    private void initialize() {
        screenStartTime = Calendar.getInstance().getTimeInMillis();

        // Pulse for the offer percentage: each 500 ms half-cycle plays forward and then in
        // reverse, forever, until showPercent(false) clears it.
        offerAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_anim);
        offerAnimation.setDuration(500);
        offerAnimation.setRepeatCount(Animation.INFINITE);
        offerAnimation.setRepeatMode(Animation.REVERSE);

        mAuth = FirebaseAuth.getInstance();

        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
        mDatabaseUsers = FirebaseDatabase.getInstance().getReference(Constants.TABLE_USERS);
        mDatabaseConfig = FirebaseDatabase.getInstance().getReference(Constants.TABLE_CONFIGURATION);
        mDatabaseAdFreePurchase = FirebaseDatabase.getInstance().getReference(Constants.TABLE_ADFREE_PURCHASE_RECORDS);
        mDatabaseUpsheetPremium = FirebaseDatabase.getInstance().getReference(Constants.TABLE_UPSHEET_PREMIUM_SUBS);
        mDatabasePurchaseOrders = FirebaseDatabase.getInstance().getReference(Constants.TABLE_UPSHEET_PURCHASE_ORDERS);

        activityMainBinding.recyclerSheetTypes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Fills the horizontal template strip with every sheet type.
        filterList("All");

        eventsManager.initialize(this);

        activityMainBinding.toolbarHome.setTitle("");
        activityMainBinding.toolbarHome.setTitleTextColor(getResources().getColor(R.color.text_color_dark));
        activityMainBinding.toolbarHome.setBackgroundColor(getResources().getColor(R.color.white));
        setSupportActionBar(activityMainBinding.toolbarHome);

        activityMainBinding.imageSearch.setVisibility(View.GONE);

        activityMainBinding.toolbarHome.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        activityMainBinding.toolbarHome.setNavigationOnClickListener(view -> activityMainBinding.layoutDrawer.openDrawer(activityMainBinding.navDrawer));

        activityMainBinding.textCreateSpreadsheet.setOnClickListener(this);
        activityMainBinding.btnTryAgain.setOnClickListener(this);
        activityMainBinding.imageSearch.setOnClickListener(this);
        activityMainBinding.toolbarHomeGoPremium.setOnClickListener(this);
        activityMainBinding.buttonLogin.setOnClickListener(this);
        activityMainBinding.buttonSignIn.setOnClickListener(this);

        activityMainBinding.imageAllTemplates.setOnClickListener(this);

        // Visits are counted only on logged-in launches; for example a stored "app_visit" of 4
        // makes this launch visit 5 and stores 5.
        if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
            int visitCount = sharedPref.getInt("app_visit");
            appVisitCount = visitCount + 1;
            sharedPref.putInt("app_visit", appVisitCount);

            // A premium user sees the premium icon, a Pro user sees the text "Pro" in the title,
            // and everyone else sees the go-premium button. Logged-out users see none of these.
            if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);
                activityMainBinding.iconPremium.setVisibility(View.VISIBLE);
            } else if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
                activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);
                activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.VISIBLE);
                activityMainBinding.toolbarHomeTitlePremium.setText("Pro");
            } else {
                activityMainBinding.toolbarHomeGoPremium.setVisibility(View.VISIBLE);
                activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.GONE);
                activityMainBinding.iconPremium.setVisibility(View.GONE);
            }
        } else {
            activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);
            activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.GONE);
            activityMainBinding.iconPremium.setVisibility(View.GONE);
        }

        activityMainBinding.navDrawer.setNavigationItemSelectedListener(this);

        View navHeader = activityMainBinding.navDrawer.getHeaderView(0);

        textNvUsername = navHeader.findViewById(R.id.text_nv_username);
        textNvEmail = navHeader.findViewById(R.id.text_nv_email);
        imgNvImage = navHeader.findViewById(R.id.img_nv_image);

        layoutAccounts = navHeader.findViewById(R.id.layout_accounts);
        layoutAddAccount = navHeader.findViewById(R.id.layout_add_account);
        layoutSelectedAccount = navHeader.findViewById(R.id.layout_selected_account);
        imageDropDown = navHeader.findViewById(R.id.image_drop_down);

        recyclerAccounts = navHeader.findViewById(R.id.recycler_accounts);
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerAccounts.setLayoutManager(horizontalLayout);

        // Tapping the current account opens or closes the list of other accounts. While the list
        // is open, every drawer menu item is hidden; closing it shows them again with the correct
        // Login or Logout title.
        layoutSelectedAccount.setOnClickListener(v -> {
            if (layoutAccounts.getVisibility() == View.VISIBLE) {
                layoutAccounts.setVisibility(View.GONE);
                imageDropDown.setImageResource(R.drawable.ic_arrow_drop_down);
                showMenu(true);
            } else {
                layoutAccounts.setVisibility(View.VISIBLE);
                imageDropDown.setImageResource(R.drawable.ic_arrow_drop_up);
                showMenu(false);
            }
        });

        layoutAddAccount.setOnClickListener(v -> dialogLoginManager.addAccount());

        contColumnList = new ArrayList<>();
        contColumnList.add("Contact Name");
        contColumnList.add("Contact No1");
        contColumnList.add("Contact No2");
        contColumnList.add("Contact No3");
        contColumnList.add("Email");

        // The add dialog only asks for a name, because its date field is hidden below. Its add and
        // close buttons route to onClick.
        dialogAddTodo = new Dialog(this);
        dialogAddTodo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddTodo.setContentView(R.layout.dialog_add_new_todo);

        dialogAddTodo.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        editTodoTitle = dialogAddTodo.findViewById(R.id.edit_todo_name);
        imgClose = dialogAddTodo.findViewById(R.id.image_close);
        btnAddTodo = dialogAddTodo.findViewById(R.id.button_add_todo);
        textDate = dialogAddTodo.findViewById(R.id.edit_todo_date);
        textTodo = dialogAddTodo.findViewById(R.id.text_todo);

        textDate.setVisibility(View.GONE);

        btnAddTodo.setOnClickListener(this);
        btnAddTodo.setOnClickListener(this);
        imgClose.setOnClickListener(this);


        dialogAllTemplates = new BottomSheetDialog(this);
        dialogAllTemplates.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAllTemplates.setContentView(R.layout.dialog_template);
        RecyclerView recyclerTemplates = dialogAllTemplates.findViewById(R.id.recycler_templates);
        // Three-column grid of every template; picking one calls onTypeSelected.
        recyclerTemplates.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
        recyclerTemplates.setAdapter(new SheetTypesAdapter(MainActivity.this, Constants.getSheetTypeList(), this));

        sheet = new Sheet();

        todoColumnList = new ArrayList<>();
        todoColumnList.add("Status");
        todoColumnList.add("Date");
        todoColumnList.add("Task");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        activityMainBinding.recyclerviewSheets.setLayoutManager(layoutManager);

        user = new User();

        contactSheetManager.initialize(this, this);

        sharedPref.initialize(this);

        shareSheetManager.initialize(this, this);

        dialogLoginManager.initialize(this, this);

        // A user who is not yet migrated and has no stored API access token is logged in again
        // through reLogin. With a token, the premium record and the Firebase sheet list are
        // loaded, and the "getAllSpreadsheets" result then sends them to userMigrate. Users who
        // are already migrated list their spreadsheets through the API directly.
        if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
            userId = mAuth.getUid();

            setHeaderData();

            activityMainBinding.layoutProgress.setVisibility(View.VISIBLE);

            if (!sharedPref.getBoolean(Constants.KEY_IS_MIGRATED)) {
                isMigration = true;
                if (sharedPref.getData(Constants.KEY_API_ACCESS_TOKEN).equals("")) {
                    reLogin(false);
                } else {
                    checkIfUpSheetPremium();
                    getSheets();
                }
            } else {
                getAllSpreadsheets();
            }
        } else {
            activityMainBinding.layoutProgress.setVisibility(View.GONE);
            activityMainBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
            imgNvImage.setImageResource(R.drawable.app_logo_c);
            layoutSelectedAccount.setVisibility(View.GONE);
            imgNvImage.setVisibility(View.VISIBLE);
            // Logged-out devices still join the topic for all users.
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_ALL);
        }

        // Runs in both login states, so the switcher shows stored accounts even when logged out.
        getAccountsList();

        checkForUpdate();

        applyFontToMenu();

        changeLoginOption();

        // Key for the daily reset, built as day-month-year. Calendar's month field counts from 0,
        // which does no harm because the string is only compared with the one stored last time. On
        // a new day "dayCount" rises by one and "isRate" and "isFeedback" are cleared.
        Calendar calendar = Calendar.getInstance();
        String todayDate = calendar.get(Calendar.DAY_OF_MONTH) + "-"
                + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.YEAR);

        if (!sharedPref.getData("lastDate").equals(todayDate)) {
            int dayCount = sharedPref.getInt("dayCount");
            sharedPref.putInt("dayCount", (dayCount + 1));

            sharedPref.putData("lastDate", todayDate);
            sharedPref.putBoolean("isRate", false);
            sharedPref.putBoolean("isFeedback", false);
        }

        if (!sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
            activityMainBinding.layoutSignIn.setVisibility(View.VISIBLE);
        }

        if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
            checkAlert();
        }

        // Closing the search box brings back the search icon and the tabs and hides the box.
        activityMainBinding.searchviewSpreadsheets.setOnCloseListener(() -> {
            activityMainBinding.imageSearch.setVisibility(View.VISIBLE);
            activityMainBinding.tablayoutHome.setVisibility(View.VISIBLE);
            activityMainBinding.searchviewSpreadsheets.setVisibility(View.GONE);
            return false;
        });

        activityMainBinding.searchviewSpreadsheets.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is delegated to the adapter. Before any list has been shown there is
                // no adapter, so typing does nothing.
                if (sheetsAdapter != null) {
                    sheetsAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        // Both tabs fetch the same full list. setSheetsAdapter later narrows it to shared sheets
        // when the selected tab is not the first. A selection made by code while userSelected is
        // false is skipped once.
        activityMainBinding.tablayoutHome.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (userSelected) {
                    if (tab.getPosition() == 0) {
                        activityMainBinding.layoutProgress.setVisibility(View.VISIBLE);
                        apiManager.initialize(MainActivity.this, MainActivity.this);
                        apiManager.getAllSpreadsheets();
                    } else if (tab.getPosition() == 1) {
                        activityMainBinding.layoutProgress.setVisibility(View.VISIBLE);
                        apiManager.initialize(MainActivity.this, MainActivity.this);
                        apiManager.getAllSpreadsheets();
                    }
                } else {
                    userSelected = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Default fetch settings; values are fetched only when getOffers runs.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);

        initializeBilling();
    }

    /**
     * Fetches and activates Remote Config, then picks one offer. A mega sale is shown only while
     * its date window is current, and it clears any new-user countdown. A new-user offer applies
     * only to new users and is cleared for others. With neither flag, a countdown still running
     * from before is resumed. When no offer applies and the launch carried "enable_offer", the
     * plan screen opens with the dynamic offer flag set. A failed fetch changes nothing.
     */
    private void getOffers() {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                Log.d("RemoteConfig", "Config params updated: " + task.getResult());
                boolean newUserOffer = firebaseRemoteConfig.getBoolean(Constants.CONFIG_NEW_USER_OFFER);
                boolean megaOffer = firebaseRemoteConfig.getBoolean(Constants.CONFIG_SALE);
                // Percentages arrive as doubles and are truncated, so 25.9 shows as 25.
                int newUserOfferPercent = (int) firebaseRemoteConfig.getDouble(Constants.CONFIG_NEW_USER_OFFER_PERCENT);
                int megaOfferPercent = (int) firebaseRemoteConfig.getDouble(Constants.CONFIG_MEGA_OFFER_PERCENT);
                String startDate = firebaseRemoteConfig.getString(Constants.CONFIG_MEGA_OFFER_START_DATE);
                String endDate = firebaseRemoteConfig.getString(Constants.CONFIG_MEGA_OFFER_END_DATE);
                String imagePath = firebaseRemoteConfig.getString(Constants.CONFIG_MEGA_OFFER_IMAGE);

                // Reset first, so the flag ends up true only when setMegaOffer finds the sale
                // window current.
                sharedPref.putBoolean(Constants.KEY_MEGA_OFFER_ACTIVE, false);

                runOnUiThread(() -> {
                    if (megaOffer) {
                        Log.e("Log", "Trace1");
                        setMegaOffer(megaOfferPercent, startDate, endDate, imagePath);
                        sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
                    } else if (newUserOffer) {
                        if (Constants.isNewUser(sharedPref.getLong(Constants.KEY_REGISTER_DATE))) {
                            setNewUserOffer(newUserOfferPercent);
                        } else {
                            sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
                            if (getIntent().hasExtra("enable_offer")) {
                                sheetData.isDynamicOfferEnabled = true;
                                loadPlan(false);
                            }
                        }
                    } else {
                        if (Constants.isOfferActive(sharedPref.getLong(Constants.KEY_OFFER_END_TIME))) {
                            setNewUserOffer(newUserOfferPercent);
                        } else {
                            sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
                            if (getIntent().hasExtra("enable_offer")) {
                                sheetData.isDynamicOfferEnabled = true;
                                loadPlan(false);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a billing client with this activity as the purchase listener and starts connecting.
     * onTokenReceived calls this again, which replaces the client. enablePendingPurchases lets the
     * client accept purchases that complete later.
     */
    public void initializeBilling() {
        mBillingClient = BillingClient.newBuilder(MainActivity.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                isBillingClientInitialized = true;
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Only logged-in users without premium fetch offers; everyone else gets the offer views
     * hidden.
     */
    private void setPrice() {
        if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
            runOnUiThread(() -> {
                if (!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                    getOffers();
                } else {
                    showPercent(false);
                }
            });
        } else {
            showPercent(false);
        }
    }

    /**
     * Writes the stored push token and the current time in milliseconds, as a string, under the
     * user's node. Nothing is written before a uid is known.
     */
    private void updateDeviceToken() {
        if (userId != null) {
            mDatabaseUsers.child(userId).child("deviceToken").setValue(sharedPref.getData(Constants.KEY_DEVICE_TOKEN));
            Calendar calendar = Calendar.getInstance();
            mDatabaseUsers.child(userId).child("lastVisitedDate").setValue(calendar.getTimeInMillis() + "");
        }
    }

    /**
     * Writes only when the count differs from the stored one. For example, a stored 3 with four
     * sheets listed stores 4 locally and "4" under the user's node.
     */
    private void updateSheetCount() {
        if (sharedPref.getInt(Constants.KEY_SHEET_COUNT) != sheetList.size()) {
            sharedPref.putInt(Constants.KEY_SHEET_COUNT, sheetList.size());
            if (userId != null) {
                mDatabaseUsers.child(userId).child("sheetCount").setValue(sheetList.size() + "");
            }
        }
    }

    /**
     * Copies the stored refresh token to the user's node when logged in and a token exists, and
     * resets reLoginCount.
     */
    private void updateRefreshToken() {
        if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
            if (!sharedPref.getData(Constants.KEY_REFRESH_TOKEN).equals("")) {
                reLoginCount = 0;
                if (userId != null) {
                    mDatabaseUsers.child(userId).child("refreshToken").setValue(sharedPref.getData(Constants.KEY_REFRESH_TOKEN));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows or hides every drawer item. When showing, the login item gets Login or Logout from the
     * stored flag and the menu font is applied again; in the logged-out case the premium title and
     * icon are hidden too.
     */
    private void showMenu(boolean isVisible) {
        for (int i = 0; i < activityMainBinding.navDrawer.getMenu().size(); i++) {
            if (isVisible) {
                if (activityMainBinding.navDrawer.getMenu().getItem(i).getItemId() == R.id.menu_login) {
                    if (!sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
                        activityMainBinding.navDrawer.getMenu().getItem(i).setTitle("Login");
                        activityMainBinding.navDrawer.getMenu().getItem(i).setIcon(R.drawable.login);

                        activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.GONE);
                        activityMainBinding.iconPremium.setVisibility(View.GONE);
                    } else {
                        activityMainBinding.navDrawer.getMenu().getItem(i).setTitle("Logout");
                        activityMainBinding.navDrawer.getMenu().getItem(i).setIcon(R.drawable.logout);
                    }
                    applyFontToMenu();
                    activityMainBinding.navDrawer.getMenu().getItem(i).setVisible(true);
                } else {
                    activityMainBinding.navDrawer.getMenu().getItem(i).setVisible(true);
                }
            } else {
                activityMainBinding.navDrawer.getMenu().getItem(i).setVisible(false);
            }
        }
    }

    /**
     * Shows the stored photo, or draws the first letter of the first name as an avatar. A Picasso
     * load error, or no photo and no first name, falls back to the app logo.
     */
    private void setHeaderData() {
        layoutSelectedAccount.setVisibility(View.VISIBLE);

        // The name is first and last name joined by a space, so an empty last name leaves a
        // trailing space.
        String fullName = sharedPref.getData(Constants.KEY_USER_FIRSTNAME) + " " + sharedPref.getData(Constants.KEY_USER_LASTNAME);
        textNvUsername.setText(fullName);
        textNvEmail.setText(sharedPref.getData(Constants.KEY_USER_EMAIL));
        String pic = sharedPref.getData(Constants.KEY_USER_PIC);
        // Picasso loads in the background and shows the logo while loading or on error. The catch
        // only covers exceptions thrown while the request is being built.
        if (!pic.equals("")) {
            try {
                Picasso.get().load(pic).placeholder(R.drawable.app_logo_white).error(R.drawable.app_logo_white).into(imgNvImage);
            } catch (Exception ignored) {
            }
        } else if (sharedPref.getData(Constants.KEY_USER_FIRSTNAME).equals("")) {
            imgNvImage.setImageResource(R.drawable.app_logo_white);
        } else {
            // Draws the first letter of the user's name as a placeholder avatar
            Paint textPaint = new Paint();
            textPaint.setColor(getResources().getColor(R.color.colorPrimary));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.WHITE);
            backgroundPaint.setStyle(Paint.Style.FILL);

            // Only the first character is drawn. This branch runs only when the first name is
            // non-empty, so substring(0, 1) always has a character to take.
            String ch = sharedPref.getData(Constants.KEY_USER_FIRSTNAME).substring(0, 1);

            // Dimension resources are converted to pixels, so the bitmap and the letter scale with
            // screen density.
            int height = (int) getResources().getDimension(R.dimen.dp_60);
            int width = (int) getResources().getDimension(R.dimen.dp_60);

            int textSize = (int) getResources().getDimension(R.dimen.dp_40);

            textPaint.setTextSize(textSize);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPaint(backgroundPaint);

            // The y value is the baseline that centres the glyph vertically. Ascent is negative
            // and descent positive, so on a 60 px canvas with ascent -30 and descent 8 the
            // baseline is 30 - (-22 / 2) = 41. The x value comes from
            // Constants.getApproxXToCenterText.
            canvas.drawText(ch, Constants.getApproxXToCenterText(ch, textSize, width),
                    (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
            imgNvImage.setImageBitmap(bitmap);
        }

        textNvEmail.setVisibility(View.VISIBLE);
        textNvUsername.setVisibility(View.VISIBLE);
        imgNvImage.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the sheet list from Firebase when online. Offline, it hides progress, shows a toast
     * and the try-again view, whose button calls this method again.
     */
    private void getSheets() {
        if (appController.isConnected()) {
            firebaseDatabaseManager.getAllSpreadsheets();
        } else {
            activityMainBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            activityMainBinding.layoutTryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same online check, but lists spreadsheets through ApiManager after binding it to this
     * activity again.
     */
    private void getAllSpreadsheets() {
        if (appController.isConnected()) {
            apiManager.initialize(MainActivity.this, this);
            apiManager.getAllSpreadsheets();
        } else {
            activityMainBinding.layoutProgress.setVisibility(View.GONE);
            dialogManager.dismissDialog();
            Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            activityMainBinding.layoutTryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the list from SheetData, sorted by DateComparator and then reversed, and narrowed
     * to shared sheets when a tab other than the first is selected. It updates the count title and
     * the search icon and runs the rating check. The first listing ever opens the plan screen with
     * the continue option for an empty, non-premium account; otherwise the offer check runs. A
     * "go_premium" launch extra opens the plan screen each time this runs.
     */
    private void setSheetsAdapter() {
        checkForRatingAndFeedback();

        // The assignment inside the call makes sheetList the same object as SheetData's list, so
        // the sort and reverse reorder SheetData's list in place.
        Collections.sort(sheetList = sheetData.getSheetsList(), new DateComparator());
        Collections.reverse(sheetList);

        if (activityMainBinding.tablayoutHome.getSelectedTabPosition() != 0) {
            sheetList = Constants.getSharedSheetList(sheetList);
        }

        sheetsAdapter = new SheetsAdapter(MainActivity.this, sheetList, this);
        activityMainBinding.recyclerviewSheets.setAdapter(sheetsAdapter);

        if (sheetList.size() > 0) {
            // For example, seven sheets show the title followed by " (7)".
            activityMainBinding.textSpreadsheet.setText(getResources().getString(R.string.my_spreadsheet) + " (" + (sheetList.size()) + ")");
            activityMainBinding.imageSearch.setVisibility(View.VISIBLE);
        } else {
            activityMainBinding.textSpreadsheet.setText(getResources().getString(R.string.my_spreadsheet));
            activityMainBinding.imageSearch.setVisibility(View.GONE);
        }

        // "first_login" stays false until the first listing sets it, so the empty-account plan
        // screen can appear only once.
        if (!sharedPref.getBoolean("first_login")) {
            sharedPref.putBoolean("first_login", true);
            if (sheetList.size() == 0 && !sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                loadPlan(true);
            } else {
                setPrice();
            }
        } else {
            setPrice();
        }

        if (getIntent().hasExtra("go_premium")) {
            loadPlan(true);
        }
    }

    /**
     * Shows the sale percentage and its formatted date range only while Constants.isOfferAvailable
     * accepts the start and end strings, and records the outcome in KEY_MEGA_OFFER_ACTIVE.
     */
    private void setMegaOffer(int percent, String startDate, String endDate, String imagePath) {
        if (Constants.isOfferAvailable(startDate, endDate)) {
            sharedPref.putBoolean(Constants.KEY_MEGA_OFFER_ACTIVE, true);
            activityMainBinding.textOfferPercent.setText(percent + "% Off");
            activityMainBinding.textOfferTime.setText(Constants.getFormattedOfferDate(startDate, endDate));
            showPercent(true);
        } else {
            sharedPref.putBoolean(Constants.KEY_MEGA_OFFER_ACTIVE, false);
            showPercent(false);
        }
    }

    /**
     * The new-user countdown ends 24 hours after the stored registration time; a registration at T
     * ms gives an end time of T + 86,400,000. The end time is stored only when none is saved (0),
     * so later calls keep the first value. While that end is still ahead, the badge shows and the
     * timer starts.
     */
    private void setNewUserOffer(int percent) {
        long offerEndTime;

        if (sharedPref.getLong(Constants.KEY_OFFER_END_TIME) == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(sharedPref.getLong(Constants.KEY_REGISTER_DATE));
            calendar.add(Calendar.HOUR, 24);
            sharedPref.putLong(Constants.KEY_OFFER_END_TIME, calendar.getTimeInMillis());
            offerEndTime = calendar.getTimeInMillis();
        } else {
            offerEndTime = sharedPref.getLong(Constants.KEY_OFFER_END_TIME);
        }

        activityMainBinding.textOfferPercent.setText(percent + "% Off");

        if (Constants.isOfferActive(offerEndTime)) {
            showPercent(true);
            startTimer();
        } else {
            showPercent(false);
        }
    }

    /**
     * Hides the offer views in every branch. For users without premium whose countdown is still
     * active, it also starts the per-second timer.
     */
    private void checkOffer() {
        if (!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            if (Constants.isOfferActive(sharedPref.getLong(Constants.KEY_OFFER_END_TIME))) {
                showPercent(false);
                startTimer();
            } else {
                showPercent(false);
            }
        } else {
            showPercent(false);
        }
    }

    /**
     * Shows both offer views and starts the pulse, or stops the pulse and hides them.
     * clearAnimation is wrapped so that a failure there does not skip the hiding.
     */
    private void showPercent(boolean isVisible) {
        if (isVisible) {
            activityMainBinding.textOfferTime.setVisibility(View.VISIBLE);
            activityMainBinding.textOfferPercent.setVisibility(View.VISIBLE);
            activityMainBinding.textOfferPercent.startAnimation(offerAnimation);
        } else {
            try {
                activityMainBinding.textOfferPercent.clearAnimation();
            } catch (Exception ignored) {
            }
            activityMainBinding.textOfferTime.setVisibility(View.GONE);
            activityMainBinding.textOfferPercent.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the countdown once a second by posting a runnable that calls startTimer again. The
     * chain stops when the end time is 0, when any part goes negative, or when an exception
     * occurs; in each case it clears the stored end time and hides the offer. The end time is read
     * fresh on each call, so a reset is seen at the next tick.
     */
    private void startTimer() {
        long endTime = sharedPref.getLong(Constants.KEY_OFFER_END_TIME);
        runOnUiThread(() -> new Handler().postDelayed(new Runnable() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void run() {
                try {
                    if (endTime != 0) {
                        Calendar calendar = Calendar.getInstance();

                        long timeDiff = endTime - calendar.getTimeInMillis();

                        // For example, 3,723,000 ms left is 3723 s: seconds are 3, minutes 62 % 60
                        // = 2, hours 1, shown as "01:02:03 Left". Whole days are dropped by % 24.
                        // Division truncates toward zero, so up to 999 ms past the end still shows
                        // 00:00:00 once; from -1000 ms the seconds go negative and the chain
                        // stops.
                        int seconds = (int) (timeDiff / 1000) % 60;
                        int minutes = (int) ((timeDiff / (1000 * 60)) % 60);
                        int hours = (int) ((timeDiff / (1000 * 60 * 60)) % 24);

                        if (hours >= 0 && minutes >= 0 && seconds >= 0) {
                            activityMainBinding.textOfferTime.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes)
                                    + ":" + String.format("%02d", seconds) + " Left");
                            startTimer();
                        } else {
                            sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
                            showPercent(false);
                        }
                    } else {
                        sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
                        showPercent(false);
                    }
                } catch (Exception e) {
                    sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
                    showPercent(false);
                }
            }
        }, 1000));
    }

    /**
     * Reads the configuration node once. When both AlertMessage and RedirectPackage hold text, a
     * dialog offers to open that package in the store.
     */
    private void checkAlert() {
        mDatabaseConfig.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    String alertMessage = (String) dataSnapshot.child("AlertMessage").getValue();
                    String redirectPackage = (String) dataSnapshot.child("RedirectPackage").getValue();

                    if (!alertMessage.equals("") && !redirectPackage.equals("")) {
                        showAlertDialog(alertMessage, redirectPackage);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Back and outside taps cannot close the dialog. Its only button opens the store page for the
     * package and falls back to the web store page when no app handles market links.
     */
    private void showAlertDialog(String message, String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.update), (dialog, which) -> {
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                viewInBrowser(MainActivity.this, "https://play.google.com/store/apps/details?id=" + packageName);
            }
        });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Runs when any child screen, login or update flow returns. Every shared manager is first
     * bound to this activity again, so their next callbacks come here. Sign-in and add-account
     * results are then handed to the login manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dialogManager.dismissDialog();

        dialogManager.initialize(this);
        sheetManager.initialize(this, this);
        apiManager.initialize(this, this);
        firebaseDatabaseManager.initialize(this, this);
        contactSheetManager.initialize(this, this);
        todoManager.initialize(this, this);
        sharedPref.initialize(this);
        eventsManager.initialize(this);
        appController.initialize(this);

        // Request 3 goes to onGoogleLoginResult behind a progress dialog; request 20 goes to
        // onAddAccountResult. Both need RESULT_OK and non-null data.
        if (requestCode == 3) {
            if (data != null && resultCode == RESULT_OK) {
                dialogManager.showDialog("");
                dialogLoginManager.onGoogleLoginResult(data);
            }
        }

        if (requestCode == 20) {
            if (data != null && resultCode == RESULT_OK) {
                dialogLoginManager.onAddAccountResult(data);
            }
        }

        // When SheetData reports an update, the flag is cleared before the rebuild, so one change
        // causes one rebuild.
        if (sheetData.isUpdated) {
            sheetData.isUpdated = false;
            setSheetsAdapter();
        }
    }

    /**
     * Shows the custom rating prompt when the user has not rated, has at least one sheet, has had
     * two or more visits since the last prompt, and either 24 hours have passed or no prompt time
     * is stored. For example, visit 7 with the last prompt at visit 5 and 30 hours ago shows it;
     * visit 6 would not.
     */
    private void checkForRatingAndFeedback() {
        if (!sharedPref.getBoolean("rateUs")) {
            if (sheetList.size() > 0) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                long timeDiff = currentTime - sharedPref.getLong("last_review_time");
                long hoursPassed = TimeUnit.MILLISECONDS.toHours(timeDiff);

                int visitCount = appVisitCount - sharedPref.getInt("last_review_pos");

                if (visitCount >= 2) {
                    if ((hoursPassed >= 24) || (sharedPref.getLong("last_review_time") == 0)) {
                        askReviewDialog();
                    }
                }
            }
        }
    }

    /**
     * Marks feedback as asked under "feedback", then opens the login manager's feedback dialog.
     */
    public void feedBackDialog() {
        sharedPref.putBoolean("feedback", true);
        dialogLoginManager.showFeedbackDialog();
    }

    /**
     * Clears cached template ids, offer state and the plan sheet count, then shows the new
     * account's header and the switcher. The sheet list is not loaded here.
     */
    @Override
    public void onLoginSuccess() {
        sharedPref.putData(Constants.KEY_TC_FREE_SPREADSHEET_ID, "");
        sharedPref.putData(Constants.KEY_TEMPLATE_CONFIGURATION, "");
        sharedPref.putBoolean(Constants.KEY_MEGA_OFFER_ACTIVE, false);
        sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
        sharedPref.putInt(Constants.KEY_PLAN_SHEETS_COUNT, 0);

        dialogLoginManager.setUpGoogleClient();
        userId = mAuth.getUid();
        setHeaderData();
        getAccountsList();
        activityMainBinding.layoutSignIn.setVisibility(View.GONE);
    }

    /**
     * Resets the sign-in client and dismisses progress so the user can try again.
     */
    @Override
    public void onLoginFailed() {
        dialogLoginManager.setUpGoogleClient();
        dialogManager.dismissDialog();
    }

    /**
     * A fresh token reconnects billing and refreshes the Login or Logout entry.
     */
    @Override
    public void onTokenReceived() {
        initializeBilling();
        changeLoginOption();
    }

    /**
     * Dismisses progress and reloads the switcher so the new account appears.
     */
    @Override
    public void onAccountAdded() {
        dialogManager.dismissDialog();
        getAccountsList();
    }

    /**
     * A revoked token logs out every account.
     */
    @Override
    public void onTokenRevoked() {
        logoutFromAllAcc();
    }

    /**
     * Clears both sheet lists and statusCheck, shows the new header and accounts, and selects the
     * first tab. It then takes the migration path or the direct listing, as initialize() does.
     */
    @Override
    public void onApiLoginSuccess() {
        activityMainBinding.layoutSignIn.setVisibility(View.GONE);
        statusCheck = false;

        sheetData.getSheetsList().clear();
        sheetList.clear();

        userId = mAuth.getUid();
        setHeaderData();
        getAccountsList();

        // With userSelected true, switching to the first tab here also makes the tab listener
        // reload the list.
        activityMainBinding.tablayoutHome.getTabAt(0).select();

        if (!sharedPref.getBoolean(Constants.KEY_IS_MIGRATED)) {
            isMigration = true;
            if (sheetData.getSheetsList().size() > 0) {
                apiManager.initialize(this, this);
                apiManager.userMigrate(Constants.getMigrateJson(sheetList, upsheetPremium, sharedPref.getData(Constants.KEY_USER_EMAIL)));
            } else {
                checkIfUpSheetPremium();
                getSheets();
            }
        } else {
            getAllSpreadsheets();
        }
    }

    /**
     * Writes "Custom" as the type of a sheet that has none, then reloads the Firebase list. The
     * sheet is not opened.
     */
    public void setSheetType(Sheet sheet) {
        mDatabaseSheets.child(userId).child(sheet.getSheetId()).child("sheetType").setValue("Custom")
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        getSheets();
                    }
                });
    }

    /**
     * Opens the screen for the sheet's type, with its own request code. Custom, to-do and contact
     * sheets accept both their short type names and the longer descriptive ones. A type not listed
     * opens nothing.
     */
    @Override
    public void onSheetClicked(Sheet sheet) {
        sheetData.accessType = sheet.getAccessType();

        if (sheet.getSheetType() == null) {
            setSheetType(sheet);
        } else {
            if (sheet.getSheetType().equals("CustomPro") || sheet.getSheetType().equals("Custom") || sheet.getSheetType().equals("customized spreadsheet")) {
                Intent intent = new Intent(MainActivity.this, ActivitySheetDetails.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 4);
            } else if (sheet.getSheetType().equals("ToDo") || sheet.getSheetType().equals("to do list")) {
                Intent intent = new Intent(MainActivity.this, ActivityTodoDetails.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 5);
            } else if (sheet.getSheetType().equals("Contact") || sheet.getSheetType().equals("contact spreadsheet")) {
                Intent intent = new Intent(MainActivity.this, ActivityContacts.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 6);
            } else if (sheet.getSheetType().equals("Barcode")) {
                Intent intent = new Intent(MainActivity.this, ActivityBarcodeSheet.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 7);
            } else if (sheet.getSheetType().equals("Barcode_Plus")) {
                Intent intent = new Intent(MainActivity.this, ActivityBarcodePlus.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 7);
            } else if (sheet.getSheetType().equals("Attendance")) {
                Intent intent = new Intent(MainActivity.this, ActivityAttendance.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 8);
            } else if (sheet.getSheetType().equals("Attendance_Plus")) {
                Intent intent = new Intent(MainActivity.this, ActivityAttendancePro.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 8);
            } else if (sheet.getSheetType().equals("Expense")) {
                Intent intent = new Intent(MainActivity.this, ActivityExpenseDetails.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 9);
            } else if (sheet.getSheetType().equals("Contact_List")) {
                Intent intent = new Intent(MainActivity.this, ActivityContactList.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 10);
            } else if (sheet.getSheetType().equals("Time_Sheet")) {
                Intent intent = new Intent(MainActivity.this, ActivityTimeSheet.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 11);
            } else if (sheet.getSheetType().equals("Budget")) {
                Intent intent = new Intent(MainActivity.this, ActivityBudget.class);
                intent.putExtra("spreadsheet", sheet);
                startActivityForResult(intent, 12);
            }
        }
    }

    /**
     * Opens the editor with request code 2. CustomPro sheets also get the extra "Pro" set to
     * "true".
     */
    @Override
    public void onSheetEdit(Sheet sheet, int position) {
        Intent intent = new Intent(MainActivity.this, ActivityCreateSheet.class);
        intent.putExtra("spreadsheet", sheet);
        if (sheet.getSheetType().equals("CustomPro")) {
            intent.putExtra("Pro", "true");
        }
        startActivityForResult(intent, 2);
    }

    /**
     * Asks for confirmation naming the sheet. On yes while online, the remote delete starts; its
     * "deleteSpreadsheet" result, whether success or error, logs the event and removes the
     * Firebase record.
     */
    @Override
    public void onSheetDelete(Sheet sheet, int position) {
        deleteSheetId = sheet.getSheetId();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage(getResources().getString(R.string.do_you_want_to_delete) + " '" + sheet.getSheetName() + "' "
                + getResources().getString(R.string.file_permanently));
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
            if (appController.isConnected()) {
                dialogManager.showDialog("");
                sheetManager.deleteSpreadsheet(deleteSheetId);
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
        });

        builder.show();
    }

    /**
     * Remembers the sheet, shows progress and requests its access list; the list arrives through
     * the share manager's callback.
     */
    @Override
    public void onSheetShare(Sheet sheet, int position) {
        shareSheet = sheet;
        shareSheetId = sheet.getSheetId();
        dialogManager.initialize(MainActivity.this);
        dialogManager.showDialog("");
        shareSheetManager.initialize(this, this);
        shareSheetManager.getSheetAccessUsersList(sheet.getSheetId());
    }

    /**
     * Updates a permission on the sheet remembered by onSheetShare. The spreadsheetId argument
     * only feeds the update inputs. The "updateDrivePermission" result reloads the access list.
     */
    @Override
    public void onSheetPermissionUpdate(String spreadsheetId, String permissionId) {
        shareSheetManager.initialize(this, this);
        dialogManager.showDialog("");
        shareSheetManager.updateDrivePermission(shareSheetId, permissionId, shareSheetManager.getUpdatePermissionInputs(spreadsheetId));
    }

    /**
     * Deletes a permission on the remembered sheet; the "deleteDrivePermission" result reloads the
     * list.
     */
    @Override
    public void onSheetPermissionDelete(String permissionId) {
        shareSheetManager.initialize(this, this);
        dialogManager.showDialog("");
        shareSheetManager.deleteDrivePermission(shareSheetId, permissionId);
    }

    /**
     * Dispatches every manager's success by its tag, and several tags start the next step of a
     * chain. Contact: "createContact" writes the record, "addRow" formats the header the first
     * time, "formatHeader" formats the rows, and "formatRows" opens the sheet. To-do:
     * "hideColumns", "formatTodoHeader" and "addCheckbox" follow each other. Budget:
     * "createSpreadsheet" writes the budget record. Tags not listed are ignored.
     */
    @Override
    public void successCallBack(String response, String callback) {
        switch (callback) {
            // The barcode spreadsheet exists; a sheet of the chosen type is added to it, named by
            // the title stored in SheetData.
            case "createBarcodeSpreadsheet":
                apiManager.createSheet(selectedSheetType.getType(), sheetData.spreadsheetId, sheetData.spreadSheetTitle);
                break;
            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                firebaseDatabaseManager.deleteSpreadSheet(deleteSheetId);
                break;
            // The API list is now in SheetData. Migration is finished, progress hides, and the
            // empty view shows when there are no sheets. Subscription status is asked only once
            // until the next login.
            case "list_doc":
                isMigration = false;
                sheetList = sheetData.getSheetsList();
                activityMainBinding.layoutProgress.setVisibility(View.GONE);
                dialogManager.dismissDialog();
                if (sheetList.isEmpty()) {
                    activityMainBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
                    activityMainBinding.recyclerviewSheets.setVisibility(View.GONE);
                    sharedPref.putBoolean("howItWork", true);
                } else {
                    sharedPref.putBoolean("howItWork", true);
                    activityMainBinding.layoutEmptyScreen.setVisibility(View.GONE);
                    activityMainBinding.layoutSignIn.setVisibility(View.GONE);
                    activityMainBinding.recyclerviewSheets.setVisibility(View.VISIBLE);
                }
                setSheetsAdapter();

                if (!statusCheck) {
                    apiManager.getSubscriptionStatus();
                }
                break;
            // A sheet created from a template is ready. It joins SheetData, the first tab is
            // selected without the listener reloading, the list is rebuilt, and the matching
            // screen opens with "newSheet" set to "true". Types not listed only appear in the
            // list.
            case "create_doc":
                dialogManager.dismissDialog();
                sheetData.getSheetsList().add(sheetData.getCreatedSheet());
                sheetData.accessType = sheetData.getCreatedSheet().getAccessType();
                userSelected = false;
                activityMainBinding.tablayoutHome.getTabAt(0).select();
                setSheetsAdapter();
                if (sheetData.getCreatedSheet().getSheetType().equals("Barcode")) {
                    Intent intent = new Intent(MainActivity.this, ActivityBarcodeSheet.class);
                    intent.putExtra("spreadsheet", sheetData.getCreatedSheet());
                    intent.putExtra("newSheet", "true");
                    startActivityForResult(intent, 7);
                } else if (sheetData.getCreatedSheet().getSheetType().equals("Barcode_Plus")) {
                    Intent intent = new Intent(MainActivity.this, ActivityBarcodePlus.class);
                    intent.putExtra("spreadsheet", sheetData.getCreatedSheet());
                    intent.putExtra("newSheet", "true");
                    startActivityForResult(intent, 7);
                } else if (sheetData.getCreatedSheet().getSheetType().equals("Contact_List")) {
                    Intent intent = new Intent(MainActivity.this, ActivityContactList.class);
                    intent.putExtra("spreadsheet", sheetData.getCreatedSheet());
                    intent.putExtra("newSheet", "true");
                    startActivityForResult(intent, 8);
                } else if (sheetData.getCreatedSheet().getSheetType().equals("Time_Sheet")) {
                    Intent intent = new Intent(MainActivity.this, ActivityTimeSheet.class);
                    intent.putExtra("spreadsheet", sheetData.getCreatedSheet());
                    intent.putExtra("newSheet", "true");
                    startActivityForResult(intent, 9);
                } else if (sheetData.getCreatedSheet().getSheetType().equals("Budget")) {
                    Intent intent = new Intent(MainActivity.this, ActivityBudget.class);
                    intent.putExtra("spreadsheet", sheetData.getCreatedSheet());
                    intent.putExtra("newSheet", "true");
                    startActivityForResult(intent, 12);
                } else if (sheetData.getCreatedSheet().getSheetType().equals("ToDo")) {
                    Intent intent = new Intent(MainActivity.this, ActivityTodoDetails.class);
                    intent.putExtra("spreadsheet", sheetData.getCreatedSheet());
                    intent.putExtra("newSheet", "true");
                    startActivityForResult(intent, 5);
                }
                break;
            // Contact lists, time sheets and, from onTypeSelected, budgets all use these tags. The
            // type in selectedSheetType decides what createSheet builds.
            case "create_contact_list":
            case "create_timesheet":
                apiManager.createSheet(selectedSheetType.getType(), sheetData.spreadsheetId, sheetData.spreadSheetTitle);
                sharedPref.putBoolean(Constants.KEY_IS_NEW_FEATURES_SHOWN, true);
                break;
            case "create_budget":
                apiManager.createSheet(selectedSheetType.getType(), sheetData.spreadsheetId, sheetData.spreadSheetTitle);
                break;
            // The error handler does the same, so the toolbar and push topics follow the stored
            // flag whether the status call succeeds or fails.
            case "get_subscription_status":
                statusCheck = true;
                setUpSheetPremiumChanges();
                break;
            case "getAllSpreadsheets":
                sheetList = sheetData.getSheetsList();
                activityMainBinding.layoutProgress.setVisibility(View.GONE);
                // During migration, the listed sheets and the premium record go to userMigrate,
                // and the "user_migrate" result lists spreadsheets again through the API.
                if (isMigration) {
                    apiManager.initialize(this, this);
                    apiManager.userMigrate(Constants.getMigrateJson(sheetList, upsheetPremium, sharedPref.getData(Constants.KEY_USER_EMAIL)));
                } else {
                    dialogManager.dismissDialog();
                }
                break;
            case "user_migrate":
                getAllSpreadsheets();
                break;
            case "list_shared_doc":
                sheetList = sheetData.getSheetsList();
                activityMainBinding.layoutProgress.setVisibility(View.GONE);
                dialogManager.dismissDialog();
                setSheetsAdapter();
                break;

            // The new contact spreadsheet's ids are kept for every later contact step before its
            // Firebase record is written.
            case "createContact":
                contactSpreadsheetId = sheetData.spreadsheetId;
                contactSheetId = sheetData.sheetId;
                updateContactSheet();
                break;

            // Last contact step: the record kept in newSheet joins SheetData, the list refreshes,
            // and the contacts screen opens with the new id and title, without a request code.
            case "formatRows":
                dialogManager.dismissDialog();
                sheetData.getSheetsList().add(newSheet);
                firebaseDatabaseManager.getUpdatedList();
                Sheet sheet = new Sheet();
                sheet.setSheetId(contactSpreadsheetId);
                sheet.setSheetName(contactSheetTitle);
                Intent intent = new Intent(this, ActivityContacts.class);
                intent.putExtra("spreadsheet", sheet);
                startActivity(intent);
                break;

            case "addRow":
                // The first result after createContactCol formats the header, which then leads to
                // the row formatting. Any later result goes straight to formatRows.
                if (isFirstRow) {
                    isFirstRow = false;
                    formatHeader();
                } else {
                    formatRows();
                }
                break;

            case "createSpreadsheet":
                // Only a Budget selection reacts here, by writing the budget record.
                if (selectedSheetType.getType().equals("Budget")) {
                    createBudget();
                }
                break;

            case "formatHeader":
                formatRows();
                break;

            case "createToDo":
                toDoSpreadsheetId = sheetData.spreadsheetId;
                todoSheetId = sheetData.sheetId;
                apiManager.createSheet(selectedSheetType.getType(), toDoSpreadsheetId, sheetData.spreadSheetTitle);
                break;

            case "addAllContacts":
                // Contacts are read back; the flag makes that read also reload the sheet list
                // once.
                isContactCreated = true;
                fetchAllContacts();
                break;

            case "getAllContacts":
                if (isContactCreated) {
                    isContactCreated = false;
                    getSheets();
                }

                dialogManager.dismissDialog();

                // The rows replace allContactList and are saved under "allContacts".
                allContactList = sheetData.getAllRowsList();

                sharedPref.putListHashmap("allContacts", allContactList);
                break;

            case "formatTodoSheet":
                sheetData.getSheetsList().add(newSheet);
                firebaseDatabaseManager.getUpdatedList();

                dialogManager.dismissDialog();
                eventsManager.setEvents("To_Do_Sheet", "To_Do_Sheet");
                Toast.makeText(this, getResources().getString(R.string.to_do_sheet_created), Toast.LENGTH_SHORT).show();
                Sheet todoSheet = new Sheet();
                todoSheet.setSheetId(sheetData.spreadsheetId);
                todoSheet.setSheetName(todoTitle);
                Intent todoIntent = new Intent(MainActivity.this, ActivityTodoDetails.class);
                todoIntent.putExtra("spreadsheet", todoSheet);
                startActivityForResult(todoIntent, 5);
                break;

            case "addCheckbox":
                sheetData.getSheetsList().add(newSheet);
                firebaseDatabaseManager.getUpdatedList();

                dialogManager.dismissDialog();
                Toast.makeText(this, getResources().getString(R.string.to_do_sheet_created), Toast.LENGTH_SHORT).show();
                Sheet todo = new Sheet();
                todo.setSheetId(sheetData.spreadsheetId);
                todo.setSheetName(todoTitle);
                Intent addTodoIntent = new Intent(MainActivity.this, ActivityTodoDetails.class);
                addTodoIntent.putExtra("spreadsheet", todo);
                startActivityForResult(addTodoIntent, 5);
                break;

            // Adds checkboxes to the to-do grid sheet; the "addCheckbox" result opens the sheet.
            case "formatTodoHeader":
                todoManager.addCheckbox(toDoSpreadsheetId, todoManager.getAddCheckboxInput(todoSheetId));
                break;

            // All three sharing results reload the remembered sheet's access list, so the dialog
            // reflects the change.
            case "shareSpreadsheetEmail":
                shareSheetManager.initialize(this, this);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            case "updateDrivePermission":
                shareSheetManager.initialize(this, this);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            case "deleteDrivePermission":
                shareSheetManager.initialize(this, this);
                shareSheetManager.getSheetAccessUsersList(shareSheetId);
                break;
            // Formats the to-do header row after the hidden columns are set.
            case "hideColumns":
                todoManager.formatToDoHeader(toDoSpreadsheetId, todoManager.getFormatToDoHeaderInput(todoSheetId));
                break;
        }
    }

    /**
     * Writes the budget record under the user and spreadsheet id. Its columns come from budget
     * JSON built with the device's default currency code, and the JSON is stored on the record.
     * The currency list is loaded when SheetData has none. On success the record joins SheetData
     * and the budget screen opens with request code 12.
     */
    private void createBudget() {
        // The current time in milliseconds, as a string, serves as the record's sheet id.
        String sheetId = "" + Calendar.getInstance().getTimeInMillis();

        JSONArray budgetJson = Constants.getJsonForBudget(Constants.getDefaultCurrencyCode(this), null, null);
        List<Column> budgetColumns = Constants.getColsFronJson(budgetJson);

        Sheet budgetSheet = new Sheet(sheetData.spreadsheetId, sheetData.spreadSheetTitle, budgetColumns.size(), sheetId, "0",
                "Budget", true, "", "", budgetJson.toString());
        budgetSheet.setColumnsList(budgetColumns);

        if (sheetData.getCurrencyList().size() == 0) {
            sheetData.getCurrencyData("", "");
        }

        mDatabaseSheets.child(userId).child(sheetData.spreadsheetId).setValue(budgetSheet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            sheetData.getSheetsList().add(budgetSheet);
                            firebaseDatabaseManager.getUpdatedList();
                            dialogManager.dismissDialog();
                            eventsManager.setEvents("Budget_Sheet", "Budget_Sheet");
                            Intent intent = new Intent(MainActivity.this, ActivityBudget.class);
                            intent.putExtra("spreadsheet", budgetSheet);
                            intent.putExtra("newSheet", "true");
                            startActivityForResult(intent, 12);
                        }
                    }
                });
    }

    /**
     * Reads columns A to E of every row on Sheet1, matching the five contact columns.
     */
    private void fetchAllContacts() {
        dialogManager.showDialog("");
        contactSheetManager.getAllContacts(contactSpreadsheetId, "Sheet1!A1:E");
    }

    private void formatRows() {
        contactSheetManager.formatRows(contactSpreadsheetId, contactSheetManager.getFormatRowsInput(contactSheetId));
    }

    private void formatHeader() {
        contactSheetManager.formatHeader(contactSpreadsheetId, contactSheetManager.getFormatHeaderInput(contactSheetId));
    }

    /**
     * Writes the contact record (five columns, type "Contact") keyed by the new spreadsheet id.
     * Only after the write succeeds is it kept in newSheet and the header row added.
     */
    private void updateContactSheet() {
        String sheetId = "" + Calendar.getInstance().getTimeInMillis();

        columnNum = contColumnList.size();
        sheet.setColCount(columnNum);

        Sheet contactSheet = new Sheet(contactSpreadsheetId, contactSheetTitle, columnNum, sheetId, "0", "Contact", false, "", "", "");

        mDatabaseSheets.child(userId).child(contactSpreadsheetId).setValue(contactSheet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            newSheet = contactSheet;
                            createContactCol();
                        }
                    }
                });
    }

    /**
     * Writes the five header names into A1:E1, one per column, and marks the next "addRow" result
     * as the first.
     */
    private void createContactCol() {
        isFirstRow = true;
        contactSheetManager.addRowToSheet(contactSpreadsheetId, "sheet1!A1:E1", contactSheetManager.getAddRowInput(contactSpreadsheetId, "sheet1!A1:E1", contColumnList));
    }

    private void updateToDoList() {
        String sheetId = "" + Calendar.getInstance().getTimeInMillis();

        columnNum = todoColumnList.size();
        sheet.setColCount(columnNum);

        Sheet todoSheet = new Sheet(toDoSpreadsheetId, todoTitle, columnNum, sheetId, "0", "ToDo", false, "", "", "");

        mDatabaseSheets.child(userId).child(toDoSpreadsheetId).setValue(todoSheet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            newSheet = todoSheet;
                            createTodoList();
                        }
                    }
                });
    }

    private void createTodoList() {
        todoManager.formatToDoSheet(toDoSpreadsheetId, todoManager.getFormatToDoHeaderInput(todoSheetId, todoColumnList));
    }

    /**
     * Handles failures by tag. Listing failures still rebuild the list from whatever SheetData
     * holds, and a failed shared listing empties it first. Delete and subscription-status failures
     * take the same path as success. Other tags are ignored.
     */
    @Override
    public void errorCallBack(String message, String callback) {
        switch (callback) {
            case "getAllSpreadsheets":
                dialogManager.dismissDialog();
                activityMainBinding.layoutProgress.setVisibility(View.GONE);
                setSheetsAdapter();
                break;

            // An access-denied or expired-grant result dismisses progress and starts a login
            // refresh, as the template screens do.
            case "Token_Expired":
            case "Access_Denied":
                dialogManager.dismissDialog();
                dialogLoginManager.loginToRefresh();
                break;

            case "list_shared_doc":
                sheetData.getSheetsList().clear();
                sheetList = sheetData.getSheetsList();
                activityMainBinding.layoutProgress.setVisibility(View.GONE);
                dialogManager.dismissDialog();
                setSheetsAdapter();

                if (!statusCheck) {
                    apiManager.getSubscriptionStatus();
                }
                break;

            case "list_doc":
                sheetList = sheetData.getSheetsList();
                activityMainBinding.layoutProgress.setVisibility(View.GONE);
                dialogManager.dismissDialog();
                if (sheetList.isEmpty()) {
                    activityMainBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
                    activityMainBinding.recyclerviewSheets.setVisibility(View.GONE);
                    sharedPref.putBoolean("howItWork", true);
                } else {
                    sharedPref.putBoolean("howItWork", true);
                    activityMainBinding.layoutEmptyScreen.setVisibility(View.GONE);
                    activityMainBinding.layoutSignIn.setVisibility(View.GONE);
                    activityMainBinding.recyclerviewSheets.setVisibility(View.VISIBLE);
                }
                setSheetsAdapter();

                if (!statusCheck) {
                    apiManager.getSubscriptionStatus();
                }
                break;

            case "create_doc":
                dialogManager.dismissDialog();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;

            case "deleteSpreadsheet":
                eventsManager.setEvents("DELETE_SPREADSHEET", "DELETE_SPREADSHEET");
                firebaseDatabaseManager.deleteSpreadSheet(deleteSheetId);
                break;

            case "get_subscription_status":
                statusCheck = true;
                setUpSheetPremiumChanges();
                break;

            case "userAccessList":
                dialogManager.dismissDialog();
                break;
        }
    }

    /**
     * Removes the sheet record, then its columns node, and reloads the list only after both
     * removals succeed.
     */
    private void deleteSheetFromFirebase() {
        mDatabaseSheets.child(userId).child(deleteSheetId).removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> sheetTask) {
                        if (sheetTask.isSuccessful()) {
                            mDatabaseColumns.child(deleteSheetId).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> colTask) {
                                    if (colTask.isSuccessful()) {
                                        getSheets();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Runs on every return to the foreground. It binds the managers again when SheetData reports
     * an update and starts a login refresh one second later when auth is requested. It also clears
     * SheetData's column list. Finally it either opens the plan screen for a recorded limit event
     * or, after 45 seconds on screen and on even visits, offers the in-app review.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (sheetData.isUpdated) {
            sheetData.isUpdated = false;

            dialogManager.initialize(this);
            sheetManager.initialize(this, this);
            firebaseDatabaseManager.initialize(this, this);
            contactSheetManager.initialize(this, this);
            todoManager.initialize(this, this);
            sharedPref.initialize(this);
            eventsManager.initialize(this);
            appController.initialize(this);
        }

        if (sheetData.shouldRequestAuth) {
            sheetData.shouldRequestAuth = false;

            dialogManager.initialize(this);
            dialogManager.showDialog("");

            dialogLoginManager.initialize(this, this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogLoginManager.loginToRefresh();
                }
            }, 1000);
        }

        sheetData.getColumnList().clear();

        if (sheetData.GoPremium) {
            sheetData.GoPremium = false;
            // Maps the limit that sent the user here to its analytics event; the event name is
            // cleared before the plan screen opens.
            if (sheetData.selectedEvent.equals("Limit_Rows")) {
                eventsManager.setEvents("Go_Premium_Rows", "Go_Premium_Rows");
            } else if (sheetData.selectedEvent.equals("Limit_Column")) {
                eventsManager.setEvents("Go_Premium_Columns", "Go_Premium_Columns");
            } else if (sheetData.selectedEvent.equals("Limit_Sub_Sheets")) {
                eventsManager.setEvents("Go_Premium_Sub_Sheets", "Go_Premium_Sub_Sheets");
            } else if (sheetData.selectedEvent.equals("Limit_Formula")) {
                eventsManager.setEvents("Go_Premium_Formula", "Go_Premium_Formula");
            }
            sheetData.selectedEvent = "";
            loadPlan(false);
        } else {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long timeDiff = currentTime - screenStartTime;

            // Checks if the screen has been open for at least 45 seconds
            if (timeDiff >= 1 * 45000) {
                if (appVisitCount % 2 == 0) {
                    if (!sharedPref.getBoolean("rateUs")) {
                        showInAppReviewDialog();
                    }
                }
            }
        }
    }

    /**
     * Switches to the stored current account using its name, email and photo. The map has no
     * refreshToken entry, unlike the entries built by getAccountsList.
     */
    private void reLogin(boolean toSync) {
        dialogManager.dismissDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", sharedPref.getData(Constants.KEY_USER_FIRSTNAME) + " " + sharedPref.getData(Constants.KEY_USER_LASTNAME));
        map.put("email", sharedPref.getData(Constants.KEY_USER_EMAIL));
        map.put("photoUrl", sharedPref.getData(Constants.KEY_USER_PIC));
        onAccountSelected(map, toSync);
    }


    /**
     * Closes the drawer and runs the chosen item. Returning false keeps NavigationView from
     * marking the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_feedback:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
                    dialogLoginManager.showFeedbackDialog();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.menu_help:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                Intent intent = new Intent(MainActivity.this, ActivityVideo.class);
                startActivity(intent);
                break;

            case R.id.menu_login:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                // Login or logout is chosen from the item's current title, which changeLoginOption
                // and showMenu keep in line with the login flag.
                if (item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.logout))) {
                    askForLogout();
                } else {
                    dialogLoginManager.login();
                }
                break;

            case R.id.menu_privacy:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                Intent intent4 = new Intent(MainActivity.this, ActivityWebView.class);
                intent4.putExtra("name", getResources().getString(R.string.privacy_policy));
                intent4.putExtra("url", "https://policies.example/privacy_policy");
                startActivity(intent4);
                break;

            case R.id.menu_rate:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                eventsManager.setEvents("NAV_RATE_YES", "NAV_RATE_YES");
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    viewInBrowser(MainActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                }
                break;

            case R.id.menu_share:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                eventsManager.setEvents("SHARE_APP", "SHARE_APP");

                Intent intent3 = new Intent(Intent.ACTION_SEND);
                intent3.setType("text/plain");
                intent3.putExtra(Intent.EXTRA_TEXT, "Hey, checkout this amazing app 'UpSheet' for managing google sheets with simple interface!\nhttps://play.google.com/store/apps/details?id=com.elrevia.app");
                startActivity(Intent.createChooser(intent3, "Share Using...."));
                break;

            case R.id.menu_support:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);

                Intent intent5 = new Intent(Intent.ACTION_SENDTO);
                intent5.setData(Uri.parse("mailto:")); // only email apps should handle this

                // The send intent is limited to mail apps by the mailto selector; if none is
                // installed, nothing opens.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Upsheet Support");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

                emailIntent.setSelector(intent5);

                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
                break;

            case R.id.menu_terms:
                activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
                Intent intent1 = new Intent(MainActivity.this, ActivityWebView.class);
                intent1.putExtra("name", getResources().getString(R.string.terms_and_conditions));
                intent1.putExtra("url", "https://policies.example/terms_and_conditions");
                startActivity(intent1);
                break;
        }
        return false;
    }

    /**
     * Opens a link only when some app can handle it, so a device without a browser gets no
     * ActivityNotFoundException.
     */
    public static void viewInBrowser(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add_todo:
                // An empty name keeps the dialog open and shows a toast. Otherwise the type picked
                // earlier decides the creation call: contact and to-do use their own managers, and
                // the others store the title in SheetData and pass a result tag so successCallBack
                // can continue the chain.
                if (editTodoTitle.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.enter_spreadsheet_name), Toast.LENGTH_SHORT).show();
                } else {
                    dialogAddTodo.dismiss();
                    if (selectedSheetType.getType().equals("Contact")) {
                        contactSheetTitle = editTodoTitle.getText().toString();
                        createContactSheet(contactSheetTitle);
                    } else if (selectedSheetType.getType().equals("ToDo")) {
                        todoTitle = editTodoTitle.getText().toString();
                        createToDo(todoTitle);
                    } else if (selectedSheetType.getType().equals("Barcode")) {
                        dialogManager.showDialog("");
                        String sheetTitle = editTodoTitle.getText().toString();
                        sheetData.spreadSheetTitle = sheetTitle;
                        sheetManager.createBarcodesheet(sheetManager.getCreateSpreadsheetInput(sheetTitle));
                    } else if (selectedSheetType.getType().equals("Contact_List")) {
                        dialogManager.showDialog("");
                        String sheetTitle = editTodoTitle.getText().toString();
                        sheetData.spreadSheetTitle = sheetTitle;
                        sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetTitle), "create_contact_list");
                    } else if (selectedSheetType.getType().equals("Time_Sheet")) {
                        dialogManager.showDialog("");
                        String sheetTitle = editTodoTitle.getText().toString();
                        sheetData.spreadSheetTitle = sheetTitle;
                        sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetTitle), "create_timesheet");
                    } else if (selectedSheetType.getType().equals("Barcode_Plus")) {
                        dialogManager.showDialog("");
                        String sheetTitle = editTodoTitle.getText().toString();
                        sheetData.spreadSheetTitle = sheetTitle;
                        sheetManager.createBarcodesheet(sheetManager.getCreateSpreadsheetInput(sheetTitle));
                    } else if (selectedSheetType.getType().equals("Budget")) {
                        dialogManager.showDialog("");
                        String sheetTitle = editTodoTitle.getText().toString();
                        sheetData.spreadSheetTitle = sheetTitle;
                        sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetTitle), "create_budget");
                    }
                }
                break;

            case R.id.button_login:
                dialogLoginManager.login();
                break;

            case R.id.button_sign_in:
                dialogLoginManager.login();
                break;

            case R.id.image_all_templates:
                dialogAllTemplates.show();
                sharedPref.putBoolean(Constants.KEY_IS_NEW_FEATURES_SHOWN, true);
                break;

            case R.id.image_close:
                dialogAddTodo.dismiss();
                break;

            case R.id.image_search:
                activityMainBinding.imageSearch.setVisibility(View.GONE);
                activityMainBinding.searchviewSpreadsheets.setVisibility(View.VISIBLE);
                activityMainBinding.searchviewSpreadsheets.setIconified(false);
                activityMainBinding.textSpreadsheet.setVisibility(View.INVISIBLE);
                activityMainBinding.tablayoutHome.setVisibility(View.INVISIBLE);
                break;

            case R.id.text_create_spreadsheet:
                // Offline users get a toast; online users who are logged out get no response.
                if (appController.isConnected()) {
                    if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
                        Intent intent = new Intent(MainActivity.this, ActivityCreateSheet.class);
                        startActivityForResult(intent, 2);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_try_again:
                // Hides the try-again view and reloads from Firebase with progress shown.
                activityMainBinding.layoutTryAgain.setVisibility(View.GONE);
                dialogManager.showDialog("");
                getSheets();
                break;

            case R.id.toolbar_home_go_premium:
                eventsManager.setEvents("Go_Premium_Home", "Go_Premium_Home");
                loadPlan(false);
                break;
        }
    }

    private void createToDo(String toDoTitle) {
        dialogManager.showDialog("");
        todoManager.createToDo(todoManager.getCreateTodoInput(toDoTitle));
    }

    /**
     * Requests contact read permission when it is missing; when it is granted, only warns if
     * offline.
     */
    private void permission() {
        if (appController.hasPermissions(permissionToSync)) {
            if (!appController.isConnected()) {
                Toast.makeText(this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
        } else {
            appController.requestPermission(permissionToSync);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 runs the check again after the user answers.
        if (requestCode == 1) {
            permission();
        }
    }


    private void createContactSheet(String contactTitle) {
        dialogManager.showDialog("");
        contactSheetManager.createContactSheet(contactSheetManager.getCreateContactSheetInput(contactTitle));
    }

    /**
     * Parses the stored account JSON into maps of name, email, photoUrl and refreshToken, skipping
     * the current user's email. For example, three stored accounts including the current one give
     * two rows. optString turns missing values into empty strings. Any exception stops parsing,
     * and the switcher is then not refreshed.
     */
    public void getAccountsList() {
        try {
            accountList.clear();
            String arr = sharedPref.getData(Constants.KEY_ACCOUNT_LIST);
            if (!arr.equals("")) {
                JSONArray ja = new JSONArray(sharedPref.getData(Constants.KEY_ACCOUNT_LIST));
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject json = ja.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    if (!sharedPref.getData(Constants.KEY_USER_EMAIL).equals(json.optString("email"))) {
                        map.put("name", json.optString("name"));
                        map.put("email", json.optString("email"));
                        map.put("photoUrl", json.optString("photoUrl"));
                        map.put("refreshToken", json.optString("refreshToken"));
                        accountList.add(map);
                    }
                }
            }
            setRecyclerAdapter();
        } catch (Exception e) {
        }
    }

    /**
     * An empty list hides the switcher instead of showing an empty adapter.
     */
    private void setRecyclerAdapter() {
        if (accountList.size() > 0) {
            recyclerAccounts.setAdapter(new AccountsAdapter(this, accountList, this));
            recyclerAccounts.setVisibility(View.VISIBLE);
        } else {
            recyclerAccounts.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the drawer and lets the login manager switch to the chosen account.
     */
    @Override
    public void onAccountSelected(HashMap<String, String> map, boolean toSync) {
        activityMainBinding.layoutDrawer.closeDrawer(activityMainBinding.navDrawer);
        dialogLoginManager.changeAccount(map, toSync);
    }

    /**
     * Starts an immediate in-app update when one is available and allowed, and resumes one that is
     * already in progress, with request code 30. Failures are only logged.
     */
    private void checkForUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    startUpdateFlow(appUpdateInfo);
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdateFlow(appUpdateInfo);
                }
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("Update Failed", e.toString());
            }
        });
    }

    // Calls startUpdateFlowForResult
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    AppUpdateType.IMMEDIATE, MainActivity.this, 30);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public void applyFontToMenu() {
        Menu menu = activityMainBinding.navDrawer.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            Constants.applyFontToMenuItem(MainActivity.this, mi);
        }
    }

    /**
     * Writes a Firebase record for a template sheet, using its template's column count and the id
     * and title in SheetData. It then opens the contact-list or time-sheet screen. Progress is
     * dismissed whatever the result, and a failure shows a toast. The local sheetData is the same
     * singleton as the field.
     */
    private void createSheetRecord(String name) {
        SheetData sheetData = SheetData.getInstance();

        eventsManager.setEvents("CREATE_SPREADSHEET", "CREATE_SPREADSHEET");
        String sheetId = "" + Calendar.getInstance().getTimeInMillis();

        int columnNum = Constants.getTemplateColumns(name).size();

        Sheet newSheet = new Sheet(sheetData.spreadsheetId, sheetData.spreadSheetTitle, columnNum, sheetId, "0",
                selectedSheetType.getType(), false, "", "", "");

        mDatabaseSheets.child(userId).child(sheetData.spreadsheetId).setValue(newSheet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        dialogManager.dismissDialog();
                        if (task.isSuccessful()) {
                            sheetData.getSheetsList().add(newSheet);
                            firebaseDatabaseManager.getUpdatedList();
                            if (newSheet.getSheetType().equals("Contact_List")) {
                                eventsManager.setEvents("Contact_Sheet", "Contact_Sheet");
                                Intent intent = new Intent(MainActivity.this, ActivityContactList.class);
                                intent.putExtra("spreadsheet", newSheet);
                                intent.putExtra("newSheet", "true");
                                startActivityForResult(intent, 8);
                            } else if (newSheet.getSheetType().equals("Time_Sheet")) {
                                eventsManager.setEvents("Time_Sheet", "Time_Sheet");
                                Intent intent = new Intent(MainActivity.this, ActivityTimeSheet.class);
                                intent.putExtra("spreadsheet", newSheet);
                                intent.putExtra("newSheet", "true");
                                startActivityForResult(intent, 9);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.create_spreadsheet_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Works like createSheetRecord with a fixed three columns, opening the barcode or barcode-plus
     * screen with request code 7.
     */
    private void createBarcodeSheet() {
        SheetData sheetData = SheetData.getInstance();

        eventsManager.setEvents("CREATE_SPREADSHEET", "CREATE_SPREADSHEET");
        String sheetId = "" + Calendar.getInstance().getTimeInMillis();

        int columnNum = 3;

        Sheet newSheet = new Sheet(sheetData.spreadsheetId, sheetData.spreadSheetTitle, columnNum, sheetId, "0",
                selectedSheetType.getType(), false, "", "", "");

        mDatabaseSheets.child(userId).child(sheetData.spreadsheetId).setValue(newSheet)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        dialogManager.dismissDialog();
                        if (task.isSuccessful()) {
                            sheetData.getSheetsList().add(newSheet);
                            firebaseDatabaseManager.getUpdatedList();
                            if (newSheet.getSheetType().equals("Barcode")) {
                                eventsManager.setEvents("Barcode_Sheet", "Barcode_Sheet");
                                Intent intent = new Intent(MainActivity.this, ActivityBarcodeSheet.class);
                                intent.putExtra("spreadsheet", newSheet);
                                intent.putExtra("newSheet", "true");
                                startActivityForResult(intent, 7);
                            } else if (newSheet.getSheetType().equals("Barcode_Plus")) {
                                eventsManager.setEvents("Barcode_Plus_Sheet", "Barcode_Plus_Sheet");
                                Intent intent = new Intent(MainActivity.this, ActivityBarcodePlus.class);
                                intent.putExtra("spreadsheet", newSheet);
                                intent.putExtra("newSheet", "true");
                                startActivityForResult(intent, 7);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.create_spreadsheet_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sets the login item's title and icon from the stored flag 50 ms later and applies the menu
     * font again.
     */
    public void changeLoginOption() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
                    activityMainBinding.navDrawer.getMenu().findItem(R.id.menu_login).setTitle(getResources().getString(R.string.logout));
                    activityMainBinding.navDrawer.getMenu().findItem(R.id.menu_login).setIcon(R.drawable.logout);
                } else {
                    activityMainBinding.navDrawer.getMenu().findItem(R.id.menu_login).setTitle(getResources().getString(R.string.login));
                    activityMainBinding.navDrawer.getMenu().findItem(R.id.menu_login).setIcon(R.drawable.login);
                }
                applyFontToMenu();
            }
        }, 50);
    }

    /**
     * Confirms before logging out; only yes calls logoutFromAllAcc.
     */
    public void askForLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.logout_message));
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> logoutFromAllAcc());

        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
        });

        builder.setCancelable(true);

        builder.show();
    }

    /**
     * Signs out of Firebase, clears the stored identity and the in-memory account list, rebuilds
     * the list view and shows the logged-out views. The stored account list JSON is left in place.
     */
    public void logoutFromAllAcc() {
        FirebaseAuth.getInstance().signOut();

        layoutSelectedAccount.setVisibility(View.GONE);

        showPercent(false);

        accountList.clear();

        sharedPref.putBoolean(Constants.KEY_IS_LOGGED_IN, false);
        sharedPref.putData(Constants.KEY_USER_EMAIL, "");
        sharedPref.putData(Constants.KEY_USER_FIRSTNAME, "");
        sharedPref.putData(Constants.KEY_USER_LASTNAME, "");
        sharedPref.putData(Constants.KEY_USER_PIC, "");
        sharedPref.putData(Constants.KEY_USER_ID, "");

        imgNvImage.setImageResource(R.drawable.app_logo_c);

        sheetList.clear();

        setSheetsAdapter();

        activityMainBinding.layoutEmptyScreen.setVisibility(View.VISIBLE);
        activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);
        activityMainBinding.layoutSignIn.setVisibility(View.VISIBLE);
        showMenu(true);
    }


    /**
     * Records a subscription purchase. It stores the order, token and time, marks premium active
     * with an end date 12 months from now, writes the premium record under the user id and an
     * order record, and shows the success dialog.
     */
    private void activateSubPurchase(Purchase purchase) {
        String orderDocId;
        Calendar calendar = Calendar.getInstance();

        sharedPref.putData(Constants.KEY_UPSHEET_PREMIUM_ORDER_ID, purchase.getOrderId());
        sharedPref.putData(Constants.KEY_UPSHEET_PREMIUM_PURCHASE_TOKEN, purchase.getPurchaseToken());
        sharedPref.putLong(Constants.KEY_UPSHEET_PREMIUM_PURCHASE_DATE, purchase.getPurchaseTime());

        sharedPref.putBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE, true);

        calendar.add(Calendar.MONTH, 12);
        sharedPref.putLong(Constants.KEY_UPSHEET_PREMIUM_END_DATE, calendar.getTimeInMillis());

        activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.VISIBLE);

        // The flag was set true just above, so this hides the go-premium button.
        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);
        } else {
            activityMainBinding.toolbarHomeGoPremium.setVisibility(View.VISIBLE);
        }

        UpsheetPremium upsheetPremium = new UpsheetPremium();

        upsheetPremium.setOrderId(purchase.getOrderId());
        upsheetPremium.setUserId(sharedPref.getData(Constants.KEY_USER_ID));
        upsheetPremium.setPurchaseToken(purchase.getPurchaseToken());
        upsheetPremium.setPurchaseDate(String.valueOf(purchase.getPurchaseTime()));
        upsheetPremium.setUpsheetPremiumActive(true);

        PurchaseOrderData purchaseOrderData = new PurchaseOrderData();

        purchaseOrderData.setOrderId(purchase.getOrderId());
        purchaseOrderData.setUserEmail(sharedPref.getData(Constants.KEY_USER_EMAIL));
        purchaseOrderData.setUserId(sharedPref.getData(Constants.KEY_USER_ID));
        purchaseOrderData.setPurchaseToken(purchase.getPurchaseToken());
        purchaseOrderData.setPurchaseDate(String.valueOf(purchase.getPurchaseTime()));
        purchaseOrderData.setUpsheetPremiumActive(true);

        if (sharedPref.getData(Constants.KEY_USER_ID) != null) {
            mDatabaseUpsheetPremium.child(sharedPref.getData(Constants.KEY_USER_ID)).setValue(upsheetPremium);
        }

        // Firebase keys cannot contain '.', so dots become dashes; an id "A.B.C" is stored under
        // "A-B-C".
        orderDocId = purchase.getOrderId().replace(".", "-");

        mDatabasePurchaseOrders.child(orderDocId).setValue(purchaseOrderData);

        showActivatedDialog("");
    }

    /**
     * Applies the stored plan to the toolbar and push topics. Premium joins the premium topic and
     * leaves the free-user and limit topics. Pro only changes the toolbar. Free users join the
     * free topic and leave the premium one.
     */
    public void setUpSheetPremiumChanges() {
        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
            activityMainBinding.iconPremium.setVisibility(View.VISIBLE);
            activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);

            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_PREMIUM_USER);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_FREE_USER);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_SHEETS_LIMIT);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_ATTENDANCE_USER);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_BARCODE_USER);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_RENEWAL_PENDING);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_UPGRADE_ATTEMPTED);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_SUB_SHEETS_LIMIT);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_ROWS_LIMIT);

        } else if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PRO_ACTIVE)) {
            activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.VISIBLE);
            activityMainBinding.toolbarHomeTitlePremium.setText("Pro");
            activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);
        } else {
            activityMainBinding.toolbarHomeTitlePremium.setVisibility(View.GONE);
            activityMainBinding.toolbarHomeGoPremium.setVisibility(View.VISIBLE);
            activityMainBinding.iconPremium.setVisibility(View.GONE);
            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_FREE_USER);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.TOPIC_PREMIUM_USER);
        }
    }

    /**
     * Shows the success dialog and sets the toolbar title to "Premium", or for any other plan name
     * to "Pro" with the Pro welcome text. The rate button is hidden once the user has rated;
     * tapping it marks "rateUs" and opens the store page. The template strip is reset to all
     * types.
     */
    private void showActivatedDialog(String planName) {
        Dialog dialogSubActive = new Dialog(this);
        dialogSubActive.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSubActive.setContentView(R.layout.dialog_premium_success);

        dialogSubActive.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView textPremium = dialogSubActive.findViewById(R.id.text_premium_success_message);
        TextView textRateUs = dialogSubActive.findViewById(R.id.text_rate_us);
        Button btnContinue = dialogSubActive.findViewById(R.id.button_premium_success_continue);
        Button btnRate = dialogSubActive.findViewById(R.id.button_rate_us);

        if (planName.equals(Constants.KEY_PLAN_PREMIUM)) {
            activityMainBinding.toolbarHomeTitlePremium.setText("Premium");
        } else {
            textPremium.setText(getResources().getString(R.string.welcome_to_pro));
            activityMainBinding.toolbarHomeTitlePremium.setText("Pro");
        }

        if (sharedPref.getBoolean("rateUs")) {
            textRateUs.setVisibility(View.GONE);
            btnRate.setVisibility(View.GONE);
        }

        if (!isFinishing()) {
            dialogSubActive.show();
        }

        btnContinue.setOnClickListener(view -> dialogSubActive.dismiss());

        btnRate.setOnClickListener(v -> {
            dialogSubActive.dismiss();
            sharedPref.putBoolean("rateUs", true);
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                viewInBrowser(MainActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        filterList("All");
    }

    /**
     * Shows the free-limit dialog with its first feature line tinted in the primary colour. Go
     * premium logs an event and opens the plan screen; both close controls just dismiss it.
     */
    public void freeLimitsDialog() {
        Dialog dialogLimits = new Dialog(this);

        dialogLimits.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLimits.setContentView(R.layout.dialog_free_limits);

        dialogLimits.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (!isFinishing()) {
            dialogLimits.show();
        }

        TextView btnClose = dialogLimits.findViewById(R.id.button_free_limits_dialog_close);
        Button btnGoPremium = dialogLimits.findViewById(R.id.button_free_limits_go_premium);
        ImageView imageClose = dialogLimits.findViewById(R.id.image_close_free_limits_dialog);

        TextView textFeature1 = dialogLimits.findViewById(R.id.text_feature1);

        Drawable img = getResources().getDrawable(R.drawable.ic_circle);
        img.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        textFeature1.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        textFeature1.setTextColor(getResources().getColor(R.color.colorPrimary));

        btnClose.setOnClickListener(view -> dialogLimits.dismiss());

        btnGoPremium.setOnClickListener(view -> {
            dialogLimits.dismiss();
            eventsManager.setEvents("Go_Premium_Sheets", "Go_Premium_Sheets");
            loadPlan(false);
        });

        imageClose.setOnClickListener(v -> dialogLimits.dismiss());
    }

    /**
     * Points the two premium references at their tables again and reads the premium record for the
     * stored user id once. A found record is kept in upsheetPremium for migration.
     */
    public void checkIfUpSheetPremium() {
        mDatabaseUpsheetPremium = FirebaseDatabase.getInstance().getReference(Constants.TABLE_UPSHEET_PREMIUM_SUBS);
        mDatabasePurchaseOrders = FirebaseDatabase.getInstance().getReference(Constants.TABLE_UPSHEET_PURCHASE_ORDERS);
        mDatabaseUpsheetPremium.child(sharedPref.getData(Constants.KEY_USER_ID)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    upsheetPremium = snapshot.getValue(UpsheetPremium.class);

                    String purchaseTime = upsheetPremium.getPurchaseDate();
                    upsheetPremium.getPlanName();
                    String renewalType = upsheetPremium.getRenewalType();

                    // The purchase time is stored as a string of milliseconds; a missing or
                    // non-numeric value makes parseLong throw.
                    long purchaseDate = Long.parseLong(purchaseTime);
                    Calendar purchaseCalendar = Calendar.getInstance();

                    // Renewal dates: no renewal type adds 12 months, yearly adds 12 months and 7
                    // days, and monthly adds 1 month and 3 days. For example, a monthly plan
                    // bought on day 10 lands on day 13 of the next month.
                    if (renewalType == null) {
                        purchaseCalendar.setTimeInMillis(purchaseDate);
                        purchaseCalendar.add(Calendar.MONTH, 12);
                    } else if (renewalType.equals(Constants.KEY_RENEWAL_TYPE_YEARLY)) {
                        purchaseCalendar.setTimeInMillis(purchaseDate);
                        purchaseCalendar.add(Calendar.MONTH, 12);
                        purchaseCalendar.add(Calendar.DAY_OF_MONTH, 7);
                    } else if (renewalType.equals(Constants.KEY_RENEWAL_TYPE_MONTHLY)) {
                        purchaseCalendar.setTimeInMillis(purchaseDate);
                        purchaseCalendar.add(Calendar.MONTH, 1);
                        purchaseCalendar.add(Calendar.DAY_OF_MONTH, 3);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Returns the Base64 text of the SHA-1 digest of the app's signing certificate, logging the
     * package name and each hash. With several signatures, the last one's hash is returned; null
     * comes back if the lookup or hashing fails. Flag 0 is Base64.DEFAULT, which ends the text
     * with a newline.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Log.e("Package Name=", context.getApplicationContext().getPackageName());
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), 0));
                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }

    public void checkForRenewal(String orderId) {
        // Lists the user's active subscriptions and looks for the premium product with an order id
        // containing the stored one, so an order id that extends the stored id also matches. Not
        // found shows the renew prompt; found marks premium active and applies it. Response codes
        // other than OK change nothing.
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    boolean found = false;
                    if (purchases.size() > 0) {
                        for (Purchase purchase : purchases) {
                            if (purchase.getProducts().contains(Constants.SKU_UPSHEET_PREMIUM)) {
                                if (purchase.getOrderId().contains(orderId)) {
                                    found = true;
                                }
                            }
                        }
                    }

                    if (!found) {
                        renewSubscriptionDialog();
                    } else {
                        sharedPref.putBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE, true);
                        setUpSheetPremiumChanges();
                    }
                }
            }
        });
    }

    /**
     * Joins the renewal-pending topic and shows the renew prompt, unless the activity was opened
     * with "enable_offer" or "go_premium", which already lead to the plan screen. Renew opens the
     * plan screen; the other controls only dismiss.
     */
    public void renewSubscriptionDialog() {
        FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_RENEWAL_PENDING);

        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_renew_subscription);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (!isFinishing()) {
            if (!getIntent().hasExtra("enable_offer") && !getIntent().hasExtra("go_premium")) {
                dialog.show();
            }
        }

        TextView textMessage = dialog.findViewById(R.id.text_renew_sub_dialog_msg);
        Button btnClose = dialog.findViewById(R.id.button_renew_sub_dialog_close);
        Button btnRenew = dialog.findViewById(R.id.button_renew_sub_renew);

        ImageView imageClose = dialog.findViewById(R.id.image_close_renew_sub_dialog);

        textMessage.setText(getResources().getString(R.string.renew_message));

        btnClose.setOnClickListener(v -> dialog.dismiss());

        btnRenew.setOnClickListener(v -> {
            dialog.dismiss();
            loadPlan(false);
        });

        imageClose.setOnClickListener(view -> dialog.dismiss());
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }

    @Override
    public void error() {

    }

    @Override
    public void success() {

    }

    @Override
    public void onTypeSelected(SheetType sheetType) {
        if (dialogAllTemplates.isShowing()) dialogAllTemplates.dismiss();

        if (appController.isConnected()) {
            if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
                if (!sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                    if ((Constants.getCreatedSheetList(sheetData.getSheetsList()).size() >= 5)) {
                        if (sheetType.getType().equals("Budget") || sheetType.getType().equals("Attendance_Plus") || sheetType.getType().equals("Barcode_Plus")) {
                            loadFeatures(sheetType.getType());
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_SHEETS_LIMIT);
                            eventsManager.setEvents("Limit_Sheets", "Limit_Sheets");
                            freeLimitsDialog();
                        }
                        return;
                    }
                }

                selectedSheetType = sheetType;
                // The default title comes from Constants.getNameForSpreadsheet, given the template
                // name and the current list.
                String sheetName = Constants.getNameForSpreadsheet(sheetType.getName(), sheetList);

                // Custom, Attendance and Expense open creation screens with request code 2. The
                // other types create the spreadsheet here with progress shown. Barcode_Plus,
                // Budget, Attendance_Plus and Expense need premium and otherwise open the feature
                // screen.
                switch (sheetType.getType()) {
                    case "Custom":
                        Intent intent = new Intent(MainActivity.this, ActivityCreateSheet.class);
                        startActivityForResult(intent, 2);
                        break;

                    case "ToDo":
                        dialogManager.showDialog("");
                        sheetData.spreadSheetTitle = sheetName;
                        todoManager.createToDo(todoManager.getCreateTodoInput(sheetName));
                        break;

                    case "Barcode":
                        dialogManager.showDialog("");
                        sheetData.spreadSheetTitle = sheetName;
                        sheetManager.createBarcodesheet(sheetManager.getCreateSpreadsheetInput(sheetName));
                        break;

                    case "Barcode_Plus":
                        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                            dialogManager.showDialog("");
                            sheetData.spreadSheetTitle = sheetName;
                            sheetManager.createBarcodesheet(sheetManager.getCreateSpreadsheetInput(sheetName));
                        } else {
                            eventsManager.setEvents("Limit_Barcode_Plus", "Limit_Barcode_Plus");
                            loadFeatures(sheetType.getType());
                        }
                        break;

                    case "Contact_List":
                        dialogManager.showDialog("");
                        sheetData.spreadSheetTitle = sheetName;
                        sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetName), "create_timesheet");
                        break;

                    case "Time_Sheet":
                        dialogManager.showDialog("");
                        sheetData.spreadSheetTitle = sheetName;
                        sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetName), "create_timesheet");
                        break;

                    case "Budget":
                        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                            dialogManager.showDialog("");
                            sheetData.spreadSheetTitle = sheetName;
                            sheetManager.createSpreadsheet(sheetManager.getCreateSpreadsheetInput(sheetName), "create_timesheet");
                        } else {
                            eventsManager.setEvents("Limit_Budget", "Limit_Budget");
                            loadFeatures(sheetType.getType());
                        }
                        break;
                    case "Attendance":
                        Intent intent2 = new Intent(MainActivity.this, ActivityCreateAttendance.class);
                        intent2.putExtra("sheetType", sheetType.getType());
                        startActivityForResult(intent2, 2);
                        break;

                    case "Attendance_Plus":
                        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                            Intent intent3 = new Intent(MainActivity.this, ActivityCreateAttendance.class);
                            intent3.putExtra("sheetType", sheetType.getType());
                            startActivityForResult(intent3, 2);
                        } else {
                            eventsManager.setEvents("Limit_Attendance_Plus", "Limit_Attendance_Plus");
                            loadFeatures(sheetType.getType());
                        }
                        break;

                    case "Expense":
                        if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                            Intent intent4 = new Intent(MainActivity.this, ActivityCreateExpense.class);
                            intent4.putExtra("sheetType", sheetType.getType());
                            startActivityForResult(intent4, 2);
                        } else {
                            eventsManager.setEvents("Limit_Budget", "Limit_Budget");
                            loadFeatures(sheetType.getType());
                        }
                        break;
                }
            } else {
                Snackbar.make(activityMainBinding.layoutDrawer, getResources().getString(R.string.login_to_create_spreadsheet), Snackbar.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back is always consumed. It finishes the activity only when no fragment is flagged as
     * loaded; otherwise the key does nothing here. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !sheetData.isFragmentLoaded) {
            finish();
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for template suggestions. Submit needs text and sends it, prefixed with "Suggestion #"
     * and a newline, through the login manager's feedback saver. "No thanks" closes the activity.
     * Either choice sets KEY_TEMPLATE_SUGGESTION.
     */
    public void showTemplateDialog() {
        Dialog dialogTemplate = new Dialog(this);
        dialogTemplate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTemplate.setContentView(R.layout.dialog_template_suggestions);
        dialogTemplate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (!isFinishing()) {
            dialogTemplate.show();
        }

        final EditText editOtherTemplates = dialogTemplate.findViewById(R.id.edit_templates);
        Button btnSubmit = dialogTemplate.findViewById(R.id.button_submit);
        TextView textNoThanks = dialogTemplate.findViewById(R.id.text_no_thanks);

        btnSubmit.setOnClickListener(view -> {
            if (editOtherTemplates.getText().toString().equals("")) {
                Toast.makeText(this, getResources().getString(R.string.enter_feedback), Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder feedBack = new StringBuilder();
                if (!editOtherTemplates.getText().toString().equals("")) {
                    feedBack.append("Suggestion #\n").append(editOtherTemplates.getText().toString());
                }

                sharedPref.putBoolean(Constants.KEY_TEMPLATE_SUGGESTION, true);
                dialogTemplate.dismiss();

                dialogLoginManager.saveFeedbackToFirebase(feedBack.toString(), getResources().getString(R.string.thank_you_for_suggestions));
            }
        });

        textNoThanks.setOnClickListener(v -> {
            sharedPref.putBoolean(Constants.KEY_TEMPLATE_SUGGESTION, true);
            dialogTemplate.dismiss();
            finish();
        });
    }

    /**
     * "All" shows every template and "Premium" only the premium ones; any other string leaves the
     * current adapter in place.
     */
    private void filterList(String filter) {
        if (filter.equals("All")) {
            activityMainBinding.recyclerSheetTypes.setAdapter(new SheetTypesAdapter(this, Constants.getSheetTypeList(), this));
        } else if (filter.equals("Premium")) {
            activityMainBinding.recyclerSheetTypes.setAdapter(new SheetTypesAdapter(this, Constants.getPremiumSheetTypeList(), this));
        }
    }

    /**
     * Locks the drawer closed and adds the plan fragment over the drawer layout, passing
     * showContinue. The transaction is skipped once state is saved, because a commit then throws.
     * onPricingPageClosed unlocks the drawer.
     */
    public void loadPlan(boolean loadFragment) {
        activityMainBinding.layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        appController.initialize(this);

        if (appController.isConnected()) {
            if (!getSupportFragmentManager().isStateSaved()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showContinue", loadFragment);

                final FragmentPlan fragmentPlan = new FragmentPlan();
                fragmentPlan.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(activityMainBinding.layoutDrawer.getId(), fragmentPlan);
                fragmentTransaction.commit();
            }
        } else {
            Snackbar.make(activityMainBinding.layoutDrawer, getResources().getString(R.string.no_connection_try_again), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the feature fragment for the given template type over the drawer layout.
     */
    public void loadFeatures(String sheetType) {
        final FragmentFeatures fragmentFeatures = new FragmentFeatures();
        Bundle bundle = new Bundle();
        bundle.putString("sheetType", sheetType);
        fragmentFeatures.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(activityMainBinding.layoutDrawer.getId(), fragmentFeatures);
        transaction.commit();
    }

    /**
     * Shows the premium icon, hides the go-premium button and offer, clears the countdown end
     * time, and shows the success dialog for the plan.
     */
    @Override
    public void onSubscriptionActivated(String planName) {
        activityMainBinding.iconPremium.setVisibility(View.VISIBLE);
        activityMainBinding.toolbarHome.setTitle("");
        activityMainBinding.toolbarHomeGoPremium.setVisibility(View.GONE);

        showPercent(false);

        sharedPref.putLong(Constants.KEY_OFFER_END_TIME, 0);
        showActivatedDialog(planName);
    }

    /**
     * Binds the API manager to this activity again and unlocks the drawer that loadPlan locked.
     */
    @Override
    public void onPricingPageClosed() {
        apiManager.initialize(this, this);
        activityMainBinding.layoutDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Shows the rating bottom sheet, which only its own controls close. count is this prompt's
     * number, and the second and third prompts use different titles. Closing saves count, visit
     * and time, so checkForRatingAndFeedback waits for two more visits and 24 hours; closing the
     * third prompt sets "rateUs" and stops prompts. Continue sets "rateUs" and opens the store
     * page.
     */
    public void askReviewDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        dialog.setContentView(R.layout.dialog_ratings);
        dialog.setCancelable(false);

        if (!isFinishing()) {
            dialog.show();
        }

        int count = sharedPref.getInt("review_dialog_count") + 1;

        TextView btnContinue = dialog.findViewById(R.id.text_ratings_continue);
        TextView textRate = dialog.findViewById(R.id.text_ratings_title);
        TextView btnCancel = dialog.findViewById(R.id.text_ratings_cancel);
        ImageView imageClose = dialog.findViewById(R.id.image_close);

        if (count == 2) {
            textRate.setText(getResources().getString(R.string.rate_message1));
        } else if (count == 3) {
            textRate.setText(getResources().getString(R.string.rate_message2));
        }

        btnContinue.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                sharedPref.putBoolean("rateUs", true);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                viewInBrowser(MainActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        imageClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (count == 3) {
                sharedPref.putBoolean("rateUs", true);
            }
            sharedPref.putInt("review_dialog_count", count);
            sharedPref.putInt("last_review_pos", appVisitCount);
            sharedPref.putLong("last_review_time", Calendar.getInstance().getTimeInMillis());
        });
        // "Not now" closes the prompt as the close icon does.
        btnCancel.setOnClickListener(v -> imageClose.performClick());
    }

    /**
     * Opens the plan screen without the continue option.
     */
    @Override
    public void upgradeToPremium() {
        loadPlan(false);
    }

    /**
     * Requests review info from Play and launches the review flow. When the flow finishes, the
     * event is logged and "rateUs" is set, which also stops the custom prompts. A failed request
     * does nothing.
     */
    public void showInAppReviewDialog() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    eventsManager.setEvents("In_App_Review", "In_App_Review");
                    sharedPref.putBoolean("rateUs", true);
                });
            }
        });
    }
}
