/*
 * Inflates or wraps the input row layout and gives typed references to its three text input
 * layouts, three custom edit texts and one spinner. Both inflate overloads inflate the layout and
 * then call bind, and bind can also be called directly on a view the caller already holds. bind
 * looks up each child by id in a fixed order and builds the object only once all seven are found,
 * so the public fields are never null afterwards. The root view must be a ConstraintLayout,
 * because bind casts it without checking.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;

/**
 * Each reference is fixed at construction and never re-read from the view tree, so a child swapped
 * out after binding is not seen here.
 */
public final class InputAddRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editLargeText;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final TextInputLayout inputLargeText;

  @NonNull
  public final TextInputLayout inputText;

  @NonNull
  public final AppCompatSpinner spinnerDropdown;

  @NonNull
  public final CustomEditText textDate;

  /**
   * This constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private InputAddRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editLargeText, @NonNull CustomEditText editText,
      @NonNull TextInputLayout inputDate, @NonNull TextInputLayout inputLargeText,
      @NonNull TextInputLayout inputText, @NonNull AppCompatSpinner spinnerDropdown,
      @NonNull CustomEditText textDate) {
    this.rootView = rootView;
    this.editLargeText = editLargeText;
    this.editText = editText;
    this.inputDate = inputDate;
    this.inputLargeText = inputLargeText;
    this.inputText = inputText;
    this.spinnerDropdown = spinnerDropdown;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout params. Attaching happens in
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.input_add_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAddRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // On success, the return inside this block leaves the method, so only a break reaches the
    // lookup and throw after the block.
    missingId: {
      id = R.id.edit_large_text;
      CustomEditText editLargeText = ViewBindings.findChildViewById(rootView, id);
      if (editLargeText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_date;
      TextInputLayout inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      id = R.id.input_large_text;
      TextInputLayout inputLargeText = ViewBindings.findChildViewById(rootView, id);
      if (inputLargeText == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputLayout inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.spinner_dropdown;
      AppCompatSpinner spinnerDropdown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropdown == null) {
        break missingId;
      }

      id = R.id.text_date;
      CustomEditText textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new InputAddRowBinding((ConstraintLayout) rootView, editLargeText, editText, inputDate,
          inputLargeText, inputText, spinnerDropdown, textDate);
    }
    // The id becomes its full resource name, such as com.elrevia.app:id/edit_text when the edit
    // text lookup returned null, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
