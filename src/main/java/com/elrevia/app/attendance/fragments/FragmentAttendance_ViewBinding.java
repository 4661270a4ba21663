/*
 * Connects a FragmentAttendance instance to its layout. Two recycler views, list, progress and
 * mark layouts, and two CustomButtons are found under source and stored in the target's fields.
 * Both buttons route clicks to the target's one onViewClicked method. unbind nulls the seven
 * fields and detaches the two listeners, and it may be called only once.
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

public class FragmentAttendance_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; while null, a further unbind call throws IllegalStateException.
   */
  private FragmentAttendance target;

  /**
   * Saved so unbind can still reach the buttons to remove their listeners after the typed fields
   * have been cleared.
   */
  private View buttonUpdateAttendanceView;

  private View buttonAddAttendeesView;

  public FragmentAttendance_ViewBinding(FragmentAttendance target, View source) {
    this.target = target;

    // Each typed lookup throws with the quoted field name if the id is missing or the view has a
    // different class, so a broken layout stops construction.
    target.recyclerDates = Utils.findRequiredViewAsType(source, R.id.recycler_dates, "field 'recyclerDates'", RecyclerView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    View view;
    // The two-step find then cast keeps the untyped View for unbind. The cast to CustomButton
    // fails if the layout uses another widget for this id.
    view = Utils.findRequiredView(source, R.id.button_update_attendance, "field 'buttonUpdateAttendance' and method 'onViewClicked'");
    target.buttonUpdateAttendance = Utils.castView(view, R.id.button_update_attendance, "field 'buttonUpdateAttendance'", CustomButton.class);
    buttonUpdateAttendanceView = view;
    // onViewClicked receives the clicked view and must branch on it, since both buttons use the
    // same handler. The debouncing wrapper suppresses a quick repeat click.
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
    // Captured locally before the field is nulled, so the target's fields are cleared while this
    // binding already reports itself as released.
    FragmentAttendance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDates = null;
    target.layoutList = null;
    target.layoutProgress = null;
    target.buttonUpdateAttendance = null;
    target.buttonAddAttendees = null;
    target.layoutMark = null;
    target.recyclerViewMarkAll = null;

    // Detaching the listeners drops the anonymous classes holding target, so the buttons no longer
    // reference the fragment.
    buttonUpdateAttendanceView.setOnClickListener(null);
    buttonUpdateAttendanceView = null;
    buttonAddAttendeesView.setOnClickListener(null);
    buttonAddAttendeesView = null;
  }
}
