package com.elrevia.app.Utils;

import com.elrevia.app.data.Expense;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Key "Date" sorts by parsed date; "Position" compares row positions as numbers. Any other
 * key treats every pair as equal.
 */
public class ExpenseDateComparator implements Comparator<Expense> {

    private final String key;

    public ExpenseDateComparator(String key) {
        this.key = key;
    }

    @Override
    public int compare(Expense p1, Expense p2) {
        if (key.equals("Date")) {
            // Parsed with the default locale, so month names must match it; dates that fail to parse
            // sort after parsed ones, by raw string ascending.
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = parseDate(dateFormat, p1.getDate());
            Date date1 = parseDate(dateFormat, p2.getDate());
            if (date != null && date1 != null) {
                // Arguments are reversed, giving newest first.
                return date1.compareTo(date);
            }
            if (date != null || date1 != null) {
                return date != null ? -1 : 1;
            }
            String raw1 = p1.getDate();
            String raw2 = p2.getDate();
            if (raw1 != null && raw2 != null) {
                return raw1.compareTo(raw2);
            }
        } else if (key.equals("Position")) {
            String date1 = "" + p1.getRowPosition();
            String date2 = "" + p2.getRowPosition();
            if (date1 != null && date2 != null) {
                return Integer.compare(Integer.parseInt(date1), Integer.parseInt(date2));
            }
        }
        return 0;
    }

    private static Date parseDate(DateFormat dateFormat, String text) {
        try {
            return dateFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
