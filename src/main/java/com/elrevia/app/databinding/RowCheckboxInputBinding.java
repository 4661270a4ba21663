/*
 * Binds the single checkbox of row_checkbox_input to a typed field. Both inflate forms produce the
 * view and pass it to bind. bind finds the checkbox under the root ConstraintLayout and throws a
 * NullPointerException naming its ID if it is absent.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowCheckboxInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxUpdateDate;

  private RowCheckboxInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxUpdateDate) {
    this.rootView = rootView;
    this.checkBoxUpdateDate = checkBoxUpdateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheckboxInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckboxInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root layout parameters from that parent.
    // The addView below attaches only on request and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.row_checkbox_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckboxInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set only on the failure path; Java still accepts reading it after the block because
      // every break is preceded by the assignment.
      CheckBox checkBoxUpdateDate = ViewBindings.findChildViewById(rootView, R.id.checkBox_update_date);
      if (checkBoxUpdateDate == null) {
        id = R.id.checkBox_update_date;
        break missingId;
      }

      return new RowCheckboxInputBinding((ConstraintLayout) rootView, checkBoxUpdateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
