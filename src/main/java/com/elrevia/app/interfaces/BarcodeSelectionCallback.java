/*
 * Callback with edit and delete hooks, each passed one barcode entry as a string map.
 */
package com.elrevia.app.interfaces;

import java.util.HashMap;

public interface BarcodeSelectionCallback {
    void onBarcodeEdit(HashMap<String, String> mBarcode);
    void onBarcodeDelete(HashMap<String, String> mBarcode);
}
