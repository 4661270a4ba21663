// Stand-in for com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException (applandeo
// Material-Calendar-View, which no registry serves): thrown when a date outside the calendar's
// minimum/maximum is set.
package com.applandeo.materialcalendarview.exceptions;

public class OutOfDateRangeException extends Exception {
    public OutOfDateRangeException(String message) {
        super(message);
    }
}
