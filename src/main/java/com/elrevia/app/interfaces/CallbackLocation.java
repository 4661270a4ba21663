/*
 * Location listener with hooks for updates, a found fix with address and place text, a
 * lost-location message, and permission state.
 */
package com.elrevia.app.interfaces;

import android.location.Location;

public interface CallbackLocation {
    void onLocationChanged(Location location);
    void onLocationFound(Location location, String address, String place);
    void onLocationLost(String message);
    void onPermissionRequired();
    void onAllPermissionAllowed();
}
