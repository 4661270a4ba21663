/*
 * Inflates the dialog_default_quantity layout, or wraps a view that is already inflated, and
 * exposes its root ConstraintLayout plus five typed child views as final fields. Both inflate
 * overloads lead into bind. bind resolves every child by id before the private constructor runs,
 * so a returned binding never holds a null view. A layout that lacks any required id fails at bind
 * time with a NullPointerException that names that id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomCheckBox;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogDefaultQuantityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonCancel;

  @NonNull
  public final CustomButton buttonStartScan;

  @NonNull
  public final CustomCheckBox checkPrevent;

  @NonNull
  public final CustomEditText editQuantity;

  @NonNull
  public final CustomTextView textView3;

  private DialogDefaultQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonCancel, @NonNull CustomButton buttonStartScan,
      @NonNull CustomCheckBox checkPrevent, @NonNull CustomEditText editQuantity,
      @NonNull CustomTextView textView3) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonStartScan = buttonStartScan;
    this.checkPrevent = checkPrevent;
    this.editQuantity = editQuantity;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets a parent supply layout params during
    // inflation while the caller decides whether to attach. Calling with attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_default_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultQuantityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so only that one id is reported even
    // if several are absent.
    missingId: {
      id = R.id.button_cancel;
      CustomButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_start_scan;
      CustomButton buttonStartScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartScan == null) {
        break missingId;
      }

      id = R.id.check_prevent;
      CustomCheckBox checkPrevent = ViewBindings.findChildViewById(rootView, id);
      if (checkPrevent == null) {
        break missingId;
      }

      id = R.id.edit_quantity;
      CustomEditText editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.textView3;
      CustomTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogDefaultQuantityBinding((ConstraintLayout) rootView, buttonCancel,
          buttonStartScan, checkPrevent, editQuantity, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
