/*
 * Shows a row of days (date, month and day name) and highlights the one at selectedPosition. That
 * single index is shared by binding, the card click handler and updatePosition. A tap on a
 * different day first tells DateCallback, then moves the selection and rebinds all rows, so the
 * old highlight clears. updatePosition moves the selection without firing the callback.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.interfaces.DateCallback;

import java.util.ArrayList;
import java.util.List;

public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.DateView> {

    List<Day> daysList = new ArrayList<>();
    private Context mContext;
    DateCallback dateCallback;
    /**
     * Index of the highlighted day; a value outside 0 to size-1, such as -1, leaves every row
     * unhighlighted.
     */
    int selectedPosition;

    public DatesAdapter(Context mContext, List<Day> daysList, DateCallback dateCallback, int selectedPosition) {
        this.mContext = mContext;
        this.daysList = daysList;
        this.dateCallback = dateCallback;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public DateView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_date, parent, false);
        DateView dateView = new DateView(view);

        return dateView;
    }

    @Override
    public void onBindViewHolder(final DateView holder, final int position) {
        Day day = daysList.get(position);
        holder.textDate.setText(day.getDate());
        holder.textMonth.setText(day.getMonth());
        holder.textDayName.setText(day.getDayName());

        // Both branches set all four colors, so a recycled row never keeps the selected style of
        // the day it showed before.
        if (selectedPosition == position) {
            holder.cardDate.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.textDate.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.textDayName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.textMonth.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.cardDate.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.textDate.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.textDayName.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            holder.textMonth.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }
        holder.cardDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the day that is already selected is ignored, so onDateClicked fires
                // only when the selection changes. The callback runs while selectedPosition still
                // holds the old index. Example: with day 2 selected, a tap on day 5 calls
                // onDateClicked(5, day5), sets selectedPosition to 5, then rebinds, so day 2 turns
                // white and day 5 takes colorPrimary.
                if (selectedPosition != position) {
                    dateCallback.onDateClicked(position, daysList.get(position));
                    selectedPosition = position;
                    // A full refresh is needed because two rows change at once, the old selection
                    // and the new one.
                    DatesAdapter.this.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return daysList.size();
    }

    /**
     * Caches the card, the three text views and two layouts from the row, found once when the row
     * is created.
     */
    public class DateView extends RecyclerView.ViewHolder {

        LinearLayout layoutAfter;
        LinearLayout layoutBefore;
        CardView cardDate;
        TextView textDayName;
        TextView textDate;
        TextView textMonth;

        public DateView(@NonNull View itemView) {
            super(itemView);

            layoutAfter = itemView.findViewById(R.id.layout_after);
            layoutBefore = itemView.findViewById(R.id.layout_before);
            cardDate = itemView.findViewById(R.id.card_date);
            textDate = itemView.findViewById(R.id.text_date);
            textMonth = itemView.findViewById(R.id.text_month);
            textDayName = itemView.findViewById(R.id.text_dayname);
        }
    }

    /**
     * Lets the owner move the highlight, for example to follow a date chosen elsewhere, without
     * calling dateCallback; updatePosition(0) highlights the first day and rebinds every row.
     */
    public void updatePosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
