/*
 * Lists spreadsheet rows as collapsible cards, each showing the cell of the selected list column.
 * A card expands into one title/value line per cell, with tap actions for website, mobile and
 * email columns. Expanded cards are remembered in expandPositionList by sheet row position, so the
 * state survives the filter shifting adapter positions. CustomFilter rebuilds filterList from
 * allRowsList by a case-insensitive substring match on the column chosen in SheetData, and
 * publishResults swaps it in. Row edits, deletes and color changes go to RowCallback with the row
 * and its sheet position; calls, mail and links leave as Intents started on mContext.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.data.Column;
import com.elrevia.app.data.SheetCell;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.SheetRow;
import com.elrevia.app.interfaces.RowCallback;

import java.util.ArrayList;
import java.util.List;

public class SheetRowsAdapter extends RecyclerView.Adapter<SheetRowsAdapter.SheetRowView> implements Filterable, ActivityCompat.OnRequestPermissionsResultCallback {

    Context mContext;
    /**
     * The rows currently shown. It starts as the same list object as allRowsList and is replaced
     * by each filter result.
     */
    List<SheetRow> filterList = new ArrayList<>();
    List<String> positionList;
    List<String> expandPositionList;
    /**
     * The full, unfiltered rows; every filter pass reads from this list, so earlier filters never
     * narrow later ones.
     */
    List<SheetRow> allRowsList = new ArrayList<>();
    CustomFilter customFilter;
    /**
     * Index of the cell shown on a collapsed card, found in the constructor; it stays 0 when no
     * cell name matches.
     */
    int columnPosition = 0;
    SheetData sheetData = SheetData.getInstance();
    AppController appController=AppController.getInstance();
    RowCallback rowCallback;




    /**
     * Keeps the caller's list as both the full list and the shown list. It then sets
     * columnPosition by scanning the first row's cell names for SheetData's selected list header.
     * Example: cells named Name, Phone, City with the header Phone give columnPosition 1. A null
     * or empty list skips the scan, and a header with no match leaves 0.
     */
    public SheetRowsAdapter(Context context, List<SheetRow> sheetRowList, RowCallback rowCallback) {
        this.mContext = context;
        this.allRowsList = sheetRowList;
        this.filterList = sheetRowList;
        this.rowCallback=rowCallback;
        positionList = new ArrayList<>();
        expandPositionList = new ArrayList<>();
        customFilter = new CustomFilter();
        // AppController gets this context before the tap handlers use it for permission checks and
        // requests.
        appController.initialize(mContext);

        if (filterList != null && filterList.size() > 0) {
            List<SheetCell> cellList = filterList.get(0).getCellsDataList();

            for (int i = 0; i < cellList.size(); i++) {
                if (sheetData.getSelectedListHeader().equals(cellList.get(i).getColName())) {
                    this.columnPosition = i;
                    break;
                }
            }


        }
    }

    @NonNull
    @Override
    public SheetRowView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet_row, parent, false);
        return new SheetRowView(view);
    }


    /**
     * Binds one card: the collapsed text always comes from columnPosition, and the detail lines
     * are rebuilt only when the row's sheet position is in expandPositionList.
     */
    @Override
    public void onBindViewHolder(@NonNull SheetRowView holder, final int position) {


        final List<SheetCell> data = filterList.get(position).getCellsDataList();
        final String expandKey = "" + filterList.get(position).getRowPos();
        holder.textFirstColumn.setText(data.get(columnPosition).getColData());
        // Only adapter position 0 shows the spacer, so after filtering the spacer moves to
        // whichever row comes first.
        if (position==0){
            holder.layoutSpace.setVisibility(View.VISIBLE);
        }
        else {
            holder.layoutSpace.setVisibility(View.GONE);
        }

        // Expanded cards are stored by the row's sheet position as a string; sheet row 3 is kept as "3".
        if (!expandPositionList.contains(expandKey)) {
            holder.layoutRowData.setVisibility(View.GONE);
            holder.imageExpand.setImageResource(R.drawable.ic_expand);

        }
        else {

            // Old detail lines are cleared first, so a recycled holder never stacks lines from an
            // earlier row under the new ones.
            holder.layoutRowData.removeAllViews();
            if (!positionList.contains("" + position)) {

                for(int i=0;i<data.size();i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.row_data, null, false);
                    final CustomTextView textColumnTitle = view.findViewById(R.id.text_column_title);
                    final CustomTextView textColumnInfo = view.findViewById(R.id.text_column_info);
                    final ImageView imageColumnAction = view.findViewById(R.id.image_column_action);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value returned by
                    // getDimension is applied unchanged.
                    textColumnInfo.setTextSize(0, mContext.getResources().getDimension(R.dimen.dp_14));
                    textColumnTitle.setTextSize(0, mContext.getResources().getDimension(R.dimen.dp_14));

                    final SheetCell sheetCell = data.get(i);
                    textColumnTitle.setText(sheetCell.getColName());
                    String str = filterList.get(position).getCellsDataList().get(i).getColData();
                    textColumnInfo.setText(str);
                    // Null cell data is shown as given but treated as empty below, so null and
                    // empty cells both get no action icon.
                    if (str == null) {
                        str = "";
                    }
                    // The column type picks the action icon and sets a matching tag; the click
                    // handler switches on that tag, so the two must stay in step.
                    if ("Website".equalsIgnoreCase(sheetCell.getColType()) && !str.equals("")){
                        imageColumnAction.setImageResource(R.drawable.ic_web);
                        imageColumnAction.setTag("Website");
                        imageColumnAction.setVisibility(View.VISIBLE);
                    }
                    else if ("Mobile".equalsIgnoreCase(sheetCell.getColType()) && !str.equals("")){
                        imageColumnAction.setImageResource(R.drawable.ic_call);
                        imageColumnAction.setTag("Mobile");
                        imageColumnAction.setVisibility(View.VISIBLE);
                    }
                    else if ("Email".equalsIgnoreCase(sheetCell.getColType()) && !str.equals("")){
                        imageColumnAction.setImageResource(R.drawable.ic_email);
                        imageColumnAction.setTag("Email");
                        imageColumnAction.setVisibility(View.VISIBLE);
                    }
                    else {
                        imageColumnAction.setVisibility(View.GONE);
                    }

                    imageColumnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Mobile stores the number in mobileNum and dials it; Email and
                            // Website pass the cell text to sendEmail and openWebsite.
                            switch (view.getTag().toString()){
                                case "Mobile":
                                    mobileNum=sheetCell.getColData();
                                    dialCall(sheetCell.getColData());
                                    break;
                                case "Email":
                                    sendEmail(sheetCell.getColData());
                                    break;
                                case "Website":
                                    openWebsite(sheetCell.getColData());
                                    break;
                            }
                        }
                    });

                    holder.layoutRowData.addView(view);
                }
            }

            holder.layoutRowData.setVisibility(View.VISIBLE);
            holder.imageExpand.setImageResource(R.drawable.ic_collapse);

        }
        // Readers get no row menu.
        if (sheetData.accessType.equals("reader")){
            holder.imageMenu.setVisibility(View.GONE);
        }
        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(mContext, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_row, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Each menu item passes the row and its sheet position to RowCallback, not
                        // the adapter position, which changes under filtering.
                        switch (menuItem.getItemId()){
                            case R.id.menu_row_delete:
                                rowCallback.onRowDelete(filterList.get(position),filterList.get(position).getRowPos());
                                break;
                            case R.id.menu_row_edit:
                                rowCallback.onRowEdit(filterList.get(position),filterList.get(position).getRowPos());
                                break;
                            case R.id.menu_row_color:
                                int sheetPos=filterList.get(position).getRowPos();
                                rowCallback.onApplyColor(filterList.get(position),sheetPos);
                                break;
                        }

                        return true;
                    }
                });
                popupMenu.show();
            }
        });


        holder.cardSheetRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the card. Collapsing removes the key and hides the lines;
                // expanding builds the lines the same way the bind path does, then records the
                // key.
                if (expandPositionList.contains(expandKey)) {
                    expandPositionList.remove(expandKey);
                    holder.layoutRowData.setVisibility(View.GONE);
                    holder.imageExpand.setImageResource(R.drawable.ic_expand);

                } else {

                    holder.layoutRowData.removeAllViews();
                    if (!positionList.contains("" + position)) {

                        for(int i=0;i<data.size();i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.row_data,null,false);
                            final CustomTextView textColumnTitle = view.findViewById(R.id.text_column_title);
                            final CustomTextView textColumnInfo = view.findViewById(R.id.text_column_info);
                            final ImageView imageColumnAction = view.findViewById(R.id.image_column_action);
                            textColumnInfo.setTextSize(0, mContext.getResources().getDimension(R.dimen.dp_14));
                            textColumnTitle.setTextSize(0, mContext.getResources().getDimension(R.dimen.dp_14));

                            final SheetCell sheetCell = data.get(i);
                            textColumnTitle.setText(data.get(i).getColName());
                            String str = filterList.get(position).getCellsDataList().get(i).getColData();
                            textColumnInfo.setText(str);
                            if (str == null) {

                                str = "";
                            }
                            // A null column type leaves the icon as inflated and logs the
                            // spreadsheet id to Crashlytics instead of choosing an action.
                            if (sheetCell.getColType() != null) {
                                if (sheetCell.getColType().equalsIgnoreCase("Website") && !str.equals("")){
                                    imageColumnAction.setImageResource(R.drawable.ic_web);
                                    imageColumnAction.setTag("Website");
                                    imageColumnAction.setVisibility(View.VISIBLE);
                                }
                                else if (sheetCell.getColType().equalsIgnoreCase("Mobile") && !str.equals("")){
                                    imageColumnAction.setImageResource(R.drawable.ic_call);
                                    imageColumnAction.setTag("Mobile");
                                    imageColumnAction.setVisibility(View.VISIBLE);
                                }
                                else if (sheetCell.getColType().equalsIgnoreCase("Email") && !str.equals("")){
                                    imageColumnAction.setImageResource(R.drawable.ic_email);
                                    imageColumnAction.setTag("Email");
                                    imageColumnAction.setVisibility(View.VISIBLE);
                                }
                                else {
                                    imageColumnAction.setVisibility(View.GONE);
                                }
                            }
                            else {
                                FirebaseCrashlytics.getInstance().log("Col Type Null: "+sheetData.spreadsheetId);
                            }
                            imageColumnAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getTag().toString()){
                                        case "Mobile":
                                            mobileNum=sheetCell.getColData();
                                            // Dials only when CALL_PHONE is already granted.
                                            // Otherwise it asks through AppController, and
                                            // onRequestPermissionsResult dials the stored
                                            // mobileNum once the user grants it.
                                            if (appController.hasPermissions(new String[]{"android.permission.CALL_PHONE"})){
                                                dialCall(sheetCell.getColData());
                                            }
                                            else {
                                                appController.requestPermission(new String[]{"android.permission.CALL_PHONE"});
                                            }
                                            break;
                                        case "Email":
                                            sendEmail(sheetCell.getColData());
                                            break;
                                        case "Website":
                                            openWebsite(sheetCell.getColData());
                                            break;
                                    }
                                }
                            });

                            holder.layoutRowData.addView(view);
                        }
                    }
                    // The key is recorded after the lines are built, so the next bind of this
                    // sheet row, after scrolling or filtering, rebuilds the card expanded.
                    expandPositionList.add(expandKey);
                    holder.layoutRowData.setVisibility(View.VISIBLE);
                    holder.imageExpand.setImageResource(R.drawable.ic_collapse);

                }
            }

        });



    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, so the list shrinks and grows with each filter pass.
        return filterList.size();
    }

    @Override
    public Filter getFilter() {
        return customFilter;
    }



    /**
     * For request code 1, dials mobileNum when the first result is granted; a denial, an empty
     * result or any other code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    dialCall(mobileNum);
                }
                break;
        }
    }


    public class CustomFilter extends Filter {

        /**
         * Finds the filter column by matching SheetData's selected column name in its column list,
         * defaulting to index 0. It then keeps each row whose cell in that column contains the
         * constraint. Example: constraint "Ab" becomes "ab" and matches the cell "CAB" through
         * "cab". An empty constraint keeps every row, since every string contains "", and null
         * cells count as empty.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            List<SheetRow> rowsList = new ArrayList<>();
            List<SheetRow> dataList = allRowsList;
            int colFilterPos=0;
            for (int i=0;i<sheetData.getColumnList().size();i++){
                if (((Column) sheetData.getColumnList().get(i)).getColumnName().equals(sheetData.getSelectedColumnName())){
                    colFilterPos=i;
                    break;
                }
            }
            // Lowercasing both the constraint and each cell makes the match case-insensitive.
            constraint = constraint.toString().toLowerCase();

            for (int i = 0; i < dataList.size(); i++) {

                SheetRow rowData = dataList.get(i);
                String filterData = rowData.getCellsDataList().get(colFilterPos).getColData();
                if (filterData == null) {
                    filterData = "";
                }
                filterData = filterData.toLowerCase();

                if (filterData.contains(constraint))
                {
                    rowsList.add(rowData);
                }
            }

            filterResults.count = rowsList.size();
            filterResults.values = rowsList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {


            // Replaces the shown list with the result and redraws every card. allRowsList stays
            // untouched, so the next pass starts again from all rows.
            filterList = (List<SheetRow>) results.values;
            notifyDataSetChanged();

        }
    }
    /**
     * Holds the collapsed text, the container for detail lines, the spacer, the expand and menu
     * icons, and the tappable card.
     */
    public class SheetRowView extends RecyclerView.ViewHolder {

        CustomTextView textFirstColumn;
        LinearLayout layoutRowData,layoutSpace;
        ImageView imageExpand,imageMenu;
        CardView cardSheetRow;

        public SheetRowView(@NonNull View itemView) {
            super(itemView);
            textFirstColumn = itemView.findViewById(R.id.text_first_column);
            layoutRowData = itemView.findViewById(R.id.layout_row_data);
            imageExpand = itemView.findViewById(R.id.image_expand);
            cardSheetRow = itemView.findViewById(R.id.card_sheet_row);
            imageMenu = itemView.findViewById(R.id.image_menu);
            layoutSpace=itemView.findViewById(R.id.layout_space);

        }
    }
    /**
     * The last number tapped on a Mobile icon, kept so the permission result can dial it after the
     * user grants access.
     */
    String mobileNum="";
    /**
     * Opens the dialer with the number filled in through a tel: URI; ACTION_DIAL leaves the user
     * to confirm before any call is placed.
     */
    public void dialCall(String mobNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobNum));
        mContext.startActivity(intent);
    }
    /**
     * The mailto: selector limits the chooser to email apps, while the SEND intent carries the
     * address and an empty subject. When no app resolves the intent, nothing is started.
     */
    public void sendEmail(String email) {

        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        emailIntent.setSelector( selectorIntent );

        if (emailIntent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(emailIntent);
        }
    }

    public void openWebsite(String link) {

        try {
            if(!link.startsWith("http://") && !link.startsWith("https://"))
                link = "http://" + link;
            Uri uri = Uri.parse(link);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }
    }
