/*
 * Lists per-column totals, each row showing a column name beside its total formatted with at most
 * one decimal digit.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.data.ColumnTotal;

import java.text.DecimalFormat;
import java.util.List;

public class TotalAdapter extends RecyclerView.Adapter<TotalAdapter.TotalView> {

    Context mContext;
    List<ColumnTotal> totalList;

    public TotalAdapter(Context mContext, List<ColumnTotal> totalList) {
        this.mContext = mContext;
        this.totalList = totalList;
    }

    @NonNull
    @Override
    public TotalView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_column_total, parent, false);
        return new TotalAdapter.TotalView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TotalView holder, int position) {
        ColumnTotal total = totalList.get(position);

        // The "0.#" pattern drops a zero fraction and keeps at most one decimal digit with
        // half-even rounding, so 3.0 shows as "3", 2.5 as "2.5" and 7.25 as "7.2".
        DecimalFormat formatter = new DecimalFormat("0.#");
        // Concatenating with an empty string turns the formatted value into the String passed to
        // setText.
        holder.textTotal.setText(""+formatter.format(total.getTotal()));
        holder.textColName.setText(total.getColumnName());
    }

    @Override
    public int getItemCount() {
        return totalList.size();
    }

    /**
     * Holds the two text views of a total row, found once when the row is inflated.
     */
    public class TotalView extends RecyclerView.ViewHolder {

        TextView textTotal;
        TextView textColName;

        public TotalView(@NonNull View itemView) {
            super(itemView);

            textTotal = itemView.findViewById(R.id.text_col_total);
            textColName = itemView.findViewById(R.id.text_col_name);
        }
    }
}
