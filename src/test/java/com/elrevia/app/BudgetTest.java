/*
 * Builds a budget from its template and checks that income and expense entries reach the sheet,
 * the entry list, the two pie charts and the summary tab. It then checks that a currency change is
 * stored and shown after reopening. The entry helper fills the add form, picks or creates the
 * category in the category screen, hands that screen's result back, and waits for the form's
 * progress to end before the next entry. The list, chart and summary assertions rely on the exact
 * six entries, the edit and the delete that come before them.
 */
package com.elrevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.elrevia.app.activities.ActivityBudget;
import com.elrevia.app.activities.ActivityChangeCurrency;
import com.elrevia.app.activities.ActivityExpenseCategory;
import com.elrevia.app.activities.MainActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A budget made from its template; income and expenses by category, pie charts, summary. */
public class BudgetTest extends TemplateJob {

    @Test
    public void entriesFillTheChartsAndSummary() throws Exception {
        String email = "bud.get@example.org";
        MainActivity main = user(email, true);
        ActivityBudget budget = follow(create(main, "Budget", ActivityBudget.class));
        String id = server.spreadsheetIds(email).get(0);
        // The form can only be used once the template header is on the server and the loading
        // indicator has ended.
        waitFor(() -> !server.cells(id, "Sheet1").isEmpty()
                && budget.findViewById(R.id.layout_progress).getVisibility() == View.GONE);

        entry(budget, true, 1, "3000", "Salary", "March pay");
        entry(budget, false, 2, "1200", "Rent", "Flat");
        entry(budget, false, 3, "300", "Food", "Groceries");
        entry(budget, false, 4, "250", "Food", "Dinner");
        entry(budget, false, 5, "90", "Travel", "Train");
        entry(budget, true, 6, "500", "Bonus", "Prize");
        // Tapping an entry opens the same form for editing; saving Flat at 1100 replaces its 1200.
        clickUp(findText(laidOut(budget.findViewById(R.id.recycler_expenses)), "Flat"));
        View form = dialogView();
        type(form, R.id.edit_cost, "1100");
        tap(form, R.id.button_add);
        waitFor(() -> findText(laidOut(budget.findViewById(R.id.recycler_expenses)), "$1100") != null);
        // In the edit form, the cancel button leads to a confirmation, and confirming removes the
        // Train entry.
        clickUp(findText(laidOut(budget.findViewById(R.id.recycler_expenses)), "Train"));
        tap(form, R.id.button_cancel);
        confirm();
        waitFor(() -> findText(laidOut(budget.findViewById(R.id.recycler_expenses)), "Train") == null);
        // Sheet rows hold date, amount, category, description and type. A month passed as 2 lands
        // in March, because onDateSet takes zero-based months.
        assertEquals(Arrays.asList("02 Mar 2024", "1100", "Rent", "Flat", "Expense"), server.cells(id, "Sheet1").get(2));
        assertEquals(Arrays.asList("04 Mar 2024", "250", "Food", "Dinner", "Expense"), server.cells(id, "Sheet1").get(4));
        // The list runs newest date first, and each entry shows its description, its category and
        // its amount with the currency sign.
        assertEquals(Arrays.asList("Prize", "Bonus", "$500", "Dinner", "Food", "$250", "Groceries", "Food", "$300", "Flat", "Rent", "$1100",
                "March pay", "Salary", "$3000"), visibleTexts(laidOut(budget.findViewById(R.id.recycler_expenses))));

        TabLayout tabs = budget.findViewById(R.id.tab_layout_budget);
        tabs.getTabAt(0).select();
        idleFor(1100);
        PieChart income = budget.findViewById(R.id.pie_chart_income);
        assertEquals(Arrays.asList("Bonus(500)", "Salary(3000)"), legend(income));
        assertFalse(income.isRotationEnabled());
        tabs.getTabAt(1).select();
        idleFor(1100);
        PieChart expense = budget.findViewById(R.id.pie_chart_expense);
        // Food sums 300 + 250 = 550, and with Rent at 1100 the total is 1650. The slice labels 33%
        // and 66% show the shares 33.3% and 66.7% cut down rather than rounded.
        assertEquals(Arrays.asList("Food(550)", "Rent(1100)"), legend(expense));
        assertEquals(Arrays.asList("33%", "66%"), slices(expense));
        assertEquals("$1650", expense.getCenterText().toString());
        tabs.getTabAt(2).select();
        // The summary's percentage is expense over income: 1650 / 3500 = 47.1%, shown as 47%. It
        // sits next to the balance, 3500 − 1650 = 1850.
        assertEquals(Arrays.asList("Income", "$3500", "Expense", "$1650", "$1850", "47%"),
                visibleTexts(budget.findViewById(R.id.layout_summary)).subList(0, 6));

        // Picking EUR in the currency screen and handing its result back rewrites the record's
        // column_info, which also holds the categories, such as Bonus.
        shadowOf(budget).clickMenuItem(R.id.menu_change_currency);
        ShadowActivity.IntentForResult pick = shadowOf(budget).getNextStartedActivityForResult();
        ActivityChangeCurrency change = follow(pick.intent);
        type(screen(change), R.id.edit_search_currency, "EUR");
        clickUp(findText(laidOut(change.findViewById(R.id.recycler_currency_list)), "EUR"));
        tap(screen(change), R.id.button_select_currency);
        waitFor(change::isFinishing);
        shadowOf(budget).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        String columns = server.records(email).get(0).get("column_info").toString();
        assertTrue(columns.contains("EUR") && columns.contains("Bonus"));

        ActivityBudget again = follow(openFromList("Budget", ActivityBudget.class));
        // Reopening from the list reads the stored currency, so amounts now show with €.
        waitFor(() -> findText(laidOut(again.findViewById(R.id.recycler_expenses)), "€1100") != null);
    }

