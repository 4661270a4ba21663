/*
 * Binds the single image of the row_feature_image layout. inflate builds the row and forwards its
 * root to bind, which wraps the image or throws when image_feature cannot be found below the root.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowFeatureImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFeature;

  private RowFeatureImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFeature) {
    this.rootView = rootView;
    this.imageFeature = imageFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeatureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeatureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the row root reaches bind; adding to the parent is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_feature_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFeatureImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_feature;
      // A view under this id that is not an ImageView makes the assignment throw
      // ClassCastException instead of reaching the null check.
      ImageView imageFeature = ViewBindings.findChildViewById(rootView, id);
      if (imageFeature == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new RowFeatureImageBinding((ConstraintLayout) rootView, imageFeature);
    }
    // With one lookup, this path can only report image_feature's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
