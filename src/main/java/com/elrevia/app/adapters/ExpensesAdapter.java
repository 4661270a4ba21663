/*
 * Lists expenses as cards showing category, cost and description, reading the currency symbol and
 * the user's access level from the shared SheetData instance. Tapping a card passes the expense
 * and its position to the ExpenseCallback unless the access level is "reader". Rows whose type is
 * "Income" show their cost in green.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.data.Expense;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.interfaces.ExpenseCallback;

import java.util.List;

public class ExpensesAdapter extends RecyclerView.Adapter<ExpensesAdapter.ExpenseView> {

    List<Expense> expenseList;
    Context mContext;
    SheetData sheetData = SheetData.getInstance();
    ExpenseCallback expenseCallback;

    public ExpensesAdapter(Context context, List<Expense> expenseList, ExpenseCallback expenseCallback) {
        mContext = context;
        this.expenseList = expenseList;
        this.expenseCallback = expenseCallback;
    }

    @NonNull
    @Override
    public ExpenseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense, parent, false);
        return new ExpenseView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseView holder, final int position) {
        Expense expense = expenseList.get(position);
        holder.textType.setText(expense.getCategory());
        // The symbol is read on every bind and placed directly before the cost with no space, so a
        // change to it shows once rows are rebound.
        holder.textCost.setText(sheetData.currencySymbol + expense.getCost());
        holder.textDescription.setText(expense.getDescription());

        holder.cardExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps from the "reader" access level are ignored; accessType must be non-null
                // here, since equals is called on it.
                if (!sheetData.accessType.equals("reader")) {
                    expenseCallback.onExpenseClick(expenseList.get(position), position);
                }
            }
        });

        // The else branch restores the colours captured in the holder, because a recycled row may
        // still be green from an income it showed before.
        if (expense.getType().equals("Income")) {
            holder.textCost.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.textCost.setTextColor(holder.defaultCostColors);
        }
    }

    @Override
    public int getItemCount() {
        return expenseList.size();
    }

    public class ExpenseView extends RecyclerView.ViewHolder {
        TextView textType, textCost, textDescription;

        CardView cardExpense;

        ColorStateList defaultCostColors;

        public ExpenseView(@NonNull View itemView) {
            super(itemView);
            textType = itemView.findViewById(R.id.text_type);
            textCost = itemView.findViewById(R.id.text_cost);
            // Captured before any bind recolours the text, so it holds the colours defined in the
            // layout.
            defaultCostColors = textCost.getTextColors();
            textDescription = itemView.findViewById(R.id.text_description);

            cardExpense = itemView.findViewById(R.id.card_expense);
        }
    }
}
