/*
 * Wraps the attendance-report screen layout in an object that holds typed references to its views.
 * Callers either inflate the layout through one of the two inflate methods, or pass an existing
 * view tree to bind; both paths end in bind. bind looks up each of 13 required views by id, in a
 * fixed order. If every lookup succeeds, the private constructor stores them in final fields. If
 * any lookup fails, bind throws instead, so a binding object only exists when all its views were
 * found.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;
import com.github.mikephil.charting.charts.PieChart;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;

/**
 * Immutable holder: every field is assigned once in the constructor and never changed afterwards.
 */
public final class ActivityAttendanceReportsBinding implements ViewBinding {
    /**
     * Outer layout that the other views were found under; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ImageView imageShare;

    @NonNull
    public final ConstraintLayout layoutAttendanceChart;

    @NonNull
    public final LinearLayout layoutNoReports;

    @NonNull
    public final RelativeLayout layoutProgress;

    @NonNull
    public final ConstraintLayout layoutReport;

    @NonNull
    public final ConstraintLayout layoutScroll;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final PieChart pieChartAttendance;

    @NonNull
    public final RecyclerView recyclerStatusCount;

    @NonNull
    public final CustomTextBold textCount;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only place that creates a binding, and it passes views it has
     * already null-checked.
     */
    private ActivityAttendanceReportsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CalendarView calendarView, @NonNull ImageView imageShare,
            @NonNull ConstraintLayout layoutAttendanceChart, @NonNull LinearLayout layoutNoReports,
            @NonNull RelativeLayout layoutProgress, @NonNull ConstraintLayout layoutReport,
            @NonNull ConstraintLayout layoutScroll, @NonNull NestedScrollView nestedScroll,
            @NonNull PieChart pieChartAttendance, @NonNull RecyclerView recyclerStatusCount,
            @NonNull CustomTextBold textCount, @NonNull TextView textTitle,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.imageShare = imageShare;
        this.layoutAttendanceChart = layoutAttendanceChart;
        this.layoutNoReports = layoutNoReports;
        this.layoutProgress = layoutProgress;
        this.layoutReport = layoutReport;
        this.layoutScroll = layoutScroll;
        this.nestedScroll = nestedScroll;
        this.pieChartAttendance = pieChartAttendance;
        this.recyclerStatusCount = recyclerStatusCount;
        this.textCount = textCount;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    /**
     * Returns the outer ConstraintLayout, which a caller can use as an activity's content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with no parent and no attaching, so the result is a
     * detached view tree.
     */
    @NonNull
    public static ActivityAttendanceReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false even when attachToParent is true. Passing
     * parent still lets LayoutInflater build layout params for it, and the explicit addView then
     * attaches the root. The precondition is that parent is non-null whenever attachToParent is
     * true.
     */
    @NonNull
    public static ActivityAttendanceReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attendance_reports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view tree that already exists, not only on one just inflated. Views are found by
     * searching below rootView, not the whole window.
     */
    @NonNull
    public static ActivityAttendanceReportsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookup's type comes from the variable, so a view of another class under this id
            // raises ClassCastException instead of being reported as missing.
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.image_share;
            ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
            if (imageShare == null) {
                break missingId;
            }

            id = R.id.layout_attendance_chart;
            ConstraintLayout layoutAttendanceChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttendanceChart == null) {
                break missingId;
            }

            id = R.id.layout_no_reports;
            LinearLayout layoutNoReports = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoReports == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layout_report;
            ConstraintLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
            if (layoutReport == null) {
                break missingId;
            }

            id = R.id.layout_scroll;
            ConstraintLayout layoutScroll = ViewBindings.findChildViewById(rootView, id);
            if (layoutScroll == null) {
                break missingId;
            }

            id = R.id.nested_scroll;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = R.id.pie_chart_attendance;
            PieChart pieChartAttendance = ViewBindings.findChildViewById(rootView, id);
            if (pieChartAttendance == null) {
                break missingId;
            }

            id = R.id.recycler_status_count;
            RecyclerView recyclerStatusCount = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStatusCount == null) {
                break missingId;
            }

            id = R.id.text_count;
            CustomTextBold textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all 13 lookups returned non-null. rootView must itself be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityAttendanceReportsBinding((ConstraintLayout) rootView, calendarView,
                    imageShare, layoutAttendanceChart, layoutNoReports, layoutProgress,
                    layoutReport, layoutScroll, nestedScroll, pieChartAttendance, recyclerStatusCount,
                    textCount, textTitle, toolbar);
        }
        // id still holds the failed lookup, which turns into a readable resource name. For
        // example, if calendarView is found but image_share is not, the message ends with a name
        // of the form package:id/image_share. Later ids are never checked, so only the first gap
        // is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
