/*
 * Shows one card tile for each packed ARGB int in the given array, painting the card with that
 * color. Tapping a tile reports the int and a "#RRGGBB" hex string to ColorPickerCallback.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.interfaces.ColorPickerCallback;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorView> {

    Context mContext;
    /**
     * The item count is this array's length, and each position indexes it directly.
     */
    int[] colorsArray;
    ColorPickerCallback colorPickerCallback;

    public ColorAdapter(Context context,int[] array,ColorPickerCallback callback){
        mContext = context;
        colorsArray = array;
        colorPickerCallback = callback;
    }

    @NonNull
    @Override
    public ColorView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_tile, parent, false);
        return new ColorView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorView holder, final int position) {

        holder.cardTile.setCardBackgroundColor(colorsArray[position]);

        holder.cardTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int color = colorsArray[position];
                // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six uppercase
                // hex digits. For example, 0xFF00FF80 becomes "#00FF80", and 0xFF0000FF becomes
                // "#0000FF".
                String hex = String.format("#%06X", (0xFFFFFF & colorsArray[position]));
                colorPickerCallback.onColorSelected(color,hex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorsArray.length;
    }

    public class ColorView extends RecyclerView.ViewHolder {

        CardView cardTile;
        AppCompatImageView imageTile;

        public ColorView(@NonNull View itemView) {
            super(itemView);

            cardTile = itemView.findViewById(R.id.card_tile);
        }
    }
}
