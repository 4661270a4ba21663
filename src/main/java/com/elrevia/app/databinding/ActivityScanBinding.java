/*
 * Binds the tree from R.layout.activity_scan, exposing the barcode scanner view, the flash image
 * and the root ConstraintLayout. bind checks the two looked-up ids in order and throws a
 * NullPointerException naming the first missing one. The root itself needs no lookup.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.elrevia.app.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ConstraintLayout layoutScanner;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull ImageView imageFlash,
      @NonNull ConstraintLayout layoutScanner) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.imageFlash = imageFlash;
    this.layoutScanner = layoutScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind; a requested attach
    // happens afterwards through parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // If barcode_scanner is missing, image_flash is never looked up and the error names
    // barcode_scanner.
    missingId: {
      id = R.id.barcode_scanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.image_flash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      // layoutScanner is the root cast, not a lookup, so it and getRoot are the same
      // ConstraintLayout. A root of another type throws ClassCastException here.
      ConstraintLayout layoutScanner = (ConstraintLayout) rootView;

      return new ActivityScanBinding((ConstraintLayout) rootView, barcodeScanner, imageFlash,
          layoutScanner);
    }
    // id holds whichever of the two ids failed, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
