/*
 * Shows a row of dates and, for the chosen date, one spinner row per attendee so attendance can be
 * loaded, marked and sent back to a spreadsheet. Choosing a date, or resuming, calls
 * getAttendance, which asks AttendanceManager for that date's range. The manager answers through
 * successCallBack or errorCallBack, and both rebuild the rows with setList(""). Each row view's
 * tag holds its current status name, and getAttendanceList gathers those tags into listAttendance.
 * After a spinner change, the update button is enabled only when that list differs from
 * listLastSavedAttendance. The mark-all strip calls onMarked, which presets every row to one
 * status, and the update button posts the gathered list.
 */
package com.elrevia.app.attendance.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.attendance.activities.ActivityReports;
import com.elrevia.app.attendance.adapters.DatesAdapter;
import com.elrevia.app.attendance.adapters.MarkAttendanceAdapter;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.data.Day;
import com.elrevia.app.attendance.data.Status;
import com.elrevia.app.attendance.interfaces.DateCallback;
import com.elrevia.app.attendance.interfaces.FragmentListener;
import com.elrevia.app.attendance.interfaces.MarkSelectedListener;
import com.elrevia.app.attendance.manager.AttendanceManager;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.FragmentAttendanceBinding;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own date, network, mark-all and click listener, so AttendanceManager and the
 * adapters report straight back into this instance's fields.
 */
