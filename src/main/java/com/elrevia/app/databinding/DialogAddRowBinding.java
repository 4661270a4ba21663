/*
 * Gives typed access to the add-row dialog layout, which has a ConstraintLayout root, a submit
 * button, and a LinearLayout container for inputs. inflate creates the tree and passes it to bind.
 * bind checks the two children in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;

public final class DialogAddRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonSubmit;

  @NonNull
  public final LinearLayout layoutInputs;

  /**
   * bind is the only caller, so both children are always non-null when stored.
   */
  private DialogAddRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonSubmit, @NonNull LinearLayout layoutInputs) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.layoutInputs = layoutInputs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_row, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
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

      // The cast comes last. A root of any type other than ConstraintLayout throws a
      // ClassCastException even when both children exist.
      return new DialogAddRowBinding((ConstraintLayout) rootView, buttonSubmit, layoutInputs);
    }
    // If button_submit is found but layout_inputs is not, id is R.id.layout_inputs, and that
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
