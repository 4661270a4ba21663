/*
 * Lists the attendees of the current attendance spreadsheet and lets the user add, rename or
 * delete them, or open a reports screen for one attendee. The name dialog and the delete
 * confirmation hand requests to the singleton AttendanceManager. The results arrive in
 * successCallBack or errorCallBack, identified by a string tag, and only then is the local list
 * and AttendanceData updated or reloaded. The fields newAttendee, isEdit, rowIndex and
 * editPosition carry state from the moment a request is sent to the moment its reply is handled.
 */
package com.elrevia.app.attendance.fragments;

import android.content.Intent;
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
import com.elrevia.app.attendance.activities.ActivityReports;
import com.elrevia.app.attendance.adapters.AttendeesAdapter;
import com.elrevia.app.attendance.data.AttendanceData;
import com.elrevia.app.attendance.data.Attendee;
import com.elrevia.app.attendance.interfaces.AttendeeCallback;
import com.elrevia.app.attendance.interfaces.FragmentListener;
import com.elrevia.app.attendance.manager.AttendanceManager;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.FragmentAttendeesBinding;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.List;

public class FragmentAttendeesPro extends Fragment implements VolleyCallbackInterface, AttendeeCallback, View.OnClickListener {

    FragmentAttendeesBinding fragmentAttendeesBinding;
    AttendanceManager attendanceManager = AttendanceManager.getInstance();
    /**
     * Backing list for the adapter. It is swapped for AttendanceData's list on each full load and
     * changed in place after a single add or rename.
     */
    List<Attendee> listAttendees = new ArrayList<>();
    AttendanceData attendanceData = AttendanceData.getInstance();
    SheetData sheetData = SheetData.getInstance();
    BottomSheetDialog dialogAddAttendee;
    EditText editAttendeeName;
    TextView textAddAttendee;
    ImageView imageClose;
    /**
     * Created when the dialog button is pressed and read again in the success callback, so it must
     * keep the name that was sent.
     */
    Attendee newAttendee;
    Boolean isEdit = false;
    /**
     * Row argument for the formatted-input and delete-input builders. For an add it is size + 1
     * (two attendees give 3); for an edit or delete it is position + 1 (position 4 gives 5).
     */
    int rowIndex = 1;
    int deletePosition = -1;
    /**
     * The entry whose name is replaced after "update_attendee" succeeds; it stays -1 until onEdit
     * sets it.
     */
    int editPosition = -1;
    DialogManager dialogManager = DialogManager.getInstance();
    RelativeLayout layoutAddProgress;
    /**
     * Set only in onResume, so a success branch that calls updateSheetDate before the first resume
     * would hit null.
     */
    FragmentListener fragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAttendeesBinding = FragmentAttendeesBinding.inflate(inflater, container, false);
        // The binding must exist before initialize looks up its views.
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

