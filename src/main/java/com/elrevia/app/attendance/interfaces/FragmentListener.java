/*
 * Hooks for updating the sheet date, adding an attendee, and showing or hiding an overlay.
 */
package com.elrevia.app.attendance.interfaces;

public interface FragmentListener {
    void updateSheetDate();
    void addAttendee();
    void showOverlay();
    void hideOverlay();
}
