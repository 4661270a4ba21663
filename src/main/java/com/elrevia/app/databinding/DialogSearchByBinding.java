/*
 * Connects the dialog_search_by layout to two typed views. Either inflate method builds the view
 * tree and passes its root to bind, which resolves the views by id and casts the root to
 * ConstraintLayout.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;

public final class DialogSearchByBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerColumns;

  @NonNull
  public final CustomTextBold textView9;

  private DialogSearchByBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerColumns, @NonNull CustomTextBold textView9) {
    this.rootView = rootView;
    this.recyclerColumns = recyclerColumns;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and any attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchByBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_columns;
      // recycler_columns is checked before textView9, so if both are absent the reported id is
      // recycler_columns.
      RecyclerView recyclerColumns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColumns == null) {
        break missingId;
      }

      id = R.id.textView9;
      CustomTextBold textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when both views were found. rootView must be the layout's ConstraintLayout
      // root, or the cast throws.
      return new DialogSearchByBinding((ConstraintLayout) rootView, recyclerColumns, textView9);
    }
    // Names the first missing id in package:type/entry form inside the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
