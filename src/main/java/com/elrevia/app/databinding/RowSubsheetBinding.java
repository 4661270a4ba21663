/*
 * Wraps the row_subsheet layout in typed fields for a row with a card, a name label and a menu
 * icon. The inflate overloads create the layout and pass its root to bind. bind finds each
 * required child in a fixed order and throws on the first one missing. The top element serves both
 * as the root and as layoutContent, so that field is never looked up.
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

public final class RowSubsheetBinding implements ViewBinding {
  /**
   * The same object as layoutContent, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSubsheet;

  @NonNull
  public final ImageView imageSubsheetMenu;

  /**
   * Holds the root ConstraintLayout itself, not a child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMargin;

  @NonNull
  public final ConstraintLayout layoutSubsheet;

  @NonNull
  public final CustomTextView textSubsheetName;

  private RowSubsheetBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardSubsheet,
      @NonNull ImageView imageSubsheetMenu, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout layoutMargin, @NonNull ConstraintLayout layoutSubsheet,
      @NonNull CustomTextView textSubsheetName) {
    this.rootView = rootView;
    this.cardSubsheet = cardSubsheet;
    this.imageSubsheetMenu = imageSubsheetMenu;
    this.layoutContent = layoutContent;
    this.layoutMargin = layoutMargin;
    this.layoutSubsheet = layoutSubsheet;
    this.textSubsheetName = textSubsheetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only contributes layout parameters. addView below attaches
    // when requested, and throws on a null parent.
    View root = inflater.inflate(R.layout.row_subsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubsheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.card_subsheet;
      CardView cardSubsheet = ViewBindings.findChildViewById(rootView, id);
      if (cardSubsheet == null) {
        break missingId;
      }

      id = R.id.image_subsheet_menu;
      ImageView imageSubsheetMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageSubsheetMenu == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, with no null check and no id
      // assignment. A missing-view error can therefore never name this view, and a root of another
      // class fails here with a ClassCastException.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      // Checked after the root cast. For example, if layout_margin is absent, the message names
      // layout_margin and layout_subsheet is never looked up.
      id = R.id.layout_margin;
      LinearLayout layoutMargin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMargin == null) {
        break missingId;
      }

      id = R.id.layout_subsheet;
      ConstraintLayout layoutSubsheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsheet == null) {
        break missingId;
      }

      id = R.id.text_subsheet_name;
      CustomTextView textSubsheetName = ViewBindings.findChildViewById(rootView, id);
      if (textSubsheetName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root appears twice: as rootView and as
      // layoutContent.
      return new RowSubsheetBinding((ConstraintLayout) rootView, cardSubsheet, imageSubsheetMenu,
          layoutContent, layoutMargin, layoutSubsheet, textSubsheetName);
    }
    // Uses the id left by the failed lookup to build a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
