/*
 * Binds the activity_create_attendance layout to sixteen typed fields covering its edit fields,
 * status list, suggestion list, date texts and toolbar. inflate builds the tree and hands its root
 * to bind, which looks up every id in a fixed order and calls the private constructor only when
 * all are found. Each returned instance therefore holds non-null views in all fields; any missing
 * id ends in a NullPointerException that names it.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityCreateAttendanceBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonCreateSpreadsheet;

  @NonNull
  public final CustomEditText editColumnTitle;

  @NonNull
  public final CustomEditText editSpreadsheetName;

  @NonNull
  public final EditText editStatus;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ConstraintLayout layoutCreateSpreadsheet;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final LinearLayout layoutStatusList;

  @NonNull
  public final RecyclerView recyclerStatus;

  @NonNull
  public final RecyclerView recyclerSuggestions;

  @NonNull
  public final CustomTextView textAddStatus;

  @NonNull
  public final CustomTextView textAttendanceStatus;

  @NonNull
  public final CustomTextView textAttendeeLabel;

  @NonNull
  public final CustomTextView textEndDate;

  @NonNull
  public final CustomTextView textStartDate;

  @NonNull
  public final Toolbar toolbarAttendance;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCreateAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonCreateSpreadsheet, @NonNull CustomEditText editColumnTitle,
      @NonNull CustomEditText editSpreadsheetName, @NonNull EditText editStatus,
      @NonNull ImageView imageStatus, @NonNull ConstraintLayout layoutCreateSpreadsheet,
      @NonNull LinearLayout layoutDuration, @NonNull LinearLayout layoutStatusList,
      @NonNull RecyclerView recyclerStatus, @NonNull RecyclerView recyclerSuggestions,
      @NonNull CustomTextView textAddStatus, @NonNull CustomTextView textAttendanceStatus,
      @NonNull CustomTextView textAttendeeLabel, @NonNull CustomTextView textEndDate,
      @NonNull CustomTextView textStartDate, @NonNull Toolbar toolbarAttendance) {
    this.rootView = rootView;
    this.buttonCreateSpreadsheet = buttonCreateSpreadsheet;
    this.editColumnTitle = editColumnTitle;
    this.editSpreadsheetName = editSpreadsheetName;
    this.editStatus = editStatus;
    this.imageStatus = imageStatus;
    this.layoutCreateSpreadsheet = layoutCreateSpreadsheet;
    this.layoutDuration = layoutDuration;
    this.layoutStatusList = layoutStatusList;
    this.recyclerStatus = recyclerStatus;
    this.recyclerSuggestions = recyclerSuggestions;
    this.textAddStatus = textAddStatus;
    this.textAttendanceStatus = textAttendanceStatus;
    this.textAttendeeLabel = textAttendeeLabel;
    this.textEndDate = textEndDate;
    this.textStartDate = textStartDate;
    this.toolbarAttendance = toolbarAttendance;
  }

  /**
   * Returns the concrete ConstraintLayout type rather than View, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams built from its layout attributes
   * until something attaches it.
   */
  @NonNull
  public static ActivityCreateAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself; the parent, when
    // given, only decides the type of LayoutParams created.
    View root = inflater.inflate(R.layout.activity_create_attendance, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any inflated tree with these sixteen ids works, but its root must be a ConstraintLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityCreateAttendanceBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with its id as soon as one is missing.
    int id;
    // id is declared outside this block so that, after a break, it still names the view that was
    // not found.
    missingId: {
      // Lookups follow field order, so only the first missing id is reported; if both edit_status
      // and text_end_date are absent, the message names edit_status.
      id = R.id.button_create_spreadsheet;
      CustomButton buttonCreateSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateSpreadsheet == null) {
        break missingId;
      }

      id = R.id.edit_column_title;
      CustomEditText editColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (editColumnTitle == null) {
        break missingId;
      }

      id = R.id.edit_spreadsheet_name;
      CustomEditText editSpreadsheetName = ViewBindings.findChildViewById(rootView, id);
      if (editSpreadsheetName == null) {
        break missingId;
      }

      id = R.id.edit_status;
      // The found view is assigned to EditText, a different declared type from the two
      // CustomEditText fields; a view at this id that is not an EditText fails here with
      // ClassCastException, not with the missing-view error.
      EditText editStatus = ViewBindings.findChildViewById(rootView, id);
      if (editStatus == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.layout_create_spreadsheet;
      ConstraintLayout layoutCreateSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateSpreadsheet == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layout_status_list;
      LinearLayout layoutStatusList = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusList == null) {
        break missingId;
      }

      id = R.id.recycler_status;
      RecyclerView recyclerStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStatus == null) {
        break missingId;
      }

      id = R.id.recycler_suggestions;
      RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestions == null) {
        break missingId;
      }

      id = R.id.text_add_status;
      CustomTextView textAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (textAddStatus == null) {
        break missingId;
      }

      id = R.id.text_attendance_status;
      CustomTextView textAttendanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (textAttendanceStatus == null) {
        break missingId;
      }

      id = R.id.text_attendee_label;
      CustomTextView textAttendeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAttendeeLabel == null) {
        break missingId;
      }

      id = R.id.text_end_date;
      CustomTextView textEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textEndDate == null) {
        break missingId;
      }

      id = R.id.text_start_date;
      CustomTextView textStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textStartDate == null) {
        break missingId;
      }

      id = R.id.toolbar_attendance;
      Toolbar toolbarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAttendance == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view.
      return new ActivityCreateAttendanceBinding((ConstraintLayout) rootView, buttonCreateSpreadsheet,
          editColumnTitle, editSpreadsheetName, editStatus, imageStatus, layoutCreateSpreadsheet,
          layoutDuration, layoutStatusList, recyclerStatus, recyclerSuggestions, textAddStatus,
          textAttendanceStatus, textAttendeeLabel, textEndDate, textStartDate, toolbarAttendance);
    }
    // getResourceName turns the int id into its package:id/entry name, e.g.
    // com.elrevia.app:id/toolbar_attendance.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, never by returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
