/*
 * Collects the views of the row_barcode layout behind final fields: a quantity card, the barcode
 * layout, a menu image, and text views for the barcode, date and quantity. inflate creates the
 * layout and passes its root to bind. bind looks up the six children in a fixed order and calls
 * the private constructor only when all of them are found. The root must be a ConstraintLayout,
 * since bind casts it.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBarcodeQuantity;

  @NonNull
  public final ConstraintLayout layoutBarcode;

  @NonNull
  public final ImageView menuBarcode;

  @NonNull
  public final CustomTextView textBarcode;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView textQuantity;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RowBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBarcodeQuantity, @NonNull ConstraintLayout layoutBarcode,
      @NonNull ImageView menuBarcode, @NonNull CustomTextView textBarcode,
      @NonNull CustomTextView textDate, @NonNull CustomTextView textQuantity) {
    this.rootView = rootView;
    this.cardBarcodeQuantity = cardBarcodeQuantity;
    this.layoutBarcode = layoutBarcode;
    this.menuBarcode = menuBarcode;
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
  public static RowBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root's layout_ attributes are not turned into
    // layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached whether or not the view was attached, so the returned binding always wraps
    // the row root and not the parent.
    return bind(root);
  }

  @NonNull
  public static RowBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break exits with id equal to the missing view's ID.
    // Lookups run in declaration order: if both text_date and text_quantity are absent, the error
    // names text_date.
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

      id = R.id.menu_barcode;
      ImageView menuBarcode = ViewBindings.findChildViewById(rootView, id);
      if (menuBarcode == null) {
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

      return new RowBarcodeBinding((ConstraintLayout) rootView, cardBarcodeQuantity, layoutBarcode,
          menuBarcode, textBarcode, textDate, textQuantity);
    }
    // Reached only through a break, so id always holds a value taken from R.id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