public class FragmentAttendancePro extends Fragment implements DateCallback, VolleyCallbackInterface,
        MarkSelectedListener, View.OnClickListener {

    FragmentAttendanceBinding fragmentAttendanceBinding;
    /**
     * Set from the host activity in onResume; the cast means the host activity must implement
     * FragmentListener.
     */
    FragmentListener fragmentListener;
    AttendanceData attendanceData = AttendanceData.getInstance();
    DatesAdapter datesAdapter;
    /**
     * Index of the chosen date in the days list; -1 means none chosen yet, and onResume turns it
     * into 0 on the first resume.
     */
    int selectedPosition = -1;
    SharedPref sharedPref = SharedPref.getInstance();
    AttendanceManager attendanceManager = AttendanceManager.getInstance();
    /**
     * Tag of each row view in layoutList, in attendee order, refilled by getAttendanceList before
     * each comparison or upload.
     */
    List<String> listAttendance = new ArrayList<>();
    /**
     * Statuses as loaded for the date, or as last sent successfully; "" stands for a row with no
     * recognised status.
     */
    List<String> listLastSavedAttendance = new ArrayList<>();
    SheetData sheetData = SheetData.getInstance();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentAttendanceBinding = FragmentAttendanceBinding.inflate(inflater, container, false);
        // Runs after inflation because initialize reads the binding's views.
        initialize();

        return fragmentAttendanceBinding.getRoot();
    }

    private void initialize() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fragmentAttendanceBinding.recyclerDates.setLayoutManager(layoutManager);

        // Builds the dates adapter with the current selectedPosition, which is still -1 on first
        // creation; onResume then moves the highlight to 0.
        setDaysAdapter();

        fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);

        LinearLayoutManager markLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fragmentAttendanceBinding.recyclerMarkAll.setLayoutManager(markLayoutManager);

        fragmentAttendanceBinding.buttonUpdateAttendance.setOnClickListener(this);
        fragmentAttendanceBinding.buttonAddAttendees.setOnClickListener(this);
    }

    /**
     * Rebuilds the dates adapter from the shared days list while keeping the current
     * selectedPosition highlighted.
     */
    public void setDaysAdapter() {
        datesAdapter = new DatesAdapter(getActivity(), attendanceData.getDaysList(),
                this, selectedPosition);
        fragmentAttendanceBinding.recyclerDates.setAdapter(datesAdapter);
    }

    /**
     * Rebuilds every attendee row. With markPosition "" the rows show the saved column and the
     * saved snapshot is rebuilt. With a status name every row is preset to it while the snapshot
     * is kept, so the update button still compares against what was loaded.
     */
    private void setList(String markPosition) {

        listAttendance.clear();
        if (markPosition.equals("")) {
            listLastSavedAttendance.clear();
        }

        fragmentAttendanceBinding.layoutList.setVisibility(View.VISIBLE);
        fragmentAttendanceBinding.buttonUpdateAttendance.setVisibility(View.VISIBLE);
        fragmentAttendanceBinding.layoutList.removeAllViews();

        List<String> statusNameList =
                Constants.getNameList(attendanceData.getStatusList());

        // One row per attendee, in list order, so row i matches attendance entry i and tag index
        // i.
        for (int i = 0; i < attendanceData.getAttendeeList().size(); i++) {
            Attendee attendee = attendanceData.getAttendeeList().get(i);

            View itemView = getLayoutInflater().inflate(R.layout.row_attendance, null, false);
            AppCompatSpinner spinnerAttendance = itemView.findViewById(R.id.spinner_attendance);
            TextView textAttendeeName = itemView.findViewById(R.id.text_attendee_name);

            CardView cardAttendance = itemView.findViewById(R.id.card_attendance);
            // The index tag lets the click handler find which attendee was tapped.
            cardAttendance.setTag(i);
            cardAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The overlay is hidden before the report screen for the tapped attendee is
                    // opened.
                    fragmentListener.hideOverlay();

                    int position = (int) view.getTag();
                    Attendee selectedAttendee = attendanceData.getAttendeeList().get(position);

                    Intent intent = new Intent(getActivity(), ActivityReports.class);
                    intent.putExtra("attendee", selectedAttendee);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            // The row tag starts as NA. It only becomes a status name or "" once a spinner
            // selection event is handled or a mark-all preset sets it, and getAttendanceList reads
            // it as it stands.
            itemView.setTag("NA");

            // Spinner index to show; it stays 0 when no saved or marked status matches.
            int position = 0;

            ArrayAdapter<String> adapter = new ArrayAdapter<>
                    (getActivity(), R.layout.spinner_text_attendance, statusNameList);
            adapter.setDropDownViewResource(R.layout.spinner_attendance_dropdown);
            spinnerAttendance.setAdapter(adapter);

            if (markPosition.equals("")) {
                // Rows past the end of the saved column, or whose saved value is not in
                // statusNameList, count as unmarked ("") in the last-saved list that
                // listAttendance is compared with.
                if (i < attendanceData.getAttendanceList().size()) {
                    if (statusNameList.contains(attendanceData.getAttendanceList().get(i))) {
                        position = statusNameList.indexOf(attendanceData.getAttendanceList().get(i));
                        listLastSavedAttendance.add(statusNameList.get(position));
                    } else {
                        listLastSavedAttendance.add("");
                    }
                } else {
                    listLastSavedAttendance.add("");
                }
                // true lets the first selection event restyle the row and write its tag, which
                // replaces the NA.
                spinnerAttendance.setTag(true);

            } else {

                // Example: if markPosition sits at index 2 of statusNameList, the spinner shows
                // index 2 and the colour comes from getStatusList().get(1), since name index i
                // pairs with status i - 1.
                if (statusNameList.contains(markPosition)) {
                    position = statusNameList.indexOf(markPosition);
                    Status status = attendanceData.getStatusList().get(position - 1);
                    int colorCode = Color.parseColor(status.getColorCode());
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(colorCode);
                    shape.setCornerRadius(5);
                    spinnerAttendance.setBackground(shape);
                    itemView.setTag(markPosition);

                } else {
                    // Names not in the list fall back to the grey unmarked look and an empty tag.
                    int colorCode = Color.parseColor("#B6B2B2");
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(colorCode);
                    shape.setCornerRadius(5);
                    spinnerAttendance.setBackground(shape);
                    itemView.setTag("");

                }
                // the first selection event after marking is skipped, the row is already styled
                spinnerAttendance.setTag(false);
            }

            // The selection is set before the listener is attached; the spinner tag set above
            // decides how the listener treats the first event.
            spinnerAttendance.setSelection(position);

            spinnerAttendance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tag is false only for the first event after a mark-all preset. That
                    // event is skipped and the flag flipped, so later user choices are handled.
                    if ((boolean) spinnerAttendance.getTag()) {


                        // Index 0 is the no-status entry, so it gets a grey background and an
                        // empty tag.
                        if (i == 0) {
                            int colorCode = Color.parseColor("#B6B2B2");
                            GradientDrawable shape = new GradientDrawable();
                            shape.setColor(colorCode);
                            shape.setCornerRadius(5);
                            itemView.setTag("");
                            spinnerAttendance.setBackground(shape);

                        } else {
                            Status status = attendanceData.getStatusList().get(i - 1);
                            int colorCode = Color.parseColor(status.getColorCode());
                            GradientDrawable shape = new GradientDrawable();
                            shape.setColor(colorCode);
                            shape.setCornerRadius(5);
                            itemView.setTag(statusNameList.get(i));
                            spinnerAttendance.setBackground(shape);
                        }

                        // Compares the live row tags with the snapshot, so changing a row back to
                        // its saved value disables the button again.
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
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            textAttendeeName.setText(attendee.getAttendeeName());
            fragmentAttendanceBinding.layoutList.addView(itemView);
        }

        // A fresh load starts with nothing to save, while a mark-all preset leaves the button
        // enabled.
        if (markPosition.equals("")) {
            enableButton(false);
        } else {
            enableButton(true);
        }
    }

    @Override
    public void onDateClicked(int position, Day day) {
        // Stores the tapped index before loading, so the range and the later upload both use it.
        selectedPosition = position;
        getAttendance();
    }

    private void getAttendance() {
        // With no attendees nothing is fetched; the add-attendees button is shown in place of the
        // list, progress and update button.
        if (attendanceData.getAttendeeList().size() > 0) {
            fragmentAttendanceBinding.layoutProgress.setVisibility(View.VISIBLE);
            fragmentAttendanceBinding.buttonAddAttendees.setVisibility(View.GONE);
            // The range comes from the first sheet's title, the constant 2 and the date index plus
            // one, so date 0 passes 1. The same plus-one index goes to the upload in onClick.
            String range = Constants.getCustomRange(attendanceData.sheet1Title,
                    2, selectedPosition + 1);
            attendanceManager.getAttendance(attendanceData.spreadSheetId, range);
        } else {
            fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
            fragmentAttendanceBinding.buttonAddAttendees.setVisibility(View.VISIBLE);
            fragmentAttendanceBinding.buttonUpdateAttendance.setVisibility(View.GONE);
            fragmentAttendanceBinding.layoutList.setVisibility(View.GONE);
        }
    }

    /**
     * Reads each row view's tag into listAttendance; rows whose spinner event has not run yet
     * contribute NA.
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

        // The singletons are set up again on every resume, so they hold the current activity and
        // route network results to this fragment.
        sharedPref.initialize(getActivity());
        fragmentListener = (FragmentListener) getActivity();
        attendanceManager.initialize(this, getActivity());

        // The first resume picks date 0 and highlights it; later resumes keep the chosen date and
        // reload it.
        if (selectedPosition == -1) {
            selectedPosition = 0;
            datesAdapter.updatePosition(0);
        }
        getAttendance();
    }

    @Override
    public void successCallBack(String result, String tag) {
        switch (tag) {
            case "get_attendance":
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                setList("");
                // The mark-all strip is shown only when no attendee has a recognised saved status
                // for this date, which includes the case of no rows.
                if (isListNotUpdated(listLastSavedAttendance)) {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.VISIBLE);
                } else {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.GONE);
                }
                // A new MarkAttendanceAdapter is built on each load so its taps reach onMarked.
                fragmentAttendanceBinding.recyclerMarkAll.setAdapter
                        (new MarkAttendanceAdapter(getActivity(), attendanceData.getStatusList(), this));
                break;

            case "updateAttendance":

                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                fragmentAttendanceBinding.layoutMark.setVisibility(View.GONE);
                Toast.makeText(getActivity(),
                        "Attendance Updated!", Toast.LENGTH_SHORT).show();
                enableButton(false);
                // After a successful upload the current tags become the new snapshot, so the
                // button stays disabled until a row differs again.
                getAttendanceList();
                listLastSavedAttendance.clear();
                listLastSavedAttendance.addAll(listAttendance);
                fragmentListener.updateSheetDate();

                // The overlay is shown once: the shared-pref flag is set before showing it, so
                // later uploads skip it.
                if (!sharedPref.getBoolean(Constants.KEY_IS_OVERLAY_SHOWN)) {
                    sharedPref.putBoolean(Constants.KEY_IS_OVERLAY_SHOWN, true);

                    fragmentListener.showOverlay();
                }

                break;
        }
    }

    @Override
    public void errorCallBack(String result, String tag) {
        switch (tag) {
            // A failed load still builds the rows from whatever attendanceData holds, so the list
            // and mark-all strip appear just as after a success.
            case "get_attendance":
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                setList("");
                if (isListNotUpdated(listLastSavedAttendance)) {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.VISIBLE);
                } else {
                    fragmentAttendanceBinding.layoutMark.setVisibility(View.GONE);
                }
                fragmentAttendanceBinding.recyclerMarkAll.setAdapter
                        (new MarkAttendanceAdapter(getActivity(), attendanceData.getStatusList(), this));
                break;

            case "updateAttendance":

                // The snapshot and button state are left as they were, so the same changes can be
                // sent again.
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(),
                        "Attendance not updated!", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * True when every entry is "" or the list is empty; a single recognised status makes it false.
     */
    private boolean isListNotUpdated(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The enabled and disabled states differ in background, text colour and clickability; the
     * callers' comparisons decide which state to apply.
     */
    public void enableButton(boolean enable) {

        if (enable) {
            fragmentAttendanceBinding.buttonUpdateAttendance.setBackgroundResource(R.drawable.primary_round);
            fragmentAttendanceBinding.buttonUpdateAttendance.setTextColor(getResources().getColor(R.color.white));
            fragmentAttendanceBinding.buttonUpdateAttendance.setEnabled(true);
        } else {
            fragmentAttendanceBinding.buttonUpdateAttendance.setBackgroundResource(R.drawable.round_grey);
            fragmentAttendanceBinding.buttonUpdateAttendance.setTextColor(getResources().getColor(R.color.text_color_grey));
            fragmentAttendanceBinding.buttonUpdateAttendance.setEnabled(false);
        }


    }

    @Override
    public void onMarked(String position) {
        // Rebuilds all rows preset to the tapped status name, keeping the saved snapshot.
        setList(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_update_attendance:
                // Row tags are gathered just before sending, so the upload carries the spinners'
                // current values for the selected date's index plus one.
                getAttendanceList();
                fragmentAttendanceBinding.layoutProgress.setVisibility(View.VISIBLE);
                attendanceManager.updateAttendance(attendanceData.spreadSheetId,
                        attendanceManager.updateAttendanceInput("0", selectedPosition + 1,
                                listAttendance, attendanceData.getStatusList(), true));
                break;

            case R.id.button_add_attendees:
                fragmentListener.addAttendee();
                break;
        }
    }

}
