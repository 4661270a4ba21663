/*
 * Gives typed access to the spinner_text_attendance layout, whose root is a single CustomTextView.
 * Both inflate overloads end in bind, which wraps the root without looking up any child, so
 * getRoot and textSpinnerBlack return the same object.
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

public final class SpinnerTextAttendanceBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textSpinnerBlack;

  private SpinnerTextAttendanceBinding(@NonNull CustomTextView rootView,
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
  public static SpinnerTextAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, because attachment is left to
    // addView. That means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_text_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextAttendanceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself becomes the field, so a root of any other type throws ClassCastException
    // here.
    CustomTextView textSpinnerBlack = (CustomTextView) rootView;

    return new SpinnerTextAttendanceBinding((CustomTextView) rootView, textSpinnerBlack);
  }
}
