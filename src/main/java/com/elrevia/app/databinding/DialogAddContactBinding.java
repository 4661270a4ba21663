/*
 * Binds the dialog_add_contact layout, rooted in a ConstraintLayout, to typed fields for an add
 * and a cancel button, five text entry fields and a progress layout. Both inflate forms end in
 * bind, which looks up all eight children before creating the object, so a binding holds every
 * view or is never made.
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
import com.elrevia.app.Utils.Fonts.CustomEditText;

public final class DialogAddContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonAdd;

  @NonNull
  public final CustomButton buttonCancel;

  /**
   * The five CustomEditText fields differ only by id, so each is kept apart solely by the lookup
   * that fills it in bind.
   */
  @NonNull
  public final CustomEditText editAddress;

  @NonNull
  public final CustomEditText editCompany;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final CustomEditText editName;

  @NonNull
  public final CustomEditText editPhone;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  /**
   * Each argument is stored as given, because bind has already checked every one for null.
   */
  private DialogAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonAdd, @NonNull CustomButton buttonCancel,
      @NonNull CustomEditText editAddress, @NonNull CustomEditText editCompany,
      @NonNull CustomEditText editEmail, @NonNull CustomEditText editName,
      @NonNull CustomEditText editPhone, @NonNull RelativeLayout layoutAddProgress) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCancel = buttonCancel;
    this.editAddress = editAddress;
    this.editCompany = editCompany;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPhone = editPhone;
    this.layoutAddProgress = layoutAddProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and attaching happens in the next step. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups fixes which id is reported. With edit_email and edit_phone both
    // missing, the search stops at edit_email, the fifth lookup, and edit_phone is never tried.
    missingId: {
      id = R.id.button_add;
      CustomButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      // button_cancel is also an id in other dialog layouts. The lookup only searches under this
      // root, so those views are never found here.
      id = R.id.button_cancel;
      CustomButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.edit_address;
      CustomEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_company;
      CustomEditText editCompany = ViewBindings.findChildViewById(rootView, id);
      if (editCompany == null) {
        break missingId;
      }

      id = R.id.edit_email;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      CustomEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      CustomEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogAddContactBinding((ConstraintLayout) rootView, buttonAdd, buttonCancel,
          editAddress, editCompany, editEmail, editName, editPhone, layoutAddProgress);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
