/*
 * Shows category names as cards, each with a popup menu. A tap on the card, or on the menu's
 * delete item, goes to the CategoryCallback with the name and position. The adapter itself neither
 * removes nor edits anything, so whoever owns the list must change it and notify the adapter.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.interfaces.CategoryCallback;

import java.util.List;

public class ExpenseCategoryAdapter extends RecyclerView.Adapter<ExpenseCategoryAdapter.CategoryView> {

    List<String> categoryList;
    Context mContext;
    CategoryCallback categoryCallback;

    public ExpenseCategoryAdapter(Context context, List<String> categoryList, CategoryCallback categoryCallback) {
        this.mContext = context;
        this.categoryList = categoryList;
        this.categoryCallback = categoryCallback;
    }

    @NonNull
    @Override
    public CategoryView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories, parent, false);
        return new CategoryView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryView holder, final int position) {
        // Categories are plain strings, so the text displayed is also the value passed to the
        // callbacks.
        holder.textCategory.setText(categoryList.get(position));
        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reuses the barcode row menu with its edit item hidden, which leaves
                // delete as the only action handled here.
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu_barcode, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.menu_barcode_edit).setVisible(false);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Any other item does nothing, yet the click is still reported as handled
                        // by returning true.
                        if (item.getItemId() == R.id.menu_barcode_delete) {
                            categoryCallback.onDelete(categoryList.get(position), position);
                        }

                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // Tapping the card itself, rather than the menu icon, selects the category.
        holder.cardCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryCallback.onClick(categoryList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the text, menu icon and card once for each created row.
     */
    public class CategoryView extends RecyclerView.ViewHolder {
        TextView textCategory;
        ImageView imageMenu;
        CardView cardCategory;

        public CategoryView(@NonNull View itemView) {
            super(itemView);
            textCategory = itemView.findViewById(R.id.text_category);
            imageMenu = itemView.findViewById(R.id.image_menu);
            cardCategory = itemView.findViewById(R.id.card_category);
        }
    }
}
