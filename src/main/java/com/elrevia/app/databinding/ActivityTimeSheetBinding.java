/*
 * Inflates or wraps the activity_time_sheet layout and exposes the root ConstraintLayout plus
 * fifteen child views as final fields. Both inflate overloads end in bind. bind resolves every id
 * below the root and throws before construction if any one is absent, so a returned binding never
 * holds a null view. The root must be a ConstraintLayout, whether the tree is freshly inflated or
 * already exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityTimeSheetBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is private and reached only through getRoot, while each
   * child view is a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonAddRow;

  @NonNull
  public final ImageView buttonAddSubsheet;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutSubsheetsList;

  @NonNull
  public final TabLayout layoutTabs;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutUnlockEdit;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView recyclerSubsheets;

  /**
   * The view under text_no_entries must be a CustomTextView or a subclass. The generic lookup in
   * bind casts on assignment and throws ClassCastException for any other class.
   */
  @NonNull
  public final CustomTextView textNoEntries;

  @NonNull
  public final AppCompatTextView textSheetAccess;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityTimeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAddRow, @NonNull ImageView buttonAddSubsheet,
      @NonNull ConstraintLayout layoutPreview, @NonNull RelativeLayout layoutProgress,
      @NonNull ConstraintLayout layoutSubsheetsList, @NonNull TabLayout layoutTabs,
      @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout layoutUnlockEdit,
      @NonNull RecyclerView recyclerList, @NonNull RecyclerView recyclerSubsheets,
      @NonNull CustomTextView textNoEntries, @NonNull AppCompatTextView textSheetAccess,
      @NonNull AppCompatTextView textToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonAddRow = buttonAddRow;
    this.buttonAddSubsheet = buttonAddSubsheet;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutSubsheetsList = layoutSubsheetsList;
    this.layoutTabs = layoutTabs;
    this.layoutToolbar = layoutToolbar;
    this.layoutUnlockEdit = layoutUnlockEdit;
    this.recyclerList = recyclerList;
    this.recyclerSubsheets = recyclerSubsheets;
    this.textNoEntries = textNoEntries;
    this.textSheetAccess = textSheetAccess;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTimeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent to build layout
    // params and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done separately below. When attachToParent is true, parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.activity_time_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so an inflated tree gets the same missing-view check as a tree
    // passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityTimeSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // This is a labeled block. A full pass reaches the return at its end, while any null lookup
    // jumps past it to the throw with id still holding the id that failed.
    missingId: {
      // Lookups run in the order below, alphabetical by id name. When several views are missing,
      // only the first is reported: with both layout_tabs and webView absent, the message names
      // layout_tabs.
      id = R.id.button_add_row;
      // findChildViewById searches only the views under rootView. Its generic result is cast to
      // ImageView on assignment, so a view of another type under this id throws ClassCastException
      // instead of reaching the null check.
      ImageView buttonAddRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddRow == null) {
        break missingId;
      }

      id = R.id.button_add_subsheet;
      ImageView buttonAddSubsheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSubsheet == null) {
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

      id = R.id.layout_unlock_edit;
      LinearLayout layoutUnlockEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockEdit == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.recycler_subsheets;
      RecyclerView recyclerSubsheets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubsheets == null) {
        break missingId;
      }

      id = R.id.text_no_entries;
      CustomTextView textNoEntries = ViewBindings.findChildViewById(rootView, id);
      if (textNoEntries == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. Any other root throws ClassCastException
      // here, after all fifteen lookups have succeeded.
      return new ActivityTimeSheetBinding((ConstraintLayout) rootView, buttonAddRow,
          buttonAddSubsheet, layoutPreview, layoutProgress, layoutSubsheetsList, layoutTabs,
          layoutToolbar, layoutUnlockEdit, recyclerList, recyclerSubsheets, textNoEntries,
          textSheetAccess, textToolbarTitle, toolbar, webView);
    }
    // getResourceName returns the full package:type/entry name, so a missing toolbar yields a
    // message ending in id/toolbar rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout lacking a required view, and no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
