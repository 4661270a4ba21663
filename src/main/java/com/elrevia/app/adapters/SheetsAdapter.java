/*
 * Lists sheets in a RecyclerView and narrows them by a case-insensitive name search through its
 * Filter. sheetList holds the full set and filteredList holds what is shown. Each filter pass
 * replaces filteredList with a new list built from sheetList. Binding shows the name and formatted
 * date, a premium indicator for four sheet types, and a shared or received icon based on the
 * access type and share count. Tapping a card stores its position in the SheetData singleton, then
 * hands the sheet to the SheetCallback.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.data.Sheet;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.interfaces.SheetCallback;

import java.util.ArrayList;
import java.util.List;

public class SheetsAdapter extends RecyclerView.Adapter<SheetsAdapter.SheetView> implements Filterable {

    private Context mContext;
    SheetCallback sheetCallback;
    List<Sheet> sheetList = new ArrayList<>();
    List<Sheet> filteredList = new ArrayList<>();
    SheetData sheetData = SheetData.getInstance();

    CustomFilter customFilter;

    public SheetsAdapter(Context mContext, List<Sheet> sheetList, SheetCallback sheetCallback) {
        this.mContext = mContext;
        this.sheetList = sheetList;
        // Both fields point at the caller's list, so every sheet is shown until the first filter
        // result arrives.
        this.filteredList = sheetList;
        this.sheetCallback = sheetCallback;

        customFilter = new CustomFilter();
    }

    public class SheetView extends RecyclerView.ViewHolder {

        CardView cardSheet;
        CustomTextView textSheetName;
        CustomTextView textSheetDate;

        LinearLayout layoutPremiumIndicator;

        ImageView imageSharedStatus;

        public SheetView(View itemView) {
            super(itemView);

            cardSheet = itemView.findViewById(R.id.card_sheet);
            textSheetName = itemView.findViewById(R.id.text_sheet_name);
            textSheetDate = itemView.findViewById(R.id.text_sheet_date);
            layoutPremiumIndicator = itemView.findViewById(R.id.layout_premium_indicator);

            imageSharedStatus = itemView.findViewById(R.id.image_shared_status);
        }
    }

    @Override
    public SheetView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet, parent, false);

        return new SheetView(view);
    }

    @Override
    public void onBindViewHolder(SheetView holder, final int position) {
        // Rows read from filteredList rather than sheetList, so positions and the item count
        // follow the current search result.
        Sheet sheet = filteredList.get(position);

        holder.textSheetName.setText(sheet.getSheetName());
        holder.textSheetDate.setText(Constants.getFormatedForSheets(sheet.getDate()));

        holder.cardSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored in the shared SheetData before the callback runs, so code
                // reached from onSheetClicked can read it. It is an index into filteredList, not
                // into the full list.
                sheetData.positionClicked = position;
                sheetCallback.onSheetClicked(filteredList.get(position));
            }
        });

        // A null sheet type is checked first and treated like a standard type, which hides the
        // indicator.
        if (sheet.getSheetType() != null) {
            if (sheet.getSheetType().equals("Barcode_Plus") || sheet.getSheetType().equals("Attendance_Plus")
                    || sheet.getSheetType().equals("Expense") || sheet.getSheetType().equals("Budget")) {
                holder.layoutPremiumIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.layoutPremiumIndicator.setVisibility(View.GONE);
            }
        } else {
            holder.layoutPremiumIndicator.setVisibility(View.GONE);
        }

        // The icon is hidden first so a recycled row keeps no stale icon. An owner with a share
        // count of 0 matches neither branch below and stays hidden. For example, an owner with 3
        // shares shows icon_shared, and any access type other than "owner" shows icon_received.
        holder.imageSharedStatus.setVisibility(View.GONE);

        if (sheet.getAccessType().equals("owner") && sheet.getShareCount() > 0) {
            holder.imageSharedStatus.setVisibility(View.VISIBLE);
            holder.imageSharedStatus.setImageResource(R.drawable.icon_shared);
        }
        else if (!sheet.getAccessType().equals("owner")) {
            holder.imageSharedStatus.setVisibility(View.VISIBLE);
            holder.imageSharedStatus.setImageResource(R.drawable.icon_received);
        }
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
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            List<Sheet> originalSheets = sheetList;
            List<Sheet> filteredSheets = new ArrayList<Sheet>();

            // Both the query and each name are lower-cased, so "Bud" matches "Monthly budget". An
            // empty query matches every sheet and brings back the full list.
            String query = constraint.toString().toLowerCase();
            for (int i = 0; i < originalSheets.size(); i++) {
                Sheet m = originalSheets.get(i);
                if (m.getSheetName().toLowerCase().contains(query)) {
                    filteredSheets.add(m);
                }
            }
            results.count = filteredSheets.size();
            results.values = filteredSheets;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls this on the main thread after performFiltering. It swaps in the new
            // list and redraws every row.
            filteredList = (List<Sheet>) results.values;
            notifyDataSetChanged();
        }
    }
}
