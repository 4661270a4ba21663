/*
 * Lets an attendee list report edit, delete and report requests along with the item's position.
 */
package com.elrevia.app.attendance.interfaces;

import com.elrevia.app.attendance.data.Attendee;

public interface AttendeeCallback {
    void onEdit(Attendee attendee, int position);
    void onDelete(Attendee attendee, int position);
    void getReports(Attendee attendee, int position);
}
