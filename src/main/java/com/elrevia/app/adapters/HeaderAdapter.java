/*
 * Builds a sectioned list of sheet types: entries whose type is "HEADER" render as section titles,
 * and all others as selectable cards. getItemViewType picks the layout per position,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts back to it, so all
 * three must agree on the 0/1 codes. "Attendance_Plus", "Barcode_Plus" and "Expense" get a
 * gradient card with white text and icons, and their corner icon shows add or lock depending on
 * the premium flag in SharedPref. Tapping a card hands its SheetType to the SheetTypeCallback.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.SheetType;
import com.elrevia.app.interfaces.SheetTypeCallback;

import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<SheetType> sheetTypeList;
    Context mContext;
    SharedPref sharedPref = SharedPref.getInstance();
    SheetTypeCallback sheetTypeCallback;

    /**
     * View type codes: header entries use 0 and every other entry uses 1, and both
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    public int VIEW_TYPE_HEADER = 0;
    public int VIEW_TYPE_ITEM = 1;

    public HeaderAdapter(Context context, List<SheetType> sheetTypeList, SheetTypeCallback sheetTypeCallback) {
        this.mContext = context;
        this.sheetTypeList = sheetTypeList;
        this.sheetTypeCallback = sheetTypeCallback;

        // Prepares the shared preference store before any bind reads the premium flag from it.
        sharedPref.initialize(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header, parent, false);
            return new HeaderView(headerView);
        } else {
            View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet_type, parent, false);
            return new SheetTypeView(typeView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == VIEW_TYPE_HEADER) {
            HeaderView headerView = (HeaderView) holder;
            // A header entry's name becomes its title; its image and click handling are not used.
            SheetType sheetType = sheetTypeList.get(position);
            headerView.textHeader.setText(sheetType.getName());
        } else {
            SheetTypeView sheetTypeView = (SheetTypeView) holder;
            final SheetType sheetType = sheetTypeList.get(position);
            sheetTypeView.textType.setText(sheetType.getName());
            sheetTypeView.imageType.setImageResource(sheetType.getImage());
            sheetTypeView.cardType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheetTypeCallback.onTypeSelected(sheetTypeList.get(position));
                }
            });

            if (sheetType.getType().equals("Attendance_Plus") || sheetType.getType().equals("Barcode_Plus") || sheetType.getType().equals("Expense")) {
                sheetTypeView.layoutHolder.setBackgroundResource(R.drawable.card_gradient);
                sheetTypeView.textType.setTextColor(mContext.getResources().getColor(R.color.white));
                // With the premium flag set the card shows an add icon, otherwise a lock, and the
                // white tint below is applied either way.
                if (sharedPref.getBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE)) {
                    sheetTypeView.imagePlus.setImageResource(R.drawable.ic_add);
                } else {
                    sheetTypeView.imagePlus.setImageResource(R.drawable.ic_lock);
                }
                sheetTypeView.imagePlus.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
                sheetTypeView.imageType.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
            } else {
                sheetTypeView.layoutHolder.setBackground(sheetTypeView.defaultBackground);
                sheetTypeView.textType.setTextColor(sheetTypeView.defaultTextColors);
                sheetTypeView.imagePlus.setImageDrawable(sheetTypeView.defaultPlusImage);
                sheetTypeView.imagePlus.clearColorFilter();
                sheetTypeView.imageType.clearColorFilter();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry's type must be non-null, since it is compared on each call. For example, a
        // list of a "HEADER" entry followed by two sheet types gives codes 0, 1, 1.
        String type = sheetTypeList.get(position).getType();
        if (type.equals("HEADER")) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return sheetTypeList.size();
    }

    public class HeaderView extends RecyclerView.ViewHolder {
        TextView textHeader;

        public HeaderView(@NonNull View itemView) {
            super(itemView);
            textHeader = itemView.findViewById(R.id.text_header);
        }
    }

    public class SheetTypeView extends RecyclerView.ViewHolder {
        ImageView imageType, imagePlus;
        TextView textType;
        CardView cardType;
        LinearLayout layoutHolder;
        Drawable defaultBackground, defaultPlusImage;
        ColorStateList defaultTextColors;

        /**
         * Records the layout's own background, icon and text colours before any bind changes them,
         * so the else branch in onBindViewHolder can restore them.
         */
        public SheetTypeView(@NonNull View itemView) {
            super(itemView);
            imageType = itemView.findViewById(R.id.image_type);
            imagePlus = itemView.findViewById(R.id.image_plus);
            textType = itemView.findViewById(R.id.text_type);
            cardType = itemView.findViewById(R.id.card_sheet_type);
            layoutHolder = itemView.findViewById(R.id.layout_holder);
            defaultBackground = layoutHolder.getBackground();
            defaultPlusImage = imagePlus.getDrawable();
            defaultTextColors = textType.getTextColors();
        }
    }
}
