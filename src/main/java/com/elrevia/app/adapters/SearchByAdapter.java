package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.data.Column;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.RowSearchByBinding;
import com.elrevia.app.interfaces.SelectColumnCallback;

import java.util.List;

/**
 * The column list of the "search by" dialog. The column searched at present
 * (SheetData.selectedColumnName) shows the check mark; tapping a row reports that column's name,
 * and the host stores it as the new search column.
 */
public class SearchByAdapter extends RecyclerView.Adapter<SearchByAdapter.SearchByView> {

    Context mContext;
    List<Column> columnList;
    SelectColumnCallback selectColumnCallback;
    SheetData sheetData = SheetData.getInstance();

    public SearchByAdapter(Context mContext, List<Column> columnList, SelectColumnCallback selectColumnCallback) {
        this.mContext = mContext;
        this.columnList = columnList;
        this.selectColumnCallback = selectColumnCallback;
    }

    @NonNull
    @Override
    public SearchByView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchByView(RowSearchByBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchByView holder, int position) {
        String columnName = columnList.get(position).getColumnName();
        holder.rowSearchByBinding.textColumnName.setText(columnName);

        String selectedColumnName = sheetData.getSelectedColumnName();
        if (selectedColumnName != null && selectedColumnName.equals(columnName)) {
            holder.rowSearchByBinding.imageCheck.setVisibility(View.VISIBLE);
        } else {
            holder.rowSearchByBinding.imageCheck.setVisibility(View.INVISIBLE);
        }

        holder.rowSearchByBinding.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The host stores the name as the selected column; the rows are redrawn so the
                // check mark moves with it.
                selectColumnCallback.ColumnSelected(columnList.get(adapterPosition).getColumnName());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return columnList.size();
    }

    public class SearchByView extends RecyclerView.ViewHolder {

        RowSearchByBinding rowSearchByBinding;

        public SearchByView(@NonNull RowSearchByBinding rowSearchByBinding) {
            super(rowSearchByBinding.getRoot());
            this.rowSearchByBinding = rowSearchByBinding;
        }
    }
}
