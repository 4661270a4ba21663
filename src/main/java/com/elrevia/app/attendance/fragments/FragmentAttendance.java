/*
 * Shows the attendees for a chosen day as rows, each with a status spinner, loads that day's saved
 * statuses through AttendanceManager and sends edited statuses back. onResume chooses the first
 * date if none is chosen, passes this fragment to attendanceManager.initialize and requests the
 * day's data. Both the success callback and the error callback for "get_attendance" rebuild the
 * rows with setList(""). Each row view's tag holds its current status, and the update button is
 * enabled only while those tags, gathered by getAttendanceList, differ from the loaded values.
 * Picking a status in the mark-all list rebuilds every row preset to that status.
 */
package com.elrevia.app.attendance.fragments;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.attendance.adapters.DatesAdapter;
import com.elrevia.app.attendance.adapters.MarkAttendanceAdapter;
import com.elrevia.app.attendance.adapters.StatusSpinnerAdapter;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.interfaces.DateCallback;
import com.elrevia.app.attendance.interfaces.FragmentListener;
import com.elrevia.app.attendance.interfaces.MarkSelectedListener;
import com.elrevia.app.attendance.manager.AttendanceManager;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.FragmentAttendanceBinding;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.List;

public class FragmentAttendance extends Fragment implements DateCallback, VolleyCallbackInterface, MarkSelectedListener, View.OnClickListener {
    FragmentAttendanceBinding fragmentAttendanceBinding;

