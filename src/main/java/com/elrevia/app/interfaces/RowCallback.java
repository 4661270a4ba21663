/*
 * Per-row hooks to edit, delete or apply a colour to a SheetRow at a list position.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.SheetRow;

public interface RowCallback {
    void onRowEdit(SheetRow rowsData, int position);
    void onRowDelete(SheetRow rowsData, int position);
    void onApplyColor(SheetRow rowsData, int position);
}
