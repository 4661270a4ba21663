/*
 * Shows the attendees of the current attendance spreadsheet in a RecyclerView. The user can add,
 * rename and delete attendees, using a bottom-sheet dialog for names and a confirmation alert for
 * deletes. Each change is sent through the singleton AttendanceManager, and its result comes back
 * later through successCallBack or errorCallBack, which switch on a string tag. When the dialog
 * opens or its button is pressed, the code sets newAttendee, isEdit, rowIndex and editPosition,
 * and the callbacks read these fields again when the reply arrives. Successful changes record an
 * event through EventsManager and notify the host activity through FragmentListener.
 */
package com.elrevia.app.attendance.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.attendance.adapters.AttendeesAdapter;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.interfaces.AttendeeCallback;
import com.elrevia.app.attendance.interfaces.FragmentListener;
import com.elrevia.app.attendance.manager.AttendanceManager;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.FragmentAttendeesBinding;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.List;

public class FragmentAttendees extends Fragment implements VolleyCallbackInterface, AttendeeCallback, View.OnClickListener {

    FragmentAttendeesBinding fragmentAttendeesBinding;
    AttendanceManager attendanceManager = AttendanceManager.getInstance();
    /**
     * Holds the list the adapter shows. A full load replaces it with the list returned by
     * AttendanceData, while a single add or rename changes it in place.
     */
    List<Attendee> listAttendees = new ArrayList<>();
    AttendanceData attendanceData = AttendanceData.getInstance();

