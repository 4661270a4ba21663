/*
 * Gives typed access to the views of the activity_barcode_sheet layout, so callers can reach them
 * without looking each one up by id. Either inflate overload builds the tree from
 * R.layout.activity_barcode_sheet and passes its root to bind. bind finds thirty-four required
 * children by id and hands them, with the root, to the private constructor. If any child is
 * absent, no binding is produced and an exception names the first missing id. Once built, a
 * binding only exposes the references it was given and changes nothing in the tree.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomCheckBox;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * Every field is final and set once by the private constructor, so a binding can only come from
 * inflate or bind, and both reach the constructor only after every lookup has succeeded.
 */
public final class ActivityBarcodeSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same View passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnTryAgain;

  @NonNull
  public final CustomButton buttonAddBarcode;

  @NonNull
  public final ImageView buttonAddRow;

  @NonNull
  public final ImageView buttonAddSubsheet;

  @NonNull
  public final CardView cardAddBarcode;

  @NonNull
  public final CardView cardButtons;

  @NonNull
  public final CustomCheckBox checkboxUpdateDate;

  @NonNull
  public final CustomEditText editBarcode;

  @NonNull
  public final CustomEditText editQuantity;

  @NonNull
  public final ImageView imageCloseCard;

  @NonNull
  public final LinearLayout layoutAddManually;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final ConstraintLayout layoutBarcodeAds;

  @NonNull
  public final LinearLayout layoutEmptyScreen;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutPromotion;

  @NonNull
  public final SwipeRefreshLayout layoutPullToRefresh;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final ConstraintLayout layoutSubsheetsList;

  @NonNull
  public final TabLayout layoutTabs;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout layoutTryAgain;

  @NonNull
  public final LinearLayout layoutUnlockEdit;

  @NonNull
  public final RecyclerView recyclerBarcodes;

  @NonNull
  public final RecyclerView recyclerSubsheets;

  @NonNull
  public final CustomTextView textAddRow;

  @NonNull
  public final CustomTextView textPromotion;

  @NonNull
  public final CustomTextView textRepeatAlert;

  @NonNull
  public final AppCompatTextView textSheetAccess;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final CustomTextView textTryAgain;

  @NonNull
  public final Toolbar toolbarBarcodeSheet;

  /**
   * Looked up last in bind, so it is reported as missing only when all thirty-three earlier views
   * were found.
   */
  @NonNull
  public final WebView webView;

  private ActivityBarcodeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnTryAgain, @NonNull CustomButton buttonAddBarcode,
      @NonNull ImageView buttonAddRow, @NonNull ImageView buttonAddSubsheet,
      @NonNull CardView cardAddBarcode, @NonNull CardView cardButtons,
      @NonNull CustomCheckBox checkboxUpdateDate, @NonNull CustomEditText editBarcode,
      @NonNull CustomEditText editQuantity, @NonNull ImageView imageCloseCard,
      @NonNull LinearLayout layoutAddManually, @NonNull RelativeLayout layoutAddProgress,
      @NonNull ConstraintLayout layoutBarcodeAds, @NonNull LinearLayout layoutEmptyScreen,
      @NonNull ConstraintLayout layoutPreview, @NonNull RelativeLayout layoutProgress,
      @NonNull LinearLayout layoutPromotion, @NonNull SwipeRefreshLayout layoutPullToRefresh,
      @NonNull LinearLayout layoutScan, @NonNull ConstraintLayout layoutSubsheetsList,
      @NonNull TabLayout layoutTabs, @NonNull ConstraintLayout layoutToolbar,
      @NonNull ConstraintLayout layoutTryAgain, @NonNull LinearLayout layoutUnlockEdit,
      @NonNull RecyclerView recyclerBarcodes, @NonNull RecyclerView recyclerSubsheets,
      @NonNull CustomTextView textAddRow, @NonNull CustomTextView textPromotion,
      @NonNull CustomTextView textRepeatAlert, @NonNull AppCompatTextView textSheetAccess,
      @NonNull AppCompatTextView textToolbarTitle, @NonNull CustomTextView textTryAgain,
      @NonNull Toolbar toolbarBarcodeSheet, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.buttonAddBarcode = buttonAddBarcode;
    this.buttonAddRow = buttonAddRow;
    this.buttonAddSubsheet = buttonAddSubsheet;
    this.cardAddBarcode = cardAddBarcode;
    this.cardButtons = cardButtons;
    this.checkboxUpdateDate = checkboxUpdateDate;
    this.editBarcode = editBarcode;
    this.editQuantity = editQuantity;
    this.imageCloseCard = imageCloseCard;
    this.layoutAddManually = layoutAddManually;
    this.layoutAddProgress = layoutAddProgress;
    this.layoutBarcodeAds = layoutBarcodeAds;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutPromotion = layoutPromotion;
    this.layoutPullToRefresh = layoutPullToRefresh;
    this.layoutScan = layoutScan;
    this.layoutSubsheetsList = layoutSubsheetsList;
    this.layoutTabs = layoutTabs;
    this.layoutToolbar = layoutToolbar;
    this.layoutTryAgain = layoutTryAgain;
    this.layoutUnlockEdit = layoutUnlockEdit;
    this.recyclerBarcodes = recyclerBarcodes;
    this.recyclerSubsheets = recyclerSubsheets;
    this.textAddRow = textAddRow;
    this.textPromotion = textPromotion;
    this.textRepeatAlert = textRepeatAlert;
    this.textSheetAccess = textSheetAccess;
    this.textToolbarTitle = textToolbarTitle;
    this.textTryAgain = textTryAgain;
    this.toolbarBarcodeSheet = toolbarBarcodeSheet;
    this.webView = webView;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is attached nowhere, and LayoutInflater has no parent from which
   * to build the root's layout params, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityBarcodeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When false, parent only lets the inflater create layout params for the root and never
   * receives it.
   */
  @NonNull
  public static ActivityBarcodeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned View is the layout's own root rather
    // than parent. Attaching, when asked, happens below, and bind receives the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_barcode_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs. So with attachToParent true and a child missing, the
    // root is already inside parent when the exception propagates out of this method.
    return bind(root);
  }

  /**
   * Also binds a tree inflated elsewhere. rootView must be a ConstraintLayout holding all
   * thirty-four ids among its descendants, or this throws. Each call returns a new binding, but
   * the fields are the views found in the tree, so two bindings of one root share the same view
   * objects.
   */
  @NonNull
  public static ActivityBarcodeSheetBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path below,
    // while id still holds the identifier that was just tried.
    missingId: {
      // id is overwritten before each lookup, so after a break it names exactly the view that was
      // absent and not an earlier one that was found.
      id = R.id.btn_try_again;
      // The generic lookup takes its type from the variable. A view that has this id but another
      // class fails here with ClassCastException, not with the missing-view message.
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.button_add_barcode;
      CustomButton buttonAddBarcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddBarcode == null) {
        break missingId;
      }

      id = R.id.button_add_row;
      ImageView buttonAddRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddRow == null) {
        break missingId;
      }

      id = R.id.button_add_subsheet;
      ImageView buttonAddSubsheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSubsheet == null) {
        break missingId;
      }

      id = R.id.card_add_barcode;
      CardView cardAddBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cardAddBarcode == null) {
        break missingId;
      }

      id = R.id.card_buttons;
      CardView cardButtons = ViewBindings.findChildViewById(rootView, id);
      if (cardButtons == null) {
        break missingId;
      }

      id = R.id.checkbox_update_date;
      CustomCheckBox checkboxUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUpdateDate == null) {
        break missingId;
      }

      // Checks run in a fixed order, so if both edit_barcode and edit_quantity are absent, only
      // edit_barcode appears in the message; the second gap shows up only after the first is
      // fixed.
      id = R.id.edit_barcode;
      CustomEditText editBarcode = ViewBindings.findChildViewById(rootView, id);
      if (editBarcode == null) {
        break missingId;
      }

      id = R.id.edit_quantity;
      CustomEditText editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.image_close_card;
      ImageView imageCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseCard == null) {
        break missingId;
      }

      id = R.id.layout_add_manually;
      LinearLayout layoutAddManually = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddManually == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      id = R.id.layout_barcode_ads;
      ConstraintLayout layoutBarcodeAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcodeAds == null) {
        break missingId;
      }

      id = R.id.layout_empty_screen;
      LinearLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      LinearLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.layout_pull_to_refresh;
      SwipeRefreshLayout layoutPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullToRefresh == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layout_subsheets_list;
      ConstraintLayout layoutSubsheetsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsheetsList == null) {
        break missingId;
      }

      // A TabLayout is required like every other child; a layout variant without tabs cannot be
      // bound here, since there is no optional path.
      id = R.id.layout_tabs;
      TabLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_try_again;
      ConstraintLayout layoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryAgain == null) {
        break missingId;
      }

      id = R.id.layout_unlock_edit;
      LinearLayout layoutUnlockEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockEdit == null) {
        break missingId;
      }

      id = R.id.recycler_barcodes;
      RecyclerView recyclerBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBarcodes == null) {
        break missingId;
      }

      id = R.id.recycler_subsheets;
      RecyclerView recyclerSubsheets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubsheets == null) {
        break missingId;
      }

      id = R.id.text_add_row;
      CustomTextView textAddRow = ViewBindings.findChildViewById(rootView, id);
      if (textAddRow == null) {
        break missingId;
      }

      id = R.id.text_promotion;
      CustomTextView textPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textPromotion == null) {
        break missingId;
      }

      id = R.id.text_repeat_alert;
      CustomTextView textRepeatAlert = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatAlert == null) {
        break missingId;
      }

      id = R.id.text_sheet_access;
      AppCompatTextView textSheetAccess = ViewBindings.findChildViewById(rootView, id);
      if (textSheetAccess == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      AppCompatTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_try_again;
      CustomTextView textTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textTryAgain == null) {
        break missingId;
      }

      id = R.id.toolbar_barcode_sheet;
      Toolbar toolbarBarcodeSheet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBarcodeSheet == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still makes a root that is not a
      // ConstraintLayout fail with ClassCastException, even though all the children were found.
      return new ActivityBarcodeSheetBinding((ConstraintLayout) rootView, btnTryAgain,
          buttonAddBarcode, buttonAddRow, buttonAddSubsheet, cardAddBarcode, cardButtons,
          checkboxUpdateDate, editBarcode, editQuantity, imageCloseCard, layoutAddManually,
          layoutAddProgress, layoutBarcodeAds, layoutEmptyScreen, layoutPreview, layoutProgress,
          layoutPromotion, layoutPullToRefresh, layoutScan, layoutSubsheetsList, layoutTabs,
          layoutToolbar, layoutTryAgain, layoutUnlockEdit, recyclerBarcodes, recyclerSubsheets,
          textAddRow, textPromotion, textRepeatAlert, textSheetAccess, textToolbarTitle,
          textTryAgain, toolbarBarcodeSheet, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.elrevia.app:id/edit_barcode, so the message names the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly instead of returning null means callers of inflate and bind never receive a
    // partial binding whose fields could be null despite their @NonNull marks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
