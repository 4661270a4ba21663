/*
 * Single hook for a TimeSheet row click, passing the sheet and its position.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.TimeSheet;

public interface TimeSheetCallback {
    void onTimeRowClicked(TimeSheet sheet, int position);
}
