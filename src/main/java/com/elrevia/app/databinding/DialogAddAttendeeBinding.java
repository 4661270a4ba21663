/*
 * Binds the dialog_add_attendee layout, rooted in a ConstraintLayout, to typed fields for its name
 * field, close image, progress layout and title text. The inflate overloads feed into bind, which
 * finds all four children before building the object, so every field is non-null once a binding
 * exists.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextSemiBold;

public final class DialogAddAttendeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editAttendeeName;

  @NonNull
  public final ImageView imageClose;

  /**
   * The id layout_add_progress is also used by other dialog layouts. Since bind searches only
   * under this root, another layout's view with the same id is never picked up.
   */
  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final CustomTextSemiBold textAddAttendee;

  private DialogAddAttendeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editAttendeeName, @NonNull ImageView imageClose,
      @NonNull RelativeLayout layoutAddProgress, @NonNull CustomTextSemiBold textAddAttendee) {
    this.rootView = rootView;
    this.editAttendeeName = editAttendeeName;
    this.imageClose = imageClose;
    this.layoutAddProgress = layoutAddProgress;
    this.textAddAttendee = textAddAttendee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, never by the inflater, so with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAttendeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If a lookup fails, say image_close, id still holds that id when the block is left, and
    // editAttendeeName is the only view already found.
    missingId: {
      id = R.id.edit_attendee_name;
      CustomEditText editAttendeeName = ViewBindings.findChildViewById(rootView, id);
      if (editAttendeeName == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      id = R.id.text_add_attendee;
      CustomTextSemiBold textAddAttendee = ViewBindings.findChildViewById(rootView, id);
      if (textAddAttendee == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all four lookups succeed.
      return new DialogAddAttendeeBinding((ConstraintLayout) rootView, editAttendeeName, imageClose,
          layoutAddProgress, textAddAttendee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
