/*
 * Gives typed access to the six required views of the activity_add_row layout through final
 * fields, so callers avoid repeated findViewById lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up every required id below the root and throws at the
 * first one it cannot find; otherwise it passes all six views to the private constructor. An
 * instance holds only final references and shares no state with other instances.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityAddRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnTryAgain;

  @NonNull
  public final CustomButton buttonSubmit;

  @NonNull
  public final LinearLayout layoutInputs;

  @NonNull
  public final ConstraintLayout layoutTryAgain;

  @NonNull
  public final CustomTextView textTryAgain;

  @NonNull
  public final Toolbar toolbarAddRow;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each field set
   * here refers to a real view.
   */
  private ActivityAddRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnTryAgain, @NonNull CustomButton buttonSubmit,
      @NonNull LinearLayout layoutInputs, @NonNull ConstraintLayout layoutTryAgain,
      @NonNull CustomTextView textTryAgain, @NonNull Toolbar toolbarAddRow) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.buttonSubmit = buttonSubmit;
    this.layoutInputs = layoutInputs;
    this.layoutTryAgain = layoutTryAgain;
    this.textTryAgain = textTryAgain;
    this.toolbarAddRow = toolbarAddRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachment
    // is left false here and done by hand below.
    View root = inflater.inflate(R.layout.activity_add_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a parent, since a null parent fails
      // here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_try_again;
      // findChildViewById searches the views beneath rootView, and the result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException.
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.button_submit;
      CustomButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.layout_inputs;
      LinearLayout layoutInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputs == null) {
        break missingId;
      }

      id = R.id.layout_try_again;
      ConstraintLayout layoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryAgain == null) {
        break missingId;
      }

      id = R.id.text_try_again;
      CustomTextView textTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textTryAgain == null) {
        break missingId;
      }

      id = R.id.toolbar_add_row;
      Toolbar toolbarAddRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddRow == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new ActivityAddRowBinding((ConstraintLayout) rootView, btnTryAgain, buttonSubmit,
          layoutInputs, layoutTryAgain, textTryAgain, toolbarAddRow);
    }
    // getResourceName gives the full name, for example "com.elrevia.app:id/button_submit". It
    // throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
