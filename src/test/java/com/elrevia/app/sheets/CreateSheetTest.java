package com.elrevia.app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.activities.ActivityCreateSheet;
import com.elrevia.app.activities.ActivitySheetDetails;
import com.elrevia.app.activities.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 19: create a custom sheet with typed columns, then edit it. */
public class CreateSheetTest extends SheetsJobTest {

    @Test
    public void createsTheSpreadsheetItsRecordAndOpensIt() throws Exception {
        String email = newEmail();
        MainActivity main = signIn(email, "Cora Create");
        ActivityCreateSheet acs = openCreate(main);
        column(acs, 0, "Item", Constants.COLUMN_TYPE_TEXT);
        column(acs, 1, "Qty", Constants.COLUMN_TYPE_NUMBER);
        column(acs, 2, "Colour", Constants.COLUMN_TYPE_DROPDOWN, "Red", "Green");
        column(acs, 3, "Due", Constants.COLUMN_TYPE_DATE);
        ActivitySheetDetails details = submitNew(acs, "Stock");

        String id = server.spreadsheetIds(email).get(0);
        assertEquals(Arrays.asList("Item", "Qty", "Colour", "Due"), server.cells(id, "Sheet1").get(0));
        List<JSONObject> records = server.records(email);
        assertEquals(1, records.size());
        System.out.println(records.get(0));
        assertTrue(visibleTexts(details.findViewById(R.id.toolbar_sheet_detail)).contains("Stock"));
    }
}
