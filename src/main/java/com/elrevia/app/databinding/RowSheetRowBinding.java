/*
 * Holds typed references to the views of the row_sheet_row layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id, stops at the first one that is absent, and
 * otherwise builds an instance whose fields never change. The layout's top element must be a
 * LinearLayout.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowSheetRowBinding implements ViewBinding {
  /**
   * getRoot returns this, so callers can place the whole row in a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSheetRow;

  @NonNull
  public final ImageView imageExpand;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final LinearLayout layoutRowData;

  @NonNull
  public final ConstraintLayout layoutSheetRow;

  @NonNull
  public final LinearLayout layoutSpace;

  @NonNull
  public final CustomTextView textFirstColumn;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private RowSheetRowBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSheetRow,
      @NonNull ImageView imageExpand, @NonNull ImageView imageMenu,
      @NonNull LinearLayout layoutRowData, @NonNull ConstraintLayout layoutSheetRow,
      @NonNull LinearLayout layoutSpace, @NonNull CustomTextView textFirstColumn) {
    this.rootView = rootView;
    this.cardSheetRow = cardSheetRow;
    this.imageExpand = imageExpand;
    this.imageMenu = imageMenu;
    this.layoutRowData = layoutRowData;
    this.layoutSheetRow = layoutSheetRow;
    this.layoutSpace = layoutSpace;
    this.textFirstColumn = textFirstColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. The parent still supplies layout parameters, and
    // the addView below does the attaching. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_sheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSheetRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the error can name the missing
    // view.
    int id;
    missingId: {
      // Lookups run in this order and the first absent view ends the search. For example, if
      // image_menu is missing, the later ids are never checked and the message reads "Missing
      // required view with ID: <package>:id/image_menu".
      id = R.id.card_sheet_row;
      CardView cardSheetRow = ViewBindings.findChildViewById(rootView, id);
      if (cardSheetRow == null) {
        break missingId;
      }

      id = R.id.image_expand;
      ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.layout_row_data;
      LinearLayout layoutRowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowData == null) {
        break missingId;
      }

      id = R.id.layout_sheet_row;
      ConstraintLayout layoutSheetRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetRow == null) {
        break missingId;
      }

      id = R.id.layout_space;
      LinearLayout layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.text_first_column;
      CustomTextView textFirstColumn = ViewBindings.findChildViewById(rootView, id);
      if (textFirstColumn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new RowSheetRowBinding((LinearLayout) rootView, cardSheetRow, imageExpand, imageMenu,
          layoutRowData, layoutSheetRow, layoutSpace, textFirstColumn);
    }
    // Reached only by a break, with id still set to the failed lookup. getResourceName renders it
    // as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
