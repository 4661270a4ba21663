/*
 * Shows, for each status, its name and attendance count on a card filled with the status color. It
 * is display only: there are no click handlers or callbacks, and each bind reads one Status from
 * the caller's list.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Status;

import java.util.ArrayList;
import java.util.List;

public class StatusCountAdapter extends RecyclerView.Adapter<StatusCountAdapter.StatusCountView> {

    /**
     * Replaced by the caller's list in the constructor and read by reference from then on, so the
     * caller must notify the adapter after changing counts.
     */
    List<Status> statusList = new ArrayList<>();
    Context mContext;

    public StatusCountAdapter(Context mContext, List<Status> statusList) {
        this.mContext = mContext;
        this.statusList = statusList;
    }

    @Override
    public StatusCountView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_status_count, parent, false);
        StatusCountView statusCountView = new StatusCountView(view);

        return statusCountView;
    }

    @Override
    public void onBindViewHolder(StatusCountView holder, int position) {

        Status status = statusList.get(position);
        holder.textStatus.setText(status.getName());
        // The color string must parse with Color.parseColor, for example "#FF9800"; any other
        // value throws IllegalArgumentException during binding.
        int statusColor = Color.parseColor(status.getColorCode());

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(statusColor);
        shape.setCornerRadius(5);

        // The card takes the parsed color directly as its background.
        holder.cardView.setCardBackgroundColor(statusColor);

        // Joining with an empty string makes the argument a String, so setText shows the number as
        // text. An int passed alone would go to TextView.setText(int) and be treated as a resource
        // ID.
        holder.textCount.setText(status.getAttendanceCount() + "");
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class StatusCountView extends RecyclerView.ViewHolder {

        TextView textCount;
        TextView textStatus;
        CardView cardView;

        public StatusCountView(@NonNull View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.card_count);
            textCount = itemView.findViewById(R.id.text_count);
            textStatus = itemView.findViewById(R.id.text_status);
        }
    }
}
