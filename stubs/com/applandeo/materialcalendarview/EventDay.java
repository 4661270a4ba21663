// Stand-in for com.applandeo.materialcalendarview.EventDay (applandeo Material-Calendar-View): a day
// marked with a drawable.
package com.applandeo.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class EventDay {
    private final Calendar day;
    private final Drawable drawable;

    public EventDay(Calendar day, Drawable drawable) {
        this.day = day;
        this.drawable = drawable;
    }

    public Calendar getCalendar() {
        return day;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
