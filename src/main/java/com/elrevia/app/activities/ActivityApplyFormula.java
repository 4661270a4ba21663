/*
 * Lets the user build a formula for a sheet column from earlier numeric or formula columns and
 * returns it as the "formula" result extra. onCreate reads the column list, the position and any
 * existing formula, restores the operation and checked columns, then listens for changes. Checking
 * boxes appends "C<n>" tags to selectedList in click order, and updateColumns joins them with the
 * operator of selectedType into a preview. Saving wraps the preview as TYPE(columns), for example
 * SUM(C1+C3), and finishes.
 */
package com.elrevia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.databinding.ActivityApplyFormulaBinding;
import com.elrevia.app.manager.EventsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ActivityApplyFormula extends AppCompatActivity implements View.OnClickListener {

    ActivityApplyFormulaBinding activityApplyFormulaBinding;
    List<HashMap<String, String>> colInfoList = new ArrayList<>();
    /**
     * Tags such as "C2" of the checked columns, in the order they become the formula's operands.
     */
    List<String> selectedList = new ArrayList<>();
    /**
     * Operation name taken from the checked radio button's text; updateColumns uses it to pick the
     * separator.
     */
    String selectedType="";
    String formula;
    String selectedFormula="";
    List<CheckBox> checkBoxList=new ArrayList<>();
    /**
     * Number of leading columns offered; setColumns looks only at indexes below it.
     */
    int position=-1;
    EventsManager eventsManager=EventsManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((activityApplyFormulaBinding = ActivityApplyFormulaBinding.inflate(getLayoutInflater())).getRoot());
        eventsManager.initialize(this);
        activityApplyFormulaBinding.toolbarFormula.setNavigationIcon(R.drawable.ic_back);
        activityApplyFormulaBinding.toolbarFormula.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        colInfoList= (List<HashMap<String, String>>) getIntent().getSerializableExtra("columns");
        position= getIntent().getExtras().getInt("position");
        // A missing "formula" extra gives null and the equals check below would throw, so callers
        // pass "" for a new formula.
        formula= getIntent().getExtras().getString("formula");
        if(!formula.equals("")){
            // Text before the first '(' is the operation, so "SUM(C1+C3)" gives "SUM"; a formula
            // without '(' makes substring throw.
            selectedType=formula.substring(0,formula.indexOf("("));
            if(selectedType.equals("AVERAGE")){
                // Checked before the group listener is attached below, so restoring the operation
                // does not run clearChecks.
                activityApplyFormulaBinding.radioAverage.setChecked(true);
            }
            else if(selectedType.equals("SUM")){
                activityApplyFormulaBinding.radioSum.setChecked(true);
            }
            else if(selectedType.equals("MULTIPLY")){
                activityApplyFormulaBinding.radioMultiply.setChecked(true);
            }
            else if(selectedType.equals("MINUS")){
                activityApplyFormulaBinding.radioSubstract.setChecked(true);
            }
            activityApplyFormulaBinding.textFormula.setText(selectedType);
        }
        // Stays disabled until updateColumns sees at least two selected columns.
        activityApplyFormulaBinding.buttonSave.setEnabled(false);
        activityApplyFormulaBinding.buttonSave.setOnClickListener(this);
        activityApplyFormulaBinding.radioGroupFormulas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                RadioButton rb = findViewById(activityApplyFormulaBinding.radioGroupFormulas.getCheckedRadioButtonId());
                // The button label doubles as the operation name, so it must match the strings
                // updateColumns tests to get a separator.
                activityApplyFormulaBinding.textFormula.setText(rb.getText().toString());
                selectedType=rb.getText().toString();
                // Switching operation unchecks every box, and each uncheck removes its tag and
                // refreshes the preview, so the selection starts empty.
                clearChecks();
            }
        });
        // Re-checking saved columns here fires their listeners, so selectedList is filled in
        // column order.
        setColumns();
        if(!formula.equals("")){
            // Restored checks follow column order, so put them back in the saved order.
            final List<String> savedOrder=Constants.getFormulaColumns(formula);
            // Tags absent from savedOrder give indexOf -1 and sort first; for saved order [C3,
            // C1], the list [C1, C3] becomes [C3, C1].
            Collections.sort(selectedList, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return savedOrder.indexOf(a)-savedOrder.indexOf(b);
                }
            });
            updateColumns();
        }
        if(formula.equals("")){
            // Default for a new formula; this fires the group listener, which sets selectedType
            // from the button text.
            activityApplyFormulaBinding.radioSum.setChecked(true);
        }
    }

    private void clearChecks() {
        for (int i=0;i<checkBoxList.size();i++){
            // Each uncheck runs the box's listener, which removes its tag from selectedList and
            // calls updateColumns.
            checkBoxList.get(i).setChecked(false);
        }
    }

    private void setColumns() {
        // Only the list is cleared; views already added to layoutColumns stay.
        checkBoxList.clear();
        for(int i=0;i<position;i++){
            HashMap<String, String> map = colInfoList.get(i);
            // Only number columns and "Formula" columns before position get a box.
            if(map.get(Constants.COLUMN_TYPE).equals(Constants.COLUMN_TYPE_NUMBER) || map.get(Constants.COLUMN_TYPE).equals("Formula")) {
                CheckBox checkBox = new CheckBox(this);
                // Index 1 named "Price" gives the label "C2(Price)"; the tag "C2" is the 1-based
                // reference used in formulas.
                checkBox.setText("C" + (i + 1) + "(" + map.get(Constants.COLUMN_NAME) + ")");
                checkBox.setTag("C" + (i + 1));
                checkBox.setTextSize(16);
                FlexboxLayout.LayoutParams params1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                checkBox.setLayoutParams(params1);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking appends, so operand order follows click order; unchecking
                        // removes the first matching tag.
                        if (b) {
                            selectedList.add(checkBox.getTag().toString());
                        } else {
                            if (selectedList.contains(checkBox.getTag().toString())) {
                                selectedList.remove(checkBox.getTag().toString());
                            }
                        }
                        updateColumns();
                    }
                });
                // The listener is already attached, so a restored check also adds its tag; for a
                // new formula nothing matches.
                if(Constants.getFormulaColumns(formula).contains(checkBox.getTag().toString())){
                    checkBox.setChecked(true);
                }
                // The column at index position-1 is left out of checkBoxList and the layout.
                if(position!=(i+1)) {
                    checkBoxList.add(checkBox);
                    activityApplyFormulaBinding.layoutColumns.addView(checkBox);
                }
            }
        }
    }

    /**
     * Joins selectedList with no separator after the last tag: with SUM, [C1, C3] gives "C1+C3";
     * with AVERAGE, "C1,C3"; an unrecognised type gives "C1C3". The local formula hides the field,
     * which keeps the caller's value.
     */
    private void updateColumns() {
        String formula="";
        for(int i=0;i<selectedList.size();i++){
            if(i==selectedList.size()-1){
                formula=formula+selectedList.get(i);
            }
            else {
                if (selectedType.equals("AVERAGE")) {
                    formula = formula + selectedList.get(i) + ",";
                } else if (selectedType.equals("SUM")) {
                    formula = formula + selectedList.get(i) + "+";
                } else if (selectedType.equals("MINUS")) {
                    formula = formula + selectedList.get(i) + "-";
                } else if (selectedType.equals("MULTIPLY")) {
                    formula = formula + selectedList.get(i) + "*";
                }
            }
        }
        activityApplyFormulaBinding.textColumns.setText(formula);
        if(formula.equals("")){
            activityApplyFormulaBinding.textColumns.setVisibility(View.GONE);
        }
        else {
            activityApplyFormulaBinding.textColumns.setVisibility(View.VISIBLE);
        }
        // Saving needs at least two operands.
        if(selectedList.size()>1){
            activityApplyFormulaBinding.buttonSave.setEnabled(true);
        }
        else {
            activityApplyFormulaBinding.buttonSave.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // clicks on save button
            case R.id.button_save:
                // "SUM" and "C1+C3" give "SUM(C1+C3)", the same shape onCreate parses when the
                // screen reopens.
                selectedFormula=selectedType+"("+activityApplyFormulaBinding.textColumns.getText().toString()+")";
                eventsManager.setEvents(selectedType, selectedType);
                Intent intent=new Intent();
                intent.putExtra("formula",selectedFormula);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
