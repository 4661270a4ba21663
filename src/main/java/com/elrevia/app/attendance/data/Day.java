package com.elrevia.app.attendance.data;

/**
 * One date column of an attendance sheet, all held as strings: the day of the month, the short
 * month and day names, the year, the time as epoch milliseconds, and the date as written in the
 * header row in US (month first) and UK (day first) order. formattedUKDate stays null for days
 * read back from an existing sheet.
 */
public class Day {
    public String date, month, year, dayName, timeMillis, formattedUSDate, formattedUKDate;

    public Day() {

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(String timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getFormattedUSDate() {
        return formattedUSDate;
    }

    public void setFormattedUSDate(String formattedUSDate) {
        this.formattedUSDate = formattedUSDate;
    }

    public String getFormattedUKDate() {
        return formattedUKDate;
    }

    public void setFormattedUKDate(String formattedUKDate) {
        this.formattedUKDate = formattedUKDate;
    }
}
