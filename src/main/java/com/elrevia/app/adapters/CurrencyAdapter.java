/*
 * Lists currency codes from maps keyed "CURRENCYCODE", marks the selected one, and narrows the
 * list by a typed query. The full list, dataList, is what the filter searches, while filteredList
 * is what rows are bound from and counted; both start as the same list. textFilter builds a new
 * list of matches and swaps it into filteredList. A tap records the code, redraws so the mark
 * moves, and reports the chosen map to the hosting context through ExpenseCallback.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.interfaces.ExpenseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyHolder> implements Filterable {
    Context context;
    List<HashMap<String, String>> dataList;
    List<HashMap<String, String>> filteredList;
    ExpenseCallback expenseCallback;
    String selectedCurrency = "";

    /**
     * The context must implement ExpenseCallback, since it is cast to that type here and a
     * ClassCastException is thrown otherwise. selectedCurrency is compared with each row's code to
     * decide where the selection mark goes.
     */
    public CurrencyAdapter(Context context, List<HashMap<String, String>> dataList, String selectedCurrency) {
        this.dataList = new ArrayList<>();
        filteredList = new ArrayList<>();
        this.context = context;
        this.dataList = dataList;
        this.filteredList = dataList;
        this.expenseCallback = (ExpenseCallback) context;
        this.selectedCurrency = selectedCurrency;
    }

    @NonNull
    @Override
    public CurrencyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_currency, parent, false);
        return new CurrencyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyHolder holder, final int position) {
        HashMap<String, String> currencyMap = filteredList.get(position);
        holder.tvCurrencyCode.setText(currencyMap.get("CURRENCYCODE"));
        // Exactly one of the two icons is shown per row, and both are set in each branch because
        // holders are recycled.
        if (currencyMap.get("CURRENCYCODE").equals(selectedCurrency)) {
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.ivCurrency.setVisibility(View.GONE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
            holder.ivCurrency.setVisibility(View.VISIBLE);
        }

        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind indexes filteredList, so it names the row as shown
                // under the current filter.
                selectedCurrency = filteredList.get(position).get("CURRENCYCODE");
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its mark.
                notifyDataSetChanged();
                expenseCallback.onCurrencySelected(filteredList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    Filter textFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charText) {
            if (charText != null) {
                List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < dataList.size(); ++i) {
                    HashMap<String, String> map = dataList.get(i);
                    if (map.get("CURRENCYCODE").toLowerCase().contains(charText.toString().toLowerCase())) {
                        temp.add(map);
                    }
                }
                final FilterResults filterResults = new FilterResults();
                filterResults.count = temp.size();
                filterResults.values = temp;
                return filterResults;
            } else
                return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults result) {
            // A query that matches nothing shows an empty list. A null result,
            // from a null query, changes nothing.
            if (result != null && result.values != null) {
                filteredList = (List<HashMap<String, String>>) result.values;
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return textFilter;
    }

    public class CurrencyHolder extends RecyclerView.ViewHolder {
        TextView tvCurrencyCode;
        ImageView ivCurrency, ivSelected;
        ConstraintLayout layoutMain;

        public CurrencyHolder(@NonNull View itemView) {
            super(itemView);
            tvCurrencyCode = itemView.findViewById(R.id.text_row_currencycode);
            ivCurrency = itemView.findViewById(R.id.image_currency);
            ivSelected = itemView.findViewById(R.id.image_currency_selected);
            layoutMain = itemView.findViewById(R.id.layout_row_currency);
        }
    }
}
