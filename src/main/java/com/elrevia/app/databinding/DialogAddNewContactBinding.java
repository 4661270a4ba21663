/*
 * Binds the dialog_add_new_contact layout, rooted in a CardView, to typed fields for an add
 * button, a name field, a close image and a text view. The inflate forms call bind, which finds
 * all four children in order before building the binding, so none of its fields is null.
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
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddNewContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonAddContact;

  @NonNull
  public final CustomEditText editContactName;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final CustomTextView textContact;

  /**
   * Private and called only from bind once all four lookups have passed.
   */
  private DialogAddNewContactBinding(@NonNull CardView rootView,
      @NonNull CustomButton buttonAddContact, @NonNull CustomEditText editContactName,
      @NonNull ImageView imageClose, @NonNull CustomTextView textContact) {
    this.rootView = rootView;
    this.buttonAddContact = buttonAddContact;
    this.editContactName = editContactName;
    this.imageClose = imageClose;
    this.textContact = textContact;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_new_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If image_close is missing, two views are found first, the exception names image_close, and
    // text_contact is never searched.
    missingId: {
      id = R.id.button_add_contact;
      CustomButton buttonAddContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddContact == null) {
        break missingId;
      }

      id = R.id.edit_contact_name;
      CustomEditText editContactName = ViewBindings.findChildViewById(rootView, id);
      if (editContactName == null) {
        break missingId;
      }

      // image_close is also used in dialog_add_attendee. Each binding searches only its own root,
      // so the two never mix.
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_contact;
      CustomTextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout dialogs, this layout's root must be a CardView, or the cast
      // throws ClassCastException.
      return new DialogAddNewContactBinding((CardView) rootView, buttonAddContact, editContactName,
          imageClose, textContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
