/*
 * Fills a RecyclerView with one card per sheet type from the given list, showing its name and
 * image and passing the tapped entry to the SheetTypeCallback. Four type strings (Attendance_Plus,
 * Barcode_Plus, Expense and Budget) get a premium marker instead of the plus icon. Every other
 * type gets the plus icon with grey and light-primary tints. The Budget card alone can also show a
 * "new" label, driven by a flag read from the shared preferences singleton that the constructor
 * prepares.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.data.SheetType;
import com.elrevia.app.interfaces.SheetTypeCallback;

import java.util.List;

public class SheetTypesAdapter extends RecyclerView.Adapter<SheetTypesAdapter.SheetTypeView> {

    Context mContext;
    List<SheetType> sheetTypeList;
    SheetTypeCallback sheetTypeCallback;
    SharedPref sharedPref;

    public SheetTypesAdapter(Context mContext, List<SheetType> sheetTypeList, SheetTypeCallback sheetTypeCallback) {
        // The singleton is initialized with this context here so that the
        // KEY_IS_NEW_FEATURES_SHOWN lookup in onBindViewHolder has preferences to read.
        sharedPref = SharedPref.getInstance();
        this.mContext = mContext;
        this.sheetTypeList = sheetTypeList;
        this.sheetTypeCallback = sheetTypeCallback;
        sharedPref.initialize(mContext);
    }

    @Override
    public SheetTypeView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sheet_type, parent, false);

        return new SheetTypeView(view);
    }

    @Override
    public void onBindViewHolder(SheetTypeView holder, final int position) {
        SheetType sheetType = sheetTypeList.get(position);

        holder.textType.setText(sheetType.getName());
        holder.imageType.setImageResource(sheetType.getImage());

        // A new listener is attached on every bind, so a recycled card reports the list entry at
        // the position it was last bound to.
        holder.cardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetTypeCallback.onTypeSelected(sheetTypeList.get(position));
            }
        });

        // Type strings are compared exactly and case-sensitively, so a type such as "budget" falls
        // into the standard branch. getType() must not be null here, since equals is called on its
        // result.
        if (sheetType.getType().equals("Attendance_Plus") || sheetType.getType().equals("Barcode_Plus")
                || sheetType.getType().equals("Expense") || sheetType.getType().equals("Budget")) {
            holder.imagePlus.setVisibility(View.GONE);
            holder.imagePremium.setVisibility(View.VISIBLE);
        } else {
            holder.imagePremium.setVisibility(View.GONE);
            // Resource id 0 clears any background, and the explicit text color and tints that
            // follow give standard types their look.
            holder.layoutHolder.setBackgroundResource(0);
            holder.textType.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));

            holder.imagePlus.setImageResource(R.drawable.ic_add);
            holder.imagePlus.setColorFilter(ContextCompat.getColor(mContext, R.color.text_color_grey), PorterDuff.Mode.SRC_IN);
            holder.imageType.setColorFilter(ContextCompat.getColor(mContext, R.color.primary_lite), PorterDuff.Mode.SRC_IN);
        }

        // The "new" label appears only for Budget and only while the preference flag is false.
        // Every other path sets it GONE, so a recycled row never keeps a label from an earlier
        // binding.
        if (sheetType.getType().equals("Budget")) {
            if (!sharedPref.getBoolean(Constants.KEY_IS_NEW_FEATURES_SHOWN)) {
                holder.textNew.setVisibility(View.VISIBLE);
            } else {
                holder.textNew.setVisibility(View.GONE);
            }
        } else {
            holder.textNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return sheetTypeList.size();
    }

    public class SheetTypeView extends RecyclerView.ViewHolder {

        ImageView imageType;
        ImageView imagePlus;
        ImageView imagePremium;
        TextView textType;
        TextView textNew;

        CardView cardType;

        LinearLayout layoutHolder;

        public SheetTypeView(View itemView) {
            super(itemView);

            imageType = itemView.findViewById(R.id.image_type);
            imagePlus = itemView.findViewById(R.id.image_plus);
            textType = itemView.findViewById(R.id.text_type);
            textNew = itemView.findViewById(R.id.text_new);
            cardType = itemView.findViewById(R.id.card_sheet_type);

            layoutHolder = itemView.findViewById(R.id.layout_holder);

            imagePremium = itemView.findViewById(R.id.image_premium);
        }
    }

}
