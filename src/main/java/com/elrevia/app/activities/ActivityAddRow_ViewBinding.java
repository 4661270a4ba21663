/*
 * Looks up the add-row screen's views in source, stores them in ActivityAddRow's fields, and sends
 * taps on the submit and try-again buttons to the activity's onViewClicked. unbind later reverses
 * both steps. Run the constructor only once the layout holding these ids is in source: each
 * required lookup throws if an id is missing or the view has a different type. unbind may run only
 * once.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public class ActivityAddRow_ViewBinding implements Unbinder {
  private ActivityAddRow activity;

  /**
   * Holds the raw view apart from activity.buttonSubmit, so unbind can still remove its listener
   * after the activity's fields are nulled.
   */
  private View viewButtonSubmit;

  private View viewBtnTryAgain;

  public ActivityAddRow_ViewBinding(final ActivityAddRow activity, View source) {
    this.activity = activity;

    activity.toolbarAddRow = Utils.findRequiredViewAsType(source, R.id.toolbar_add_row, "field 'toolbarAddRow'", Toolbar.class);
    activity.layoutInputs = Utils.findRequiredViewAsType(source, R.id.layout_inputs, "field 'layoutInputs'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    activity.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    // Both listeners call the same onViewClicked, so that method must tell the buttons apart by
    // the view it receives. The debouncing listener drops a second tap that arrives before the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    activity.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", CustomTextView.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityAddRow activity = this.activity;
    // A second call fails here, because the first call set this.activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbarAddRow = null;
    activity.layoutInputs = null;
    activity.buttonSubmit = null;
    activity.btnTryAgain = null;
    activity.layoutTryAgain = null;

    // Removing the listeners ends their hold on the activity, which the anonymous classes captured
    // in the constructor.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
  }
}
