/*
 * Keeps the in-memory sheet list in SheetData in step with the Realtime Database sheets and
 * columns trees. initialize must run first: it stores the callback, prepares SharedPref and
 * resolves the three table references the other methods use. getAllSpreadsheets loads the list
 * once, parses each sheet's column JSON, orders the list and reports success through the callback.
 * Deletion chains two remote removals before pruning and re-sorting the local list. The update
 * methods find a sheet by id in the shared list and change it there, and some also write the same
 * field to the database under the KEY_USER_ID node.
 */
package com.elrevia.app.manager;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DateComparator;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class FirebaseDatabaseManager {
    /**
     * Null until initialize runs; each points at one top-level table named by a Constants key.
     */
    DatabaseReference mDatabaseSheets, mDatabaseColumns, mDatabaseUsers;
    /**
     * Shared singletons: SheetData holds the sheet list every method reads or replaces, and
     * SharedPref supplies the stored user id used both as a guard and as a database path.
     */
    SheetData sheetData = SheetData.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    /**
     * Receives success and error results tagged with the operation name; set by initialize.
     */
    private VolleyCallbackInterface mVolleyCallbackInterface;
    /**
     * Created eagerly, so getInstance never returns null, but the instance cannot reach the
     * database until initialize has run.
     */
    private static FirebaseDatabaseManager ourInstance = new FirebaseDatabaseManager();

    public static FirebaseDatabaseManager getInstance() {
        return ourInstance;
    }

    public void initialize(VolleyCallbackInterface volleyCallbackInterface, Context context) {
        mVolleyCallbackInterface = volleyCallbackInterface;
        sharedPref.initialize(context);
        mDatabaseSheets = FirebaseDatabase.getInstance().getReference(Constants.TABLE_SHEETS);
        mDatabaseColumns = FirebaseDatabase.getInstance().getReference(Constants.TABLE_COLUMNS);
        mDatabaseUsers = FirebaseDatabase.getInstance().getReference(Constants.TABLE_USERS);
    }

    /**
     * Builds a fresh list from one read, hands it to SheetData and signals the callback; the
     * callback also fires when the node does not exist, which leaves SheetData with an empty list.
     */
    public void getAllSpreadsheets() {
        final List<Sheet> sheetList = new ArrayList<>();
        // The Firebase-era records are kept under the Firebase uid; KEY_USER_ID holds the API's
        // user id once the API login has run.
        String userId = FirebaseAuth.getInstance().getUid();
        // Reads the signed-in user's sheets once, with no live listener.
        mDatabaseSheets.child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                sheetList.clear();
                if (dataSnapshot.exists()) {
                    for (DataSnapshot sheetSnapshot : dataSnapshot.getChildren()) {
                        // Each sheet gets its own column list, so a sheet without columnInfo ends
                        // up with an empty list rather than null.
                        List<Column> getColumnList = new ArrayList<>();
                        Sheet sheet = sheetSnapshot.getValue(Sheet.class);
                        if(sheet.getColumnInfo() != null) {
                            String jsonString = sheet.getColumnInfo();
                            try {
                                // columnInfo holds a JSON array of column definitions
                                JSONArray array = new JSONArray(jsonString);
                                // Each element needs string name, type and data fields; colNum and
                                // columnId are not in the JSON and get 0 and an empty id. A
                                // missing or non-string field throws, parsing stops, and the sheet
                                // keeps only the columns added before it, e.g. a three-element
                                // array whose second entry fails yields one column.
                                for (int i = 0; i < array.length(); i++) {
                                    Column column = new Column();
                                    column.setColNum(0);
                                    column.setColumnId("");
                                    column.setColumnName((String) array.getJSONObject(i).get(Constants.COLUMN_NAME));
                                    column.setColumnType((String) array.getJSONObject(i).get(Constants.COLUMN_TYPE));
                                    column.setColumnData((String) array.getJSONObject(i).get(Constants.COLUMN_DATA));
                                    getColumnList.add(column);
                                }
                            } catch (Exception e) {
                            }
                        }
                        sheet.setColumnsList(getColumnList);
                        sheetList.add(sheet);
                    }
                }
                // Sorting with DateComparator and then reversing gives the opposite of the
                // comparator's order; getUpdatedList does the same two steps, so both paths
                // produce the same ordering.
                Collections.sort(sheetList, new DateComparator());
                Collections.reverse(sheetList);
                sheetData.setSheetsList(sheetList);
                mVolleyCallbackInterface.successCallBack("Success", "getAllSpreadsheets");
            }

            // Reached only when the read is cancelled; the database message is passed on when
            // there is one, otherwise a fixed text.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (databaseError != null) {
                    mVolleyCallbackInterface.errorCallBack(databaseError.getMessage(), "getAllSpreadsheets");
                }
                else{
                    mVolleyCallbackInterface.errorCallBack("Sheets Not Found!", "getAllSpreadsheets");
                }
            }
        });
    }

    /**
     * For each sheet whose type is one of the three custom names, reads its columns node once and
     * orders the entries by colNum ascending, e.g. colNums 2, 0, 1 become 0, 1, 2; sheets of any
     * other type are not read.
     */
    private void updateColumnList(List<Sheet> sheetList) {
        for (int j = 0; j < sheetList.size(); j++) {
            final Sheet sheet = sheetList.get(j);
            if(sheet.getSheetType().equals("CustomPro") || sheet.getSheetType().equals("Custom") || sheet.getSheetType().equals("customized spreadsheet")){
                mDatabaseColumns.child(sheet.getSheetId()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        List<Column> getColumnsList = new ArrayList<>();
                        getColumnsList.clear();
                        for (DataSnapshot itemSnapshot : snapshot.getChildren())
                        {
                            getColumnsList.add(itemSnapshot.getValue(Column.class));
                        }
                        Collections.sort(getColumnsList, new Comparator<Column>() {
                            @Override
                            public int compare(final Column object1, final Column object2) {
                                return Integer.compare(object1.getColNum(), object2.getColNum());
                            }
                        });
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }
        }
    }

    /**
     * Removes the sheet under the KEY_USER_ID node, and only after that succeeds removes its
     * columns node, so columns are not deleted for a sheet that is still stored. The local list is
     * pruned once the column removal completes, whether it succeeded or not; if the first removal
     * fails, nothing further happens and no callback fires.
     */
    public void deleteSpreadSheet(String sheetId) {
        String userId = sharedPref.getData(Constants.KEY_USER_ID);
        mDatabaseSheets.child(userId).child(sheetId)
                .removeValue()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            mDatabaseColumns.child(sheetId).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    deleteFromList(sheetId);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Scans a copy for the first sheet with the id and removes that index from the live SheetData
     * list, e.g. ids A, B, C with sheetId B removes index 1 and leaves A, C. getUpdatedList runs
     * even when the guard fails or nothing matches, so the callback always fires.
     */
    private void deleteFromList(String sheetId) {
        if (!sharedPref.getData(Constants.KEY_USER_ID).equals("") && !sheetId.equals("")) {
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                sheetData.getSheetsList().remove(index);
            }
        }
        getUpdatedList();
    }

    /**
     * Re-sorts a copy of the current list, stores it in SheetData, then reports success under the
     * getAllSpreadsheets tag so listeners refresh as they do after a full load.
     */
    public void getUpdatedList() {
        ArrayList<Sheet> vsheetList = new ArrayList<>(sheetData.getSheetsList());
        Collections.sort(vsheetList, new DateComparator());
        Collections.reverse(vsheetList);
        sheetData.setSheetsList(vsheetList);
        mVolleyCallbackInterface.successCallBack("Success", "getAllSpreadsheets");
    }

    /**
     * Stamps the sheet with the current time in milliseconds, as a string, in both the database
     * date field and the cached sheet. An empty user id or sheet id makes it a no-op; sheetId must
     * not be null, since equals is called on it.
     */
    public void updateSheetDate(String sheetId) {
        String userId = sharedPref.getData(Constants.KEY_USER_ID);
        if (!userId.equals("") && !sheetId.equals("")) {
            String date = Calendar.getInstance().getTimeInMillis()+"";
            mDatabaseSheets.child(userId).child(sheetId).child("date").setValue(date);
            // The same index search recurs in each update method: the first matching id wins, and
            // -1 means the sheet is not cached, in which case only the database write has
            // happened.
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                sheetData.getSheetsList().get(index).setDate(date);
            }
        }
    }

    /**
     * Changes only the cached sheet, with no database write, and only when key is KEY_COL_LIST;
     * colCount is set to the list size, e.g. three columns give colCount 3.
     */
    public void updateSheetColumns(String sheetId, String key, List<Column> value) {
        if (!sharedPref.getData(Constants.KEY_USER_ID).equals("") && !sheetId.equals("")) {
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1 && SheetData.KEY_COL_LIST.equals(key)) {
                sheetData.getSheetsList().get(index).setColumnsList(value);
                sheetData.getSheetsList().get(index).setColCount(value.size());
            }
        }
    }

    /**
     * Replaces columnInfo in the cache only, and only when key equals KEY_COL_INFO; any other key
     * leaves the sheet unchanged.
     */
    public void updateSheetColumnInfo(String sheetId, String key, String value) {
        if (!sharedPref.getData(Constants.KEY_USER_ID).equals("") && !sheetId.equals("")) {
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1 && SheetData.KEY_COL_INFO.equals(key)) {
                sheetData.getSheetsList().get(index).setColumnInfo(value);
            }
        }
    }

    /**
     * Same cache-only columnInfo replacement as updateSheetColumnInfo, without the key check.
     */
    public void updateSheetColumnString(String sheetId, String value) {
        if (!sharedPref.getData(Constants.KEY_USER_ID).equals("") && !sheetId.equals("")) {
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                sheetData.getSheetsList().get(index).setColumnInfo(value);
            }
        }
    }

    /**
     * Writes value under any key of the sheet's database node, but copies it into the cache only
     * for KEY_SPREADSHEET_NAME; other keys change the database alone until the next
     * getAllSpreadsheets.
     */
    public void updateSheet(String sheetId, String key, String value) {
        String userId = sharedPref.getData(Constants.KEY_USER_ID);
        if (!userId.equals("") && !sheetId.equals("")) {
            mDatabaseSheets.child(userId).child(sheetId).child(key).setValue(value);
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1 && SheetData.KEY_SPREADSHEET_NAME.equals(key)) {
                sheetData.getSheetsList().get(index).setSheetName(value);
            }
        }
    }

    /**
     * Cache-only counterpart of the name case in updateSheet: nothing is written to the database.
     */
    public void updateSheetName(String sheetId, String key, String value) {
        if (!sharedPref.getData(Constants.KEY_USER_ID).equals("") && !sheetId.equals("")) {
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1 && SheetData.KEY_SPREADSHEET_NAME.equals(key)) {
                sheetData.getSheetsList().get(index).setSheetName(value);
            }
        }
    }

    /**
     * Writes the date argument to the sheet's lastSheetId field, both in the database and on the
     * cached sheet, under the same empty-id guard as the other updates.
     */
    public void updateLastSheet(String sheetId, String date) {
        String userId = sharedPref.getData(Constants.KEY_USER_ID);
        if (!userId.equals("") && !sheetId.equals("")) {
            mDatabaseSheets.child(userId).child(sheetId).child("lastSheetId").setValue(date);
            List<Sheet> vList = new ArrayList<>(sheetData.getSheetsList());
            int index = -1;
            for (int i = 0; i < vList.size(); i++) {
                Sheet sheet = vList.get(i);
                if (sheet.getSheetId().equals(sheetId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                sheetData.getSheetsList().get(index).setLastSheetId(date);
            }
        }
    }
}
