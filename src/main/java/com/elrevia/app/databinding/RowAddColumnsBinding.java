/*
 * Binds a column-editing row whose ConstraintLayout root holds two custom edit texts, a flexbox, a
 * removal image, a nested constraint layout, a spinner, a bold column number text and a plain text
 * view. inflate builds the view from the row layout and passes it to bind, which checks the eight
 * children in field order and constructs the binding only if all of them exist. A missing child
 * stops the process with a NullPointerException naming that child's resource id. Spinner adapters,
 * flexbox contents and listeners are left to the caller.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowAddColumnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editColumnTitle;

  @NonNull
  public final CustomEditText editOptions;

  @NonNull
  public final FlexboxLayout flexboxOptions;

  @NonNull
  public final ImageView imageRemoveColumn;

  @NonNull
  public final ConstraintLayout layoutAddCol1;

  @NonNull
  public final AppCompatSpinner spinnerColumnType;

  @NonNull
  public final CustomTextBold textColumnNumber;

  @NonNull
  public final CustomTextView textFormula;

  /**
   * The constructor is private and bind is the only way to get an instance, so callers can rely on
   * all eight public fields being non-null.
   */
  private RowAddColumnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editColumnTitle, @NonNull CustomEditText editOptions,
      @NonNull FlexboxLayout flexboxOptions, @NonNull ImageView imageRemoveColumn,
      @NonNull ConstraintLayout layoutAddCol1, @NonNull AppCompatSpinner spinnerColumnType,
      @NonNull CustomTextBold textColumnNumber, @NonNull CustomTextView textFormula) {
    this.rootView = rootView;
    this.editColumnTitle = editColumnTitle;
    this.editOptions = editOptions;
    this.flexboxOptions = flexboxOptions;
    this.imageRemoveColumn = imageRemoveColumn;
    this.layoutAddCol1 = layoutAddCol1;
    this.spinnerColumnType = spinnerColumnType;
    this.textColumnNumber = textColumnNumber;
    this.textFormula = textFormula;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The root is then added with addView after
    // inflation, so bind runs on a view that is already attached.
    View root = inflater.inflate(R.layout.row_add_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAddColumnsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup leaves id at the child just tried. For example, if spinner_column_type is
    // absent, the five views before it resolve, the break fires, and text_column_number and
    // text_formula are never searched.
    missingId: {
      id = R.id.edit_column_title;
      CustomEditText editColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (editColumnTitle == null) {
        break missingId;
      }

      id = R.id.edit_options;
      CustomEditText editOptions = ViewBindings.findChildViewById(rootView, id);
      if (editOptions == null) {
        break missingId;
      }

      id = R.id.flexbox_options;
      FlexboxLayout flexboxOptions = ViewBindings.findChildViewById(rootView, id);
      if (flexboxOptions == null) {
        break missingId;
      }

      id = R.id.image_remove_column;
      ImageView imageRemoveColumn = ViewBindings.findChildViewById(rootView, id);
      if (imageRemoveColumn == null) {
        break missingId;
      }

      id = R.id.layout_add_col_1;
      ConstraintLayout layoutAddCol1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCol1 == null) {
        break missingId;
      }

      id = R.id.spinner_column_type;
      AppCompatSpinner spinnerColumnType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerColumnType == null) {
        break missingId;
      }

      id = R.id.text_column_number;
      CustomTextBold textColumnNumber = ViewBindings.findChildViewById(rootView, id);
      if (textColumnNumber == null) {
        break missingId;
      }

      id = R.id.text_formula;
      CustomTextView textFormula = ViewBindings.findChildViewById(rootView, id);
      if (textFormula == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded, so a wrong root type shows up as
      // a ClassCastException rather than the missing-view message.
      return new RowAddColumnsBinding((ConstraintLayout) rootView, editColumnTitle, editOptions,
          flexboxOptions, imageRemoveColumn, layoutAddCol1, spinnerColumnType, textColumnNumber,
          textFormula);
    }
    // The message carries the full resource name, such as com.elrevia.app:id/spinner_column_type,
    // rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
