/*
 * Wraps the activity_contact_list layout so callers reach each child view through a typed final
 * field instead of repeated lookups. Control runs from inflate, which builds the view tree, into
 * bind, which finds fifteen child ids under the root and passes them with the root to the private
 * constructor. Since bind returns only after every lookup succeeds, each instance holds non-null
 * references in all fields; a layout lacking any of these ids makes bind throw instead.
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

public final class ActivityContactListBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; kept private and exposed only
   * through getRoot.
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
  public final RecyclerView recyclerContacts;

  @NonNull
  public final RecyclerView recyclerSubsheets;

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

  /**
   * Private so that bind is the only way to build an instance, which keeps the all-present
   * guarantee; it stores references and checks nothing itself.
   */
  private ActivityContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonAddRow, @NonNull ImageView buttonAddSubsheet,
      @NonNull ConstraintLayout layoutPreview, @NonNull RelativeLayout layoutProgress,
      @NonNull ConstraintLayout layoutSubsheetsList, @NonNull TabLayout layoutTabs,
      @NonNull ConstraintLayout layoutToolbar, @NonNull LinearLayout layoutUnlockEdit,
      @NonNull RecyclerView recyclerContacts, @NonNull RecyclerView recyclerSubsheets,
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
    this.recyclerContacts = recyclerContacts;
    this.recyclerSubsheets = recyclerSubsheets;
    this.textNoEntries = textNoEntries;
    this.textSheetAccess = textSheetAccess;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root as
   * its concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout attributes into LayoutParams;
   * whoever attaches the root later has to supply them.
   */
  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater make LayoutParams for parent's
    // type, yet returns the inflated root; with true it would return parent, so bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view, not only one from inflate, provided it is a ConstraintLayout
   * holding all fifteen ids; a root of another type fails at the cast with ClassCastException
   * after the lookups succeed.
   */
  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with its id as soon as one is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found, which the error path below reads.
    missingId: {
      // Lookups run in field order, so when several ids are missing only the first is reported;
      // with both layout_tabs and toolbar absent, the message names layout_tabs.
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

      id = R.id.recycler_contacts;
      RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContacts == null) {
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

      // Reached only when all fifteen lookups returned non-null.
      return new ActivityContactListBinding((ConstraintLayout) rootView, buttonAddRow,
          buttonAddSubsheet, layoutPreview, layoutProgress, layoutSubsheetsList, layoutTabs,
          layoutToolbar, layoutUnlockEdit, recyclerContacts, recyclerSubsheets, textNoEntries,
          textSheetAccess, textToolbarTitle, toolbar, webView);
    }
    // getResourceName turns the int id into its full package:id/entry name, so a missing toolbar
    // yields a message ending in com.elrevia.app:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with that name, never as a null or partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
