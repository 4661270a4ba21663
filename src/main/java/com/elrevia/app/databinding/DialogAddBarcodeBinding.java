/*
 * Binds the dialog_add_barcode layout to typed fields for two buttons, a checkbox, two edit
 * fields, a progress layout and an alert text, under a ConstraintLayout root. Callers go through
 * inflate, which always ends in bind, or call bind on a view they inflated themselves. bind finds
 * all seven children in order and builds the binding only if none is missing.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomCheckBox;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonAddBarcode;

  @NonNull
  public final CustomButton buttonCancel;

  @NonNull
  public final CustomCheckBox checkboxUpdateDate;

  /**
   * editBarcode and editQuantity share a type, so only their ids keep them apart. Swapping the ids
   * in bind would still compile but would put each reference on the other field.
   */
  @NonNull
  public final CustomEditText editBarcode;

  @NonNull
  public final CustomEditText editQuantity;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final CustomTextView textRepeatAlert;

  /**
   * Private and reached only from bind, so each field is set once to a view that was already
   * checked for null.
   */
  private DialogAddBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonAddBarcode, @NonNull CustomButton buttonCancel,
      @NonNull CustomCheckBox checkboxUpdateDate, @NonNull CustomEditText editBarcode,
      @NonNull CustomEditText editQuantity, @NonNull RelativeLayout layoutAddProgress,
      @NonNull CustomTextView textRepeatAlert) {
    this.rootView = rootView;
    this.buttonAddBarcode = buttonAddBarcode;
    this.buttonCancel = buttonCancel;
    this.checkboxUpdateDate = checkboxUpdateDate;
    this.editBarcode = editBarcode;
    this.editQuantity = editQuantity;
    this.layoutAddProgress = layoutAddProgress;
    this.textRepeatAlert = textRepeatAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to be resolved
   * against.
   */
  @NonNull
  public static DialogAddBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater; the view is added below instead, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_add_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in field order. If edit_quantity is missing, four views are found first,
    // the exception names edit_quantity, and layout_add_progress and text_repeat_alert are never
    // searched.
    missingId: {
      id = R.id.button_add_barcode;
      CustomButton buttonAddBarcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddBarcode == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      CustomButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.checkbox_update_date;
      CustomCheckBox checkboxUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUpdateDate == null) {
        break missingId;
      }

      id = R.id.edit_barcode;
      CustomEditText editBarcode = ViewBindings.findChildViewById(rootView, id);
      if (editBarcode == null) {
        break missingId;
      }

      id = R.id.edit_quantity;
      CustomEditText editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      id = R.id.text_repeat_alert;
      CustomTextView textRepeatAlert = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatAlert == null) {
        break missingId;
      }

      return new DialogAddBarcodeBinding((ConstraintLayout) rootView, buttonAddBarcode, buttonCancel,
          checkboxUpdateDate, editBarcode, editQuantity, layoutAddProgress, textRepeatAlert);
    }
    // The int id is turned into its resource name so the NullPointerException message reads as the
    // id from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
