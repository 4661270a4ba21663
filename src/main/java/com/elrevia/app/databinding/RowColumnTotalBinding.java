/*
 * Gives typed access to the views of row_column_total under a CardView root: a ConstraintLayout
 * held as cardColTotal, a sum image, and text views for the column name and column total. inflate
 * builds the layout and delegates to bind. bind looks up the four children in order and constructs
 * the holder only when each one is found; the first missing child is reported by ID in a
 * NullPointerException.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowColumnTotalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout child found by ID, distinct from the CardView root.
   */
  @NonNull
  public final ConstraintLayout cardColTotal;

  @NonNull
  public final ImageView imageSum;

  /**
   * Plain TextView fields, so these two views only need to be TextView or a subclass of it in the
   * layout.
   */
  @NonNull
  public final TextView textColName;

  @NonNull
  public final TextView textColTotal;

  private RowColumnTotalBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardColTotal, @NonNull ImageView imageSum,
      @NonNull TextView textColName, @NonNull TextView textColTotal) {
    this.rootView = rootView;
    this.cardColTotal = cardColTotal;
    this.imageSum = imageSum;
    this.textColName = textColName;
    this.textColTotal = textColTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowColumnTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowColumnTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_column_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowColumnTotalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order card_col_total, image_sum, text_col_name, text_col_total. id is
    // overwritten before each one, so a break carries the ID that failed.
    missingId: {
      id = R.id.card_col_total;
      ConstraintLayout cardColTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardColTotal == null) {
        break missingId;
      }

      id = R.id.image_sum;
      ImageView imageSum = ViewBindings.findChildViewById(rootView, id);
      if (imageSum == null) {
        break missingId;
      }

      id = R.id.text_col_name;
      TextView textColName = ViewBindings.findChildViewById(rootView, id);
      if (textColName == null) {
        break missingId;
      }

      id = R.id.text_col_total;
      TextView textColTotal = ViewBindings.findChildViewById(rootView, id);
      if (textColTotal == null) {
        break missingId;
      }

      // Casting the root to CardView matches the return type of getRoot; any other root type
      // throws ClassCastException.
      return new RowColumnTotalBinding((CardView) rootView, cardColTotal, imageSum, textColName,
          textColTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
