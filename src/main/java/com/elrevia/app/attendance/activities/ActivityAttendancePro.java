package com.elrevia.app.attendance.activities;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elrevia.app.R;
import com.elrevia.app.attendance.fragments.FragmentAttendancePro;
import com.elrevia.app.attendance.fragments.FragmentAttendeesPro;
import com.elrevia.app.databinding.ActivityAttendanceProBinding;

/**
 * Shows one Attendance_Plus sheet as ActivityAttendance shows a free one, with the pages
 * FragmentAttendancePro and FragmentAttendeesPro. After the first saved attendance the attendance
 * page shows the guide overlay, which a tap on it or its OK button hides.
 */
public class ActivityAttendancePro extends ActivityAttendance implements View.OnClickListener {

    ActivityAttendanceProBinding activityAttendanceProBinding;

    @Override
    void setContent() {
        activityAttendanceProBinding = ActivityAttendanceProBinding.inflate(getLayoutInflater());
        setContentView(activityAttendanceProBinding.getRoot());
        toolbar = activityAttendanceProBinding.toolbarAttendance;
        layoutTabs = activityAttendanceProBinding.layoutTabs;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        activityAttendanceProBinding.layoutOverlay1.setOnClickListener(this);
        activityAttendanceProBinding.layoutOverlay2.setOnClickListener(this);
        activityAttendanceProBinding.buttonOk.setOnClickListener(this);
    }

    @Override
    void showTitle() {
        toolbar.setTitle(sheet.getSheetName());
    }

    @Override
    Fragment newPage(int position) {
        return position == 0 ? new FragmentAttendancePro() : new FragmentAttendeesPro();
    }

    @Override
    public void showOverlay() {
        activityAttendanceProBinding.layoutOverlay1.setVisibility(View.VISIBLE);
        activityAttendanceProBinding.layoutOverlay2.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlay() {
        activityAttendanceProBinding.layoutOverlay1.setVisibility(View.GONE);
        activityAttendanceProBinding.layoutOverlay2.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_overlay1:
            case R.id.layout_overlay2:
            case R.id.button_ok:
                hideOverlay();
                break;
        }
    }
}
