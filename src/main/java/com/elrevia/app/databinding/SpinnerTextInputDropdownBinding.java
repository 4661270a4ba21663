/*
 * Supplies the view binding for spinner_text_input_dropdown, a layout consisting of a lone
 * CustomTextView. The static inflate methods create the view and pass it to bind, which stores it
 * in both rootView and textSpinnerBlack.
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

public final class SpinnerTextInputDropdownBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textSpinnerBlack;

  private SpinnerTextInputDropdownBinding(@NonNull CustomTextView rootView,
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
  public static SpinnerTextInputDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextInputDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater only borrows the parent's layout
    // params. Attachment happens through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_text_input_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextInputDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomTextView throws ClassCastException at this cast.
    CustomTextView textSpinnerBlack = (CustomTextView) rootView;

    return new SpinnerTextInputDropdownBinding((CustomTextView) rootView, textSpinnerBlack);
  }
}
