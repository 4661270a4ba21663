package com.elrevia.app.attendance.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the attendance sheet being worked on, shared by the attendance screens and
 * AttendanceManager. spreadSheetId and sheetName name the spreadsheet, sheet1Title its first tab
 * and attendeesTitle the header of the attendees column ("" until one is known, never null).
 * The lists start empty, never null: the days (date columns), the attendees, the statuses, the
 * marks of one day (one per attendee) and the marks of one attendee (one per day, for reports).
 */
public class AttendanceData {
    private static AttendanceData ourInstance = new AttendanceData();

    public String attendeesTitle = "";
    public String spreadSheetId, sheetName, sheet1Title;

    public List<Day> daysList = new ArrayList<>();
    public List<Attendee> attendeeList = new ArrayList<>();
    public List<Status> statusList = new ArrayList<>();
    public List<String> attendanceList = new ArrayList<>();
    public List<String> reportList = new ArrayList<>();

    public static AttendanceData getInstance() {
        return ourInstance;
    }

    private AttendanceData() {
    }

    public List<Day> getDaysList() {
        return daysList;
    }

    public void setDaysList(List<Day> daysList) {
        this.daysList = daysList;
    }

    public List<Attendee> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(List<Attendee> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public List<Status> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Status> statusList) {
        this.statusList = statusList;
    }

    public List<String> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<String> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public List<String> getReportList() {
        return reportList;
    }

    public void setReportList(List<String> reportList) {
        this.reportList = reportList;
    }
}
