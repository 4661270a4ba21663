/*
 * Exposes the views of row_categories, whose root is a CardView: the card itself, a menu image and
 * the category text. inflate and bind both end in bind, which checks the two children and throws a
 * NullPointerException naming the first one that is missing.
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
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowCategoriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardCategory;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final CustomTextView textCategory;

  private RowCategoriesBinding(@NonNull CardView rootView, @NonNull CardView cardCategory,
      @NonNull ImageView imageMenu, @NonNull CustomTextView textCategory) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.imageMenu = imageMenu;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so on a break it names the absent view; if neither child
    // is present, image_menu is reported because it is checked first.
    missingId: {
      // The category card is the root, so it is cast rather than searched for. rootView and
      // cardCategory end up as one object, and a root that is not a CardView throws
      // ClassCastException.
      CardView cardCategory = (CardView) rootView;

      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.text_category;
      CustomTextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new RowCategoriesBinding((CardView) rootView, cardCategory, imageMenu, textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
