/*
 * Binds the highlight layout, a ConstraintLayout holding three text views: two of the bold custom
 * type and one of the plain custom type. inflate creates the view and passes it to bind, which
 * resolves text1, text2 and text3 in that order and throws on the first one it cannot find.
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
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class LayoutHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextBold text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextBold text3;

  private LayoutHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextBold text1,
      @NonNull CustomTextView text2, @NonNull CustomTextBold text3) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. When attachToParent is true, the root is added
    // to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If text1 and text2 resolve but text3 does not, id is left at R.id.text3 and the break jumps
    // to the throw below with that id.
    missingId: {
      id = R.id.text1;
      CustomTextBold text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      CustomTextBold text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is anything other than a
      // ConstraintLayout, even though all three children were found.
      return new LayoutHighlightBinding((ConstraintLayout) rootView, text1, text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
