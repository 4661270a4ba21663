/*
 * Gives typed access to the views of the row_task layout: a checkbox, header and row texts, a menu
 * icon, and a header container under a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind resolves the five required children in order and builds the
 * instance only when all are found; otherwise it throws naming the first absent id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowTaskBinding implements ViewBinding {
  /**
   * The top ConstraintLayout, exposed by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved as an AppCompatCheckBox. A view of another class under checkbox_task makes bind throw
   * a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatCheckBox checkboxTask;

  @NonNull
  public final CustomTextView headerTask;

  @NonNull
  public final ImageView imageMenuTask;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final CustomTextView textRowTask;

  private RowTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxTask, @NonNull CustomTextView headerTask,
      @NonNull ImageView imageMenuTask, @NonNull LinearLayout layoutHeader,
      @NonNull CustomTextView textRowTask) {
    this.rootView = rootView;
    this.checkboxTask = checkboxTask;
    this.headerTask = headerTask;
    this.imageMenuTask = imageMenuTask;
    this.layoutHeader = layoutHeader;
    this.textRowTask = textRowTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached. The parent only provides layout parameters, and addView does the
    // attaching; with a null parent that call throws.
    View root = inflater.inflate(R.layout.row_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that found nothing. Example: a missing
    // header_task stops the search before image_menu_task, layout_header and text_row_task are
    // checked.
    missingId: {
      id = R.id.checkbox_task;
      AppCompatCheckBox checkboxTask = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTask == null) {
        break missingId;
      }

      id = R.id.header_task;
      CustomTextView headerTask = ViewBindings.findChildViewById(rootView, id);
      if (headerTask == null) {
        break missingId;
      }

      id = R.id.image_menu_task;
      ImageView imageMenuTask = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuTask == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.text_row_task;
      CustomTextView textRowTask = ViewBindings.findChildViewById(rootView, id);
      if (textRowTask == null) {
        break missingId;
      }

      // Runs only after all five lookups returned views, and requires a ConstraintLayout root.
      return new RowTaskBinding((ConstraintLayout) rootView, checkboxTask, headerTask,
          imageMenuTask, layoutHeader, textRowTask);
    }
    // Builds the package:type/entry name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
