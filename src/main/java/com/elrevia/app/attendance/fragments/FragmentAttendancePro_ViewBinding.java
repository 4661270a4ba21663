/*
 * Connects a FragmentAttendancePro instance to its layout. Two recycler views, list, progress and
 * mark layouts, and two CustomButtons are found under source and stored in the target's fields.
 * Clicks on the update-attendance and add-attendees buttons both go to the target's single
 * onViewClicked. unbind clears the seven fields and both listeners, and it may run only once.
 */
package com.elrevia.app.attendance.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;

public class FragmentAttendancePro_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as released and makes a second unbind throw.
   */
  private FragmentAttendancePro target;

  /**
   * Kept only so unbind can remove the listeners after the target's button fields have been
   * nulled.
   */
  private View buttonUpdateAttendanceView;

  private View buttonAddAttendeesView;

  public FragmentAttendancePro_ViewBinding(FragmentAttendancePro target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here with the quoted field name, so a layout change
    // that drops one of these views fails at bind time.
    target.recyclerDates = Utils.findRequiredViewAsType(source, R.id.recycler_dates, "field 'recyclerDates'", RecyclerView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    View view;
    // The button is found as a plain View, saved, then cast to CustomButton. The layout must
    // inflate that class under this id or castView throws.
    view = Utils.findRequiredView(source, R.id.button_update_attendance, "field 'buttonUpdateAttendance' and method 'onViewClicked'");
    target.buttonUpdateAttendance = Utils.castView(view, R.id.button_update_attendance, "field 'buttonUpdateAttendance'", CustomButton.class);
    buttonUpdateAttendanceView = view;
    // Both buttons share onViewClicked, so the target must tell them apart by clickedView. The
    // debouncing wrapper suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_attendees, "field 'buttonAddAttendees' and method 'onViewClicked'");
    target.buttonAddAttendees = Utils.castView(view, R.id.button_add_attendees, "field 'buttonAddAttendees'", CustomButton.class);
    buttonAddAttendeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutMark = Utils.findRequiredViewAsType(source, R.id.layout_mark, "field 'layoutMark'", LinearLayout.class);
    target.recyclerViewMarkAll = Utils.findRequiredViewAsType(source, R.id.recycler_mark_all, "field 'recyclerViewMarkAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled while any later call fails fast.
    FragmentAttendancePro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDates = null;
    target.layoutList = null;
    target.layoutProgress = null;
    target.buttonUpdateAttendance = null;
    target.buttonAddAttendees = null;
    target.layoutMark = null;
    target.recyclerViewMarkAll = null;

    // Removing the listeners releases the anonymous classes that capture target, so the buttons
    // stop referencing the fragment.
    buttonUpdateAttendanceView.setOnClickListener(null);
    buttonUpdateAttendanceView = null;
    buttonAddAttendeesView.setOnClickListener(null);
    buttonAddAttendeesView = null;
  }
}
