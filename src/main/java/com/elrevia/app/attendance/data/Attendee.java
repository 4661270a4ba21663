package com.elrevia.app.attendance.data;

import java.io.Serializable;

/**
 * One attendee, named in the attendees column of an attendance sheet. Serializable because the
 * attendee is passed to the reports screen as an intent extra.
 */
public class Attendee implements Serializable {
    public String attendeeName;

    public Attendee() {

    }

    public String getAttendeeName() {
        return attendeeName;
    }

    public void setAttendeeName(String attendeeName) {
        this.attendeeName = attendeeName;
    }
}
