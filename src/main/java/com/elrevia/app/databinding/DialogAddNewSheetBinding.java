/*
 * Holds typed references to the views of the add-new-sheet dialog layout, whose root is a
 * CardView. Both inflate methods build the layout and pass its root to bind. bind looks up five
 * required children in a fixed order and hands them to the private constructor, so every instance
 * comes from bind and every field is non-null. A missing child stops binding with a
 * NullPointerException that names the missing resource.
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

public final class DialogAddNewSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonAddSheet;

  @NonNull
  public final CustomEditText editSheetName;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final CustomTextView textSheetTitle;

  @NonNull
  public final CustomTextView textSpreadsheetTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The fields are final, so the
   * references never change for the life of the instance.
   */
  private DialogAddNewSheetBinding(@NonNull CardView rootView,
      @NonNull CustomButton buttonAddSheet, @NonNull CustomEditText editSheetName,
      @NonNull ImageView imageClose, @NonNull CustomTextView textSheetTitle,
      @NonNull CustomTextView textSpreadsheetTitle) {
    this.rootView = rootView;
    this.buttonAddSheet = buttonAddSheet;
    this.editSheetName = editSheetName;
    this.imageClose = imageClose;
    this.textSheetTitle = textSheetTitle;
    this.textSpreadsheetTitle = textSpreadsheetTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, there is no parent to supply layout params, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflated root is what reaches bind, even though the
    // parent still supplies its layout params. Attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.dialog_add_new_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.button_add_sheet;
      CustomButton buttonAddSheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSheet == null) {
        break missingId;
      }

      id = R.id.edit_sheet_name;
      CustomEditText editSheetName = ViewBindings.findChildViewById(rootView, id);
      if (editSheetName == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_sheet_title;
      CustomTextView textSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSheetTitle == null) {
        break missingId;
      }

      id = R.id.text_spreadsheet_title;
      CustomTextView textSpreadsheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpreadsheetTitle == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A root that is not a CardView fails
      // here with a ClassCastException.
      return new DialogAddNewSheetBinding((CardView) rootView, buttonAddSheet, editSheetName,
          imageClose, textSheetTitle, textSpreadsheetTitle);
    }
    // id still holds the lookup that failed. For example, if button_add_sheet is found but
    // edit_sheet_name is not, id equals R.id.edit_sheet_name, and getResourceName expands it to
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
