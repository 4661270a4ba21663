/*
 * Binds a single account row: a circular image and an email text view inside a ConstraintLayout
 * root. The root also serves as the account detail layout, so layoutAccountDetail and getRoot
 * return the same view.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageAccount;

  /**
   * This is the same object as rootView, so changing its visibility or click handling affects the
   * whole row.
   */
  @NonNull
  public final ConstraintLayout layoutAccountDetail;

  @NonNull
  public final CustomTextView textAccountEmail;

  private RowAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageAccount, @NonNull ConstraintLayout layoutAccountDetail,
      @NonNull CustomTextView textAccountEmail) {
    this.rootView = rootView;
    this.imageAccount = imageAccount;
    this.layoutAccountDetail = layoutAccountDetail;
    this.textAccountEmail = textAccountEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.row_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_account;
      CircleImageView imageAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageAccount == null) {
        break missingId;
      }

      // The detail layout is the root itself, cast rather than searched, since findChildViewById
      // only looks below the root. It therefore cannot be missing and needs no id check, but a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutAccountDetail = (ConstraintLayout) rootView;

      id = R.id.text_account_email;
      CustomTextView textAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (textAccountEmail == null) {
        break missingId;
      }

      return new RowAccountBinding((ConstraintLayout) rootView, imageAccount, layoutAccountDetail,
          textAccountEmail);
    }
    // If only text_account_email is missing, id still holds R.id.text_account_email from its
    // assignment, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
