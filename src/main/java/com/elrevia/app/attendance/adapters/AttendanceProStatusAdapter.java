/*
 * Shows attendance statuses as colored rounded chips in a RecyclerView, each with a remove icon
 * that may be hidden. The caller's list and callback are kept by reference, so any later change
 * the caller makes to that list is what the next bind and item count read. Each bind paints the
 * chip from the status name and color string. A tap on the remove icon is passed to StatusCallback
 * with the status and its position, and the caller decides what removing does.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.interfaces.StatusCallback;

import java.util.ArrayList;
import java.util.List;

public class AttendanceProStatusAdapter extends RecyclerView.Adapter<AttendanceProStatusAdapter.StatusView> {

    /**
     * The empty default is replaced in the constructor by the caller's list, and getItemCount and
     * onBindViewHolder both read that shared reference.
     */
    List<Status> statusList = new ArrayList<>();
    Context mContext;
    StatusCallback statusCallback;

    public AttendanceProStatusAdapter(Context mContext,List<Status> statusList,StatusCallback statusCallback) {
        this.mContext = mContext;
        this.statusList=statusList;
        this.statusCallback=statusCallback;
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
        // The color string must be in a form Color.parseColor accepts, such as "#4CAF50"; any
        // other value throws IllegalArgumentException and the bind fails.
        int colorCode = Color.parseColor(status.getColorCode());
        // A new drawable is built on every bind so each chip has its own fill color; the corner
        // radius of 5 is in pixels, as GradientDrawable takes it.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colorCode);
        shape.setCornerRadius(5);

        holder.layoutStatus.setBackground(shape);
        holder.imageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the status at the position captured when the row was bound, together
                // with that index, so the callback can find it in its own list.
                statusCallback.onStatusRemove(statusList.get(position),position);
            }
        });

        // Both views are set in each branch, so exactly one of the remove icon and the spacer is
        // visible, and a recycled row never keeps the previous status's state.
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

    /**
     * Holds the row's child views, found once when the row is created, so binding does not repeat
     * findViewById.
     */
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
