/*
 * Connects a FragmentAttendeesPro instance to its attendee list layout: the recycler view, a
 * progress layout, an add-students image and an empty-state text. A click on the image is passed
 * to the target's onViewClicked. unbind nulls the four fields and removes the one listener, and a
 * second call throws.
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

public class FragmentAttendeesPro_ViewBinding implements Unbinder {
  private FragmentAttendeesPro target;

  /**
   * Kept only so unbind can remove the listener after target.buttonAddStudents has been nulled.
   */
  private View buttonAddStudentsView;

  public FragmentAttendeesPro_ViewBinding(FragmentAttendeesPro target, View source) {
    this.target = target;

    // A missing id or wrong class throws here with the quoted field name, failing construction on
    // a layout mismatch.
    target.recyclerAttendees = Utils.findRequiredViewAsType(source, R.id.recycler_attendees, "field 'recyclerAttendees'", RecyclerView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    View view;
    // The image is found as a plain View, saved, then cast. castView throws if the id does not
    // refer to an ImageView.
    view = Utils.findRequiredView(source, R.id.button_add_students, "field 'buttonAddStudents' and method 'onViewClicked'");
    target.buttonAddStudents = Utils.castView(view, R.id.button_add_students, "field 'buttonAddStudents'", ImageView.class);
    buttonAddStudentsView = view;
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
    // The target is held in a local so its fields can be cleared after this.target is set to null,
    // which makes a repeated unbind throw.
    FragmentAttendeesPro target = this.target;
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
