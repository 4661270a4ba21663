/*
 * Connects a FragmentAttendees instance to its attendee list layout: a recycler view, a progress
 * layout, an add-students image and an empty-state text. The image's clicks go to the target's
 * onViewClicked. unbind nulls the four fields and detaches the one listener, and it may run only
 * once.
 */
package com.elrevia.app.attendance.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;

public class FragmentAttendees_ViewBinding implements Unbinder {
  private FragmentAttendees target;

  /**
   * Saved so unbind can detach the click listener after the typed target field has been cleared.
   */
  private View buttonAddStudentsView;

  public FragmentAttendees_ViewBinding(FragmentAttendees target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class, so layout errors surface at bind time.
    target.recyclerAttendees = Utils.findRequiredViewAsType(source, R.id.recycler_attendees, "field 'recyclerAttendees'", RecyclerView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_add_students, "field 'buttonAddStudents' and method 'onViewClicked'");
    target.buttonAddStudents = Utils.castView(view, R.id.button_add_students, "field 'buttonAddStudents'", ImageView.class);
    buttonAddStudentsView = view;
    // The debouncing wrapper suppresses a rapid repeat tap before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textNoAttendee = Utils.findRequiredViewAsType(source, R.id.text_no_attendee, "field 'textNoAttendee'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled; a second unbind then finds null
    // and throws.
    FragmentAttendees target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAttendees = null;
    target.layoutProgress = null;
    target.buttonAddStudents = null;
    target.textNoAttendee = null;

    buttonAddStudentsView.setOnClickListener(null);
    buttonAddStudentsView = null;
  }
}
