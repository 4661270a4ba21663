package com.elrevia.app;

import static org.junit.Assert.assertEquals;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.ExpenseDateComparator;
import com.elrevia.app.Utils.PositionComparator;
import com.elrevia.app.data.Expense;
import com.elrevia.app.data.SheetCell;
import com.elrevia.app.data.SheetRow;
import com.elrevia.app.data.Task;
import com.elrevia.app.data.TimeSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The rules the template screens rest on: rows to entries, row order, hours worked, dates. */
@RunWith(RobolectricTestRunner.class)
public class TemplateRulesTest {

    private static SheetRow row(int pos, String... values) {
        List<SheetCell> cells = new ArrayList<>();
        for (String value : values) {
            SheetCell cell = new SheetCell();
            cell.setColData(value);
            cells.add(cell);
        }
        SheetRow row = new SheetRow();
        row.setRowPos(pos);
        row.setCellsDataList(cells);
        return row;
    }

    /** Entries point at their sheet rows (row 0 is the header); expense rows without a type get "". */
    @Test
    public void rowsBecomeEntriesAtTheirSheetRows() {
        List<Expense> expenses = Constants.getExpenseList(Arrays.asList(
                row(0, "01 Mar 2024", "12.5", "Food", "Lunch"), row(1, "02 Mar 2024", "3000", "Salary", "Pay", "Income")));
        assertEquals(Arrays.asList(1, 2), Arrays.asList(expenses.get(0).getRowPosition(), expenses.get(1).getRowPosition()));
        assertEquals("", expenses.get(0).getType());
        assertEquals("Income", expenses.get(1).getType());
        assertEquals("12.5", expenses.get(0).getCost());

        // timesheet rows come back without positions: the list order gives them
        List<TimeSheet> entries = Constants.getTimeSheetList(Arrays.asList(row(0, "1", "2", "3", "08:00"), row(0, "4", "5", "6", "01:00")));
        assertEquals(2, entries.get(1).getRowPosition());
        assertEquals("01:00", entries.get(1).getTotalHours());
    }

    /** Row positions order as numbers, so the tenth row stays after the second. */
    @Test
    public void positionsOrderAsNumbers() {
        List<TimeSheet> entries = new ArrayList<>();
        List<Expense> expenses = new ArrayList<>();
        for (int i = 12; i >= 1; i--) {
            TimeSheet entry = new TimeSheet();
            entry.setRowPosition(i);
            entries.add(entry);
            Expense expense = new Expense();
            expense.setRowPosition(i);
            expenses.add(expense);
        }
        Collections.sort(entries, new PositionComparator("Time_Sheet"));
        Collections.sort(expenses, new ExpenseDateComparator("Position"));
        for (int i = 0; i < 12; i++) {
            assertEquals(i + 1, entries.get(i).getRowPosition());
            assertEquals(i + 1, expenses.get(i).getRowPosition());
        }
    }

    /** Hours between in and out times, whole minutes; an out time before the in time is the next day. */
    @Test
    public void hoursFromTimes() {
        assertEquals("08:30", Constants.getTotalHours(at(9, 0), at(17, 30)));
        assertEquals("08:00", Constants.getTotalHours(at(22, 0), at(6, 0)));
        assertEquals("00:00", Constants.getTotalHours("", at(6, 0)));
    }

    private static String at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 4, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return "" + calendar.getTimeInMillis();
    }

    /** Expenses list newest date first; tasks oldest first, undated ones under "No Date" at the top. */
    @Test
    public void sectionsByDate() {
        List<Expense> expenses = new ArrayList<>();
        for (String date : new String[]{"02 Mar 2024", "10 Feb 2024", "15 Mar 2024"}) {
            Expense expense = new Expense();
            expense.setDate(date);
            expenses.add(expense);
        }
        Collections.sort(expenses, new ExpenseDateComparator("Date"));
        assertEquals(Arrays.asList("15 Mar 2024", "02 Mar 2024", "10 Feb 2024"),
                Arrays.asList(expenses.get(0).getDate(), expenses.get(1).getDate(), expenses.get(2).getDate()));

        Task dated = new Task();
        dated.setTaskDate(Long.parseLong(at(12, 0)));
        Task undated = new Task();
        List<Task> tasks = Constants.getDateSortedTaskList(Arrays.asList(dated, undated));
        assertEquals("No Date", Constants.getFormatedTaskDate(tasks.get(0).getTaskDate()));
        assertEquals("04 Mar 2024", Constants.getFormatedTaskDate(tasks.get(1).getTaskDate()));
    }
}
