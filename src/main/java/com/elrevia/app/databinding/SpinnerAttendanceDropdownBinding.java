/*
 * Binds the spinner_attendance_dropdown layout, whose only view is its top element, a
 * CustomTextView. inflate creates the layout and passes its root to bind. bind casts the root,
 * with no child lookups.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class SpinnerAttendanceDropdownBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  /**
   * The same object as rootView, since the text view is the entire layout.
   */
  @NonNull
  public final CustomTextView textSpinnerBlack;

  private SpinnerAttendanceDropdownBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView textSpinnerBlack) {
    this.rootView = rootView;
    this.textSpinnerBlack = textSpinnerBlack;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAttendanceDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAttendanceDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. addView attaches when requested, and throws on a
    // null parent.
    View root = inflater.inflate(R.layout.spinner_attendance_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAttendanceDropdownBinding bind(@NonNull View rootView) {
    // A cast of null would succeed in Java, so this check stops a null root from yielding a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws a ClassCastException here.
    CustomTextView textSpinnerBlack = (CustomTextView) rootView;

    return new SpinnerAttendanceDropdownBinding((CustomTextView) rootView, textSpinnerBlack);
  }
}
