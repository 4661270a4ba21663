/*
 * Shows and edits one kind of category for the spreadsheet passed in the intent. When type is
 * "Income" the list comes from the comma-separated "Type" column, and otherwise from the
 * "Category" column. Adding or deleting first changes the in-memory list and then rewrites the
 * whole sheet through ApiManager. The callbacks then either keep that change as the new snapshot
 * or restore the last snapshot. Tapping a category returns it to the caller as the activity
 * result.
 */
package com.elrevia.app.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.ExpenseCategoryAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.ActivityCategoryBinding;
import com.elrevia.app.interfaces.CategoryCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class ActivityExpenseCategory extends AppCompatActivity implements CategoryCallback, VolleyCallbackInterface {

    ActivityCategoryBinding activityCategoryBinding;
    SharedPref sharedPref = SharedPref.getInstance();
    Sheet sheet;
    DatabaseReference mDatabaseSheets;
    List<String> listIncomeCategories = new ArrayList<>();
    List<String> listExpenseCategories = new ArrayList<>();
    /**
     * Only the exact value "Income" selects the income list; any other value, including an empty
     * one, selects the expense list.
     */
    String type = "";
    String userId = "";
    String currency = "";
    EventsManager eventsManager = EventsManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();
    /**
     * Holds "Added" or "Deleted" between sending an update and its callback, so the toast can name
     * the action that was attempted.
     */
    String actionToast = "";
    SheetData sheetData = SheetData.getInstance();
    /**
     * Snapshot of the last confirmed lists, used to roll back the working lists when an update
     * fails.
     */
    List<String> savedIncomeCategories = new ArrayList<>();
    List<String> savedExpenseCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCategoryBinding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(activityCategoryBinding.getRoot());
        initialize();
    }

    //firebase object declaration for categories and shared preferences is initialized here
    private void initialize() {
        apiManager.initialize(this, this);
        eventsManager.initialize(this);
        sharedPref.initialize(this);
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        // The "type" extra is required: it picks the list and also forms the toolbar title, for
        // example "Income Categories".
        type=getIntent().getExtras().getString("type");
        activityCategoryBinding.toolbarCategories.setTitle(type+" Categories");
        setSupportActionBar(activityCategoryBinding.toolbarCategories);
        activityCategoryBinding.toolbarCategories.setNavigationIcon(R.drawable.ic_back);
        activityCategoryBinding.toolbarCategories.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityCategoryBinding.recyclerCategories.setLayoutManager(new LinearLayoutManager(ActivityExpenseCategory.this, RecyclerView.VERTICAL, false));

        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        // The progress overlay stays visible until setAdapter hides it.
        activityCategoryBinding.layoutProgress.setVisibility(View.VISIBLE);
        getCategories();
    }

    //method to read categories from the sheet columns and prepare adapter to show it on the list
    public void getCategories() {
        // Each recognised column overwrites its field, so if a column name appears twice, the
        // later one wins.
        for (int i = 0; i < sheet.getColumnsList().size(); i++) {
            Column column = sheet.getColumnsList().get(i);
            if (column.getColumnName().equals("Category")) {
                // For example, column data "Food,Rent,Travel" becomes the list [Food, Rent,
                // Travel]; a new ArrayList is made because Arrays.asList cannot grow or shrink.
                String[] listCategories = column.getColumnData().split(",");
                listExpenseCategories = new ArrayList<>(Arrays.asList(listCategories));
            } else if (column.getColumnName().equals("Type")) {
                String[] listCategories = column.getColumnData().split(",");
                listIncomeCategories = new ArrayList<>(Arrays.asList(listCategories));
            } else if (column.getColumnName().equals("Amount")) {
                // The "Amount" column data is kept unchanged as currency only so it can be written
                // back when the sheet JSON is rebuilt.
                currency = column.getColumnData();
            }
        }
        // The first snapshot is taken before any edit, so an early failed update can fall back to
        // the values as loaded.
        saveCategories();
        setAdapter();
    }

    private void saveCategories() {
        // These are copies, so later add and remove calls on the working lists leave the snapshot
        // as it was.
        savedIncomeCategories = new ArrayList<>(listIncomeCategories);
        savedExpenseCategories = new ArrayList<>(listExpenseCategories);
    }

    /**
     * A new adapter is built on each call because errorCallBack replaces the list objects, and an
     * old adapter would still point at the replaced list.
     */
    private void setAdapter() {
        activityCategoryBinding.layoutProgress.setVisibility(View.GONE);
        if (type.equals("Income")) {
            activityCategoryBinding.recyclerCategories.setAdapter(new ExpenseCategoryAdapter(ActivityExpenseCategory.this, listIncomeCategories, ActivityExpenseCategory.this));
        } else{
            activityCategoryBinding.recyclerCategories.setAdapter(new ExpenseCategoryAdapter(ActivityExpenseCategory.this, listExpenseCategories, ActivityExpenseCategory.this));
        }
    }

    @Override
    public void onDelete(String category, int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Delete Category '" + category+"'?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type.equals("Income")) {
                    eventsManager.setEvents("Delete_Income_Category", "Delete_Income_Category");
                    listIncomeCategories.remove(index);
                }else {
                    eventsManager.setEvents("Delete_Expense_Category", "Delete_Expense_Category");
                    listExpenseCategories.remove(index);
                }
                // Both lists are always sent, even though only one of them changed.
                updateCategories("Deleted");
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void onClick(String category, int index) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("category", category);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        item.setIcon(R.drawable.ic_add);
        menuIconColor(item, Color.BLACK);
        // Returning the super result keeps the default menu handling; the inflated menu is shown
        // as usual.
        return super.onCreateOptionsMenu(menu);
    }

    //method to set color for menu icon
    public static void menuIconColor(MenuItem menuItem, int color) {
        Drawable drawable = menuItem.getIcon();
        if (drawable != null) {
            drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_add) {
           showAddDialog();
        }
        // The add item is handled, but the super result is still returned for every item.
        return super.onOptionsItemSelected(item);
    }

    //method to show bottom sheet dialog to add new category
    private void showAddDialog() {
        BottomSheetDialog dialogAddCategory = new BottomSheetDialog(ActivityExpenseCategory.this);
        dialogAddCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The attendee dialog layout is reused; only its hint changes to "Category".
        dialogAddCategory.setContentView(R.layout.dialog_add_attendee);
        EditText editCategory = dialogAddCategory.findViewById(R.id.edit_attendee_name);
        ImageView imageClose = dialogAddCategory.findViewById(R.id.image_close);
        TextView textAddAttendee = dialogAddCategory.findViewById(R.id.text_add_attendee);
        editCategory.setHint("Category");
        textAddAttendee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String categoryName = editCategory.getText().toString();
                // Only a fully empty field is rejected. Text made only of spaces, or a name
                // already in the list, is still added.
                if (!categoryName.equals("")) {
                    if (type.equals("Income")) {
                        eventsManager.setEvents("Add_Income_Category", "Add_Income_Category");
                        listIncomeCategories.add(categoryName);
                    }else {
                        eventsManager.setEvents("Add_Expense_Category", "Add_Expense_Category");
                        listExpenseCategories.add(categoryName);
                    }
                    // The dialog closes before the request is sent, so the result shows only as a
                    // toast and a refreshed list.
                    dialogAddCategory.dismiss();
                    updateCategories("Added");
                } else {
                    Toast.makeText(ActivityExpenseCategory.this, "Enter Category!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddCategory.dismiss();
            }
        });
        dialogAddCategory.show();
    }

    //method to update categories in the spreadsheet
    private void updateCategories(String result) {
        actionToast = result;
        // The sheet content is rebuilt from scratch: currency plus both full category lists make
        // the JSON, and the columns and column count are then derived from that JSON.
        JSONArray listSheetData = Constants.getJsonForBudget(currency, listExpenseCategories, listIncomeCategories);
        List<Column> insertColumnsList = Constants.getColsFronJson(listSheetData);
        int sheetColumnCount = insertColumnsList.size();
        // The current time in milliseconds, as a string, serves as the update id for this write.
        String lastUpdateId = "" + Calendar.getInstance().getTimeInMillis();
        // The existing sheet id, name, type, last sheet id and document id are reused, so this
        // call rewrites that same sheet. The reply is handled in the callbacks' "update_doc" case.
        apiManager.updateSpreadsheet(apiManager.updateSheetInput(sheet.getSheetId(), sheet.getSheetName(),sheet.getSheetType(),sheetColumnCount, true,lastUpdateId, sheet.getLastSheetId(), insertColumnsList,listSheetData), sheet.getDocumentId());
    }

    @Override
    public void errorCallBack(String error, String requestType) {
        // Only "update_doc" is handled; replies for any other request type are ignored.
        switch (requestType) {
            case "update_doc":
                // Restores the lists to the last stored state, since the sheet was not changed.
                listIncomeCategories = new ArrayList<>(savedIncomeCategories);
                listExpenseCategories = new ArrayList<>(savedExpenseCategories);
                // The action word is lower-cased, so "Deleted" gives the message "Category could
                // not be deleted!".
                Toast.makeText(this, "Category could not be " + actionToast.toLowerCase() + "!", Toast.LENGTH_SHORT).show();
                setAdapter();
                break;
        }
    }

    @Override
    public void successCallBack(String response, String requestType) {
        switch (requestType) {
            case "update_doc":
                // The flag on the shared SheetData instance lets other code that reads it see that
                // the categories changed.
                sheetData.isCategoryUpdated = true;
                // The lists just sent become the new rollback point.
                saveCategories();
                Toast.makeText(this, "Category " + actionToast + "!", Toast.LENGTH_SHORT).show();
                setAdapter();
                break;
        }
    }
}
