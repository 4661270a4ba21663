/*
 * Shows time sheet entries as cards, each with a date, a start-to-end time range and a total in
 * hours, all formatted through Constants helpers. Tapping a card reports the entry and its
 * position to TimeSheetCallback. When the shared SheetData access type is "reader", taps do
 * nothing.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.TimeSheet;
import com.elrevia.app.interfaces.TimeSheetCallback;

import java.util.List;

public class TimeSheetAdapter extends RecyclerView.Adapter<TimeSheetAdapter.TimeSheetView> {

    Context mContext;
    List<TimeSheet> timeSheetList;
    SheetData sheetData = SheetData.getInstance();

    TimeSheetCallback timeSheetCallback;

    public TimeSheetAdapter(Context mContext, List<TimeSheet> timeSheetList, TimeSheetCallback timeSheetCallback) {
        this.mContext = mContext;
        this.timeSheetList = timeSheetList;
        this.timeSheetCallback = timeSheetCallback;
    }

    @NonNull
    @Override
    public TimeSheetView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_timesheet, parent, false);
        return new TimeSheetAdapter.TimeSheetView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeSheetView holder, int position) {
        TimeSheet sheet = timeSheetList.get(position);

        // The two formatted times are joined with " - " into one range string.
        holder.textTime.setText(Constants.getFormattedTime(sheet.getStartTime()) + " - "
                + Constants.getFormattedTime(sheet.getEndTime()));
        // Total hours get a " Hr" suffix, so a total of 8 is shown as "8 Hr".
        holder.textHours.setText(sheet.getTotalHours() + " Hr");

        holder.textDate.setText(Constants.getFormattedDate(sheet.getDate()));

        // The listener captures the bind-time position and passes it back together with the entry
        // at that index.
        holder.cardTimeSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access type is checked on each tap rather than at bind time, so a change in
                // SheetData applies to rows already on screen.
                if (!sheetData.accessType.equals("reader"))
                    timeSheetCallback.onTimeRowClicked(timeSheetList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeSheetList.size();
    }

    /**
     * Holds the card and its three text views, found once per inflated row.
     */
    public class TimeSheetView extends RecyclerView.ViewHolder {

        TextView textDate;
        TextView textTime;
        TextView textHours;
        CardView cardTimeSheet;

        public TimeSheetView(@NonNull View itemView) {
            super(itemView);

            textDate = itemView.findViewById(R.id.text_date);
            textTime = itemView.findViewById(R.id.text_time);
            textHours = itemView.findViewById(R.id.text_total_hours);

            cardTimeSheet = itemView.findViewById(R.id.card_timesheet);
        }
    }
}
