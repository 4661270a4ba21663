/*
 * Looks up six views of the contacts screen in source and stores them in ActivityContacts' fields,
 * then nulls them in unbind. No click listener is attached, so this binding keeps only the
 * activity reference and unbind has no listeners to remove.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public class ActivityContacts_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private ActivityContacts activity;

  public ActivityContacts_ViewBinding(ActivityContacts activity, View source) {
    this.activity = activity;

    activity.toolbarContacts = Utils.findRequiredViewAsType(source, R.id.toolbar_contacts, "field 'toolbarContacts'", Toolbar.class);
    activity.recyclerSheetRows = Utils.findRequiredViewAsType(source, R.id.recycler_sheet_rows, "field 'recyclerSheetRows'", RecyclerView.class);
    activity.layoutSync = Utils.findRequiredViewAsType(source, R.id.layout_sync, "field 'layoutSync'", LinearLayout.class);
    activity.textSync = Utils.findRequiredViewAsType(source, R.id.text_sync, "field 'textSync'", CustomTextView.class);
    // btnTryAgain is bound only as a field and cast to CustomTextView; taps on it are not routed
    // to the activity here.
    activity.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btn_try_again, "field 'btnTryAgain'", CustomTextView.class);
    activity.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityContacts activity = this.activity;
    // A repeated unbind throws instead of doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling these fields lets the views be freed while the activity lives on; code that reads
    // them after unbind gets null.
    activity.toolbarContacts = null;
    activity.recyclerSheetRows = null;
    activity.layoutSync = null;
    activity.textSync = null;
    activity.btnTryAgain = null;
    activity.layoutTryAgain = null;
  }
}
