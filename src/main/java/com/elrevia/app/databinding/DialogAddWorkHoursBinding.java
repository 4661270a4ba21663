/*
 * Provides typed, non-null references to the add-work-hours dialog layout: a ConstraintLayout root
 * holding two buttons, a RelativeLayout, and three text views. inflate inflates the tree detached,
 * adds it to a parent if asked, and hands it to bind. bind resolves the six children in a fixed
 * order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException with the resource name of the first absent view.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddWorkHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonAdd;

  @NonNull
  public final CustomButton buttonCancel;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView textEndTime;

  @NonNull
  public final CustomTextView textStartTime;

  /**
   * bind is the only caller, so every field is guaranteed non-null. The references are final once
   * set.
   */
  private DialogAddWorkHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonAdd, @NonNull CustomButton buttonCancel,
      @NonNull RelativeLayout layoutAddProgress, @NonNull CustomTextView textDate,
      @NonNull CustomTextView textEndTime, @NonNull CustomTextView textStartTime) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCancel = buttonCancel;
    this.layoutAddProgress = layoutAddProgress;
    this.textDate = textDate;
    this.textEndTime = textEndTime;
    this.textStartTime = textStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWorkHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWorkHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the dialog root itself. This is the view
    // that bind requires.
    View root = inflater.inflate(R.layout.dialog_add_work_hours, parent, false);
    if (attachToParent) {
      // Requesting attachment without a parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWorkHoursBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.button_add;
      // The lookup result is cast to the declared type. A button_add view of another class throws
      // a ClassCastException instead of being treated as missing.
      CustomButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      CustomButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      id = R.id.text_date;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      CustomTextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      // Lookups run in order, so a layout missing both text_date and text_start_time is reported
      // as missing text_date.
      CustomTextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all six children are found. A root
      // of another type throws a ClassCastException here.
      return new DialogAddWorkHoursBinding((ConstraintLayout) rootView, buttonAdd, buttonCancel,
          layoutAddProgress, textDate, textEndTime, textStartTime);
    }
    // getResourceName converts the failed int id into its full package:type/name string. For
    // example, a missing text_end_time yields a name ending in id/text_end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
