// Stand-in for com.applandeo.materialcalendarview.CalendarView (applandeo Material-Calendar-View,
// which no registry serves). A plain view that keeps the date shown, its events and its
// minimum/maximum dates; it draws nothing.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends View {
    private Calendar date = Calendar.getInstance();
    private List<EventDay> events = new ArrayList<>();
    private Calendar minimumDate;
    private Calendar maximumDate;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the date's month; a day before the minimum or after the maximum date is refused. */
    public void setDate(Calendar date) throws OutOfDateRangeException {
        if ((minimumDate != null && dayOf(date) < dayOf(minimumDate))
                || (maximumDate != null && dayOf(date) > dayOf(maximumDate))) {
            throw new OutOfDateRangeException("Set date is out of the calendar's date range");
        }
        this.date = (Calendar) date.clone();
        invalidate();
    }

    public Calendar getDate() {
        return date;
    }

    public void setEvents(List<EventDay> events) {
        this.events = new ArrayList<>(events);
        invalidate();
    }

    public List<EventDay> getEvents() {
        return events;
    }

    public void setMinimumDate(Calendar calendar) {
        minimumDate = calendar;
    }

    public void setMaximumDate(Calendar calendar) {
        maximumDate = calendar;
    }

    private static int dayOf(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
