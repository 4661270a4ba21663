/*
 * Lets the user edit one sheet's display settings: the search-by column, the list-header column,
 * whether totals are shown, which number columns are totalled and which columns are mandatory.
 * Starting values come from the shared SheetData singleton. onCreate builds name lists and index
 * lists from SheetData's columns, fills the spinners, switch and two summary texts, and wires the
 * listeners. Every edit calls updateSaveButton, which shows Save only when checkForUpdate finds a
 * difference and at least one column is mandatory. Saving writes the choices into the sheet's
 * entry of a JSON array kept through SharedPref, then copies them into SheetData and closes.
 */
package com.elrevia.app.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.SpinnerColumns;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.ActivityTemplateSettingBinding;
import com.elrevia.app.manager.EventsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTemplateSetting extends AppCompatActivity {

    ActivityTemplateSettingBinding activityTemplateSettingBinding;
    Sheet sheet;
    SheetData sheetData;
    /**
     * Columns of the current sheet, replaced from SheetData in onCreate; their order fixes the
     * positions used by columnNameList, manColList and the mandatory dialog.
     */
    List<Column> columnList = new ArrayList<>();
    /**
     * Names of all columns in columnList order; both spinners are built from it, so a spinner
     * position indexes it directly.
     */
    List<String> columnNameList = new ArrayList<>();
    /**
     * Names of numeric columns only, in column order; positions in numColList and numColArray
     * refer to this list, not to columnList.
     */
    List<String> numColumnNameList = new ArrayList<>();
    /**
     * Names chosen for totals; rebuilt when the number dialog's OK is pressed, then handed to
     * saveData and SheetData.
     */
    List<String> selectedNumColumnList = new ArrayList<>();
    /**
     * Names currently chosen as mandatory; while it is empty, checkForUpdate keeps Save hidden.
     */
    List<String> mandatoryColumnList = new ArrayList<>();
    SharedPref sharedPref;
    /**
     * Sorted positions in numColumnNameList of the chosen number columns, changed live while the
     * number dialog is open.
     */
    ArrayList<Integer> numColList = new ArrayList<>();
    /**
     * Sorted positions in columnNameList of the chosen mandatory columns, changed live while the
     * mandatory dialog is open.
     */
    ArrayList<Integer> manColList = new ArrayList<>();
    String[] numColArray;
    String[] manColArray;
    /**
     * Check states given to the number dialog; the multi-choice list writes toggles back into this
     * array, so it carries choices from one opening to the next.
     */
    boolean[] selectedNumberColumns;
    boolean[] selectedMandatoryColumns;
    EventsManager eventsManager;

    /**
     * Only the singleton references are taken here; sharedPref and eventsManager both get
     * initialize calls with this activity in onCreate before use.
     */
    public ActivityTemplateSetting() {
        sheetData = SheetData.getInstance();
        sharedPref = SharedPref.getInstance();
        eventsManager = EventsManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTemplateSettingBinding = ActivityTemplateSettingBinding.inflate(getLayoutInflater());
        setContentView(activityTemplateSettingBinding.getRoot());
        eventsManager.initialize(ActivityTemplateSetting.this);

        sharedPref.initialize(this);
        // The caller must supply the sheet as the "spreadsheet" extra; without it sheet is null
        // and the title line below fails. Its id is used later in saveData.
        sheet = (Sheet) getIntent().getSerializableExtra("spreadsheet");

        activityTemplateSettingBinding.textTitle.setText(sheet.getSheetName());

        activityTemplateSettingBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        activityTemplateSettingBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save's visibility doubles as the unsaved-changes flag, because updateSaveButton
                // shows it only when checkForUpdate reports a difference.
                if(activityTemplateSettingBinding.buttonSave.getVisibility() == View.VISIBLE){
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityTemplateSetting.this);
                    alertDialog.setMessage("Your changes will be lost. Do you want to exit without saving?");

                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

                    // Choosing "No" just lets the dialog close and keeps this screen open.
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }else {
                    finish();
                }

            }
        });

        activityTemplateSettingBinding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventsManager.setEvents("Template_Setting_Update","Template_Setting_Update");
                // Spinner positions index columnNameList directly because both spinners were built
                // from that list.
                String selectedListHeader = columnNameList.get(activityTemplateSettingBinding.spinnerListHeader.getSelectedItemPosition());
                String selectedColumnName = columnNameList.get(activityTemplateSettingBinding.spinnerSearchBy.getSelectedItemPosition());
                boolean showCoumnTotal = activityTemplateSettingBinding.switchTotal.isChecked();

                // The values are written to preferences first, then mirrored into SheetData so the
                // in-memory configuration matches what was stored.
                saveData(selectedColumnName,selectedListHeader,showCoumnTotal,selectedNumColumnList);


                sheetData.setSelectedListHeader(selectedListHeader);
                sheetData.setSelectedColumnName(selectedColumnName);
                sheetData.setShowColumnTotal(showCoumnTotal);
                sheetData.setTotalNumColumnList(selectedNumColumnList);
                sheetData.setMandatoryColumnList(mandatoryColumnList);
                sheetData.isConfigUpdated = true;


                Toast.makeText(ActivityTemplateSetting.this, "Changes Saved!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        columnList = sheetData.getColumnList();

        // Both default to 0, so a stored name that matches no column leaves that spinner on the
        // first column; when several columns share the name, the last match wins.
        int index_column_name = 0, index_list_header = 0;
        for (int i = 0; i < columnList.size(); i++){
            columnNameList.add(columnList.get(i).getColumnName());

            if(columnList.get(i).getColumnName().equals(sheetData.getSelectedColumnName())){
                index_column_name = i;
            }

            if(columnList.get(i).getColumnName().equals(sheetData.getSelectedListHeader())){
                index_list_header = i;
            }

            // A column counts as numeric when its type is COLUMN_TYPE_NUMBER or isFormulaNumber
            // accepts it. Example: columns A(text), B(number), C(number) with stored totals [C]
            // give numColumnNameList [B, C], selectedNumColumnList [C] and numColList [1].
            if(columnList.get(i).getColumnType().equals(Constants.COLUMN_TYPE_NUMBER) || Constants.isFormulaNumber(columnList.get(i))) {
                numColumnNameList.add(columnList.get(i).getColumnName());
                if(sheetData.getTotalNumColumnList().contains(columnList.get(i).getColumnName())){
                    selectedNumColumnList.add(columnList.get(i).getColumnName());
                    // indexOf returns the first position of the name, which is the entry just
                    // added unless an earlier numeric column has the same name.
                    numColList.add(numColumnNameList.indexOf(columnList.get(i).getColumnName()));
                }
            }

            // With no stored mandatory list (null), the first column becomes mandatory by default;
            // checkForUpdate applies the same default, so that alone does not count as a change.
            if(sheetData.getMandatoryColumnList() != null) {
                if (sheetData.getMandatoryColumnList().contains(columnList.get(i).getColumnName())) {
                    mandatoryColumnList.add(columnList.get(i).getColumnName());
                    manColList.add(i);
                }
            }else {
                if(i == 0){
                    mandatoryColumnList.add(columnList.get(i).getColumnName());
                    manColList.add(i);
                }
            }
        }

        activityTemplateSettingBinding.spinnerSearchBy.setAdapter(new SpinnerColumns(ActivityTemplateSetting.this,columnNameList));
        activityTemplateSettingBinding.spinnerListHeader.setAdapter(new SpinnerColumns(ActivityTemplateSetting.this,columnNameList));

        activityTemplateSettingBinding.spinnerSearchBy.setSelection(index_column_name);
        activityTemplateSettingBinding.spinnerListHeader.setSelection(index_list_header);

        // The switch is set before its listener is attached, so this initial state does not run
        // the listener.
        activityTemplateSettingBinding.switchTotal.setChecked(sheetData.isShowColumnTotal());

        activityTemplateSettingBinding.spinnerSearchBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                eventsManager.setEvents("Select_Search_By","Select_Search_By");
                updateSaveButton();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        activityTemplateSettingBinding.spinnerListHeader.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                eventsManager.setEvents("Select_List_Header","Select_List_Header");
                updateSaveButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        activityTemplateSettingBinding.switchTotal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The notice appears only when totals are switched on and no numeric column
                // exists; every other state hides it.
                if(isChecked && numColumnNameList.size() == 0){
                    activityTemplateSettingBinding.noColumnsFound.setVisibility(View.VISIBLE);
                }else {
                    activityTemplateSettingBinding.noColumnsFound.setVisibility(View.GONE);
                }

                updateSaveButton();
            }
        });



        // numColArray is a fixed copy of numColumnNameList used as the dialog items, and
        // selectedNumberColumns starts from numColList so stored choices open already checked.
        numColArray = numColumnNameList.toArray(new String[numColumnNameList.size()]);
        selectedNumberColumns = new boolean[numColArray.length];

        // Builds the summary in column order. Example: positions [0, 1] over [B, C] give "B, C";
        // no positions give an empty text.
        String colname = "";
        for (int i = 0; i< numColumnNameList.size(); i++){
            if(numColList.contains(i)){
                selectedNumberColumns[i] = true;

                if(colname.equals("")){
                    colname = numColumnNameList.get(i);
                }else {
                    colname = colname + ", " + numColumnNameList.get(i);
                }
            }
        }
        activityTemplateSettingBinding.textNumberColumns.setText(colname);
        activityTemplateSettingBinding.textNumberColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumberColumnSelection();
            }
        });

        // Same setup for the mandatory dialog, but items and positions cover every column in
        // columnNameList.
        manColArray = columnNameList.toArray(new String[columnNameList.size()]);
        selectedMandatoryColumns = new boolean[manColArray.length];
        String colname_mand = "";
        for (int i = 0; i< columnNameList.size(); i++){
            if(manColList.contains(i)){
                selectedMandatoryColumns[i] = true;

                if(colname_mand.equals("")){
                    colname_mand = columnNameList.get(i);
                }else {
                    colname_mand = colname_mand + ", " + columnNameList.get(i);
                }
            }
        }
        activityTemplateSettingBinding.textMandatoryColumns.setText(colname_mand);
        activityTemplateSettingBinding.textMandatoryColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMandatoryColumnSelection();
            }
        });

    }

    /**
     * Parses the JSON array stored under KEY_TEMPLATE_CONFIGURATION, finds the first object for
     * this sheet's id, overwrites its five setting fields and writes the whole array back. If no
     * entry matches, nothing is stored. Any exception is caught silently, including unparsable
     * stored data, and the caller goes on to update SheetData. Mandatory columns come from the
     * field, not from a parameter.
     */
    public void saveData(String selectedColumnName,String selectedListHeader
            ,boolean showColumnTotal, List<String> columnsList) {
        try {

            JSONArray jsonArray = new JSONArray(sharedPref.getData(Constants.KEY_TEMPLATE_CONFIGURATION));

            int index = 0;
            JSONObject jsonObject = null;
            for (int i = 0; i < jsonArray.length(); i++){

                // Matching uses equals between the stored value and getSheetId(), so a stored
                // value of another type never matches.
                if(jsonArray.getJSONObject(i).get(Constants.KEY_TEMPLATE_SPREADSHEET_ID).equals(sheet.getSheetId())){
                    index = i;
                    jsonObject = jsonArray.getJSONObject(i);
                    break;
                }
            }

            if(jsonObject != null){

                jsonArray.getJSONObject(index).put(Constants.KEY_SHOW_TOTAL,showColumnTotal);
                jsonArray.getJSONObject(index).put(Constants.KEY_SEARCH_BY,selectedColumnName);
                jsonArray.getJSONObject(index).put(Constants.KEY_LIST_HEADER,selectedListHeader);

                // New arrays are built each time, so the stored column lists are replaced rather
                // than merged.
                JSONArray jsonArray1 = new JSONArray();
                for (int i = 0; i< columnsList.size(); i++){
                    jsonArray1.put(columnsList.get(i));
                }

                jsonArray.getJSONObject(index).put(Constants.KEY_SHOW_TOTAL_COLUMNS,jsonArray1);

                JSONArray jsonArrayManCols = new JSONArray();
                for (int i = 0; i< mandatoryColumnList.size(); i++){
                    jsonArrayManCols.put(mandatoryColumnList.get(i));
                }
                jsonArray.getJSONObject(index).put(Constants.KEY_MANDATORY_COLUMNS,jsonArrayManCols);



                sharedPref.putData(Constants.KEY_TEMPLATE_CONFIGURATION,jsonArray.toString());
            }

        }catch (Exception e){

        }
    }

    private void updateSaveButton(){
        if(checkForUpdate()){
            activityTemplateSettingBinding.buttonSave.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            activityTemplateSettingBinding.buttonSave.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checkbox toggles change manColList and selectedMandatoryColumns at once. The copies taken
     * when the dialog opens let Cancel restore both, and OK rebuilds mandatoryColumnList and the
     * summary from manColList. setCancelable(false) means the dialog can only be left through one
     * of its three buttons.
     */
    private void showMandatoryColumnSelection() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTemplateSetting.this);

        builder.setTitle("Select Mandatory Columns");
        final ArrayList<Integer> manColListBackup = new ArrayList<>(manColList);
        final boolean[] selectedMandatoryBackup = selectedMandatoryColumns.clone();
        builder.setCancelable(false);

        builder.setMultiChoiceItems(manColArray, selectedMandatoryColumns, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    manColList.add(which);
                    // Sorting keeps positions in column order whatever the click order. Example:
                    // checking 3 and then 1 gives [1, 3], so names and summary follow column
                    // order.
                    Collections.sort(manColList);
                } else {
                    // Integer.valueOf makes remove drop the matching value rather than the element
                    // at that index.
                    manColList.remove(Integer.valueOf(which));
                }
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder stringBuilder = new StringBuilder();
                mandatoryColumnList.clear();
                for (int j = 0; j < manColList.size(); j++) {
                    stringBuilder.append(manColArray[manColList.get(j)]);
                    mandatoryColumnList.add(manColArray[manColList.get(j)]);
                    if (j != manColList.size() - 1) {
                        stringBuilder.append(", ");
                    }
                }
                eventsManager.setEvents("Select_Mandatory_Columns","Select_Mandatory_Columns");
                updateSaveButton();
                activityTemplateSettingBinding.textMandatoryColumns.setText(stringBuilder.toString());
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                manColList.clear();
                manColList.addAll(manColListBackup);
                // The backup is copied into the same array object, because the next dialog opening
                // reuses selectedMandatoryColumns.
                System.arraycopy(selectedMandatoryBackup, 0, selectedMandatoryColumns, 0, selectedMandatoryColumns.length);
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Clear All", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clear All unchecks every entry and empties the names, positions and summary;
                // with no mandatory column left, checkForUpdate keeps Save hidden.
                mandatoryColumnList.clear();

                for (int i = 0; i < selectedMandatoryColumns.length; i++) {
                    selectedMandatoryColumns[i] = false;

                    manColList.clear();
                    activityTemplateSettingBinding.textMandatoryColumns.setText("");
                }

                updateSaveButton();

            }
        });
        builder.show();
    }

    /**
     * Works like the mandatory dialog but over numeric columns. Cancel restores nothing: toggles
     * already made stay in numColList and selectedNumberColumns, while selectedNumColumnList and
     * the summary keep their values until the next OK.
     */
    private void showNumberColumnSelection(){

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTemplateSetting.this);

        builder.setTitle("Select Number Columns");
        builder.setCancelable(false);

        builder.setMultiChoiceItems(numColArray, selectedNumberColumns, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    numColList.add(which);
                    // Sorting keeps positions in numColumnNameList order, so totals and summary
                    // follow column order.
                    Collections.sort(numColList);
                } else {
                    numColList.remove(Integer.valueOf(which));
                }
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder stringBuilder = new StringBuilder();
                // OK turns the positions back into names through numColArray, replacing the
                // previous selection.
                selectedNumColumnList.clear();
                for (int j = 0; j < numColList.size(); j++) {
                    stringBuilder.append(numColArray[numColList.get(j)]);
                    selectedNumColumnList.add(numColArray[numColList.get(j)]);
                    if (j != numColList.size() - 1) {
                        stringBuilder.append(", ");
                    }
                }
                eventsManager.setEvents("Select_Number_Columns","Select_Number_Columns");
                updateSaveButton();
                activityTemplateSettingBinding.textNumberColumns.setText(stringBuilder.toString());
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Clear All", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Empties the chosen names, check states, positions and summary. The
                // mandatory-column check in checkForUpdate is unaffected by this.
                selectedNumColumnList.clear();

                for (int i = 0; i < selectedNumberColumns.length; i++) {
                    selectedNumberColumns[i] = false;

                    numColList.clear();
                    activityTemplateSettingBinding.textNumberColumns.setText("");
                }

                updateSaveButton();

            }
        });
        builder.show();
    }

    /**
     * Returns false while no mandatory column is chosen. Otherwise it returns true at the first
     * difference from SheetData: search-by, list header, total switch, number of total columns,
     * number of mandatory columns, a mandatory name missing from the stored list, then a total
     * column missing from the stored list. Because sizes are compared before membership, stored
     * totals [B, C] and selected [B, D] have equal sizes, D is missing, and the result is true.
     */
    private boolean checkForUpdate(){
        if(mandatoryColumnList.size() == 0){
            return false;
        }
        if(!sheetData.getSelectedColumnName().equals(columnNameList.get(activityTemplateSettingBinding.spinnerSearchBy.getSelectedItemPosition()))){
            return true;
        }
        if(!sheetData.getSelectedListHeader().equals(columnNameList.get(activityTemplateSettingBinding.spinnerListHeader.getSelectedItemPosition()))){
            return true;
        }
        if(Boolean.compare(sheetData.isShowColumnTotal(),activityTemplateSettingBinding.switchTotal.isChecked()) != 0){
            return true;
        }
        if(selectedNumColumnList.size() != sheetData.getTotalNumColumnList().size()){
            return true;
        }
        // A null stored list counts as just the first column, matching onCreate's default; this
        // needs at least one column.
        List<String> storedMandatoryList = sheetData.getMandatoryColumnList() != null
                ? sheetData.getMandatoryColumnList() : Collections.singletonList(columnNameList.get(0));
        if(mandatoryColumnList.size() != storedMandatoryList.size()){
            return true;
        }

        // The number-column result is kept until after the mandatory-name loop; either way a found
        // difference ends in true.
        boolean isNumberColumnChanged = false;
        for (int i = 0; i < selectedNumColumnList.size(); i++){
            if(!sheetData.getTotalNumColumnList().contains(selectedNumColumnList.get(i))){
                isNumberColumnChanged = true;
                break;
            }
        }

        for (int i = 0; i < mandatoryColumnList.size(); i++){
            if(!storedMandatoryList.contains(mandatoryColumnList.get(i))){
                return true;
            }
        }



        return isNumberColumnChanged;
    }
}
