/*
 * Singleton holding only a Context set by initialize and a reference to the shared SheetData; it
 * sends no requests itself.
 */
package com.elrevia.app.manager;

import android.content.Context;

import com.elrevia.app.data.SheetData;

public class CreateSheetManager {

    private static CreateSheetManager ourInstance = new CreateSheetManager();
    Context mContext;
    SheetData sheetData = SheetData.getInstance();

    public static CreateSheetManager getInstance() {
        return ourInstance;
    }

    public void initialize(Context context) {
        mContext = context;
    }
}
