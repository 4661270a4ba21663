/*
 * Sheet hooks: a click, then delete, share or edit with an int which, plus permission role update
 * and delete by id.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.Sheet;

public interface SheetCallback {
    void onSheetClicked(Sheet sheet);
    void onSheetDelete(Sheet sheet, int which);
    void onSheetShare(Sheet sheet, int which);
    void onSheetEdit(Sheet sheet, int which);
    void onSheetPermissionUpdate(String permissionId, String role);
    void onSheetPermissionDelete(String permissionId);
}
