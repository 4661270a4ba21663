/*
 * Binds the row_currency layout to typed fields for its two images, its root layout and its
 * currency code text. inflate builds the row and hands the root to bind, which fills the fields in
 * lookup order and throws, naming the first id that is absent.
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

public final class RowCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCurrency;

  @NonNull
  public final ImageView imageCurrencySelected;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutRowCurrency;

  @NonNull
  public final TextView textRowCurrencycode;

  private RowCurrencyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCurrency,
      @NonNull ImageView imageCurrencySelected, @NonNull ConstraintLayout layoutRowCurrency,
      @NonNull TextView textRowCurrencycode) {
    this.rootView = rootView;
    this.imageCurrency = imageCurrency;
    this.imageCurrencySelected = imageCurrencySelected;
    this.layoutRowCurrency = layoutRowCurrency;
    this.textRowCurrencycode = textRowCurrencycode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the row root; adding it to the parent
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurrencyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.image_currency;
      ImageView imageCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imageCurrency == null) {
        break missingId;
      }

      id = R.id.image_currency_selected;
      ImageView imageCurrencySelected = ViewBindings.findChildViewById(rootView, id);
      if (imageCurrencySelected == null) {
        break missingId;
      }

      // The child lookup does not match the root view itself, so the root is taken by a cast; a
      // root that is not a ConstraintLayout throws ClassCastException here instead of taking the
      // missing-view path.
      ConstraintLayout layoutRowCurrency = (ConstraintLayout) rootView;

      id = R.id.text_row_currencycode;
      TextView textRowCurrencycode = ViewBindings.findChildViewById(rootView, id);
      if (textRowCurrencycode == null) {
        break missingId;
      }

      return new RowCurrencyBinding((ConstraintLayout) rootView, imageCurrency,
          imageCurrencySelected, layoutRowCurrency, textRowCurrencycode);
    }
    // id holds whichever lookup came back null, for example text_row_currencycode's id when only
    // that view is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
