/*
 * Binds the row_location_input layout to typed fields for two coordinate inputs, a location image
 * and a location label. inflate creates the row and passes its root to bind, which resolves the
 * ids in order and throws, naming the first one it cannot find. The fields are final and filled
 * once, so the holder always refers to the tree it was bound to.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;

public final class RowLocationInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CustomEditText field, so the layout must declare edit_latitude with that class; the same
   * holds for editLongitude.
   */
  @NonNull
  public final CustomEditText editLatitude;

  @NonNull
  public final CustomEditText editLongitude;

  @NonNull
  public final ImageView imageDetectLocation;

  @NonNull
  public final TextView textLocation;

  private RowLocationInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editLatitude, @NonNull CustomEditText editLongitude,
      @NonNull ImageView imageDetectLocation, @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.editLatitude = editLatitude;
    this.editLongitude = editLongitude;
    this.imageDetectLocation = imageDetectLocation;
    this.textLocation = textLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind works on the row root; a null parent is allowed unless
    // attachToParent is true, since addView below is called on it.
    View root = inflater.inflate(R.layout.row_location_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationInputBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.edit_latitude;
      // If edit_latitude resolves to a view that is not a CustomEditText, the typed assignment
      // throws ClassCastException rather than taking the missing-view path.
      CustomEditText editLatitude = ViewBindings.findChildViewById(rootView, id);
      if (editLatitude == null) {
        break missingId;
      }

      id = R.id.edit_longitude;
      CustomEditText editLongitude = ViewBindings.findChildViewById(rootView, id);
      if (editLongitude == null) {
        break missingId;
      }

      id = R.id.image_detect_location;
      ImageView imageDetectLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageDetectLocation == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the row's root must be a ConstraintLayout
      // for this cast.
      return new RowLocationInputBinding((ConstraintLayout) rootView, editLatitude, editLongitude,
          imageDetectLocation, textLocation);
    }
    // For example, "com.elrevia.app:id/edit_latitude" when edit_latitude is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
