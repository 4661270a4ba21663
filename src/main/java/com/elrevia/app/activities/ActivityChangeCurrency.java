/*
 * Lets the user pick a new currency for the budget sheet passed as the "spreadsheet" extra and
 * saves it through ApiManager. initialize reads the sheet's Category, Type and Amount columns into
 * expense categories, income categories and the current currency, then shows a filterable currency
 * list. A pick updates currency, and the select button rebuilds the sheet's columns from the
 * currency and both lists and sends an update. The "update_doc" success flags the shared
 * SheetData, returns the currency and finishes; an error hides the progress and shows a toast.
 */
package com.elrevia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.CurrencyAdapter;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Expense;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.ActivityCategoryBinding;
import com.elrevia.app.databinding.ActivityChangeCurrencyBinding;
import com.elrevia.app.interfaces.ExpenseCallback;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.FirebaseDatabaseManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ActivityChangeCurrency extends AppCompatActivity implements ExpenseCallback, VolleyCallbackInterface {

    ActivityChangeCurrencyBinding activityChangeCurrencyBinding;
    ActivityCategoryBinding activityCategoryBinding;

    /**
     * Shared singleton that supplies the currency list and receives the isCategoryUpdated flag.
     */
    SheetData sheetData = SheetData.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    List<String> listIncomeCategories = new ArrayList<>();
    List<String> listExpenseCategories = new ArrayList<>();
    DatabaseReference mDatabaseSheets;
    Sheet sheet;
    String userId = "";
    /**
     * Current currency code, first from the Amount column and then from the user's pick; sent in
     * the update and the result.
     */
    String currency = "";

    /**
     * Null until getCategories runs; the search watcher uses it unchecked, and initialize creates
     * it before returning.
     */
    CurrencyAdapter currencyAdapter = null;
    FirebaseDatabaseManager firebaseDatabaseManager = FirebaseDatabaseManager.getInstance();
    ApiManager apiManager = ApiManager.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((activityChangeCurrencyBinding = ActivityChangeCurrencyBinding.inflate(getLayoutInflater())).getRoot());
        initialize();
    }


    private void initialize() {
        // This activity implements VolleyCallbackInterface, so the update result arrives in
        // successCallBack or errorCallBack.
        apiManager.initialize(this,this);
        sharedPref.initialize(this);
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");
        activityChangeCurrencyBinding.toolbarCurrency.setNavigationIcon(R.drawable.ic_back);
        activityChangeCurrencyBinding.toolbarCurrency.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityChangeCurrencyBinding.recyclerCurrencyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        userId = sharedPref.getData(Constants.KEY_USER_ID);
        activityChangeCurrencyBinding.recyclerCurrencyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityChangeCurrencyBinding.editSearchCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the adapter with the full current text.
                currencyAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activityChangeCurrencyBinding.buttonSelectCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the currency held at click time; with no pick it resends the sheet's
                // existing one.
                updateCategories();
            }
        });
        // getCategories hides this again once the adapter is set.
        activityChangeCurrencyBinding.layoutProgress.setVisibility(View.VISIBLE);
        getCategories();
    }

    private void setCurrencyAdapter() {
        currencyAdapter = new CurrencyAdapter(this, sheetData.getCurrencyList(), currency);
        activityChangeCurrencyBinding.recyclerCurrencyList.setAdapter(currencyAdapter);
    }

    /**
     * Columns are matched by exact name, a later match overwrites an earlier one, and a missing
     * column leaves its default of an empty list or "".
     */
    public void getCategories() {
        for (int i = 0; i < sheet.getColumnsList().size(); i++) {
            Column column = sheet.getColumnsList().get(i);
            if (column.getColumnName().equals("Category")) {
                // Comma-separated data, so "Food,Rent" gives [Food, Rent]; empty data gives one
                // empty entry.
                listExpenseCategories = new ArrayList<String>(Arrays.asList(column.getColumnData().split(",")));
            } else if (column.getColumnName().equals("Type")) {
                listIncomeCategories = new ArrayList<String>(Arrays.asList(column.getColumnData().split(",")));
            } else if (column.getColumnName().equals("Amount")) {
                currency = column.getColumnData();
            }
        }
        setCurrencyAdapter();
        activityChangeCurrencyBinding.layoutProgress.setVisibility(View.GONE);
    }


    @Override
    public void onExpenseClick(Expense expense, int postion) {

    }

    @Override
    public void onCurrencySelected(HashMap<String, String> currencyMap) {
        // Only records the choice; nothing is saved until the select button is pressed.
        currency = currencyMap.get("CURRENCYCODE");
    }


    private void updateCategories() {
        activityChangeCurrencyBinding.layoutProgress.setVisibility(View.VISIBLE);
        JSONArray jsonArray = Constants.getJsonForBudget(currency, listExpenseCategories, listIncomeCategories);
        // The Column list is derived from the same JSON, so both arguments of the update describe
        // the same columns.
        List<Column> columnList = Constants.getColsFronJson(jsonArray);
        String currentTime = Calendar.getInstance().getTimeInMillis() + "";
        // Keeps the sheet's id, name, type and last sheet id, replaces its columns and targets its
        // stored document id.
        apiManager.updateSpreadsheet(apiManager.updateSheetInput(sheet.getSheetId(), sheet.getSheetName(), sheet.getSheetType(),
                columnList.size(), true, currentTime, sheet.getLastSheetId(), columnList, jsonArray), sheet.getDocumentId());
    }


    @Override
    public void successCallBack(String response, String tag) {
        switch (tag){
            case "update_doc":
                // Lets other screens reading SheetData see that the sheet's columns changed.
                sheetData.isCategoryUpdated=true;
                Toast.makeText(ActivityChangeCurrency.this,"Currency Updated!",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent();
                intent.putExtra("currency",currency);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void errorCallBack(String errMsg, String tag) {
        // The activity stays open, so the user can retry with the same selection.
        activityChangeCurrencyBinding.layoutProgress.setVisibility(View.GONE);
        Toast.makeText(ActivityChangeCurrency.this,"Currency not updated!",Toast.LENGTH_SHORT).show();
    }
}
