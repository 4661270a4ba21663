/*
 * Single hook reporting the SheetType that was selected.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.SheetType;

public interface SheetTypeCallback {
    void onTypeSelected(SheetType sheetType);
}
