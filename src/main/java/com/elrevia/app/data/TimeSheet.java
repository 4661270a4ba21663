package com.elrevia.app.data;

/**
 * One timesheet entry. date, startTime and endTime are epoch milliseconds in string form,
 * totalHours is the worked time as shown, and rowPosition the entry's 1-based row under the
 * header.
 */
public class TimeSheet {
    public String date, startTime, endTime, totalHours;
    public int rowPosition;

    public TimeSheet() {

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public int getRowPosition() {
        return rowPosition;
    }

    public void setRowPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }
}
