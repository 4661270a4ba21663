/*
 * Binds an attendance row: a card view, a spinner and a custom text view under a ConstraintLayout
 * root. inflate creates the row, and bind looks up card_attendance, spinner_attendance and
 * text_attendee_name in that order. It returns a binding only when all three are present and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAttendance;

  @NonNull
  public final AppCompatSpinner spinnerAttendance;

  @NonNull
  public final CustomTextView textAttendeeName;

  private RowAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAttendance, @NonNull AppCompatSpinner spinnerAttendance,
      @NonNull CustomTextView textAttendeeName) {
    this.rootView = rootView;
    this.cardAttendance = cardAttendance;
    this.spinnerAttendance = spinnerAttendance;
    this.textAttendeeName = textAttendeeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The explicit addView below does, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttendanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if the card is found but spinner_attendance is not, id equals
    // R.id.spinner_attendance at the break and text_attendee_name is never searched.
    missingId: {
      id = R.id.card_attendance;
      CardView cardAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cardAttendance == null) {
        break missingId;
      }

      id = R.id.spinner_attendance;
      AppCompatSpinner spinnerAttendance = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAttendance == null) {
        break missingId;
      }

      id = R.id.text_attendee_name;
      CustomTextView textAttendeeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttendeeName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RowAttendanceBinding((ConstraintLayout) rootView, cardAttendance,
          spinnerAttendance, textAttendeeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