    AttendanceData attendanceData = AttendanceData.getInstance();
    DatesAdapter datesAdapter;
    /**
     * -1 means no date has been chosen yet. onResume replaces it with 0, and selectedPosition + 1
     * is what the load and update requests use.
     */
    int selectedPosition = -1;
    AttendanceManager attendanceManager = AttendanceManager.getInstance();
    /**
     * listAttendance is rebuilt from row tags. listLastSavedAttendance holds the loaded value per
     * row, or "" when none matched. Comparing the two decides whether the update button is active.
     */
    List<String> listAttendance = new ArrayList<>();
    List<String> listLastSavedAttendance = new ArrayList<>();
    SheetData sheetData = SheetData.getInstance();
    FragmentListener fragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAttendanceBinding = FragmentAttendanceBinding.inflate(inflater, container, false);
        initialize();
        return fragmentAttendanceBinding.getRoot();
    }

    private void initialize() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fragmentAttendanceBinding.recyclerDates.setLayoutManager(layoutManager);

        // On first creation selectedPosition is still -1 here; onResume later passes 0 to
        // datesAdapter.updatePosition.
        setDaysAdapter();

        fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);

        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        fragmentAttendanceBinding.recyclerMarkAll.setLayoutManager(layoutManager1);
        // Passing this as the listener means picking a status in the mark-all list calls onMarked.
        fragmentAttendanceBinding.recyclerMarkAll.setAdapter(new MarkAttendanceAdapter(getActivity(), attendanceData.getStatusList(), this));

        fragmentAttendanceBinding.buttonUpdateAttendance.setOnClickListener(this);
        fragmentAttendanceBinding.buttonAddAttendees.setOnClickListener(this);
    }

    public void setDaysAdapter() {
        datesAdapter = new DatesAdapter(getActivity(), attendanceData.getDaysList(), this, selectedPosition);
        fragmentAttendanceBinding.recyclerDates.setAdapter(datesAdapter);
    }

    /**
     * Rebuilds one row per attendee. When markedStatus is "", each row shows the value loaded for
     * it. Otherwise every row is preset to markedStatus. Example: if statusList is [first,
     * "Present", "Absent"] and row 1 loaded "Absent", its spinner gets index 2 and "Absent" is
     * stored as last saved. A value not in the list, or a row beyond the loaded list's size, gets
     * index 0 and "".
     */
    private void setList(String markedStatus) {
        int index;
        listAttendance.clear();
        listLastSavedAttendance.clear();
        fragmentAttendanceBinding.layoutList.setVisibility(View.VISIBLE);
        fragmentAttendanceBinding.buttonUpdateAttendance.setVisibility(View.VISIBLE);
        fragmentAttendanceBinding.layoutList.removeAllViews();
        List<String> statusList = Constants.getNameList(attendanceData.getStatusList());
        for (int i = 0; i < attendanceData.getAttendeeList().size(); i++) {
            Attendee attendee = attendanceData.getAttendeeList().get(i);

            View view = getLayoutInflater().inflate(R.layout.row_attendance, null, false);
            AppCompatSpinner spinnerAttendance = view.findViewById(R.id.spinner_attendance);
            TextView textAttendeeName = view.findViewById(R.id.text_attendee_name);
            // Default tag for a row until a handled selection or the bulk mark below replaces it.
            view.setTag("NA");
            spinnerAttendance.setAdapter(new StatusSpinnerAdapter(getActivity(), statusList));

            // In load mode, attendee i is matched to loaded value i by position, so both lists
            // must be in the same order.
            if (markedStatus.equals("")) {
                if (i < attendanceData.getAttendanceList().size()) {
                    if (statusList.contains(attendanceData.getAttendanceList().get(i))) {
                        index = statusList.indexOf(attendanceData.getAttendanceList().get(i));
                        listLastSavedAttendance.add(statusList.get(index));
                    } else {
                        index = 0;
                        listLastSavedAttendance.add("");
                    }
                } else {
                    index = 0;
                    listLastSavedAttendance.add("");
                }
                // True lets the listener handle the first selection event for this row.
                spinnerAttendance.setTag(true);
            } else {
                if (statusList.contains(markedStatus)) {
                    index = statusList.indexOf(markedStatus);
                    view.setTag(markedStatus);
                } else {
                    index = 0;
                    view.setTag("");
                }

                // In mark mode every row gets the rounded grey background that a user's own
                // selection also applies below.
                int fillColor = getResources().getColor(R.color.divider_color);
                GradientDrawable d = new GradientDrawable();
                d.setColor(fillColor);
                d.setCornerRadius((float) 5.0);

                spinnerAttendance.setBackground(d);
                // False makes the listener skip the next selection event and re-arm itself to
                // true, so presetting the value does not run the change check.
                spinnerAttendance.setTag(false);
            }
            spinnerAttendance.setSelection(index);

            spinnerAttendance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                    // The tag is false right after a bulk mark, so the first selection event is skipped
                    if ((Boolean) spinnerAttendance.getTag()) {
                        int fillColor = getResources().getColor(R.color.divider_color);
                        GradientDrawable d = new GradientDrawable();
                        d.setColor(fillColor);
                        d.setCornerRadius((float) 5.0);

                        spinnerAttendance.setBackground(d);

                        // The first spinner entry is stored as "", the same way unmatched loaded
                        // values are recorded.
                        if (position == 0) {
                            view.setTag("");
                        } else {
                            view.setTag(statusList.get(position));
                        }

                        // Gathers every row's tag so the whole list, not just this row, is
                        // compared with the loaded values.
                        getAttendanceList();

                        if (listAttendance.equals(listLastSavedAttendance)) {
                            enableButton(false);
                        } else {
                            enableButton(true);
                        }
                    } else {
                        spinnerAttendance.setTag(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            textAttendeeName.setText(attendee.getAttendeeName());
            fragmentAttendanceBinding.layoutList.addView(view);
        }

        // After a plain load nothing has changed yet, so the button starts disabled. After a bulk
        // mark it starts enabled.
        if (markedStatus.equals("")) {
            enableButton(false);
        } else {
            enableButton(true);
        }

    }

    @Override
    public void onDateClicked(int position, Day day) {
        selectedPosition = position;
        getAttendance();
    }

    /**
     * With no attendees there is nothing to load, so the add-attendees button is shown instead of
     * the list and the update button. Otherwise the request range is built from sheet1Title, 2 and
     * selectedPosition + 1.
     */
    private void getAttendance() {
        if (attendanceData.getAttendeeList().size() > 0) {
            fragmentAttendanceBinding.layoutProgress.setVisibility(View.VISIBLE);
            fragmentAttendanceBinding.buttonAddAttendees.setVisibility(View.GONE);
            String range = Constants.getCustomRange(attendanceData.sheet1Title, 2, selectedPosition + 1);
            attendanceManager.getAttendance(attendanceData.spreadSheetId, range);
        } else {
            fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
            fragmentAttendanceBinding.buttonAddAttendees.setVisibility(View.VISIBLE);
            fragmentAttendanceBinding.buttonUpdateAttendance.setVisibility(View.GONE);
            fragmentAttendanceBinding.layoutList.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the tags in child order. That order matches the attendee order because setList adds
     * rows in the same loop order.
     */
    private void getAttendanceList() {
        listAttendance.clear();
        for (int i = 0; i < fragmentAttendanceBinding.layoutList.getChildCount(); i++) {
            View view = fragmentAttendanceBinding.layoutList.getChildAt(i);
            listAttendance.add(view.getTag().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the hosting activity to implement FragmentListener; otherwise it
        // throws ClassCastException.
        fragmentListener = (FragmentListener) getActivity();
        // Runs before getAttendance so the manager already has this fragment and activity when the
        // request is made.
        attendanceManager.initialize(this, getActivity());
        // Only the first resume picks date 0. Later resumes keep the chosen date and just reload
        // it.
        if (selectedPosition == -1) {
            selectedPosition = 0;
            datesAdapter.updatePosition(selectedPosition);
        }
        getAttendance();
    }

    @Override
    public void successCallBack(String response, String requestTag) {
        switch (requestTag) {
            case "get_attendance":
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                setList("");
                // The mark-all section is shown only when every loaded value is "", meaning the
                // day has no statuses yet. The adapter is then recreated with a fresh instance.
                if (isListNotUpdated(listLastSavedAttendance)) {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.VISIBLE);
                } else {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.GONE);
                }
                fragmentAttendanceBinding.recyclerMarkAll.setAdapter(new MarkAttendanceAdapter(getActivity(), attendanceData.getStatusList(), this));
                break;
            case "updateAttendance":
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Attendance Updated!", Toast.LENGTH_SHORT).show();
                enableButton(false);
                // Records in the shared SheetData that the sheet changed, then asks the host
                // activity to refresh through updateSheetDate.
                sheetData.isUpdated = true;
                fragmentListener.updateSheetDate();
                break;
        }
    }

    /**
     * Returns true when every entry is "" and also for an empty list, because notUpdated starts
     * true. Example: ["", "Present"] returns false at index 1, and ["", ""] returns true.
     */
    private boolean isListNotUpdated(List<String> listLastSavedAttendance) {
        boolean notUpdated = true;
        for (int i = 0; i < listLastSavedAttendance.size(); i++) {
            if (!listLastSavedAttendance.get(i).equals("")) {
                notUpdated = false;
                break;
            } else {
                notUpdated = true;
            }
        }
        return notUpdated;
    }

    @Override
    public void errorCallBack(String error, String requestTag) {
        switch (requestTag) {
            case "get_attendance":
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                setList("");
                if (isListNotUpdated(listLastSavedAttendance)) {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.VISIBLE);
                } else {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.GONE);
                }
                fragmentAttendanceBinding.recyclerMarkAll.setAdapter(new MarkAttendanceAdapter(getActivity(), attendanceData.getStatusList(), this));
                break;
            case "updateAttendance":
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Changes the background, the text color and the enabled state together, so the button's look
     * always matches whether it can be clicked.
     */
    public void enableButton(boolean enabled) {
        if (enabled) {
            fragmentAttendanceBinding.buttonUpdateAttendance.setBackgroundResource(R.drawable.primary_round);
            fragmentAttendanceBinding.buttonUpdateAttendance.setTextColor(getResources().getColor(R.color.white));
            fragmentAttendanceBinding.buttonUpdateAttendance.setEnabled(true);
        } else {
            fragmentAttendanceBinding.buttonUpdateAttendance.setBackgroundResource(R.drawable.input_background);
            fragmentAttendanceBinding.buttonUpdateAttendance.setTextColor(getResources().getColor(R.color.text_color_grey));
            fragmentAttendanceBinding.buttonUpdateAttendance.setEnabled(false);
        }
    }

    @Override
    public void onMarked(String status) {
        setList(status);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_update_attendance:
                // Tags are re-read just before sending. The update input is built from "0", column
                // selectedPosition + 1, the row statuses and the status list, and the reply is
                // handled under "updateAttendance".
                getAttendanceList();
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.VISIBLE);
                attendanceManager.updateAttendance(attendanceData.spreadSheetId, attendanceManager.updateAttendanceInput("0", selectedPosition + 1, listAttendance, attendanceData.getStatusList(), false));
                break;
            case R.id.button_add_attendees:
                // Adding attendees is handed to the host activity through FragmentListener.
                fragmentListener.addAttendee();
                break;
        }
    }
}
