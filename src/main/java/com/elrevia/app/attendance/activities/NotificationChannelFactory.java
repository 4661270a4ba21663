/*
 * Builds a NotificationChannel from an id, a display name and an importance level, passing each
 * straight to the platform constructor.
 */
package com.elrevia.app.attendance.activities;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    public static NotificationChannel create(final String id, final CharSequence name, final int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void init(){

    }
}
