/*
 * Binds the views of row_barcode_pro: a quantity card, the barcode layout, a divider, and text
 * views for the barcode, date and quantity, with the root also exposed as layoutContent. inflate
 * creates the layout and defers to bind. bind searches for six children by ID, takes the root by
 * cast, and builds the holder only when nothing is missing. Otherwise it throws a
 * NullPointerException with the resource name of the first absent view.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowBarcodeProBinding implements ViewBinding {
  /**
   * The same object as layoutContent, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBarcodeQuantity;

  @NonNull
  public final ConstraintLayout layoutBarcode;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Typed as LinearLayout, so the divider in the layout must be a LinearLayout; any other type
   * fails with a ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final LinearLayout lineDivider;

  @NonNull
  public final CustomTextView textBarcode;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView textQuantity;

  private RowBarcodeProBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBarcodeQuantity, @NonNull ConstraintLayout layoutBarcode,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout lineDivider,
      @NonNull CustomTextView textBarcode, @NonNull CustomTextView textDate,
      @NonNull CustomTextView textQuantity) {
    this.rootView = rootView;
    this.cardBarcodeQuantity = cardBarcodeQuantity;
    this.layoutBarcode = layoutBarcode;
    this.layoutContent = layoutContent;
    this.lineDivider = lineDivider;
    this.textBarcode = textBarcode;
    this.textDate = textDate;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBarcodeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBarcodeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens in the next step, and
    // with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.row_barcode_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBarcodeProBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID that was just searched for, which the code after the block
    // reports.
    missingId: {
      id = R.id.card_barcode_quantity;
      CardView cardBarcodeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cardBarcodeQuantity == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      ConstraintLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      // The content layout is the root view itself and is cast without a search; unlike the
      // children, it cannot be missing, only of the wrong type.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_divider;
      LinearLayout lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.text_barcode;
      CustomTextView textBarcode = ViewBindings.findChildViewById(rootView, id);
      if (textBarcode == null) {
        break missingId;
      }

      id = R.id.text_date;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      CustomTextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      return new RowBarcodeProBinding((ConstraintLayout) rootView, cardBarcodeQuantity,
          layoutBarcode, layoutContent, lineDivider, textBarcode, textDate, textQuantity);
    }
    // For a missing divider, getResourceName yields com.elrevia.app:id/line_divider, and the
    // message ends with that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
