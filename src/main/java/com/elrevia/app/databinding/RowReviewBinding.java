/*
 * Binds the row_review layout, exposing a rating image and a review text under a ConstraintLayout
 * root. The one-argument inflate calls the three-argument form, which inflates, optionally
 * attaches, and then calls bind to find both children by id. A missing child ends in a
 * NullPointerException that names its resource.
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
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRatings;

  @NonNull
  public final CustomTextView textReview;

  private RowReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageRatings,
      @NonNull CustomTextView textReview) {
    this.rootView = rootView;
    this.imageRatings = imageRatings;
    this.textReview = textReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the XML layout params be resolved against
    // the parent. The view is added only once, by addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.row_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // image_ratings is checked first, and text_review is searched only when it is present.
      id = R.id.image_ratings;
      ImageView imageRatings = ViewBindings.findChildViewById(rootView, id);
      if (imageRatings == null) {
        break missingId;
      }

      id = R.id.text_review;
      CustomTextView textReview = ViewBindings.findChildViewById(rootView, id);
      if (textReview == null) {
        break missingId;
      }

      return new RowReviewBinding((ConstraintLayout) rootView, imageRatings, textReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
