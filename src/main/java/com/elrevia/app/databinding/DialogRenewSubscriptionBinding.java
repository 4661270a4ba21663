/*
 * Connects the dialog_renew_subscription layout to typed fields. Either inflate method builds the
 * view tree from that layout and passes its root to bind. bind resolves five child views by id and
 * hands them, with the root cast to CardView, to the private constructor. The resulting object is
 * the only way callers reach these views, through its public final fields and getRoot.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogRenewSubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, so the dialog can use the root without casting it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonRenewSubDialogClose;

  @NonNull
  public final CustomButton buttonRenewSubRenew;

  @NonNull
  public final ImageView imageCloseRenewSubDialog;

  @NonNull
  public final CustomTextView textRenewSubDialogMsg;

  @NonNull
  public final CustomTextView textTitleRenewSubDialog;

  private DialogRenewSubscriptionBinding(@NonNull CardView rootView,
      @NonNull CustomButton buttonRenewSubDialogClose, @NonNull CustomButton buttonRenewSubRenew,
      @NonNull ImageView imageCloseRenewSubDialog, @NonNull CustomTextView textRenewSubDialogMsg,
      @NonNull CustomTextView textTitleRenewSubDialog) {
    this.rootView = rootView;
    this.buttonRenewSubDialogClose = buttonRenewSubDialogClose;
    this.buttonRenewSubRenew = buttonRenewSubRenew;
    this.imageCloseRenewSubDialog = imageCloseRenewSubDialog;
    this.textRenewSubDialogMsg = textRenewSubDialogMsg;
    this.textTitleRenewSubDialog = textTitleRenewSubDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without parent layout params and keeps it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the parent is used only to build layout params and attaching
    // happens through the addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_renew_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_renew_sub_dialog_close;
      // The five lookups run in a fixed order and the first null one ends the block. If both
      // buttons are missing, button_renew_sub_dialog_close is the one reported. Each view found
      // must match its declared class, CustomButton, ImageView or CustomTextView, or the
      // assignment throws a ClassCastException.
      CustomButton buttonRenewSubDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenewSubDialogClose == null) {
        break missingId;
      }

      id = R.id.button_renew_sub_renew;
      CustomButton buttonRenewSubRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenewSubRenew == null) {
        break missingId;
      }

      id = R.id.image_close_renew_sub_dialog;
      ImageView imageCloseRenewSubDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseRenewSubDialog == null) {
        break missingId;
      }

      id = R.id.text_renew_sub_dialog_msg;
      CustomTextView textRenewSubDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (textRenewSubDialogMsg == null) {
        break missingId;
      }

      id = R.id.text_title_renew_sub_dialog;
      CustomTextView textTitleRenewSubDialog = ViewBindings.findChildViewById(rootView, id);
      if (textTitleRenewSubDialog == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast to CardView requires rootView to be
      // this layout's root view.
      return new DialogRenewSubscriptionBinding((CardView) rootView, buttonRenewSubDialogClose,
          buttonRenewSubRenew, imageCloseRenewSubDialog, textRenewSubDialogMsg,
          textTitleRenewSubDialog);
    }
    // The resource name takes the package:type/entry form, for example ending in
    // :id/button_renew_sub_renew when that button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
