/*
 * Binds Task objects to checkbox rows and reports checks, edits and deletes to a TaskCallback
 * supplied by the caller. Each bind first sets the checkbox from task.isDone() while its listener
 * is detached. It then attaches a listener that forwards user changes and greys or darkens the
 * text. Tapping the task text toggles the checkbox, which runs that same listener. When the shared
 * SheetData access type is "reader", the checkbox is disabled and the row menu hidden, which also
 * blocks the text-tap path.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.data.Task;
import com.elrevia.app.interfaces.TaskCallback;

import java.util.HashMap;
import java.util.List;

public class TaskRowAdapter extends RecyclerView.Adapter<TaskRowAdapter.TaskRowView> {

    Context mContext;
    TaskCallback mTaskCallback;

    /**
     * Rows appear in this list's order. The adapter reads it but never sorts or changes it.
     */
    List<Task> sortedTaskList;
    List<HashMap<String, String>> unSortedTasks;

    SheetData sheetData = SheetData.getInstance();

    public TaskRowAdapter(Context mContext, List<Task> sortedTaskList, TaskCallback mTaskCallback) {
        this.mContext = mContext;
        this.sortedTaskList = sortedTaskList;
        this.mTaskCallback = mTaskCallback;
    }

    @NonNull
    @Override
    public TaskRowView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_task, parent, false);
        return new TaskRowAdapter.TaskRowView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskRowView holder, int position) {
        Task task = sortedTaskList.get(position);

        holder.textTask.setText(task.getTaskName());
        // Detach the listener of a recycled row so setChecked does not report the previous task
        holder.checkTask.setOnCheckedChangeListener(null);
        // Done tasks get the grey text color and open tasks the dark one, matching what the
        // checked-change listener applies later.
        if (task.isDone()) {
            holder.textTask.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
            holder.checkTask.setChecked(true);
        } else {
            holder.textTask.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            holder.checkTask.setChecked(false);
        }

        holder.checkTask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback receives the Task captured at bind time, and is called before the
                // text color is updated to the new state.
                mTaskCallback.onTaskCheck(isChecked, task);

                if (isChecked) {
                    holder.textTask.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                } else {
                    holder.textTask.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                }
            }
        });

        holder.textTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled checkbox means reader access, so text taps then change nothing.
                if (!holder.checkTask.isEnabled())
                    return;
                // Toggling through setChecked fires the listener attached above, so a text tap
                // reaches onTaskCheck exactly as a direct checkbox tap does.
                if (holder.checkTask.isChecked())
                    holder.checkTask.setChecked(false);
                else {
                    holder.checkTask.setChecked(true);
                }
            }
        });

        // Hiding the menu icon with GONE removes edit and delete for readers, and disabling the
        // checkbox stops check changes.
        if (sheetData.accessType.equals("reader")) {
            holder.checkTask.setEnabled(false);
            holder.imageMenuTask.setVisibility(View.GONE);
        }

        holder.imageMenuTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_task_row, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.menu_task_delete:
                                mTaskCallback.onTaskDelete(task);
                                break;

                            case R.id.menu_task_edit:
                                // Edit also passes the bind-time position so the callback can
                                // locate the row, while delete passes only the task.
                                mTaskCallback.onTaskEdit(position, task);
                                break;
                        }
                        // Returning true marks the click as handled for every menu item.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return sortedTaskList.size();
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    public class TaskRowView extends RecyclerView.ViewHolder {

        AppCompatCheckBox checkTask;
        CustomTextView textTask;
        ImageView imageMenuTask;
        LinearLayout layoutHeader;
        CustomTextView textDate;

        public TaskRowView(@NonNull View itemView) {
            super(itemView);

            checkTask = itemView.findViewById(R.id.checkbox_task);
            textTask = itemView.findViewById(R.id.text_row_task);
            imageMenuTask = itemView.findViewById(R.id.image_menu_task);
            layoutHeader = itemView.findViewById(R.id.layout_header);
            textDate = itemView.findViewById(R.id.header_task);
        }
    }
}
