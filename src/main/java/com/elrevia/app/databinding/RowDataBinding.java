/*
 * Binds the row_data layout to typed fields for an action image, an inner layout and two text
 * views. inflate creates the row from its resource and forwards the root to bind. bind resolves
 * each id below the root in a fixed order and stops at the first one that is missing, turning its
 * id into the error message.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageColumnAction;

  /**
   * Found through the child lookup, so the layout_row_data id must belong to a view below the root
   * and not to the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutRowData;

  @NonNull
  public final CustomTextView textColumnInfo;

  @NonNull
  public final CustomTextView textColumnTitle;

  private RowDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageColumnAction,
      @NonNull ConstraintLayout layoutRowData, @NonNull CustomTextView textColumnInfo,
      @NonNull CustomTextView textColumnTitle) {
    this.rootView = rootView;
    this.imageColumnAction = imageColumnAction;
    this.layoutRowData = layoutRowData;
    this.textColumnInfo = textColumnInfo;
    this.textColumnTitle = textColumnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root, not the parent, is what bind receives; a null
    // parent is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.row_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.image_column_action;
      // A view under this id that is not an ImageView makes the typed assignment throw
      // ClassCastException instead of reaching the null check.
      ImageView imageColumnAction = ViewBindings.findChildViewById(rootView, id);
      if (imageColumnAction == null) {
        break missingId;
      }

      id = R.id.layout_row_data;
      ConstraintLayout layoutRowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowData == null) {
        break missingId;
      }

      id = R.id.text_column_info;
      CustomTextView textColumnInfo = ViewBindings.findChildViewById(rootView, id);
      if (textColumnInfo == null) {
        break missingId;
      }

      id = R.id.text_column_title;
      CustomTextView textColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (textColumnTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new RowDataBinding((ConstraintLayout) rootView, imageColumnAction, layoutRowData,
          textColumnInfo, textColumnTitle);
    }
    // For example, if image_column_action is present but layout_row_data is not, id still holds
    // layout_row_data's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
