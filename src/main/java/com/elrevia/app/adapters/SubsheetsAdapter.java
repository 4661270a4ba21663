/*
 * Shows a sheet's subsheets as a list of rows that can be selected. The row whose id matches
 * selectedSheetId is highlighted, and selection, rename and delete requests go to the hosting
 * context through SubsheetCallback. A row tap first checks the premium flag in SharedPref. Premium
 * users can switch to any subsheet, others only to the first two positions, and a tap beyond that
 * asks the host to show a limits dialog. After a switch the adapter stores the new id and rebinds
 * every row so only the matching row stays highlighted.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Subsheet;
import com.elrevia.app.interfaces.SubsheetCallback;

import java.util.ArrayList;
import java.util.List;

public class SubsheetsAdapter extends RecyclerView.Adapter<SubsheetsAdapter.SubsheetsHolder> {

    Context context;
    List<Subsheet> dataList = new ArrayList<>();
    /**
     * Id of the highlighted subsheet. It is compared case-insensitively with each row's id and
     * replaced when the user switches rows.
     */
    String selectedSheetId;
    SharedPref sharedPref = SharedPref.getInstance();
    SheetData sheetData = SheetData.getInstance();

    /**
     * Obtained by casting the context, so the host that creates this adapter must implement
     * SubsheetCallback.
     */
    SubsheetCallback subsheetCallback;

    public SubsheetsAdapter(Context context, List<Subsheet> dataList, String selectedSheetId) {
        this.context = context;
        this.dataList = dataList;
        // Throws ClassCastException at construction if the context does not implement
        // SubsheetCallback.
        subsheetCallback = (SubsheetCallback) context;
        this.selectedSheetId = selectedSheetId;

        // SharedPref is initialized with this context before any click handler reads the premium
        // flag from it.
        sharedPref.initialize(context);
    }

    @NonNull
    @Override
    public SubsheetsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_subsheet, parent, false);
        return new SubsheetsAdapter.SubsheetsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubsheetsHolder holder, final int position) {

        holder.textSubsheetName.setText(dataList.get(position).getSubSheetName());

        // Both branches set the background, text and icon colors, so a recycled row view never
        // keeps colors from the other state.
        if (dataList.get(position).getSubSheetId().equalsIgnoreCase(selectedSheetId)) {
            holder.layoutSubsheet.setBackgroundColor(context.getResources().getColor(R.color.primary_lite));
            holder.textSubsheetName.setTextColor(Color.WHITE);
            holder.imageSubsheetMenu.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);

        } else {
            holder.layoutSubsheet.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.textSubsheetName.setTextColor(Color.BLACK);
            holder.imageSubsheetMenu.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
        }

        holder.layoutSubsheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The premium flag is read at tap time, so a change stored in SharedPref takes
                // effect without rebinding the list.
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {

                    // Tapping the row that is already selected does nothing, so the host is not
                    // asked to reload the same subsheet.
                    if (!selectedSheetId.equalsIgnoreCase(dataList.get(position).getSubSheetId())) {

                        selectedSheetId = dataList.get(position).getSubSheetId();
                        // Rebinding every row clears the highlight from the previously selected
                        // row, which may be anywhere in the list.
                        notifyDataSetChanged();

                        // Subsheet ids must parse as integers here, or Integer.parseInt throws
                        // NumberFormatException.
                        subsheetCallback.onSubSheetSelected(Integer.parseInt(dataList.get(position).getSubSheetId()),
                                dataList.get(position).getSubSheetName(), position);
                    }
                } else {

                    // Free users may only open the first two subsheets
                    if (position <= 1) {
                        if (!selectedSheetId.equalsIgnoreCase(dataList.get(position).getSubSheetId())) {

                            selectedSheetId = dataList.get(position).getSubSheetId();
                            notifyDataSetChanged();

                            subsheetCallback.onSubSheetSelected(Integer.parseInt(dataList.get(position).getSubSheetId()),
                                    dataList.get(position).getSubSheetName(), position);
                        }
                    } else {
                        // For example, with three subsheets a non-premium tap on position 2 lands
                        // here, and the selection stays unchanged.
                        subsheetCallback.showFreeLimitsDialog(context.getResources().getString(R.string.more_subsheets));
                    }
                }

            }
        });

        // Reader access disables the menu icon so the popup built below is not opened from it.
        if (sheetData.accessType.equals("reader")) {
            holder.imageSubsheetMenu.setEnabled(false);
        }

        holder.imageSubsheetMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_spreadsheet, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.menu_row_share).setVisible(false);
                // The spreadsheet menu is reused: its share entry is hidden and its edit entry is
                // retitled so it acts as rename.
                popupMenu.getMenu().findItem(R.id.menu_row_edit).setTitle("Rename");

                // Delete is offered only when more than one subsheet exists, so the last remaining
                // subsheet cannot be removed from this menu.
                if (dataList.size() == 1) {
                    popupMenu.getMenu().findItem(R.id.menu_row_delete).setVisible(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.menu_row_delete).setVisible(true);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.menu_row_delete:
                                // Only reports the request. Removing the subsheet and refreshing
                                // this list is left to the callback.
                                subsheetCallback.onSubSheetDelete(Integer.parseInt(dataList.get(position).getSubSheetId()),
                                        dataList.get(position).getSubSheetName());
                                break;

                            case R.id.menu_row_edit:
                                subsheetCallback.onSubSheetEdit(Integer.parseInt(dataList.get(position).getSubSheetId()), dataList.get(position).getSubSheetName());
                                break;
                        }
                        // Returning true marks every item click as handled, including ids not
                        // matched by the switch.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Only the last row gets 16 pixels of end padding. Other rows are reset to zero because
        // row views are recycled between positions.
        if (position == (dataList.size() - 1)) {
            holder.layoutContent.setPadding(0, 0, 16, 0);
        } else {
            holder.layoutContent.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's child views once per inflated view so binding does not repeat findViewById
     * lookups.
     */
    public class SubsheetsHolder extends RecyclerView.ViewHolder {

        CustomTextView textSubsheetName;
        ImageView imageSubsheetMenu;
        CardView cardSubsheet;
        ConstraintLayout layoutSubsheet;
        LinearLayout layoutMargin;
        ConstraintLayout layoutContent;

        public SubsheetsHolder(@NonNull View itemView) {
            super(itemView);

            textSubsheetName = itemView.findViewById(R.id.text_subsheet_name);
            imageSubsheetMenu = itemView.findViewById(R.id.image_subsheet_menu);
            cardSubsheet = itemView.findViewById(R.id.card_subsheet);
            layoutSubsheet = itemView.findViewById(R.id.layout_subsheet);
            layoutMargin = itemView.findViewById(R.id.layout_margin);
            layoutContent = itemView.findViewById(R.id.layout_content);
        }
    }
}
