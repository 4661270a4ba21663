/*
 * Binds the row_search_by layout, a ConstraintLayout root with a check image and a column-name
 * text. The root is also exposed as layoutContent, so getRoot and layoutContent return the same
 * view. Inflation runs through bind, which finds the two children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowSearchByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageCheck;

  /**
   * This is the same object as rootView: bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CustomTextView textColumnName;

  private RowSearchByBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageCheck, @NonNull ConstraintLayout layoutContent,
      @NonNull CustomTextView textColumnName) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.layoutContent = layoutContent;
    this.textColumnName = textColumnName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_search_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchByBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // image_check is found first and text_column_name second, and a failure at either names that
      // id.
      id = R.id.image_check;
      AppCompatImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      // The root serves as layoutContent, so this step cannot fail and needs no null check, and it
      // leaves id unchanged.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.text_column_name;
      CustomTextView textColumnName = ViewBindings.findChildViewById(rootView, id);
      if (textColumnName == null) {
        break missingId;
      }

      return new RowSearchByBinding((ConstraintLayout) rootView, imageCheck, layoutContent,
          textColumnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
