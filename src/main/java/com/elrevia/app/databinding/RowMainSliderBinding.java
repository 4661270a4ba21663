/*
 * Inflates or binds the row_main_slider layout and keeps typed references to its ConstraintLayout
 * root and four child views: a divider frame, a bold header text, an image and a message text.
 * Both inflate overloads lead to bind, which finds each child by id and throws a
 * NullPointerException naming the first id it cannot find. Callers read the public fields once
 * inflate or bind returns. The fields are final and set only in the constructor.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowMainSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final CustomTextBold header;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CustomTextView message;

  private RowMainSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout divider, @NonNull CustomTextBold header, @NonNull ImageView img,
      @NonNull CustomTextView message) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.img = img;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_main_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMainSliderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextBold header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new RowMainSliderBinding((ConstraintLayout) rootView, divider, header, img, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
