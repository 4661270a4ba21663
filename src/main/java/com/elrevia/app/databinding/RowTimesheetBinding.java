/*
 * Binds the row_timesheet layout: a card holding a date, a time and a total-hours text under a
 * ConstraintLayout root. inflate creates the layout and hands the root to bind. bind resolves the
 * four required children in order. It constructs the instance only if every one is found;
 * otherwise it throws naming the first missing id.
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

public final class RowTimesheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTimesheet;

  /**
   * Typed as CustomTextBold, like textTotalHours, while textTime is a CustomTextView. A view of a
   * different class under text_date causes a ClassCastException in bind.
   */
  @NonNull
  public final CustomTextBold textDate;

  @NonNull
  public final CustomTextView textTime;

  @NonNull
  public final CustomTextBold textTotalHours;

  private RowTimesheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardTimesheet, @NonNull CustomTextBold textDate,
      @NonNull CustomTextView textTime, @NonNull CustomTextBold textTotalHours) {
    this.rootView = rootView;
    this.cardTimesheet = cardTimesheet;
    this.textDate = textDate;
    this.textTime = textTime;
    this.textTotalHours = textTotalHours;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only provides layout parameters. addView attaches when
    // requested, and throws on a null parent.
    View root = inflater.inflate(R.layout.row_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTimesheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the right view. For example, a missing
    // text_time skips the text_total_hours check and names text_time.
    missingId: {
      id = R.id.card_timesheet;
      CardView cardTimesheet = ViewBindings.findChildViewById(rootView, id);
      if (cardTimesheet == null) {
        break missingId;
      }

      id = R.id.text_date;
      CustomTextBold textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_time;
      CustomTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_total_hours;
      CustomTextBold textTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (textTotalHours == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must cast to ConstraintLayout.
      return new RowTimesheetBinding((ConstraintLayout) rootView, cardTimesheet, textDate, textTime,
          textTotalHours);
    }
    // Turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
