/*
 * Delivers a selected mark, passed as a single string, to the implementer.
 */
package com.elrevia.app.attendance.interfaces;

public interface MarkSelectedListener {
    void onMarked(String mark);
}
