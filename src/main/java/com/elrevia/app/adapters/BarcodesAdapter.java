/*
 * Lists barcode maps showing "Barcode", "Quantity" and "Date", and filters them by a
 * case-insensitive substring of "Barcode". The full source stays in barcodesList, and the
 * displayed rows are in filteredList, which each filter run replaces with a new list. Each row's
 * menu icon opens a popup with edit and delete entries. Both entries pass the row's displayed map
 * to BarcodeSelectionCallback, and neither checks any access type before doing so.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.interfaces.BarcodeSelectionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarcodesAdapter extends RecyclerView.Adapter<BarcodesAdapter.BarcodeView> implements Filterable {

    Context mContext;
    List<HashMap<String,String>> barcodesList = new ArrayList<>();
    List<HashMap<String,String>> filteredList = new ArrayList<>();
    CustomFilter customFilter;
    BarcodeSelectionCallback barcodeSelectionCallback;

    public BarcodesAdapter(Context context, List<HashMap<String,String>> falist,BarcodeSelectionCallback callback){
        mContext = context;
        barcodesList = falist;
        if(barcodesList!=null)
            filteredList = barcodesList;
        barcodeSelectionCallback = callback;
        customFilter = new CustomFilter();
    }

    @NonNull
    @Override
    public BarcodeView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_barcode, parent, false);
        return new BarcodeView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarcodeView holder, final int position) {
        // Binding reads from the filtered list, so the row matches what the user currently sees.
        final HashMap<String,String> barcode = filteredList.get(position);

        holder.textBarcode.setText(barcode.get("Barcode"));
        holder.textQuantity.setText(barcode.get("Quantity"));
        holder.textDate.setText(barcode.get("Date"));

        // A new popup is built on each tap of the menu icon and anchored to the tapped icon.
        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(mContext,view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu_barcode,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Both cases look up filteredList at click time. With a filter active, the
                        // callback gets the displayed row rather than the entry at that index in
                        // the full list.
                        switch (menuItem.getItemId()){
                            case R.id.menu_barcode_edit:
                                barcodeSelectionCallback.onBarcodeEdit(filteredList.get(position));
                                break;
                            case R.id.menu_barcode_delete:
                                barcodeSelectionCallback.onBarcodeDelete(filteredList.get(position));
                                break;
                        }
                        // Returning true marks the click as handled for every menu id, including
                        // ids that match no case.
                        return true;
                    }
                });
                popupMenu.show();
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
            // Matching starts from the full barcodesList each time, so a later broader query can
            // restore rows.
            List<HashMap<String,String>> filterList=barcodesList;
            List<HashMap<String,String>> suggestions=new ArrayList<>();
            // With the query lowercased here and each barcode lowercased below, "x9" matches
            // "AX9". An empty query keeps all rows.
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
            // This runs on the main thread after filtering, so it is where the displayed list is
            // replaced and every row is rebound.
            filteredList= (List<HashMap<String,String>>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public class BarcodeView extends RecyclerView.ViewHolder {

        TextView textBarcode;
        TextView textQuantity;
        TextView textDate;
        ImageView imageMenu;

        public BarcodeView(@NonNull View itemView) {
            super(itemView);

            textBarcode = itemView.findViewById(R.id.text_barcode);
            textQuantity = itemView.findViewById(R.id.text_quantity);
            textDate = itemView.findViewById(R.id.text_date);
            imageMenu = itemView.findViewById(R.id.menu_barcode);
        }
    }
}
