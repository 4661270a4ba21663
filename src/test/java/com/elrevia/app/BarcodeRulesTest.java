/*
 * Checks two list rules of Constants without any screen. getFormattedDateInList followed by
 * getDividerSorted regroups rows by calendar day, and getTotalQty sums the Quantity column. The
 * helper row builds the same string maps the screens keep, and column reads one key back out of
 * each result row, in order.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;

import com.elrevia.app.Utils.Constants;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The rules Barcode Plus lists rest on: rows grouped by the day of their date, and the totals. */
public class BarcodeRulesTest extends JobTest {

    /**
     * A null date leaves the Date key out entirely, which is the case that must end up with an
     * empty FormattedDate.
     */
    private static HashMap<String, String> row(String code, String quantity, String date) {
        HashMap<String, String> row = new HashMap<>();
        row.put("Barcode", code);
        row.put("Quantity", quantity);
        if (date != null) {
            row.put("Date", date);
        }
        return row;
    }

    private static List<String> column(List<HashMap<String, String>> rows, String key) {
        List<String> values = new ArrayList<>();
        for (HashMap<String, String> row : rows) {
            values.add(row.get(key));
        }
        return values;
    }

    @Test
    public void rowsAreGroupedByDayInTheOrderTheDaysFirstAppear() {
        List<HashMap<String, String>> newestFirst = new ArrayList<>(Arrays.asList(
                row("a", "1", "17 Dec 2026 11:59:59 PM"), row("b", "1", "16 Dec 2026 12:00:00 AM"),
                row("c", "1", "17 Dec 2026 12:00:01 AM"), row("d", "1", "scanned today"), row("e", "1", null)));
        // Days keep the order of their first appearance, so c (17 Dec) moves up next to a and b
        // (16 Dec) follows. A date that does not parse keeps its whole text as its day, and the
        // row with no date gets an empty day.
        List<HashMap<String, String>> grouped = Constants.getDividerSorted(Constants.getFormattedDateInList(newestFirst));
        assertEquals(Arrays.asList("a", "c", "b", "d", "e"), column(grouped, "Barcode"));
        assertEquals(Arrays.asList("17 Dec 2026", "17 Dec 2026", "16 Dec 2026", "scanned today", ""),
                column(grouped, "FormattedDate"));
        assertEquals(Arrays.asList("1", "0", "0", "0", "0"), column(grouped, "showDivider"));
    }

    @Test
    public void theTotalAddsNumericQuantitiesOnly() {
        List<HashMap<String, String>> rows = Arrays.asList(row("a", "2", null), row("b", " 2.5 ", null),
                row("c", "two", null), row("d", "", null), row("e", "-1", null));
        // Here 2 + 2.5 + (-1) gives 3.5: padding is trimmed and negatives count, while "two" and
        // the empty string are skipped. An empty list totals "0", not "0.0".
        assertEquals("3.5", Constants.getTotalQty(rows));
        assertEquals("0", Constants.getTotalQty(new ArrayList<>()));
    }
}
