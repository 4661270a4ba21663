/*
 * Wraps the views of the row_attendee layout in one object with typed, non-null fields. Both
 * inflate overloads inflate the layout and hand its root to bind, which is also the entry point
 * for a view that is already inflated. bind resolves each child by ID and fails with a
 * NullPointerException naming the first one it cannot find.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowAttendeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ConstraintLayout layoutAttendee;

  @NonNull
  public final CustomTextView textAttendeeName;

  private RowAttendeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMenu,
      @NonNull ConstraintLayout layoutAttendee, @NonNull CustomTextView textAttendeeName) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.layoutAttendee = layoutAttendee;
    this.textAttendeeName = textAttendeeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the parent supply layout parameters; the addView
    // below does the attaching instead, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttendeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      // The attendee layout is the root itself, so it is cast rather than looked up, and
      // layoutAttendee and rootView are the same object.
      ConstraintLayout layoutAttendee = (ConstraintLayout) rootView;

      id = R.id.text_attendee_name;
      CustomTextView textAttendeeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttendeeName == null) {
        break missingId;
      }

      return new RowAttendeeBinding((ConstraintLayout) rootView, imageMenu, layoutAttendee,
          textAttendeeName);
    }
    // id still holds the ID of the lookup that failed, for example image_menu if the menu view is
    // absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
