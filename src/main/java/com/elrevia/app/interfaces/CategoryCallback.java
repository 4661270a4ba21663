/*
 * Click and delete hooks for a category string at its list position.
 */
package com.elrevia.app.interfaces;

public interface CategoryCallback {
    void onClick(String category, int position);
    void onDelete(String category, int position);
}
