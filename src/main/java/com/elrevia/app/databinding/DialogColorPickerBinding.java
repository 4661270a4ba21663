/*
 * Gives typed access to the color-picker dialog layout: a ConstraintLayout root, a RecyclerView
 * for the colors, and a heading text view. inflate creates the tree unattached, optionally adds it
 * to a parent, and calls bind. bind resolves both children in order and builds the binding, or
 * throws a NullPointerException naming the first missing id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerColors;

  @NonNull
  public final AppCompatTextView textChoose;

  /**
   * Only bind calls this, so both children are non-null and fixed once set.
   */
  private DialogColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerColors, @NonNull AppCompatTextView textChoose) {
    this.rootView = rootView;
    this.recyclerColors = recyclerColors;
    this.textChoose = textChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller receives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.recycler_colors;
      RecyclerView recyclerColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColors == null) {
        break missingId;
      }

      id = R.id.text_choose;
      AppCompatTextView textChoose = ViewBindings.findChildViewById(rootView, id);
      if (textChoose == null) {
        break missingId;
      }

      // The cast happens after both lookups succeed. A root that is not a ConstraintLayout throws
      // a ClassCastException.
      return new DialogColorPickerBinding((ConstraintLayout) rootView, recyclerColors, textChoose);
    }
    // If recycler_colors is found but text_choose is not, id equals R.id.text_choose, and that
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
