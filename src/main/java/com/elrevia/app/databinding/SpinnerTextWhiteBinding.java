/*
 * Binding class for spinner_text_white, which inflates to a single CustomTextView used both as the
 * root and as the textSpinnerBlack field. The one-argument inflate delegates to the three-argument
 * form with no parent, and both forms end in bind.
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

public final class SpinnerTextWhiteBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textSpinnerBlack;

  private SpinnerTextWhiteBinding(@NonNull CustomTextView rootView,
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
  public static SpinnerTextWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies its layout params without attaching.
    // addView then attaches only on request and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.spinner_text_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextWhiteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView textSpinnerBlack = (CustomTextView) rootView;

    // The same view object is passed for both constructor arguments.
    return new SpinnerTextWhiteBinding((CustomTextView) rootView, textSpinnerBlack);
  }
}
