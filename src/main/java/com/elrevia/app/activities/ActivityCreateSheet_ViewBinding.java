/*
 * Connects ActivityCreateSheet to its inflated layout with ButterKnife. The constructor looks up
 * seven views by resource id and stores each in a field of the activity. It also gives the three
 * buttons a debouncing click listener that forwards every click to the activity's single
 * onViewClicked method. unbind reverses this by clearing the activity's view fields and detaching
 * the listeners, and it may be called only once after construction.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;

public class ActivityCreateSheet_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ActivityCreateSheet target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still reach them after
   * it has cleared the activity's fields.
   */
  private View viewButtonCreateSheet;

  private View viewButtonAddColumn;

  private View viewButtonRemoveColumn;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view has
   * another type. The quoted string names the field in that message, so a layout that drops a view
   * fails at binding time rather than leaving a null field.
   */
  public ActivityCreateSheet_ViewBinding(final ActivityCreateSheet target, View source) {
    this.target = target;

    View view;
    target.toolbarCreateSheet = Utils.findRequiredViewAsType(source, R.id.toolbar_create_sheet, "field 'toolbarCreateSheet'", Toolbar.class);
    target.editSheetName = Utils.findRequiredViewAsType(source, R.id.edit_sheet_name, "field 'editSheetName'", EditText.class);
    target.spinnerColumns = Utils.findRequiredViewAsType(source, R.id.spinner_columns, "field 'spinnerColumns'", Spinner.class);
    target.layoutColumns = Utils.findRequiredViewAsType(source, R.id.layout_columns, "field 'layoutColumns'", LinearLayout.class);
    // For clickable views the lookup and cast are split, so the one fetched instance is both cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.button_create_sheet, "field 'buttonCreateSheet' and method 'onViewClicked'");
    target.buttonCreateSheet = Utils.castView(view, R.id.button_create_sheet, "field 'buttonCreateSheet'", Button.class);
    viewButtonCreateSheet = view;
    // All three buttons share onViewClicked, so that method must tell them apart, for example by
    // v.getId(). The debouncing wrapper drops a repeat click that arrives before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_column, "field 'buttonAddColumn' and method 'onViewClicked'");
    target.buttonAddColumn = Utils.castView(view, R.id.button_add_column, "field 'buttonAddColumn'", Button.class);
    viewButtonAddColumn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove_column, "field 'buttonRemoveColumn' and method 'onViewClicked'");
    target.buttonRemoveColumn = Utils.castView(view, R.id.button_remove_column, "field 'buttonRemoveColumn'", Button.class);
    viewButtonRemoveColumn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCreateSheet target = this.target;
    // Clearing this.target before anything else means a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCreateSheet = null;
    target.editSheetName = null;
    target.spinnerColumns = null;
    target.layoutColumns = null;
    target.buttonCreateSheet = null;
    target.buttonAddColumn = null;
    target.buttonRemoveColumn = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold a path back to it.
    viewButtonCreateSheet.setOnClickListener(null);
    viewButtonCreateSheet = null;
    viewButtonAddColumn.setOnClickListener(null);
    viewButtonAddColumn = null;
    viewButtonRemoveColumn.setOnClickListener(null);
    viewButtonRemoveColumn = null;
  }
}
