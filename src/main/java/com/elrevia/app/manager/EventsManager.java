/*
 * Logs analytics events through one shared FirebaseAnalytics handle; initialize must run before
 * setEvents, which has no analytics instance to log through until then.
 */
package com.elrevia.app.manager;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventsManager {
    private static EventsManager eventsManager = new EventsManager();
    FirebaseAnalytics firebaseAnalytics;
    Context mContext;

    public static EventsManager getInstance() {
        return eventsManager;
    }

    public void initialize(Context context){
        mContext = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    public void setEvents(String eventName, String message){
        Bundle bundle = new Bundle();
        // The message text is used as both the parameter name and its value.
        bundle.putString(message, message);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
