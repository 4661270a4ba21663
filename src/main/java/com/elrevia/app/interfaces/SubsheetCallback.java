/*
 * Sub-sheet hooks keyed by int id and name for select, delete and edit, plus showFreeLimitsDialog
 * taking a type string.
 */
package com.elrevia.app.interfaces;

public interface SubsheetCallback {
    void onSubSheetSelected(int sheetId, String sheetName, int position);
    void onSubSheetDelete(int sheetId, String sheetName);
    void onSubSheetEdit(int sheetId, String sheetName);
    void showFreeLimitsDialog(String type);
}
