/*
 * Binds the row_sheet layout, whose CardView root contains a shared-status image, a premium
 * indicator LinearLayout, and date and name texts. The root is exposed twice, through getRoot and
 * as cardSheet, and both are the same object. inflate hands the new tree to bind, which casts the
 * root first and then finds four children by id. It throws a NullPointerException named after the
 * first missing one.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same view as rootView: bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final CardView cardSheet;

  @NonNull
  public final AppCompatImageView imageSharedStatus;

  @NonNull
  public final LinearLayout layoutPremiumIndicator;

  @NonNull
  public final CustomTextView textSheetDate;

  @NonNull
  public final CustomTextView textSheetName;

  private RowSheetBinding(@NonNull CardView rootView, @NonNull CardView cardSheet,
      @NonNull AppCompatImageView imageSharedStatus,
      @NonNull LinearLayout layoutPremiumIndicator, @NonNull CustomTextView textSheetDate,
      @NonNull CustomTextView textSheetName) {
    this.rootView = rootView;
    this.cardSheet = cardSheet;
    this.imageSharedStatus = imageSharedStatus;
    this.layoutPremiumIndicator = layoutPremiumIndicator;
    this.textSheetDate = textSheetDate;
    this.textSheetName = textSheetName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so when attachToParent is true, the add below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with a
      // ClassCastException rather than the missing-view error. This step cannot break out of the
      // block, so id is first set on the next line.
      CardView cardSheet = (CardView) rootView;

      // The order is image_shared_status, layout_premium_indicator, text_sheet_date,
      // text_sheet_name. With only text_sheet_name missing, three lookups succeed and the error
      // names text_sheet_name.
      id = R.id.image_shared_status;
      AppCompatImageView imageSharedStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageSharedStatus == null) {
        break missingId;
      }

      id = R.id.layout_premium_indicator;
      LinearLayout layoutPremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumIndicator == null) {
        break missingId;
      }

      id = R.id.text_sheet_date;
      CustomTextView textSheetDate = ViewBindings.findChildViewById(rootView, id);
      if (textSheetDate == null) {
        break missingId;
      }

      id = R.id.text_sheet_name;
      CustomTextView textSheetName = ViewBindings.findChildViewById(rootView, id);
      if (textSheetName == null) {
        break missingId;
      }

      return new RowSheetBinding((CardView) rootView, cardSheet, imageSharedStatus,
          layoutPremiumIndicator, textSheetDate, textSheetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
