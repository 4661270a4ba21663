/*
 * Hooks for clicking an Expense at a position and for picking a currency given as a string map.
 */
package com.elrevia.app.interfaces;

import com.elrevia.app.data.Expense;

import java.util.HashMap;

public interface ExpenseCallback {
    void onExpenseClick(Expense expense, int position);
    void onCurrencySelected(HashMap<String, String> currency);
}
