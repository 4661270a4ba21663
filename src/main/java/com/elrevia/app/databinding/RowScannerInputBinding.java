/*
 * Holds the views of the row_scanner_input layout: a ConstraintLayout root with a barcode text
 * field, its TextInputLayout and a scan image. inflate creates the tree and passes it to bind,
 * which finds all three by id in a fixed order. It builds the holder only once every view is
 * found, and otherwise throws a NullPointerException naming the first missing id.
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

import com.google.android.material.textfield.TextInputLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;

public final class RowScannerInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editBarcode;

  @NonNull
  public final ImageView imageScan;

  /**
   * editBarcode and inputBarcode are each found from the root independently, so neither is reached
   * through the other.
   */
  @NonNull
  public final TextInputLayout inputBarcode;

  private RowScannerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editBarcode, @NonNull ImageView imageScan,
      @NonNull TextInputLayout inputBarcode) {
    this.rootView = rootView;
    this.editBarcode = editBarcode;
    this.imageScan = imageScan;
    this.inputBarcode = inputBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScannerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScannerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with no parent would fail at addView, because only the inflater accepts
    // a null parent.
    View root = inflater.inflate(R.layout.row_scanner_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScannerInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // The order is edit_barcode, image_scan, input_barcode. For example, with only input_barcode
      // missing, the first two lookups succeed and the exception names input_barcode.
      id = R.id.edit_barcode;
      CustomEditText editBarcode = ViewBindings.findChildViewById(rootView, id);
      if (editBarcode == null) {
        break missingId;
      }

      id = R.id.image_scan;
      ImageView imageScan = ViewBindings.findChildViewById(rootView, id);
      if (imageScan == null) {
        break missingId;
      }

      id = R.id.input_barcode;
      TextInputLayout inputBarcode = ViewBindings.findChildViewById(rootView, id);
      if (inputBarcode == null) {
        break missingId;
      }

      return new RowScannerInputBinding((ConstraintLayout) rootView, editBarcode, imageScan,
          inputBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
