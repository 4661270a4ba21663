/*
 * Holds the card_tile CardView from row_color_tile together with its ConstraintLayout root.
 * inflate creates the layout and hands it to bind, the only caller of the constructor. bind checks
 * that the tile exists and otherwise throws a NullPointerException with the tile's resource name.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowColorTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTile;

  private RowColorTileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTile) {
    this.rootView = rootView;
    this.cardTile = cardTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowColorTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowColorTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_color_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowColorTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child there is only one failure case, so id is assigned inside the null
      // branch just before the break rather than ahead of the lookup.
      CardView cardTile = ViewBindings.findChildViewById(rootView, R.id.card_tile);
      if (cardTile == null) {
        id = R.id.card_tile;
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new RowColorTileBinding((ConstraintLayout) rootView, cardTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
