/*
 * Binds the single text view of the row_expense_section_header layout. inflate creates the row and
 * passes its root to bind, which either wraps the text view or throws when text_date is missing.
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

public final class RowExpenseSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the name textDate with the date row's binding but is a plain TextView, resolved from
   * this layout's own text_date id.
   */
  @NonNull
  public final TextView textDate;

  private RowExpenseSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExpenseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExpenseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the header root; a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_expense_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExpenseSectionHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the error path can name it; with one lookup, the error
    // can only name text_date.
    int id;
    missingId: {
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast requires the header's root to be a ConstraintLayout.
      return new RowExpenseSectionHeaderBinding((ConstraintLayout) rootView, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
