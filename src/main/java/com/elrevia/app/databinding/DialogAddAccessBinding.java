/*
 * Wraps the dialog_add_access layout, whose root is a CardView, and gives typed references to its
 * buttons, images, radio controls and text views. Both inflate overloads end in bind, which looks
 * up all ten child ids in a fixed order and only then builds the object, so a returned binding
 * never holds a null field.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddAccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonRemoveAccess;

  @NonNull
  public final CustomButton buttonShareAddAccess;

  @NonNull
  public final AppCompatImageView imageApp;

  @NonNull
  public final ImageView imageCloseAccessDiaLog;

  @NonNull
  public final AppCompatImageView imageDrive;

  /**
   * This button, radioButtonView and radiogroupAccess are each found by their own lookup from the
   * root, not through the group, so all three ids must exist in the layout.
   */
  @NonNull
  public final RadioButton radioButtonEdit;

  @NonNull
  public final RadioButton radioButtonView;

  @NonNull
  public final RadioGroup radiogroupAccess;

  @NonNull
  public final AppCompatTextView textPremium;

  @NonNull
  public final CustomTextView textSheetShareTitle;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private DialogAddAccessBinding(@NonNull CardView rootView,
      @NonNull CustomButton buttonRemoveAccess, @NonNull CustomButton buttonShareAddAccess,
      @NonNull AppCompatImageView imageApp, @NonNull ImageView imageCloseAccessDiaLog,
      @NonNull AppCompatImageView imageDrive, @NonNull RadioButton radioButtonEdit,
      @NonNull RadioButton radioButtonView, @NonNull RadioGroup radiogroupAccess,
      @NonNull AppCompatTextView textPremium, @NonNull CustomTextView textSheetShareTitle) {
    this.rootView = rootView;
    this.buttonRemoveAccess = buttonRemoveAccess;
    this.buttonShareAddAccess = buttonShareAddAccess;
    this.imageApp = imageApp;
    this.imageCloseAccessDiaLog = imageCloseAccessDiaLog;
    this.imageDrive = imageDrive;
    this.radioButtonEdit = radioButtonEdit;
    this.radioButtonView = radioButtonView;
    this.radiogroupAccess = radiogroupAccess;
    this.textPremium = textPremium;
    this.textSheetShareTitle = textSheetShareTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DialogAddAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done in the next step. If attachToParent is true and parent is null, the call
    // to addView fails.
    View root = inflater.inflate(R.layout.dialog_add_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ends in a NullPointerException if any of the ten ids is not found under rootView, and in a
   * ClassCastException at the cast below if rootView is not a CardView.
   */
  @NonNull
  public static DialogAddAccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so only the first missing id is reported. If image_drive is
    // absent, four views are found first, id still holds R.id.image_drive when the block is left,
    // and the later ids are never searched.
    missingId: {
      id = R.id.button_remove_access;
      CustomButton buttonRemoveAccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAccess == null) {
        break missingId;
      }

      id = R.id.button_share_add_access;
      CustomButton buttonShareAddAccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareAddAccess == null) {
        break missingId;
      }

      id = R.id.image_app;
      AppCompatImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.image_close_access_diaLog;
      ImageView imageCloseAccessDiaLog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseAccessDiaLog == null) {
        break missingId;
      }

      id = R.id.image_drive;
      AppCompatImageView imageDrive = ViewBindings.findChildViewById(rootView, id);
      if (imageDrive == null) {
        break missingId;
      }

      id = R.id.radioButton_edit;
      RadioButton radioButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEdit == null) {
        break missingId;
      }

      id = R.id.radioButton_view;
      RadioButton radioButtonView = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonView == null) {
        break missingId;
      }

      id = R.id.radiogroup_access;
      RadioGroup radiogroupAccess = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupAccess == null) {
        break missingId;
      }

      id = R.id.text_premium;
      AppCompatTextView textPremium = ViewBindings.findChildViewById(rootView, id);
      if (textPremium == null) {
        break missingId;
      }

      id = R.id.text_sheet_share_title;
      CustomTextView textSheetShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSheetShareTitle == null) {
        break missingId;
      }

      return new DialogAddAccessBinding((CardView) rootView, buttonRemoveAccess,
          buttonShareAddAccess, imageApp, imageCloseAccessDiaLog, imageDrive, radioButtonEdit,
          radioButtonView, radiogroupAccess, textPremium, textSheetShareTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the id as
    // written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
