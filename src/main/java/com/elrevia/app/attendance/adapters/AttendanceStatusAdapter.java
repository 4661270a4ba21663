/*
 * Shows attendance statuses as colored rounded chips in a RecyclerView, with dark text and a
 * remove icon tinted in the primary color. The caller's list and StatusCallback are held by
 * reference, so changes the caller makes to the list show up on the next bind. Each bind reads one
 * Status for the name, the chip color and whether it may be deleted. Remove taps go back to the
 * callback with the status and its position.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.interfaces.StatusCallback;

import java.util.ArrayList;
import java.util.List;

public class AttendanceStatusAdapter extends RecyclerView.Adapter<AttendanceStatusAdapter.StatusView> {

    /**
     * Replaced by the caller's list in the constructor; getItemCount and onBindViewHolder both
     * read this same reference.
     */
    List<Status> statusList = new ArrayList<>();
    Context mContext;
    StatusCallback statusCallback;
    String sheetType;

    public AttendanceStatusAdapter(Context mContext, List<Status> statusList, StatusCallback statusCallback) {
        this.mContext = mContext;
        this.statusList = statusList;
        this.statusCallback = statusCallback;
    }

    @Override
    public StatusView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attendance_status, parent, false);
        StatusView statusView = new StatusView(view);

        return statusView;
    }

    @Override
    public void onBindViewHolder(StatusView holder, final int position) {
        Status status = statusList.get(position);
        holder.textStatus.setText(status.getName());
        // Text color and icon tint are set again on every bind, so recycled rows all look the same
        // whatever the layout defaults are.
        holder.textStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        // SRC_IN keeps the icon's alpha shape and replaces its color with colorPrimary.
        holder.imageRemove.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; anything else throws
        // IllegalArgumentException during binding.
        int colorCode = Color.parseColor(status.getColorCode());
        // A separate drawable per bind keeps chip colors from being shared between rows; the
        // radius of 5 is in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colorCode);
        shape.setCornerRadius(5);

        holder.layoutStatus.setBackground(shape);

        // Passes the status and its bound position to the callback, which owns the removal.
        holder.imageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusCallback.onStatusRemove(statusList.get(position), position);
            }
        });

        // Each branch sets both the icon and the spacer, so exactly one is visible and no recycled
        // row keeps a stale state.
        if (status.isDeleteEnabled()) {
            holder.imageRemove.setVisibility(View.VISIBLE);
            holder.layoutSpace.setVisibility(View.GONE);
        } else {
            holder.imageRemove.setVisibility(View.GONE);
            holder.layoutSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class StatusView extends RecyclerView.ViewHolder {

        ImageView imageRemove;
        TextView textStatus;
        ConstraintLayout layoutStatus;
        LinearLayout layoutSpace;

        public StatusView(@NonNull View itemView) {
            super(itemView);

            imageRemove = itemView.findViewById(R.id.image_remove);
            textStatus = itemView.findViewById(R.id.text_status);
            layoutStatus = itemView.findViewById(R.id.layout_status);
            layoutSpace = itemView.findViewById(R.id.layout_space);
        }
    }
}
