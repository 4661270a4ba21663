/*
 * Binds the dialog_add_expense layout, rooted in a ConstraintLayout, to typed fields for its
 * buttons, cost and description fields, a radio group with two buttons, a spinner and two text
 * views. inflate always ends in bind, which finds all eleven children in a fixed order and only
 * then calls the private constructor, so no field of a returned binding is null. The radio buttons
 * and their group are found by separate lookups, and bind does not check that the buttons lie
 * inside the group.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonAdd;

  @NonNull
  public final CustomButton buttonCancel;

  @NonNull
  public final CustomEditText editCost;

  @NonNull
  public final CustomEditText editDescription;

  @NonNull
  public final RadioGroup groupBudget;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  /**
   * spinnerType is only a reference here; no adapter or items are set by this class.
   */
  @NonNull
  public final AppCompatSpinner spinnerType;

  @NonNull
  public final CustomTextView textCategory;

  @NonNull
  public final CustomTextView textDate;

  /**
   * Only bind calls this, after each of the eleven references has passed its null check.
   */
  private DialogAddExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonAdd, @NonNull CustomButton buttonCancel,
      @NonNull CustomEditText editCost, @NonNull CustomEditText editDescription,
      @NonNull RadioGroup groupBudget, @NonNull RelativeLayout layoutAddProgress,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull AppCompatSpinner spinnerType, @NonNull CustomTextView textCategory,
      @NonNull CustomTextView textDate) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCancel = buttonCancel;
    this.editCost = editCost;
    this.editDescription = editDescription;
    this.groupBudget = groupBudget;
    this.layoutAddProgress = layoutAddProgress;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.spinnerType = spinnerType;
    this.textCategory = textCategory;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static DialogAddExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added by hand next. A true attachToParent with a
    // null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.dialog_add_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If spinner_type is missing, eight views are found first, the
    // exception names spinner_type, and text_category and text_date are never searched.
    missingId: {
      id = R.id.button_add;
      CustomButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      CustomButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.edit_cost;
      CustomEditText editCost = ViewBindings.findChildViewById(rootView, id);
      if (editCost == null) {
        break missingId;
      }

      id = R.id.edit_description;
      CustomEditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.group_budget;
      RadioGroup groupBudget = ViewBindings.findChildViewById(rootView, id);
      if (groupBudget == null) {
        break missingId;
      }

      // layout_add_progress also names views in other dialog layouts. Only views under this root
      // are searched, so they never clash.
      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      // radio1 and radio2 share a type, so swapping their ids would still compile but would bind
      // each field to the other button.
      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      AppCompatSpinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.text_category;
      CustomTextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_date;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, and this happens
      // only after all eleven lookups succeed.
      return new DialogAddExpenseBinding((ConstraintLayout) rootView, buttonAdd, buttonCancel,
          editCost, editDescription, groupBudget, layoutAddProgress, radio1, radio2, spinnerType,
          textCategory, textDate);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
