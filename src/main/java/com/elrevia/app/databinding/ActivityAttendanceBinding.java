/*
 * Gives typed access to the views of the activity_attendance layout: two buttons, several
 * container layouts, a progress RelativeLayout, a TabLayout, a NestedScrollView, two
 * RecyclerViews, two text views, a toolbar and a WebView. inflate creates the tree and passes it
 * to bind. bind looks up sixteen ids in a fixed order beneath the root, and the first missing one
 * ends the lookup with an exception. Otherwise all sixteen views go to the private constructor.
 * bind sets no adapters, listeners or content on any view, and the object keeps only final
 * references.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns this same ConstraintLayout passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonAddAttendees;

  @NonNull
  public final CustomButton buttonUpdateAttendance;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout layoutMark;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final TabLayout layoutTabs;

  @NonNull
  public final LinearLayout layoutUnlockEdit;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the reference is stored here; bind gives neither RecyclerView an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerDates;

  @NonNull
  public final RecyclerView recyclerMarkAll;

  @NonNull
  public final AppCompatTextView textSheetAccess;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbarAttendance;

  @NonNull
  public final WebView webView;

  /**
   * bind is the only caller, after all sixteen lookups succeed, so each field below is non-null
   * for every instance.
   */
  private ActivityAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonAddAttendees, @NonNull CustomButton buttonUpdateAttendance,
      @NonNull ConstraintLayout layoutButtons, @NonNull LinearLayout layoutList,
      @NonNull LinearLayout layoutMark, @NonNull ConstraintLayout layoutPreview,
      @NonNull RelativeLayout layoutProgress, @NonNull TabLayout layoutTabs,
      @NonNull LinearLayout layoutUnlockEdit, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerDates, @NonNull RecyclerView recyclerMarkAll,
      @NonNull AppCompatTextView textSheetAccess, @NonNull AppCompatTextView textToolbarTitle,
      @NonNull Toolbar toolbarAttendance, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonAddAttendees = buttonAddAttendees;
    this.buttonUpdateAttendance = buttonUpdateAttendance;
    this.layoutButtons = layoutButtons;
    this.layoutList = layoutList;
    this.layoutMark = layoutMark;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutTabs = layoutTabs;
    this.layoutUnlockEdit = layoutUnlockEdit;
    this.nestedScrollView = nestedScrollView;
    this.recyclerDates = recyclerDates;
    this.recyclerMarkAll = recyclerMarkAll;
    this.textSheetAccess = textSheetAccess;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbarAttendance = toolbarAttendance;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so the result is
    // returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so the inflater returns the layout root instead of the parent. The
    // parent, when given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both button_add_attendees and
      // webView are absent, only button_add_attendees is reported.
      id = R.id.button_add_attendees;
      CustomButton buttonAddAttendees = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAttendees == null) {
        break missingId;
      }

      id = R.id.button_update_attendance;
      CustomButton buttonUpdateAttendance = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateAttendance == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_mark;
      LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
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

      // layout_tabs and toolbar_attendance are also looked up by ActivityAttendanceProBinding.
      // Each search is confined to its own root, so the same id resolves to a separate view in
      // each layout.
      id = R.id.layout_tabs;
      TabLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layout_unlock_edit;
      LinearLayout layoutUnlockEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockEdit == null) {
        break missingId;
      }

      // Only the id is matched. A view with this id but a class other than NestedScrollView makes
      // the assignment throw ClassCastException rather than take the missing-view path.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_dates;
      RecyclerView recyclerDates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDates == null) {
        break missingId;
      }

      id = R.id.recycler_mark_all;
      RecyclerView recyclerMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMarkAll == null) {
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

      id = R.id.toolbar_attendance;
      Toolbar toolbarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAttendance == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAttendanceBinding((ConstraintLayout) rootView, buttonAddAttendees,
          buttonUpdateAttendance, layoutButtons, layoutList, layoutMark, layoutPreview,
          layoutProgress, layoutTabs, layoutUnlockEdit, nestedScrollView, recyclerDates,
          recyclerMarkAll, textSheetAccess, textToolbarTitle, toolbarAttendance, webView);
    }
    // The message carries the full resource name, for example
    // "com.elrevia.app:id/layout_tabs". getResourceName throws Resources.NotFoundException for
    // an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
