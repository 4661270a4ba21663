/*
 * Connects the dialog_share_sheet layout to twelve typed views. Either inflate method builds the
 * view tree and passes its root to bind. bind resolves the views one by one and passes them, with
 * the root cast to CardView, to the private constructor. The views have mixed classes: the app's
 * own button, edit and text types alongside AppCompat spinners, a RecyclerView and a
 * RelativeLayout. Each lookup must both find a view and match its declared class.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogShareSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonCopySheetLink;

  @NonNull
  public final CustomButton buttonShareAddAccess;

  @NonNull
  public final CustomButton buttonShareSheetLink;

  /**
   * The field name keeps the mixed case of the id image_close_share_diaLog. Resource ids are
   * case-sensitive, so the layout must spell it the same way.
   */
  @NonNull
  public final ImageView imageCloseShareDiaLog;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final RecyclerView recyclerShareSheetUsers;

  @NonNull
  public final AppCompatSpinner spinnerShareSheetAccess;

  /**
   * A second AppCompatSpinner, separate from spinnerShareSheetAccess and resolved by its own id,
   * spinner_share_sheet_accesstype.
   */
  @NonNull
  public final AppCompatSpinner spinnerShareSheetAccesstype;

  @NonNull
  public final CustomTextView textShareAccessTitle;

  /**
   * Named with a text prefix but declared as CustomEditText, so the view at text_share_email must
   * be that class or the lookup's assignment throws a ClassCastException.
   */
  @NonNull
  public final CustomEditText textShareEmail;

  @NonNull
  public final CustomTextView textShareSheetMessage;

  @NonNull
  public final CustomTextView textShareSheetname;

  private DialogShareSheetBinding(@NonNull CardView rootView,
      @NonNull CustomButton buttonCopySheetLink, @NonNull CustomButton buttonShareAddAccess,
      @NonNull CustomButton buttonShareSheetLink, @NonNull ImageView imageCloseShareDiaLog,
      @NonNull RelativeLayout layoutAddProgress, @NonNull RecyclerView recyclerShareSheetUsers,
      @NonNull AppCompatSpinner spinnerShareSheetAccess,
      @NonNull AppCompatSpinner spinnerShareSheetAccesstype,
      @NonNull CustomTextView textShareAccessTitle, @NonNull CustomEditText textShareEmail,
      @NonNull CustomTextView textShareSheetMessage, @NonNull CustomTextView textShareSheetname) {
    this.rootView = rootView;
    this.buttonCopySheetLink = buttonCopySheetLink;
    this.buttonShareAddAccess = buttonShareAddAccess;
    this.buttonShareSheetLink = buttonShareSheetLink;
    this.imageCloseShareDiaLog = imageCloseShareDiaLog;
    this.layoutAddProgress = layoutAddProgress;
    this.recyclerShareSheetUsers = recyclerShareSheetUsers;
    this.spinnerShareSheetAccess = spinnerShareSheetAccess;
    this.spinnerShareSheetAccesstype = spinnerShareSheetAccesstype;
    this.textShareAccessTitle = textShareAccessTitle;
    this.textShareEmail = textShareEmail;
    this.textShareSheetMessage = textShareSheetMessage;
    this.textShareSheetname = textShareSheetname;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the parent only shapes layout params and the addView below
    // does any attaching. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_copy_sheet_link;
      // Twelve lookups follow in a fixed order, and the first null one exits the block. For
      // example, with button_share_sheet_link and text_share_email both missing, id holds
      // button_share_sheet_link when the block ends.
      CustomButton buttonCopySheetLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopySheetLink == null) {
        break missingId;
      }

      id = R.id.button_share_add_access;
      CustomButton buttonShareAddAccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareAddAccess == null) {
        break missingId;
      }

      id = R.id.button_share_sheet_link;
      CustomButton buttonShareSheetLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareSheetLink == null) {
        break missingId;
      }

      id = R.id.image_close_share_diaLog;
      ImageView imageCloseShareDiaLog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseShareDiaLog == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      id = R.id.recycler_share_sheet_users;
      RecyclerView recyclerShareSheetUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShareSheetUsers == null) {
        break missingId;
      }

      id = R.id.spinner_share_sheet_access;
      // This lookup and the next one return views of the same class, so assigning them to the
      // wrong field would not fail. Only the id decides which spinner each field holds.
      AppCompatSpinner spinnerShareSheetAccess = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShareSheetAccess == null) {
        break missingId;
      }

      id = R.id.spinner_share_sheet_accesstype;
      AppCompatSpinner spinnerShareSheetAccesstype = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShareSheetAccesstype == null) {
        break missingId;
      }

      id = R.id.text_share_access_title;
      CustomTextView textShareAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShareAccessTitle == null) {
        break missingId;
      }

      id = R.id.text_share_email;
      CustomEditText textShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (textShareEmail == null) {
        break missingId;
      }

      id = R.id.text_share_sheet_message;
      CustomTextView textShareSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (textShareSheetMessage == null) {
        break missingId;
      }

      id = R.id.text_share_sheetname;
      CustomTextView textShareSheetname = ViewBindings.findChildViewById(rootView, id);
      if (textShareSheetname == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. rootView must be this layout's CardView
      // root for the cast to succeed.
      return new DialogShareSheetBinding((CardView) rootView, buttonCopySheetLink,
          buttonShareAddAccess, buttonShareSheetLink, imageCloseShareDiaLog, layoutAddProgress,
          recyclerShareSheetUsers, spinnerShareSheetAccess, spinnerShareSheetAccesstype,
          textShareAccessTitle, textShareEmail, textShareSheetMessage, textShareSheetname);
    }
    // The resource name has the package:type/entry form, so a missing copy button yields a message
    // ending in :id/button_copy_sheet_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
