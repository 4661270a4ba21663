/*
 * Single hook delivering a picked colour as an int value plus its name.
 */
package com.elrevia.app.interfaces;

public interface ColorPickerCallback {
    void onColorSelected(int color, String color_name);
}
