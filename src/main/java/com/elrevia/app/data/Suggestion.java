package com.elrevia.app.data;

import com.elrevia.app.attendance.data.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * A ready-made sheet offered on the create screens. A custom-sheet suggestion has a name and its
 * columns; an attendance suggestion has a name, the title of its attendees column and its
 * statuses. Both lists start empty, never null: an empty list marks the blank "custom" choice.
 */
public class Suggestion {
    public String name, attendeeName;
    public List<Column> columnList = new ArrayList<>();
    public List<Status> statusList = new ArrayList<>();

    public Suggestion() {

    }

    public Suggestion(String name, List<Column> columnList) {
        this.name = name;
        this.columnList = columnList;
    }

    public Suggestion(String name, String attendeeName, List<Status> statusList) {
        this.name = name;
        this.attendeeName = attendeeName;
        this.statusList = statusList;
    }

    public String getName() {
        return name;
    }

    public String getAttendeeName() {
        return attendeeName;
    }

    public List<Column> getColumnList() {
        return columnList;
    }

    public List<Status> getStatusList() {
        return statusList;
    }
}
