/*
 * Binds the row_premium_features layout: a ConstraintLayout root with a bold feature title and a
 * feature description. Inflation goes through bind, which checks that both children exist before
 * building the holder, so a returned instance never has a null reference.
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

public final class RowPremiumFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textFeatureDescription;

  @NonNull
  public final CustomTextBold textFeatureTitle;

  private RowPremiumFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textFeatureDescription, @NonNull CustomTextBold textFeatureTitle) {
    this.rootView = rootView;
    this.textFeatureDescription = textFeatureDescription;
    this.textFeatureTitle = textFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row standalone, with no parent, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_premium_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPremiumFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // The description is searched before the title, so if both are missing the error names
      // text_feature_description.
      id = R.id.text_feature_description;
      CustomTextView textFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFeatureDescription == null) {
        break missingId;
      }

      id = R.id.text_feature_title;
      CustomTextBold textFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFeatureTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind also requires the passed view to be a
      // ConstraintLayout.
      return new RowPremiumFeaturesBinding((ConstraintLayout) rootView, textFeatureDescription,
          textFeatureTitle);
    }
    // getResourceName turns the stored int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
