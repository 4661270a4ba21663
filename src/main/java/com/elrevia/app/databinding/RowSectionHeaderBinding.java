/*
 * Binds the row_section_header layout: a ConstraintLayout root holding a date text and a quantity
 * text, both plain TextViews. The inflate overloads build the view tree and pass it to bind, which
 * finds both children by id and throws a NullPointerException naming the first one absent.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textQuantity;

  private RowSectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textDate,
      @NonNull TextView textQuantity) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so the parent only informs layout params and the
    // row is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.row_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // text_date is searched before text_quantity, so when text_date is missing, text_quantity is
      // never looked up.
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      // This cast fails unless the layout root is a ConstraintLayout.
      return new RowSectionHeaderBinding((ConstraintLayout) rootView, textDate, textQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
