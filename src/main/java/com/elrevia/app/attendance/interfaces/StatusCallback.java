/*
 * Asks the implementer to remove a status and also gives its adapter position.
 */
package com.elrevia.app.attendance.interfaces;

import com.elrevia.app.attendance.data.Status;

public interface StatusCallback {
    void onStatusRemove(Status status, int adapterPosition);
}
