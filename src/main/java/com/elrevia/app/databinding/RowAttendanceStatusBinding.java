/*
 * Binds an attendance status row whose ConstraintLayout root is also exposed as layoutStatus,
 * alongside a removal image, a linear spacer layout and a status text view. bind resolves the
 * three children by id and builds the binding, after which getRoot and layoutStatus return the
 * same view.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowAttendanceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRemove;

  @NonNull
  public final LinearLayout layoutSpace;

  /**
   * This is the same view as rootView, so styling or listeners set through it apply to the whole
   * row.
   */
  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final CustomTextView textStatus;

  private RowAttendanceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRemove, @NonNull LinearLayout layoutSpace,
      @NonNull ConstraintLayout layoutStatus, @NonNull CustomTextView textStatus) {
    this.rootView = rootView;
    this.imageRemove = imageRemove;
    this.layoutSpace = layoutSpace;
    this.layoutStatus = layoutStatus;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttendanceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttendanceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.row_attendance_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttendanceStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_remove;
      ImageView imageRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageRemove == null) {
        break missingId;
      }

      id = R.id.layout_space;
      LinearLayout layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      // The status layout is the root itself, cast rather than searched, since findChildViewById
      // only looks below the root. It needs no id check, and id keeps R.id.layout_space until the
      // next lookup.
      ConstraintLayout layoutStatus = (ConstraintLayout) rootView;

      id = R.id.text_status;
      CustomTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new RowAttendanceStatusBinding((ConstraintLayout) rootView, imageRemove, layoutSpace,
          layoutStatus, textStatus);
    }
    // If text_status is the missing child, id was reassigned just before its lookup, so the
    // message names text_status and not layout_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