        // The same calls run again in onResume, so the singletons hold this fragment whenever it
        // is resumed.
        attendanceManager.initialize(this, getActivity());
        dialogManager.initialize(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragmentAttendeesBinding.recyclerAttendees.setLayoutManager(linearLayoutManager);
        // The overlay is hidden by the "get_all_attendees" branch of either callback.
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
                // Only the exact empty string counts as missing, so leading or trailing spaces are
                // kept.
                if (!editAttendeeName.getText().toString().equals("")) {
                    newAttendee = new Attendee();
                    newAttendee.setAttendeeName(editAttendeeName.getText().toString());
                    layoutAddProgress.setVisibility(View.VISIBLE);
                    // Both branches build their input from column 0 and rowIndex. The list itself
                    // is updated later, in successCallBack, not here.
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
        // Passes the first sheet's title with the values 2 and 0 to build the read range, and the
        // reply fills AttendanceData's attendee list.
        String range = Constants.getCustomRange(attendanceData.sheet1Title, 2, 0);
        attendanceManager.getAllAttendees(attendanceData.spreadSheetId, range);
    }

    private void setRecyclerAdapter() {
        // A new adapter replaces the old one on every change, so it always wraps the current
        // listAttendees object.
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
                fragmentAttendeesBinding.layoutProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), attendanceData.attendeesTitle + " List Updated!", Toast.LENGTH_SHORT).show();
                fragmentListener.updateSheetDate();
                break;
            case "add_formatted_attendee":
                layoutAddProgress.setVisibility(View.GONE);
                // The local list grows only after the server confirms, and AttendanceData receives
                // the updated list right after.
                listAttendees.add(newAttendee);
                attendanceData.setAttendeeList(listAttendees);
                setRecyclerAdapter();
                dialogAddAttendee.dismiss();
                fragmentListener.updateSheetDate();
                Toast.makeText(getActivity(), "Attendee Added!", Toast.LENGTH_SHORT).show();
                break;
            case "get_all_attendees":
                // Closes the blocking dialog that onDelete opens, since a delete always leads to
                // this reload.
                dialogManager.dismissDialog();
                fragmentAttendeesBinding.layoutProgress.setVisibility(View.GONE);
                // After clearing, the field refers to AttendanceData's list, and later edits
                // modify that list.
                listAttendees.clear();
                listAttendees = attendanceData.getAttendeeList();
                setRecyclerAdapter();
                break;
            case "tag_delete_attendee":
                // A successful delete triggers a full reload rather than a local removal.
                getAllAttendees();
                fragmentListener.updateSheetDate();
                break;
            case "update_attendee":
                layoutAddProgress.setVisibility(View.GONE);
                // Uses editPosition as it stands when the reply arrives.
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

                // A failed load leaves the list unchanged, and the empty label reflects its size.
                if (listAttendees.size() > 0) {
                    fragmentAttendeesBinding.textNoAttendee.setVisibility(View.GONE);
                } else {
                    fragmentAttendeesBinding.textNoAttendee.setVisibility(View.VISIBLE);
                }
                break;
            case "tag_delete_attendee":
                // Even a failed delete reloads, and that reload's callback dismisses the blocking
                // dialog.
                getAllAttendees();
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host activity must implement FragmentListener, or this cast throws
        // ClassCastException.
        fragmentListener = (FragmentListener) getActivity();
        attendanceManager.initialize(this, getActivity());
        dialogManager.initialize(getActivity());
    }

    public void showAddDialog() {
        isEdit = false;
        // The next row is one past the count, so an empty list gives rowIndex 1.
        rowIndex = listAttendees.size() + 1;
        textAddAttendee.setText("Add");
        editAttendeeName.setText("");
        dialogAddAttendee.show();
    }

    @Override
    public void onEdit(Attendee attendee, int position) {
        isEdit = true;
        // The adapter position is used both for the sheet row (position + 1) and for the list
        // index.
        rowIndex = position + 1;
        editPosition = position;
        editAttendeeName.setText(attendee.getAttendeeName());
        dialogAddAttendee.show();
        textAddAttendee.setText("Update");
    }

    @Override
    public void onDelete(Attendee attendee, int position) {
        // The Yes handler reads rowIndex only when pressed, so it uses whatever value the field
        // holds at that moment.
        rowIndex = position + 1;
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("All days attendance for the attendee '" + attendee.getAttendeeName() + "' will be deleted permanently! Are you sure you want to continue?")
                .setConfirmButton("Yes", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // The blocking dialog stays visible until the reload after the delete
                        // finishes.
                        dialogManager.showDialog("");
                        attendanceManager.deleteAttendee(attendanceData.spreadSheetId, attendanceManager.getDeleteAttendeeInput(0, rowIndex));
                    }
                }).setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
        // The alert cannot be closed by back or an outside touch, so only Yes or No closes it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.show();
    }

    @Override
    public void getReports(Attendee attendee, int position) {
        // Opens ActivityReports with the chosen attendee and its list position as extras; Attendee
        // must be Parcelable or Serializable for this putExtra call to compile.
        Intent reportIntent = new Intent(getActivity(), ActivityReports.class);
        reportIntent.putExtra("attendee", attendee);
        reportIntent.putExtra("position", position);
        startActivity(reportIntent);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled here; the dialog's own views use separate listeners.
        if (v.getId() == R.id.button_add_students) {
            showAddDialog();
        }
    }
}
