/*
 * Binds the row_status_count layout to typed fields, for a row that shows a status label and a
 * count inside a card. inflate creates the layout and passes its root to bind. bind checks the
 * three required children in order and builds the instance only if all are present; otherwise it
 * throws naming the first missing id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowStatusCountBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCount;

  @NonNull
  public final CustomTextBold textCount;

  @NonNull
  public final CustomTextView textStatus;

  private RowStatusCountBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardCount,
      @NonNull CustomTextBold textCount, @NonNull CustomTextView textStatus) {
    this.rootView = rootView;
    this.cardCount = cardCount;
    this.textCount = textCount;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStatusCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStatusCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching happens through addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_status_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStatusCountBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and leaves id set to the lookup that failed.
    // For example, a missing text_count stops the search before text_status is checked.
    missingId: {
      id = R.id.card_count;
      CardView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.text_count;
      CustomTextBold textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_status;
      CustomTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new RowStatusCountBinding((ConstraintLayout) rootView, cardCount, textCount,
          textStatus);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