    /**
     * Adds one entry through the add form. For income it selects the first radio button; otherwise
     * it keeps the form's default, which the sheet records as Expense. The date goes straight to
     * the activity's onDateSet with no picker view. A category that is not listed yet is first
     * added in the category screen and then picked.
     */
    static void entry(ActivityBudget budget, boolean income, int day, String amount, String category, String text)
            throws Exception {
        tap(screen(budget), R.id.button_add_row);
        View form = dialogView();
        if (income) {
            tap(form, R.id.radio1);
        }
        budget.onDateSet(null, 2024, 2, day);
        type(form, R.id.edit_cost, amount);
        tap(form, R.id.text_category);
        ShadowActivity.IntentForResult pick = shadowOf(budget).getNextStartedActivityForResult();
        ActivityExpenseCategory categories = follow(pick.intent);
        if (findText(laidOut(categories.findViewById(R.id.recycler_categories)), category) == null) {
            shadowOf(categories).clickMenuItem(R.id.menu_add);
            View add = dialogView();
            type(add, R.id.edit_attendee_name, category);
            tap(add, R.id.text_add_attendee);
            waitFor(() -> findText(laidOut(categories.findViewById(R.id.recycler_categories)), category) != null);
        }
        clickUp(findText(laidOut(categories.findViewById(R.id.recycler_categories)), category));
        shadowOf(budget).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        type(form, R.id.edit_description, text);
        tap(form, R.id.button_add);
        waitFor(() -> form.findViewById(R.id.layout_add_progress).getVisibility() == View.GONE);
    }

    /**
     * Labels of the chart's legend, in legend order, each a category with its total in brackets.
     */
    static List<String> legend(PieChart chart) {
        List<String> labels = new ArrayList<>();
        for (LegendEntry entry : chart.getLegend().getEntries()) {
            labels.add(entry.label);
        }
        return labels;
    }

    /**
     * Labels of the slices in the chart's data set, which the chart fills with percentage text.
     */
    static List<String> slices(PieChart chart) {
        List<String> slices = new ArrayList<>();
        for (PieEntry entry : chart.getData().getDataSet().getEntries()) {
            slices.add(entry.getLabel());
        }
        return slices;
    }
}
