/*
 * Binds the fragment_attendees layout to typed references for its root ConstraintLayout, an
 * ImageView, a RelativeLayout, a RecyclerView and a plain TextView. inflate builds the tree and
 * passes it to bind, which finds the four views by id and constructs the binding only if none is
 * missing.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class FragmentAttendeesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonAddStudents;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerAttendees;

  @NonNull
  public final TextView textNoAttendee;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentAttendeesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAddStudents, @NonNull RelativeLayout layoutProgress,
      @NonNull RecyclerView recyclerAttendees, @NonNull TextView textNoAttendee) {
    this.rootView = rootView;
    this.buttonAddStudents = buttonAddStudents;
    this.layoutProgress = layoutProgress;
    this.recyclerAttendees = recyclerAttendees;
    this.textNoAttendee = textNoAttendee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; an attachToParent of true adds the root with addView afterwards
    // and so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups stop at the first missing id. For example, if recycler_attendees is missing,
    // text_no_attendee is never searched and the exception names recycler_attendees.
    missingId: {
      id = R.id.button_add_students;
      ImageView buttonAddStudents = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStudents == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recycler_attendees;
      RecyclerView recyclerAttendees = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendees == null) {
        break missingId;
      }

      id = R.id.text_no_attendee;
      TextView textNoAttendee = ViewBindings.findChildViewById(rootView, id);
      if (textNoAttendee == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new FragmentAttendeesBinding((ConstraintLayout) rootView, buttonAddStudents,
          layoutProgress, recyclerAttendees, textNoAttendee);
    }
    // Uses the resource name of the failing id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
