/*
 * Binds the row_expense layout to typed fields for a card and three text views. inflate builds the
 * row and hands its root to bind. bind resolves card_expense, text_cost, text_description and
 * text_type in order and throws, naming the first id it cannot find.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up like the other views, so card_expense has to sit below the row root and not be the
   * root.
   */
  @NonNull
  public final CardView cardExpense;

  @NonNull
  public final TextView textCost;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textType;

  private RowExpenseBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardExpense,
      @NonNull TextView textCost, @NonNull TextView textDescription, @NonNull TextView textType) {
    this.rootView = rootView;
    this.cardExpense = cardExpense;
    this.textCost = textCost;
    this.textDescription = textDescription;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind gets the row root; attaching to the parent is done
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExpenseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.card_expense;
      // The lookup is typed by the local variable, so a view under this id that is not a CardView
      // throws ClassCastException here.
      CardView cardExpense = ViewBindings.findChildViewById(rootView, id);
      if (cardExpense == null) {
        break missingId;
      }

      id = R.id.text_cost;
      TextView textCost = ViewBindings.findChildViewById(rootView, id);
      if (textCost == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the row's root must be a ConstraintLayout for
      // this cast.
      return new RowExpenseBinding((ConstraintLayout) rootView, cardExpense, textCost,
          textDescription, textType);
    }
    // For example, "com.elrevia.app:id/text_cost" if text_cost is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
