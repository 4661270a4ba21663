/*
 * Lists status names as tappable text in a RecyclerView. A tap on a name passes only that name
 * string, not the Status object, to MarkSelectedListener, so the listener tells statuses apart by
 * name. The list is the caller's reference and is read at bind time and again at click time.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.interfaces.MarkSelectedListener;

import java.util.List;

public class MarkAttendanceAdapter extends RecyclerView.Adapter<MarkAttendanceAdapter.MarkView> {

    /**
     * Has no default value, so the constructor must get a non-null list; getItemCount calls size()
     * on it.
     */
    List<Status> statusList;
    private Context mContext;
    MarkSelectedListener markSelectedListener;

    public MarkAttendanceAdapter(Context mContext, List<Status> statusList, MarkSelectedListener markSelectedListener) {
        this.mContext = mContext;
        this.statusList = statusList;
        this.markSelectedListener=markSelectedListener;
    }

    @Override
    public MarkView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_mark_attendance, parent, false);
        MarkView markView = new MarkView(view);

        return markView;
    }

    @Override
    public void onBindViewHolder(MarkView holder, final int position) {
        holder.textStatus.setText(statusList.get(position).getName());
        // Only the text view takes taps, not the whole row.
        holder.textStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the status by the position captured at bind time and sends its name;
                // two statuses with the same name cannot be told apart by the listener.
                markSelectedListener.onMarked(statusList.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class MarkView extends RecyclerView.ViewHolder {

        TextView textStatus;

        public MarkView(@NonNull View itemView) {
            super(itemView);

            textStatus = itemView.findViewById(R.id.text_status);
        }
    }
}