    EventsManager eventsManager = EventsManager.getInstance();
    SheetData sheetData = SheetData.getInstance();
    BottomSheetDialog dialogAddAttendee;
    EditText editAttendeeName;
    TextView textAddAttendee;
    ImageView imageClose;
    /**
     * Built from the dialog text when the button is pressed. The success callback appends it or
     * copies its name, so it must still hold the name that was sent.
     */
    Attendee newAttendee;
    Boolean isEdit = false;
    /**
     * Second argument to getFormattedAttendeeInput and getDeleteAttendeeInput. An add uses list
     * size + 1 and an edit or delete uses position + 1, so with three attendees an add sends 4 and
     * editing the first entry sends 1.
     */
    int rowIndex = 1;
    int deletePosition = -1;
    /**
     * The list index renamed when an "update_attendee" reply succeeds; it stays -1 until onEdit
     * runs.
     */
    int editPosition = -1;
    DialogManager dialogManager = DialogManager.getInstance();
    RelativeLayout layoutAddProgress;
    /**
     * Assigned only in onResume and null before that, so every success branch that calls
     * updateSheetDate relies on the fragment having resumed.
     */
    FragmentListener fragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAttendeesBinding = FragmentAttendeesBinding.inflate(inflater, container, false);
        // initialize reads views through the binding, so inflation must happen first.
        initialize();
        return fragmentAttendeesBinding.getRoot();
    }

    private void initialize() {
        dialogAddAttendee = new BottomSheetDialog(getActivity());
        dialogAddAttendee.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddAttendee.setContentView(R.layout.dialog_add_attendee);
        editAttendeeName = dialogAddAttendee.findViewById(R.id.edit_attendee_name);
        textAddAttendee = dialogAddAttendee.findViewById(R.id.text_add_attendee);
        imageClose = dialogAddAttendee.findViewById(R.id.image_close);
        layoutAddProgress = dialogAddAttendee.findViewById(R.id.layout_add_progress);

        // The singleton managers receive this fragment and activity here, before the first request
        // is sent, and again in onResume.
        eventsManager.initialize(getActivity());
        attendanceManager.initialize(this, getActivity());
        dialogManager.initialize(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragmentAttendeesBinding.recyclerAttendees.setLayoutManager(linearLayoutManager);
        // The overlay stays visible until a "get_all_attendees" reply hides it, in either
        // callback.
        fragmentAttendeesBinding.layoutProgress.setVisibility(View.VISIBLE);
        getAllAttendees();

        fragmentAttendeesBinding.buttonAddStudents.setOnClickListener(this);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddAttendee.dismiss();
            }
        });

        textAddAttendee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected, so a name made only of spaces is sent
                // as typed.
                if (!editAttendeeName.getText().toString().equals("")) {
                    newAttendee = new Attendee();
                    newAttendee.setAttendeeName(editAttendeeName.getText().toString());
                    layoutAddProgress.setVisibility(View.VISIBLE);
                    // isEdit chooses between overwriting an existing row and writing a new one.
                    // Both paths pass column 0 and rowIndex, and the local list changes only when
                    // the matching success tag arrives.
                    if (isEdit) {

                        attendanceManager.updateAttendee(attendanceData.spreadSheetId,
                                attendanceManager.getFormattedAttendeeInput(0, rowIndex, newAttendee.getAttendeeName()));
                    } else {
                        attendanceManager.addFormattedAttendee(attendanceData.spreadSheetId,
                                attendanceManager.getFormattedAttendeeInput(0, rowIndex, newAttendee.getAttendeeName()));
                    }

                } else {
                    Toast.makeText(getActivity(), "Enter Attendee Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getAllAttendees() {
        // The range comes from the first sheet's title with the values 2 and 0. The reply fills
        // AttendanceData's list before the "get_all_attendees" branch reads it.
        String range = Constants.getCustomRange(attendanceData.sheet1Title, 2, 0);
        attendanceManager.getAllAttendees(attendanceData.spreadSheetId, range);
    }

    private void setRecyclerAdapter() {
        // A fresh adapter is created on every change, which also binds it to whatever object
        // listAttendees currently refers to.
        AttendeesAdapter attendeesAdapter = new AttendeesAdapter(getActivity(), listAttendees, this);
        fragmentAttendeesBinding.recyclerAttendees.setAdapter(attendeesAdapter);

        if (listAttendees.size() > 0) {
            fragmentAttendeesBinding.textNoAttendee.setVisibility(View.GONE);
        } else {
            fragmentAttendeesBinding.textNoAttendee.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void successCallBack(String response, String tag) {
        switch (tag) {
            case "addAttendee":
                eventsManager.setEvents("Add_Attendee", "Add_Attendee");
                fragmentAttendeesBinding.layoutProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), attendanceData.attendeesTitle + " List Updated!", Toast.LENGTH_SHORT).show();
                fragmentListener.updateSheetDate();
                break;
            case "add_formatted_attendee":
                eventsManager.setEvents("Add_Attendee", "Add_Attendee");
                layoutAddProgress.setVisibility(View.GONE);
                // The entry is appended only after the server confirms the write, then stored back
                // into AttendanceData so other readers of that singleton see it.
                listAttendees.add(newAttendee);
                attendanceData.setAttendeeList(listAttendees);
                setRecyclerAdapter();
                dialogAddAttendee.dismiss();
                fragmentListener.updateSheetDate();
                Toast.makeText(getActivity(), "Attendee Added!", Toast.LENGTH_SHORT).show();
                break;
            case "get_all_attendees":
                // This also closes the blocking dialog opened by a confirmed delete, because every
                // delete ends with this reload.
                dialogManager.dismissDialog();
                fragmentAttendeesBinding.layoutProgress.setVisibility(View.GONE);
                // Clears the current list, then points the field at the list AttendanceData holds,
                // so later adds and edits work on that list.
                listAttendees.clear();
                listAttendees = attendanceData.getAttendeeList();
                setRecyclerAdapter();
                break;
            case "tag_delete_attendee":
                // After a delete, the whole list is fetched again instead of one entry being
                // removed locally, and the blocking dialog closes when that fetch returns.
                getAllAttendees();
                eventsManager.setEvents("Delete_Attendee", "Delete_Attendee");
                fragmentListener.updateSheetDate();
                break;
            case "update_attendee":
                layoutAddProgress.setVisibility(View.GONE);
                eventsManager.setEvents("Update_Attendee", "Update_Attendee");
                // editPosition is read when the reply arrives, not when the request is sent, so it
                // must still point at the entry being edited.
                listAttendees.get(editPosition).setAttendeeName(newAttendee.getAttendeeName());
                attendanceData.setAttendeeList(listAttendees);
                setRecyclerAdapter();
                dialogAddAttendee.dismiss();
                Toast.makeText(getActivity(), "Entry Updated!", Toast.LENGTH_SHORT).show();
                fragmentListener.updateSheetDate();
                break;
        }
    }

    @Override
    public void errorCallBack(String error, String tag) {
        switch (tag) {
            case "addAttendee":
                fragmentAttendeesBinding.layoutProgress.setVisibility(View.GONE);
                break;
            case "add_formatted_attendee":
            case "update_attendee":
                layoutAddProgress.setVisibility(View.GONE);
                break;
            case "get_all_attendees":
                dialogManager.dismissDialog();
                fragmentAttendeesBinding.layoutProgress.setVisibility(View.GONE);

                // After a failed load, the empty label reflects whatever the list already held.
                if (listAttendees.size() > 0) {
                    fragmentAttendeesBinding.textNoAttendee.setVisibility(View.GONE);
                } else {
                    fragmentAttendeesBinding.textNoAttendee.setVisibility(View.VISIBLE);
                }
                break;
            case "tag_delete_attendee":
                // A failed delete still reloads the list, and the dismissDialog call in either
                // load branch closes the blocking dialog.
                getAllAttendees();
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentListener.
        fragmentListener = (FragmentListener) getActivity();
        attendanceManager.initialize(this, getActivity());
        dialogManager.initialize(getActivity());
    }

    public void showAddDialog() {
        isEdit = false;
        // The new attendee goes one past the current count; for example, five entries give
        // rowIndex 6.
        rowIndex = listAttendees.size() + 1;
        textAddAttendee.setText("Add");
        editAttendeeName.setText("");
        dialogAddAttendee.show();
    }

    @Override
    public void onEdit(Attendee attendee, int position) {
        isEdit = true;
        // rowIndex and editPosition both come from the adapter position, so the sheet row and the
        // list entry are kept in step.
        rowIndex = position + 1;
        editPosition = position;
        editAttendeeName.setText(attendee.getAttendeeName());
        dialogAddAttendee.show();
        textAddAttendee.setText("Update");
    }

    @Override
    public void onDelete(Attendee attendee, int position) {
        // rowIndex is read by the Yes handler, so a later add or edit before confirmation would
        // change which row is deleted.
        rowIndex = position + 1;
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("All days attendance for the attendee '" + attendee.getAttendeeName() + "' will be deleted permanently! Are you sure you want to continue?")
                .setConfirmButton("Yes", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // This blocking dialog stays open through the delete and the reload that
                        // follows it.
                        dialogManager.showDialog("");
                        attendanceManager.deleteAttendee(attendanceData.spreadSheetId, attendanceManager.getDeleteAttendeeInput(0, rowIndex));
                    }
                }).setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
        // Back presses and outside touches cannot close the alert, so the user must answer Yes or
        // No.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    @Override
    public void getReports(Attendee attendee, int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_add_students) {
            showAddDialog();
        }
    }
}
