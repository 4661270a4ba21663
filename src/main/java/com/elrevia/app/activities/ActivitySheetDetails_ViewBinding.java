/*
 * Binds ActivitySheetDetails to its layout through ButterKnife. Fifteen views are found by id and
 * written into the activity's fields: the toolbar, the rows and subsheets lists, the progress,
 * empty and retry layouts, pull-to-refresh and the promotion views. Five of them get a debouncing
 * click listener that calls the activity's one onViewClicked method: the add-row text, the retry
 * button, the add-row and add-subsheet images and the promotion layout. unbind clears every field
 * and listener and must follow the constructor exactly once.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public class ActivitySheetDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value afterwards marks the binding as
   * released.
   */
  private ActivitySheetDetails target;

  /**
   * Each clickable view is held here, so unbind can detach its listener independently of the
   * activity's own field for it.
   */
  private View viewTextAddRow;

  private View viewBtnTryAgain;

  private View viewButtonAddRow;

  private View viewButtonAddSubsheet;

  private View viewLayoutPromotion;

  /**
   * A missing or wrongly typed view makes its lookup throw IllegalStateException, with the quoted
   * field or method name in the message.
   */
  public ActivitySheetDetails_ViewBinding(final ActivitySheetDetails target, View source) {
    this.target = target;

    View view;
    target.toolbarSheetDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_sheet_detail, "field 'toolbarSheetDetail'", Toolbar.class);
    target.recyclerSheetRows = Utils.findRequiredViewAsType(source, R.id.recycler_sheet_rows, "field 'recyclerSheetRows'", RecyclerView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    // findRequiredView fetches the view once, so the same instance is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.text_add_row, "field 'textAddRow' and method 'onViewClicked'");
    target.textAddRow = Utils.castView(view, R.id.text_add_row, "field 'textAddRow'", CustomTextView.class);
    viewTextAddRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click goes to the same handler, which receives the clicked view and must branch on
        // its id.
        target.onViewClicked(v);
      }
    });
    // textTryAgain and btnTryAgain use different ids; only btnTryAgain takes clicks.
    target.textTryAgain = Utils.findRequiredViewAsType(source, R.id.text_try_again, "field 'textTryAgain'", CustomTextView.class);
    target.layoutEmptyScreen = Utils.findRequiredViewAsType(source, R.id.layout_empty_screen, "field 'layoutEmptyScreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", CustomTextView.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_add_row, "field 'buttonAddRow' and method 'onViewClicked'");
    target.buttonAddRow = Utils.castView(view, R.id.button_add_row, "field 'buttonAddRow'", ImageView.class);
    viewButtonAddRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPullToRefresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_to_refresh, "field 'layoutPullToRefresh'", SwipeRefreshLayout.class);
    // buttonAddSubsheet is an ImageView, not a Button; any view can take a click listener, so the
    // cast only checks the layout's type.
    view = Utils.findRequiredView(source, R.id.button_add_subsheet, "field 'buttonAddSubsheet' and method 'onViewClicked'");
    target.buttonAddSubsheet = Utils.castView(view, R.id.button_add_subsheet, "field 'buttonAddSubsheet'", ImageView.class);
    viewButtonAddSubsheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSubsheets = Utils.findRequiredViewAsType(source, R.id.recycler_subsheets, "field 'recyclerSubsheets'", RecyclerView.class);
    target.layoutSubsheetsList = Utils.findRequiredViewAsType(source, R.id.layout_subsheets_list, "field 'layoutSubsheetsList'", ConstraintLayout.class);
    // A whole LinearLayout is made clickable here, so a tap anywhere inside layoutPromotion
    // reaches onViewClicked unless a child consumes it.
    view = Utils.findRequiredView(source, R.id.layout_promotion, "field 'layoutPromotion' and method 'onViewClicked'");
    target.layoutPromotion = Utils.castView(view, R.id.layout_promotion, "field 'layoutPromotion'", LinearLayout.class);
    viewLayoutPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textPromotion = Utils.findRequiredViewAsType(source, R.id.text_promotion, "field 'textPromotion'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySheetDetails target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSheetDetail = null;
    target.recyclerSheetRows = null;
    target.layoutProgress = null;
    target.textAddRow = null;
    target.textTryAgain = null;
    target.layoutEmptyScreen = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;
    target.buttonAddRow = null;
    target.layoutPullToRefresh = null;
    target.buttonAddSubsheet = null;
    target.recyclerSubsheets = null;
    target.layoutSubsheetsList = null;
    target.layoutPromotion = null;
    target.textPromotion = null;

    // Listeners are removed after the activity's fields are nulled. This still works because these
    // saved references are separate from those fields. Detaching them also drops the listeners'
    // captured reference to the activity.
    viewTextAddRow.setOnClickListener(null);
    viewTextAddRow = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
    viewButtonAddRow.setOnClickListener(null);
    viewButtonAddRow = null;
    viewButtonAddSubsheet.setOnClickListener(null);
    viewButtonAddSubsheet = null;
    viewLayoutPromotion.setOnClickListener(null);
    viewLayoutPromotion = null;
  }
}
