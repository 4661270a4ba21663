/*
 * Gives typed access to the views of the row_sheet_type layout, whose top element must be a
 * ConstraintLayout. The inflate overloads create the layout and hand its root to bind. bind
 * resolves seven required children by id in a fixed order, and throws on the first one it cannot
 * find. A returned instance therefore always has every field set, and the fields never change.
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
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowSheetTypeBinding implements ViewBinding {
  /**
   * The layout's top element, exposed through getRoot for placing the row in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSheetType;

  @NonNull
  public final ImageView imagePlus;

  @NonNull
  public final ImageView imagePremium;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final LinearLayout layoutHolder;

  /**
   * Declared as CustomTextBold while textType is a CustomTextView. A view under text_new of
   * another class makes bind fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomTextBold textNew;

  @NonNull
  public final CustomTextView textType;

  private RowSheetTypeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardSheetType,
      @NonNull ImageView imagePlus, @NonNull ImageView imagePremium, @NonNull ImageView imageType,
      @NonNull LinearLayout layoutHolder, @NonNull CustomTextBold textNew,
      @NonNull CustomTextView textType) {
    this.rootView = rootView;
    this.cardSheetType = cardSheetType;
    this.imagePlus = imagePlus;
    this.imagePremium = imagePremium;
    this.imageType = imageType;
    this.layoutHolder = layoutHolder;
    this.textNew = textNew;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSheetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSheetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout parameters,
    // and the addView below attaches when asked. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_sheet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSheetTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing. Example:
    // if card_sheet_type resolves but image_plus does not, the remaining five are skipped and
    // image_plus is reported.
    missingId: {
      id = R.id.card_sheet_type;
      CardView cardSheetType = ViewBindings.findChildViewById(rootView, id);
      if (cardSheetType == null) {
        break missingId;
      }

      id = R.id.image_plus;
      ImageView imagePlus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlus == null) {
        break missingId;
      }

      id = R.id.image_premium;
      ImageView imagePremium = ViewBindings.findChildViewById(rootView, id);
      if (imagePremium == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.layout_holder;
      LinearLayout layoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHolder == null) {
        break missingId;
      }

      id = R.id.text_new;
      CustomTextBold textNew = ViewBindings.findChildViewById(rootView, id);
      if (textNew == null) {
        break missingId;
      }

      id = R.id.text_type;
      CustomTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned views, and casts the root to ConstraintLayout.
      return new RowSheetTypeBinding((ConstraintLayout) rootView, cardSheetType, imagePlus,
          imagePremium, imageType, layoutHolder, textNew, textType);
    }
    // Converts the failed id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
