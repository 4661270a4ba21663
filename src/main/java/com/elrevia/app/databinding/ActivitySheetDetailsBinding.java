/*
 * Holds typed references to the views of the activity_sheet_details layout, so callers avoid
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root to bind directly. bind resolves
 * twenty-three child IDs in a fixed order. Only when every one is found does it pass them all to
 * the private constructor, which stores them in final fields. If any lookup fails, no binding is
 * created and a NullPointerException names the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * Implements ViewBinding by returning the stored root from getRoot; the class is final and its
 * constructor private, so instances come only from bind.
 */
public final class ActivitySheetDetailsBinding implements ViewBinding {
  /**
   * The top view of the hierarchy, kept private and exposed through getRoot; bind casts the passed
   * root to ConstraintLayout, so a root of any other type fails with a ClassCastException once all
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a descendant found by its resource ID in bind; because bind
   * refuses to construct when any lookup returns null, every field is non-null for the life of the
   * binding.
   */
  @NonNull
  public final CustomTextView btnTryAgain;

  @NonNull
  public final ImageView buttonAddRow;

  @NonNull
  public final ImageView buttonAddSubsheet;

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
  public final RecyclerView recyclerColumnTotal;

  @NonNull
  public final RecyclerView recyclerSheetRows;

  @NonNull
  public final RecyclerView recyclerSubsheets;

  @NonNull
  public final CustomTextView textAddRow;

  @NonNull
  public final CustomTextView textPromotion;

  @NonNull
  public final AppCompatTextView textSheetAccess;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final CustomTextView textTryAgain;

  @NonNull
  public final Toolbar toolbarSheetDetail;

  @NonNull
  public final WebView webView;

  /**
   * Private so that the only path to an instance runs through the checks in bind; arguments arrive
   * in the same order as the fields, which is also the order in which bind looks them up.
   */
  private ActivitySheetDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnTryAgain, @NonNull ImageView buttonAddRow,
      @NonNull ImageView buttonAddSubsheet, @NonNull LinearLayout layoutEmptyScreen,
      @NonNull ConstraintLayout layoutPreview, @NonNull RelativeLayout layoutProgress,
      @NonNull LinearLayout layoutPromotion, @NonNull SwipeRefreshLayout layoutPullToRefresh,
      @NonNull ConstraintLayout layoutSubsheetsList, @NonNull TabLayout layoutTabs,
      @NonNull ConstraintLayout layoutToolbar, @NonNull ConstraintLayout layoutTryAgain,
      @NonNull LinearLayout layoutUnlockEdit, @NonNull RecyclerView recyclerColumnTotal,
      @NonNull RecyclerView recyclerSheetRows, @NonNull RecyclerView recyclerSubsheets,
      @NonNull CustomTextView textAddRow, @NonNull CustomTextView textPromotion,
      @NonNull AppCompatTextView textSheetAccess, @NonNull AppCompatTextView textToolbarTitle,
      @NonNull CustomTextView textTryAgain, @NonNull Toolbar toolbarSheetDetail,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.buttonAddRow = buttonAddRow;
    this.buttonAddSubsheet = buttonAddSubsheet;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutPromotion = layoutPromotion;
    this.layoutPullToRefresh = layoutPullToRefresh;
    this.layoutSubsheetsList = layoutSubsheetsList;
    this.layoutTabs = layoutTabs;
    this.layoutToolbar = layoutToolbar;
    this.layoutTryAgain = layoutTryAgain;
    this.layoutUnlockEdit = layoutUnlockEdit;
    this.recyclerColumnTotal = recyclerColumnTotal;
    this.recyclerSheetRows = recyclerSheetRows;
    this.recyclerSubsheets = recyclerSubsheets;
    this.textAddRow = textAddRow;
    this.textPromotion = textPromotion;
    this.textSheetAccess = textSheetAccess;
    this.textToolbarTitle = textToolbarTitle;
    this.textTryAgain = textTryAgain;
    this.toolbarSheetDetail = toolbarSheetDetail;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, so the binding and its caller share one view
    // hierarchy.
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * a reference to an XML layout.
   * @param inflater The LayoutInflater used to inflate the resource.
   *
   * @return a new binding for the inflated view hierarchy.
   */
  @NonNull
  public static ActivitySheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent, and false
    // skips the addView step, so the hierarchy comes back unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * a reference to an XML layout.
   * @param inflater The LayoutInflater used to inflate the resource.
   * @param parent The parent that this view will eventually be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent parameter. If false, parent is only used to create the correct subclass of layout
   *     params for the root view in the XML.
   * @return a new binding for the inflated view hierarchy.
   */
  @NonNull
  public static ActivitySheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, so parent
    // only supplies layout params here and the attach step below is done by hand.
    View root = inflater.inflate(R.layout.activity_sheet_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is added before bind runs, so a failed bind still leaves the view
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so a layout that lacks any of the expected IDs
    // fails here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Bind the root ConstraintLayout to the specified view hierarchy.
   * @param rootView The root view of the inflated binding layout.
   *
   * @return A new ConstraintLayout binding instance.
   */
  @NonNull
  public static ActivitySheetDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, which the error message below reports.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it and skips the return;
    // reaching the end of the block without a break is the only way to get a binding.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing ID is
      // reported even if several are absent; for example, with btn_try_again present and
      // button_add_row absent, id equals R.id.button_add_row when the break happens.
      id = R.id.btn_try_again;
      // ViewBindings.findChildViewById searches the descendants of rootView by ID and returns null
      // when none matches, which is what each null check catches.
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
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

      id = R.id.layout_subsheets_list;
      ConstraintLayout layoutSubsheetsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsheetsList == null) {
        break missingId;
      }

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

      id = R.id.recycler_column_total;
      RecyclerView recyclerColumnTotal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColumnTotal == null) {
        break missingId;
      }

      id = R.id.recycler_sheet_rows;
      RecyclerView recyclerSheetRows = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSheetRows == null) {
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

      id = R.id.toolbar_sheet_detail;
      Toolbar toolbarSheetDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSheetDetail == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the found views are handed to the
      // constructor in field order.
      return new ActivitySheetDetailsBinding((ConstraintLayout) rootView, btnTryAgain,
          buttonAddRow, buttonAddSubsheet, layoutEmptyScreen, layoutPreview, layoutProgress,
          layoutPromotion, layoutPullToRefresh, layoutSubsheetsList, layoutTabs, layoutToolbar,
          layoutTryAgain, layoutUnlockEdit, recyclerColumnTotal, recyclerSheetRows,
          recyclerSubsheets, textAddRow, textPromotion, textSheetAccess, textToolbarTitle,
          textTryAgain, toolbarSheetDetail, webView);
    }
    // Turns the numeric ID kept in id into its resource name for a readable message;
    // getResourceName itself throws if the resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
