/*
 * Binds the activity_create_expense layout to eight typed fields, including a FlexboxLayout from
 * the flexbox library. inflate builds the tree and passes its root to bind, which looks up each id
 * in field order and builds the binding only when all are found, so every field is non-null. The
 * first id not found ends in a NullPointerException naming it.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityCreateExpenseBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonCreateSheet;

  @NonNull
  public final CustomTextView currency;

  @NonNull
  public final CustomEditText editOptions;

  @NonNull
  public final CustomEditText editSheetName;

  @NonNull
  public final FlexboxLayout flexboxOptions;

  @NonNull
  public final CustomTextView textCurrency;

  @NonNull
  public final CustomTextView textExpenseType;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private ActivityCreateExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonCreateSheet, @NonNull CustomTextView currency,
      @NonNull CustomEditText editOptions, @NonNull CustomEditText editSheetName,
      @NonNull FlexboxLayout flexboxOptions, @NonNull CustomTextView textCurrency,
      @NonNull CustomTextView textExpenseType, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCreateSheet = buttonCreateSheet;
    this.currency = currency;
    this.editOptions = editOptions;
    this.editSheetName = editSheetName;
    this.flexboxOptions = flexboxOptions;
    this.textCurrency = textCurrency;
    this.textExpenseType = textExpenseType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not parent, reaches bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has to be a ConstraintLayout; another type passes the lookups but fails at the cast
   * with ClassCastException.
   */
  @NonNull
  public static ActivityCreateExpenseBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with its id as soon as one is missing.
    int id;
    missingId: {
      // Order matters for reporting: with button_create_sheet and currency both missing, the
      // message names button_create_sheet.
      id = R.id.button_create_sheet;
      CustomButton buttonCreateSheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateSheet == null) {
        break missingId;
      }

      id = R.id.currency;
      CustomTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.edit_options;
      CustomEditText editOptions = ViewBindings.findChildViewById(rootView, id);
      if (editOptions == null) {
        break missingId;
      }

      id = R.id.edit_sheet_name;
      CustomEditText editSheetName = ViewBindings.findChildViewById(rootView, id);
      if (editSheetName == null) {
        break missingId;
      }

      id = R.id.flexbox_options;
      // The view at this id must be a FlexboxLayout; a different class fails with
      // ClassCastException instead of the missing-view error.
      FlexboxLayout flexboxOptions = ViewBindings.findChildViewById(rootView, id);
      if (flexboxOptions == null) {
        break missingId;
      }

      id = R.id.text_currency;
      CustomTextView textCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      id = R.id.text_expense_type;
      CustomTextView textExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityCreateExpenseBinding((ConstraintLayout) rootView, buttonCreateSheet,
          currency, editOptions, editSheetName, flexboxOptions, textCurrency, textExpenseType,
          toolbar);
    }
    // id holds the id whose lookup failed, and getResourceName gives its package:id/entry name,
    // such as com.elrevia.app:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
