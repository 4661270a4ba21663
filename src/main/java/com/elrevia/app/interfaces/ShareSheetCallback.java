/*
 * Hooks to change a sharing permission's role by its id, or to delete it by id.
 */
package com.elrevia.app.interfaces;

public interface ShareSheetCallback {
    void onSheetPermissionUpdate(String permissionId, String role);
    void onSheetPermissionDelete(String permissionId);
}
