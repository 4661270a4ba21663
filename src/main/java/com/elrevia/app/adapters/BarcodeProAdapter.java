/*
 * Lists barcode maps keyed "Barcode", "Quantity", "Date" and "showDivider", and narrows them
 * through its Filter by a case-insensitive substring match on "Barcode". barcodesList is the full
 * source and filteredList is what is displayed. Both start as the same list, and each filter run
 * replaces filteredList with a new list and redraws. A row tap sends the displayed map to
 * BarcodeSelectionCallback for editing, unless the shared SheetData singleton's accessType is
 * "reader".
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.interfaces.BarcodeSelectionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarcodeProAdapter extends RecyclerView.Adapter<BarcodeProAdapter.BarcodeView> implements Filterable {

    Context mContext;
    List<HashMap<String,String>> barcodesList = new ArrayList<>();
    List<HashMap<String,String>> filteredList = new ArrayList<>();
    /**
     * The shared singleton is read at click time, so a change of access type after binding still
     * takes effect.
     */
    SheetData sheetData = SheetData.getInstance();
    CustomFilter customFilter;
    BarcodeSelectionCallback barcodeSelectionCallback;

    public BarcodeProAdapter(Context context, List<HashMap<String,String>> falist,BarcodeSelectionCallback callback){
        mContext = context;
        barcodesList = falist;
        // With a null source, filteredList keeps its empty default and getItemCount returns 0.
        if(barcodesList!=null)
            filteredList = barcodesList;
        barcodeSelectionCallback = callback;
        customFilter = new CustomFilter();
    }

    @NonNull
    @Override
    public BarcodeView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_barcode_pro, parent, false);
        return new BarcodeView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarcodeView holder, final int position) {
        // Rows bind from filteredList, so a position indexes the currently filtered rows, not the
        // full list.
        final HashMap<String,String> barcode = filteredList.get(position);

        holder.textBarcode.setText(barcode.get("Barcode"));
        holder.textQuantity.setText(barcode.get("Quantity"));
        holder.textDate.setText(barcode.get("Date"));
        // Only the value "1" shows the divider. Any other value sets it to GONE, so it takes no
        // space in the row.
        if(barcode.get("showDivider").equals("1"))
            holder.layoutDivider.setVisibility(View.VISIBLE);
        else
            holder.layoutDivider.setVisibility(View.GONE);

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Readers can see rows, but tapping them does nothing. Every other access type
                // opens the edit callback.
                if(!sheetData.accessType.equals("reader"))
                    barcodeSelectionCallback.onBarcodeEdit(filteredList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return customFilter;
    }

    public class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Each run searches the full source, not the previous result, so narrowing and then
            // widening the query brings back rows that an earlier query hid.
            List<HashMap<String,String>> filterList=barcodesList;
            List<HashMap<String,String>> suggestions=new ArrayList<>();
            // Both the query and each barcode are lowercased, so the match ignores case. For
            // example, "ab" matches "XAB12". An empty query keeps every row, because every string
            // contains "".
            String filterString=charSequence.toString().toLowerCase();
            for (int i=0 ; i<filterList.size() ; i++) {
                HashMap<String,String> barcode = filterList.get(i);
                String name = barcode.get("Barcode");
                if (name.toLowerCase().contains(filterString)) {
                    suggestions.add(barcode);
                }
            }
            results.count=suggestions.size();
            results.values=suggestions;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter runs performFiltering off the main thread and this method on it, so the
            // displayed list is swapped and the view refreshed here.
            filteredList= (List<HashMap<String,String>>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public class BarcodeView extends RecyclerView.ViewHolder {

        TextView textBarcode;
        TextView textQuantity;
        TextView textDate;
        ImageView imageMenu;
        LinearLayout layoutDivider;
        ConstraintLayout layoutContent;

        public BarcodeView(@NonNull View itemView) {
            super(itemView);

            textBarcode = itemView.findViewById(R.id.text_barcode);
            textQuantity = itemView.findViewById(R.id.text_quantity);
            textDate = itemView.findViewById(R.id.text_date);
            imageMenu = itemView.findViewById(R.id.menu_barcode);
            layoutDivider = itemView.findViewById(R.id.line_divider);
            layoutContent= itemView.findViewById(R.id.layout_content);
        }
    }
}
