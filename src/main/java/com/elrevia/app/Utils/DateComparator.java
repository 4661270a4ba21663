/*
 * Orders sheets by their date strings compared character by character; a null date on either side
 * counts as equal.
 */
package com.elrevia.app.Utils;

import com.elrevia.app.data.Sheet;

import java.util.Comparator;

public class DateComparator implements Comparator<Sheet> {

    @Override
    public int compare(Sheet lhs, Sheet rhs) {
        String date1 = lhs.getDate();
        String date2 = rhs.getDate();
        if (date1 != null && date2 != null) {
            return date1.compareTo(date2);
        }
        return 0;
    }
}
