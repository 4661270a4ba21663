/*
 * Connects the dialog_template_config_features layout to its single CustomTextBold view, text1.
 * Either inflate method builds the view tree and passes its root to bind, which looks up that one
 * view and casts the root to ConstraintLayout.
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

public final class DialogTemplateConfigFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextBold text1;

  private DialogTemplateConfigFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextBold text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateConfigFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateConfigFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so attaching only happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_template_config_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateConfigFeaturesBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed. A failed lookup throws at once,
    // naming text1 in package:type/entry form.
    int id = R.id.text1;
    CustomTextBold text1 = ViewBindings.findChildViewById(rootView, id);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // rootView must be a ConstraintLayout, such as the root inflate produces, or this cast throws.
    return new DialogTemplateConfigFeaturesBinding((ConstraintLayout) rootView, text1);
  }
}
