/*
 * Binds the row_suggestion layout, whose only view is its top element, an AppCompatTextView.
 * inflate creates the layout and hands the root to bind. bind casts the root, with no child
 * lookups.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elrevia.app.R;

public final class RowSuggestionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, because the text view is the whole layout.
   */
  @NonNull
  public final AppCompatTextView textSuggestion;

  private RowSuggestionBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textSuggestion) {
    this.rootView = rootView;
    this.textSuggestion = textSuggestion;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView attaches when requested, and throws on a
    // null parent.
    View root = inflater.inflate(R.layout.row_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestionBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds in Java, so without this check a null root would
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with a ClassCastException.
    AppCompatTextView textSuggestion = (AppCompatTextView) rootView;

    return new RowSuggestionBinding((AppCompatTextView) rootView, textSuggestion);
  }
}
