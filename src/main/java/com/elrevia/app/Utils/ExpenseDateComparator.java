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
            // Parsed with the default locale, so month names must match it; on a parse failure the
            // raw strings are compared ascending.
            DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            try {
                Date date = dateFormat.parse(p1.getDate());
                Date date1 = dateFormat.parse(p2.getDate());
                // Arguments are reversed, giving newest first.
                return date1.compareTo(date);
            } catch (ParseException e) {
                String date1 = p1.getDate();
                String date2 = p2.getDate();
                if (date1 != null && date2 != null) {
                    return date1.compareTo(date2);
                }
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
}
