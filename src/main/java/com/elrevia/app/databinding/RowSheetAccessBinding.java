/*
 * Binds the row_sheet_access layout, whose CardView root holds edit and delete icons, the
 * image_app and image_drive images, an access ConstraintLayout, and texts for access, email and
 * username. Both inflate overloads lead to bind, which finds the eight children one by one in a
 * fixed order and only then builds the holder, so a returned instance has every reference set. A
 * missing child stops the search at once and raises a NullPointerException naming that child's
 * resource. getRoot returns the CardView, not any inner layout.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowSheetAccessBinding implements ViewBinding {
  /**
   * bind casts the passed view to CardView, so binding a view of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageAccessrowDelete;

  @NonNull
  public final ImageView imageAccessrowEdit;

  @NonNull
  public final AppCompatImageView imageApp;

  @NonNull
  public final AppCompatImageView imageDrive;

  /**
   * A ConstraintLayout nested inside the card, found by id like the text and image children rather
   * than taken from the root.
   */
  @NonNull
  public final ConstraintLayout layoutAccessrowAccess;

  @NonNull
  public final CustomTextView textAccessrowAccess;

  @NonNull
  public final CustomTextView textAccessrowEmail;

  @NonNull
  public final CustomTextView textAccessrowUsername;

  private RowSheetAccessBinding(@NonNull CardView rootView,
      @NonNull ImageView imageAccessrowDelete, @NonNull ImageView imageAccessrowEdit,
      @NonNull AppCompatImageView imageApp, @NonNull AppCompatImageView imageDrive,
      @NonNull ConstraintLayout layoutAccessrowAccess, @NonNull CustomTextView textAccessrowAccess,
      @NonNull CustomTextView textAccessrowEmail, @NonNull CustomTextView textAccessrowUsername) {
    this.rootView = rootView;
    this.imageAccessrowDelete = imageAccessrowDelete;
    this.imageAccessrowEdit = imageAccessrowEdit;
    this.imageApp = imageApp;
    this.imageDrive = imageDrive;
    this.layoutAccessrowAccess = layoutAccessrowAccess;
    this.textAccessrowAccess = textAccessrowAccess;
    this.textAccessrowEmail = textAccessrowEmail;
    this.textAccessrowUsername = textAccessrowUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSheetAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSheetAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the add happens here and not in the
    // inflater.
    View root = inflater.inflate(R.layout.row_sheet_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSheetAccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run delete, edit, app, drive, access layout, access text, email, then username.
      // For example, if image_drive is absent, the first three succeed, id holds R.id.image_drive
      // at the break, and the remaining four are never searched.
      id = R.id.image_accessrow_delete;
      ImageView imageAccessrowDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageAccessrowDelete == null) {
        break missingId;
      }

      id = R.id.image_accessrow_edit;
      ImageView imageAccessrowEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageAccessrowEdit == null) {
        break missingId;
      }

      id = R.id.image_app;
      AppCompatImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.image_drive;
      AppCompatImageView imageDrive = ViewBindings.findChildViewById(rootView, id);
      if (imageDrive == null) {
        break missingId;
      }

      id = R.id.layout_accessrow_access;
      ConstraintLayout layoutAccessrowAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessrowAccess == null) {
        break missingId;
      }

      id = R.id.text_accessrow_access;
      CustomTextView textAccessrowAccess = ViewBindings.findChildViewById(rootView, id);
      if (textAccessrowAccess == null) {
        break missingId;
      }

      id = R.id.text_accessrow_email;
      CustomTextView textAccessrowEmail = ViewBindings.findChildViewById(rootView, id);
      if (textAccessrowEmail == null) {
        break missingId;
      }

      id = R.id.text_accessrow_username;
      CustomTextView textAccessrowUsername = ViewBindings.findChildViewById(rootView, id);
      if (textAccessrowUsername == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups returned non-null, which is what keeps
      // the @NonNull fields true.
      return new RowSheetAccessBinding((CardView) rootView, imageAccessrowDelete, imageAccessrowEdit,
          imageApp, imageDrive, layoutAccessrowAccess, textAccessrowAccess, textAccessrowEmail,
          textAccessrowUsername);
    }
    // id holds the lookup that failed, converted here into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
