/*
 * Lists attendees by name in a RecyclerView, with two kinds of input on each row. The menu icon
 * opens a popup with edit and delete entries. A tap on the row itself asks for that attendee's
 * reports. All three actions go to AttendeeCallback with the attendee and its position, and the
 * adapter never changes the list itself. The list is the caller's own reference, so the caller
 * must notify the adapter after editing or deleting entries.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.interfaces.AttendeeCallback;

import java.util.ArrayList;
import java.util.List;

public class AttendeesAdapter extends RecyclerView.Adapter<AttendeesAdapter.AttendeeView> {

    /**
     * Replaced in the constructor by the caller's list; item count and binding both read this
     * reference.
     */
    List<Attendee> attendeeList = new ArrayList<>();
    Context mContext;
    AttendeeCallback attendeeCallback;

    public AttendeesAdapter(Context mContext, List<Attendee> attendeeList, AttendeeCallback attendeeCallback) {
        this.mContext = mContext;
        this.attendeeList = attendeeList;
        this.attendeeCallback = attendeeCallback;
    }

    @Override
    public AttendeeView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attendee, parent, false);
        AttendeeView attendeeView = new AttendeeView(view);

        return attendeeView;
    }

    @Override
    public void onBindViewHolder(AttendeeView holder, final int position) {
        String name = attendeeList.get(position).getAttendeeName();
        holder.textAttendeeName.setText(name);

        // A new PopupMenu is built on each tap, anchored to the tapped icon, and its entries come
        // from the popup_menu_barcode menu resource.
        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu_barcode, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the edit and delete IDs call the callback. Any other item ID does
                        // nothing, but the method still returns true, so the click counts as
                        // handled.
                        switch (item.getItemId()) {
                            case R.id.menu_barcode_edit:
                                // The attendee is looked up again at click time, using the
                                // position captured at bind time.
                                attendeeCallback.onEdit(attendeeList.get(position), position);
                                break;
                            case R.id.menu_barcode_delete:
                                attendeeCallback.onDelete(attendeeList.get(position), position);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        // A tap anywhere on the row container, apart from the menu icon, is passed on as a request
        // for reports.
        holder.layoutAttendee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendeeCallback.getReports(attendeeList.get(position),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    /**
     * Caches the name text, the menu icon and the row container, found once per created row.
     */
    public class AttendeeView extends RecyclerView.ViewHolder {

        ImageView imageMenu;
        TextView textAttendeeName;
        ConstraintLayout layoutAttendee;

        public AttendeeView(@NonNull View itemView) {
            super(itemView);
            textAttendeeName = itemView.findViewById(R.id.text_attendee_name);
            imageMenu = itemView.findViewById(R.id.image_menu);
            layoutAttendee = itemView.findViewById(R.id.layout_attendee);
        }
    }
}
