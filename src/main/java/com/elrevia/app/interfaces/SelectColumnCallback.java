/*
 * Single hook, ColumnSelected, passing the chosen column title as a String.
 */
package com.elrevia.app.interfaces;

public interface SelectColumnCallback {
    void ColumnSelected(String title);
}
