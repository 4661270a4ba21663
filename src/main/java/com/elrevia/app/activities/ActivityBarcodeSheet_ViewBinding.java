/*
 * Fills twenty-six fields of ActivityBarcodeSheet with views from source and attaches debounced
 * click listeners to eight of them, each forwarding to the activity's single onViewClicked. unbind
 * reverses this: it nulls every field, then takes the listeners off the eight views it kept. Each
 * lookup is required, so the layout must contain every id with the expected view type, or the
 * constructor throws before the activity can use any field. The activity owns the views; this
 * object keeps only what unbind needs, and unbind may be called once.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomCheckBox;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public class ActivityBarcodeSheet_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ActivityBarcodeSheet activity;

  /**
   * Each of the eight view fields below holds a clickable view, so unbind can clear its listener
   * without reading the activity's fields, which it nulls first.
   */
  private View viewBtnTryAgain;

  private View viewButtonAddRow;

  private View viewButtonAddBarcode;

  private View viewImageCloseCard;

  private View viewLayoutAddManually;

  private View viewLayoutScan;

  private View viewLayoutPromotion;

  private View viewButtonAddSubsheet;

  public ActivityBarcodeSheet_ViewBinding(final ActivityBarcodeSheet activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType finds the id in source and checks the type. The quoted text names the
    // field in the exception thrown when either step fails.
    activity.toolbarBarcodeSheet = Utils.findRequiredViewAsType(source, R.id.toolbar_barcode_sheet, "field 'toolbarBarcodeSheet'", Toolbar.class);
    activity.recyclerBarcodes = Utils.findRequiredViewAsType(source, R.id.recycler_barcodes, "field 'recyclerBarcodes'", RecyclerView.class);
    activity.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    View view;
    // Clickable views take two steps: findRequiredView returns a plain View to keep and attach the
    // listener to, and castView checks its type before storing it in the activity.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    activity.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", CustomTextView.class);
    viewBtnTryAgain = view;
    // Every clickable view gets its own debouncing listener, but all of them call onViewClicked. A
    // tap on one view blocks taps on the others until the main thread resets the shared debounce
    // flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Fields with no click handler are only looked up and cast, so unbind just nulls them.
    activity.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", ConstraintLayout.class);
    activity.textAddRow = Utils.findRequiredViewAsType(source, R.id.text_add_row, "field 'textAddRow'", CustomTextView.class);
    activity.textTryAgain = Utils.findRequiredViewAsType(source, R.id.text_try_again, "field 'textTryAgain'", CustomTextView.class);
    activity.layoutEmptyScreen = Utils.findRequiredViewAsType(source, R.id.layout_empty_screen, "field 'layoutEmptyScreen'", LinearLayout.class);
    // buttonAddRow and textAddRow are different ids; only the button gets a listener.
    view = Utils.findRequiredView(source, R.id.button_add_row, "field 'buttonAddRow' and method 'onViewClicked'");
    activity.buttonAddRow = Utils.castView(view, R.id.button_add_row, "field 'buttonAddRow'", ImageView.class);
    viewButtonAddRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The two input fields are bound for reading only; no listener is attached to them here.
    activity.editQuantity = Utils.findRequiredViewAsType(source, R.id.edit_quantity, "field 'editQuantity'", CustomEditText.class);
    activity.editBarcode = Utils.findRequiredViewAsType(source, R.id.edit_barcode, "field 'editBarcode'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.button_add_barcode, "field 'buttonAddBarcode' and method 'onViewClicked'");
    activity.buttonAddBarcode = Utils.castView(view, R.id.button_add_barcode, "field 'buttonAddBarcode'", CustomButton.class);
    viewButtonAddBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.cardAddBarcode = Utils.findRequiredViewAsType(source, R.id.card_add_barcode, "field 'cardAddBarcode'", CardView.class);
    // imageCloseCard is clickable, but cardAddBarcode, bound just above, is not; any hiding of the
    // card is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_close_card, "field 'imageCloseCard' and method 'onViewClicked'");
    activity.imageCloseCard = Utils.castView(view, R.id.image_close_card, "field 'imageCloseCard'", ImageView.class);
    viewImageCloseCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // layoutAddManually and layoutScan are whole layouts made clickable, so onViewClicked receives
    // the layout itself, not a child inside it.
    view = Utils.findRequiredView(source, R.id.layout_add_manually, "field 'layoutAddManually' and method 'onViewClicked'");
    activity.layoutAddManually = Utils.castView(view, R.id.layout_add_manually, "field 'layoutAddManually'", LinearLayout.class);
    viewLayoutAddManually = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'layoutScan' and method 'onViewClicked'");
    activity.layoutScan = Utils.castView(view, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
    viewLayoutScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.cardButtons = Utils.findRequiredViewAsType(source, R.id.card_buttons, "field 'cardButtons'", CardView.class);
    activity.layoutAddProgress = Utils.findRequiredViewAsType(source, R.id.layout_add_progress, "field 'layoutAddProgress'", RelativeLayout.class);
    activity.checkboxUpdateDate = Utils.findRequiredViewAsType(source, R.id.checkbox_update_date, "field 'checkboxUpdateDate'", CustomCheckBox.class);
    activity.textRepeatAlert = Utils.findRequiredViewAsType(source, R.id.text_repeat_alert, "field 'textRepeatAlert'", CustomTextView.class);
    // layoutPromotion is clickable, but textPromotion inside or beside it is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_promotion, "field 'layoutPromotion' and method 'onViewClicked'");
    activity.layoutPromotion = Utils.castView(view, R.id.layout_promotion, "field 'layoutPromotion'", LinearLayout.class);
    viewLayoutPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.textPromotion = Utils.findRequiredViewAsType(source, R.id.text_promotion, "field 'textPromotion'", TextView.class);
    // Only the refresh layout is bound here; no refresh listener is set in this class.
    activity.layoutPullToRefresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_to_refresh, "field 'layoutPullToRefresh'", SwipeRefreshLayout.class);
    // buttonAddSubsheet is the last clickable view; recyclerSubsheets and layoutSubsheetsList
    // after it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.button_add_subsheet, "field 'buttonAddSubsheet' and method 'onViewClicked'");
    activity.buttonAddSubsheet = Utils.castView(view, R.id.button_add_subsheet, "field 'buttonAddSubsheet'", ImageView.class);
    viewButtonAddSubsheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.recyclerSubsheets = Utils.findRequiredViewAsType(source, R.id.recycler_subsheets, "field 'recyclerSubsheets'", RecyclerView.class);
    activity.layoutSubsheetsList = Utils.findRequiredViewAsType(source, R.id.layout_subsheets_list, "field 'layoutSubsheetsList'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ActivityBarcodeSheet activity = this.activity;
    // Throws rather than returning quietly, so a double unbind shows up at once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the activity reference is gone even if a later step throws.
    this.activity = null;

    // After this block, any activity code that reads these fields gets null, so it must not touch
    // views after unbind.
    activity.toolbarBarcodeSheet = null;
    activity.recyclerBarcodes = null;
    activity.layoutProgress = null;
    activity.btnTryAgain = null;
    activity.layoutTryAgain = null;
    activity.textAddRow = null;
    activity.textTryAgain = null;
    activity.layoutEmptyScreen = null;
    activity.buttonAddRow = null;
    activity.editQuantity = null;
    activity.editBarcode = null;
    activity.buttonAddBarcode = null;
    activity.cardAddBarcode = null;
    activity.imageCloseCard = null;
    activity.layoutAddManually = null;
    activity.layoutScan = null;
    activity.cardButtons = null;
    activity.layoutAddProgress = null;
    activity.checkboxUpdateDate = null;
    activity.textRepeatAlert = null;
    activity.layoutPromotion = null;
    activity.textPromotion = null;
    activity.layoutPullToRefresh = null;
    activity.buttonAddSubsheet = null;
    activity.recyclerSubsheets = null;
    activity.layoutSubsheetsList = null;

    // Each listener is removed before its stored view is dropped, since the view could outlive
    // this binding and would otherwise keep a listener that refers to the activity.
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
    viewButtonAddRow.setOnClickListener(null);
    viewButtonAddRow = null;
    viewButtonAddBarcode.setOnClickListener(null);
    viewButtonAddBarcode = null;
    viewImageCloseCard.setOnClickListener(null);
    viewImageCloseCard = null;
    viewLayoutAddManually.setOnClickListener(null);
    viewLayoutAddManually = null;
    viewLayoutScan.setOnClickListener(null);
    viewLayoutScan = null;
    viewLayoutPromotion.setOnClickListener(null);
    viewLayoutPromotion = null;
    viewButtonAddSubsheet.setOnClickListener(null);
    viewButtonAddSubsheet = null;
  }
}
