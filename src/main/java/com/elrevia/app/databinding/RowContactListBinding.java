/*
 * Maps the views of row_contact_list onto final fields: a contact card; text views for the name,
 * phone, email and address; and three further text views, text1 to text3. The name view is a
 * CustomTextBold, while the other text views are CustomTextView. inflate creates the layout and
 * passes its root to bind. bind searches for all eight children in a fixed order and builds the
 * holder only when none is null; otherwise it throws a NullPointerException naming the first one
 * that is missing.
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
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContact;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  @NonNull
  public final CustomTextView textAddress;

  @NonNull
  public final CustomTextView textEmail;

  /**
   * The only field typed CustomTextBold, so the text_name view must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextBold textName;

  @NonNull
  public final CustomTextView textPhone;

  /**
   * Reached only from bind after every argument has been checked, so all fields stay non-null for
   * the life of the binding.
   */
  private RowContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContact, @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextView text3, @NonNull CustomTextView textAddress,
      @NonNull CustomTextView textEmail, @NonNull CustomTextBold textName,
      @NonNull CustomTextView textPhone) {
    this.rootView = rootView;
    this.cardContact = cardContact;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textAddress = textAddress;
    this.textEmail = textEmail;
    this.textName = textName;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters without attaching the view. Attaching is done
    // explicitly so that the row root, not the parent, is what goes to bind.
    View root = inflater.inflate(R.layout.row_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactListBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one exit, and each stores its ID first. For example, with text_email and
    // text_phone both absent, the break after text_email leaves id as text_email, and that is the
    // one reported.
    missingId: {
      id = R.id.card_contact;
      CardView cardContact = ViewBindings.findChildViewById(rootView, id);
      if (cardContact == null) {
        break missingId;
      }

      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      CustomTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_address;
      CustomTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_email;
      CustomTextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextBold textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      return new RowContactListBinding((ConstraintLayout) rootView, cardContact, text1, text2, text3,
          textAddress, textEmail, textName, textPhone);
    }
    // The resource name comes from the root's resources, so the message carries the full ID, such
    // as com.elrevia.app:id/text_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
