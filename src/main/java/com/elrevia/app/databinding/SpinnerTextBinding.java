/*
 * Wraps the spinner_text layout, whose only view is a CustomTextView root, and exposes it both
 * through getRoot and as textSpinnerBlack. Each inflate overload hands the inflated view to bind.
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

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView textSpinnerBlack;

  private SpinnerTextBinding(@NonNull CustomTextView rootView,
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
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_text, parent, false);
    // Asking to attach with a null parent fails at addView, so callers that want attachment must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException naming rootView before the cast below,
    // and that cast throws ClassCastException for any view that is not a CustomTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView textSpinnerBlack = (CustomTextView) rootView;

    return new SpinnerTextBinding((CustomTextView) rootView, textSpinnerBlack);
  }
}
