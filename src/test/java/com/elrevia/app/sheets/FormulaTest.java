/*
 * Tests the formula screen from two sides. The first test picks a multiply formula over two number
 * columns while creating a sheet and passes the formula screen's result back by hand. It then adds
 * a row and checks the computed cell on the server. The second opens the formula screen directly
 * with extras holding the columns, the formula column's position and a saved formula. It checks
 * that the saved operand order is shown and returned unchanged.
 */
package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivityAddRow;
import com.elrevia.app.activities.ActivityApplyFormula;
import com.elrevia.app.activities.ActivityCreateSheet;
import com.elrevia.app.activities.ActivitySheetDetails;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** Apply a formula to a column and see the computed value in an added row. */
public class FormulaTest extends SheetsJobTest {

    @Test
    public void formulaColumnComputesAddedRows() throws Exception {
        String email = newEmail();
        ActivityCreateSheet acs = openCreate(signInPaid(email, "Fay Formula"));
        column(acs, 0, "Price", Constants.COLUMN_TYPE_NUMBER);
        column(acs, 1, "Note", Constants.COLUMN_TYPE_TEXT);
        column(acs, 2, "Qty", Constants.COLUMN_TYPE_NUMBER);
        column(acs, 3, "Cost", "Formula");
        TextView formula = ((ViewGroup) acs.findViewById(R.id.layout_columns)).getChildAt(3).findViewById(R.id.text_formula);
        formula.performClick();
        ShadowActivity.IntentForResult started = shadowOf(acs).getNextStartedActivityForResult();
        ActivityApplyFormula aaf = follow(started.intent);
        aaf.findViewById(R.id.radio_multiply).performClick();
        ViewGroup boxes = aaf.findViewById(R.id.layout_columns);
        // Only the two number columns, Price and Qty, are offered as operands; the text column is
        // left out.
        assertEquals(2, boxes.getChildCount());
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        // Operands are named by their one-based place in the sheet: Qty is the second box but
        // column 3, so the text reads C1*C3.
        assertEquals("C1*C3", ((TextView) aaf.findViewById(R.id.text_columns)).getText().toString());
        aaf.findViewById(R.id.button_save).performClick();
        // The result is delivered by hand with RESULT_OK; the column then shows the operation name
        // wrapping the operands.
        shadowOf(acs).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(aaf).getResultIntent());
        assertEquals("MULTIPLY(C1*C3)", formula.getText().toString());

        ActivitySheetDetails details = submitNew(acs, "Costs");
        details.findViewById(R.id.text_add_row).performClick();
        ActivityAddRow aar = openedAddRow(details);
        input(aar, 0, R.id.edit_text).setText("2.5");
        input(aar, 1, R.id.edit_text).setText("pens");
        input(aar, 2, R.id.edit_text).setText("4");
        submitRow(details, aar);
        String id = server.spreadsheetIds(email).get(0);
        // The formula cell is computed when the row is written: 2.5 * 4 = 10, stored without a
        // decimal part.
        assertEquals(Arrays.asList("2.5", "pens", "4", "10"), server.cells(id, "Sheet1").get(1));
    }

    @Test
    public void aSavedMinusFormulaReopensInItsSavedOrder() throws Exception {
        // Builds the extras the create screen would pass: three ordinary columns and the formula
        // column, which is position 4 counting from 1.
        ArrayList<HashMap<String, String>> columns = new ArrayList<>();
        String[] types = {Constants.COLUMN_TYPE_NUMBER, Constants.COLUMN_TYPE_TEXT, Constants.COLUMN_TYPE_NUMBER, "Formula"};
        for (int i = 0; i < types.length; i++) {
            HashMap<String, String> column = new HashMap<>();
            column.put(Constants.COLUMN_NAME, "Column " + (i + 1));
            column.put(Constants.COLUMN_TYPE, types[i]);
            columns.add(column);
        }
        ActivityApplyFormula aaf = follow(new Intent(RuntimeEnvironment.getApplication(), ActivityApplyFormula.class)
                .putExtra("columns", columns).putExtra("position", 4).putExtra("formula", "MINUS(C3-C1)"));
        // The saved operands keep their order, C3 before C1, instead of being sorted by column.
        assertEquals("C3-C1", ((TextView) aaf.findViewById(R.id.text_columns)).getText().toString());
        aaf.findViewById(R.id.button_save).performClick();
        // Saving without changes returns the formula string exactly as it came in.
        assertEquals("MINUS(C3-C1)", shadowOf(aaf).getResultIntent().getStringExtra("formula"));
    }
}
