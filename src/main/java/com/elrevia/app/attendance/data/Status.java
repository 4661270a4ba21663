/*
 * Holds one attendance status as a display name, a color code, a count and a flag saying whether
 * it may be deleted, reachable both through public fields and through getters and setters.
 */
package com.elrevia.app.attendance.data;

public class Status {
    public String name;
    public String colorCode;
    /**
     * Neither constructor sets this, so it starts at zero until setAttendanceCount is called.
     */
    public int attendanceCount;
    public boolean deleteEnabled;

    public Status() {

    }

    public Status(String name, String colorCode, boolean deleteEnabled) {
        this.name = name;
        this.colorCode = colorCode;
        this.deleteEnabled = deleteEnabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(int attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public boolean isDeleteEnabled() {
        return deleteEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }
}
