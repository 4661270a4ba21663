/*
 * Binds the row_date layout to typed fields for a card, two linear layouts and three text views.
 * inflate creates the row and passes its root to bind, or callers bind an existing root directly.
 * bind checks card_date, layout_after, layout_before, text_date, text_dayname and text_month in
 * that order, and the first one not found ends the search and becomes the error. The fields are
 * final, so a holder keeps pointing at the views it was bound with.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class RowDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDate;

  @NonNull
  public final LinearLayout layoutAfter;

  @NonNull
  public final LinearLayout layoutBefore;

  /**
   * Declared as CustomTextBold, while the other two text fields are CustomTextView, so the layout
   * must use that class for text_date.
   */
  @NonNull
  public final CustomTextBold textDate;

  @NonNull
  public final CustomTextView textDayname;

  @NonNull
  public final CustomTextView textMonth;

  private RowDateBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardDate,
      @NonNull LinearLayout layoutAfter, @NonNull LinearLayout layoutBefore,
      @NonNull CustomTextBold textDate, @NonNull CustomTextView textDayname,
      @NonNull CustomTextView textMonth) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.layoutAfter = layoutAfter;
    this.layoutBefore = layoutBefore;
    this.textDate = textDate;
    this.textDayname = textDayname;
    this.textMonth = textMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that the returned view is the row root; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.row_date, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.card_date;
      CardView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.layout_after;
      LinearLayout layoutAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfter == null) {
        break missingId;
      }

      id = R.id.layout_before;
      LinearLayout layoutBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBefore == null) {
        break missingId;
      }

      id = R.id.text_date;
      // If text_date resolves to a view that is not a CustomTextBold, the typed assignment throws
      // ClassCastException rather than breaking to the missing-view error.
      CustomTextBold textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_dayname;
      CustomTextView textDayname = ViewBindings.findChildViewById(rootView, id);
      if (textDayname == null) {
        break missingId;
      }

      id = R.id.text_month;
      CustomTextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires a ConstraintLayout root.
      return new RowDateBinding((ConstraintLayout) rootView, cardDate, layoutAfter, layoutBefore,
          textDate, textDayname, textMonth);
    }
    // For example, "com.elrevia.app:id/card_date" when card_date is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
