/*
 * Binds the row_task_header layout, which holds one text view inside a ConstraintLayout that is
 * also the layout's root. inflate creates the layout and passes it to bind. bind uses the root
 * directly for layoutHeader and performs one lookup, for the header text.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowTaskHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final CustomTextView textHeaderTask;

  private RowTaskHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull CustomTextView textHeaderTask) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.textHeaderTask = textHeaderTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView attaches when requested, and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.row_task_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast rather than a lookup, so a root of another class throws a ClassCastException and no
      // missing-view error can name it.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      // The only lookup. If it fails, the message reads "Missing required view with ID:
      // <package>:id/text_header_task".
      id = R.id.text_header_task;
      CustomTextView textHeaderTask = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTask == null) {
        break missingId;
      }

      return new RowTaskHeaderBinding((ConstraintLayout) rootView, layoutHeader, textHeaderTask);
    }
    // Reached only by the break above, so id always holds text_header_task here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
