/*
 * Connects an ActivityCreateAttendance instance to its form. Text inputs, layouts, a recycler view
 * and five clickable views are found under source and stored in the target's fields. Every click,
 * whether on the create button, the add-status text, the start and end date texts or the status
 * image, is sent to the target's one onViewClicked method, which must branch on the clicked view.
 * unbind reverses the binding once by nulling all twelve fields and detaching the five listeners.
 */
package com.elrevia.app.attendance.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;

public class ActivityCreateAttendance_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings have already been cleared.
   */
  private ActivityCreateAttendance target;

  /**
   * These five View references exist only so unbind can detach listeners after the typed fields on
   * the target have been cleared.
   */
  private View buttonCreateSpreadsheetView;

  private View textAddStatusView;

  private View textStartDateView;

  private View textEndDateView;

  private View imageStatusView;

  public ActivityCreateAttendance_ViewBinding(ActivityCreateAttendance target, View source) {
    this.target = target;

    // Typed lookups throw with the quoted field name if the id is missing or the view is not the
    // requested class. So CustomEditText must be what the layout actually inflates for these two
    // ids.
    target.toolbarAttendance = Utils.findRequiredViewAsType(source, R.id.toolbar_attendance, "field 'toolbarAttendance'", Toolbar.class);
    target.editSpreadsheetName = Utils.findRequiredViewAsType(source, R.id.edit_spreadsheet_name, "field 'editSpreadsheetName'", CustomEditText.class);
    target.editColumnTitle = Utils.findRequiredViewAsType(source, R.id.edit_column_title, "field 'editColumnTitle'", CustomEditText.class);
    View view;
    // Clickable views are found as a plain View, then cast, so the untyped reference can be saved
    // for unbind. The description names the field and the handler for a clearer failure message.
    view = Utils.findRequiredView(source, R.id.button_create_spreadsheet, "field 'buttonCreateSpreadsheet' and method 'onViewClicked'");
    target.buttonCreateSpreadsheet = Utils.castView(view, R.id.button_create_spreadsheet, "field 'buttonCreateSpreadsheet'", Button.class);
    buttonCreateSpreadsheetView = view;
    // The debouncing wrapper suppresses a rapid repeat click before handing it to onViewClicked,
    // so a double tap on the create button does not reach the handler twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are bound with a single typed lookup and need no saved
    // reference, because unbind has no listener to remove from them.
    target.layoutCreateSpreadsheet = Utils.findRequiredViewAsType(source, R.id.layout_create_spreadsheet, "field 'layoutCreateSpreadsheet'", ConstraintLayout.class);
    target.layoutStatusList = Utils.findRequiredViewAsType(source, R.id.layout_status_list, "field 'layoutStatusList'", LinearLayout.class);
    target.editStatus = Utils.findRequiredViewAsType(source, R.id.edit_status, "field 'editStatus'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_add_status, "field 'textAddStatus' and method 'onViewClicked'");
    target.textAddStatus = Utils.castView(view, R.id.text_add_status, "field 'textAddStatus'", TextView.class);
    textAddStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerStatus = Utils.findRequiredViewAsType(source, R.id.recycler_status, "field 'recyclerStatus'", RecyclerView.class);
    // The start and end date texts share the same handler as every other clickable view here, so
    // onViewClicked must distinguish them by the clickedView it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.text_start_date, "field 'textStartDate' and method 'onViewClicked'");
    target.textStartDate = Utils.castView(view, R.id.text_start_date, "field 'textStartDate'", TextView.class);
    textStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end_date, "field 'textEndDate' and method 'onViewClicked'");
    target.textEndDate = Utils.castView(view, R.id.text_end_date, "field 'textEndDate'", TextView.class);
    textEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The status image is cast to ImageView; if the layout holds another widget type under this
    // id, castView throws at construction.
    view = Utils.findRequiredView(source, R.id.image_status, "field 'imageStatus' and method 'onViewClicked'");
    target.imageStatus = Utils.castView(view, R.id.image_status, "field 'imageStatus'", ImageView.class);
    imageStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local before the field is nulled, so the method can still clear
    // the target's fields while a second unbind call sees null and throws.
    ActivityCreateAttendance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarAttendance = null;
    target.editSpreadsheetName = null;
    target.editColumnTitle = null;
    target.buttonCreateSpreadsheet = null;
    target.layoutCreateSpreadsheet = null;
    target.layoutStatusList = null;
    target.editStatus = null;
    target.textAddStatus = null;
    target.recyclerStatus = null;
    target.textStartDate = null;
    target.textEndDate = null;
    target.imageStatus = null;

    // Detaching each listener drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable after unbind.
    buttonCreateSpreadsheetView.setOnClickListener(null);
    buttonCreateSpreadsheetView = null;
    textAddStatusView.setOnClickListener(null);
    textAddStatusView = null;
    textStartDateView.setOnClickListener(null);
    textStartDateView = null;
    textEndDateView.setOnClickListener(null);
    textEndDateView = null;
    imageStatusView.setOnClickListener(null);
    imageStatusView = null;
  }
}
