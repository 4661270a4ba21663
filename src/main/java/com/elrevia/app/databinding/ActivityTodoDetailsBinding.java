/*
 * Inflates or wraps the activity_todo_details layout and exposes twenty-five child views, plus the
 * root ConstraintLayout, as final fields. Both inflate overloads create the tree and pass it to
 * bind. bind looks up each id under the root in a fixed order and throws on the first that is
 * missing, so every field of a returned binding is non-null. The root must be a ConstraintLayout
 * for the final cast to succeed.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextSemiBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityTodoDetailsBinding implements ViewBinding {
  /**
   * The top view of the layout, handed out through getRoot. Children are reached through the
   * public fields instead.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under btn_try_again must be a CustomTextView or a subclass. The lookup's generic
   * result is cast on assignment, so any other class throws ClassCastException in bind.
   */
  @NonNull
  public final CustomTextView btnTryAgain;

  @NonNull
  public final ImageView buttonAddTask;

  /**
   * The views under button_submit_task and text_save_list must be CustomTextSemiBold instances,
   * for the same cast-on-assignment reason as the other typed fields.
   */
  @NonNull
  public final CustomTextSemiBold buttonSubmitTask;

  @NonNull
  public final CardView cardAddTask;

  /**
   * The view under edit_task must be a CustomEditText; a plain EditText there would fail the cast
   * in bind.
   */
  @NonNull
  public final CustomEditText editTask;

  @NonNull
  public final ImageView imageCloseCard;

  @NonNull
  public final ImageView imageTodoMenu;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  /**
   * The ids layout_preview, layout_progress, layout_tabs, layout_unlock_edit, text_sheet_access,
   * text_toolbar_title and webView are also looked up by the time sheet binding. Each binding
   * searches only under its own root, so sharing these R.id constants across layouts does not mix
   * up views.
   */
  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final TabLayout layoutTabs;

  /**
   * This field is a LinearLayoutCompat rather than a plain LinearLayout like layoutUnlockEdit. The
   * view under layout_title must match that class exactly or be a subclass.
   */
  @NonNull
  public final LinearLayoutCompat layoutTitle;

  @NonNull
  public final ConstraintLayout layoutTodoAds;

  @NonNull
  public final ConstraintLayout layoutTryAgain;

  @NonNull
  public final LinearLayout layoutUnlockEdit;

  @NonNull
  public final RecyclerView recylerTask;

  @NonNull
  public final RelativeLayout relativeEmptyScreen;

  @NonNull
  public final CustomTextView textAddTask;

  @NonNull
  public final CustomTextSemiBold textSaveList;

  @NonNull
  public final AppCompatTextView textSheetAccess;

  @NonNull
  public final CustomTextView textTaskDate;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final CustomTextView textTryAgain;

  @NonNull
  public final Toolbar toolbarTodoDetail;

  @NonNull
  public final WebView webView;

  private ActivityTodoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnTryAgain, @NonNull ImageView buttonAddTask,
      @NonNull CustomTextSemiBold buttonSubmitTask, @NonNull CardView cardAddTask,
      @NonNull CustomEditText editTask, @NonNull ImageView imageCloseCard,
      @NonNull ImageView imageTodoMenu, @NonNull RelativeLayout layoutAddProgress,
      @NonNull ConstraintLayout layoutPreview, @NonNull RelativeLayout layoutProgress,
      @NonNull TabLayout layoutTabs, @NonNull LinearLayoutCompat layoutTitle,
      @NonNull ConstraintLayout layoutTodoAds, @NonNull ConstraintLayout layoutTryAgain,
      @NonNull LinearLayout layoutUnlockEdit, @NonNull RecyclerView recylerTask,
      @NonNull RelativeLayout relativeEmptyScreen, @NonNull CustomTextView textAddTask,
      @NonNull CustomTextSemiBold textSaveList, @NonNull AppCompatTextView textSheetAccess,
      @NonNull CustomTextView textTaskDate, @NonNull AppCompatTextView textToolbarTitle,
      @NonNull CustomTextView textTryAgain, @NonNull Toolbar toolbarTodoDetail,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.buttonAddTask = buttonAddTask;
    this.buttonSubmitTask = buttonSubmitTask;
    this.cardAddTask = cardAddTask;
    this.editTask = editTask;
    this.imageCloseCard = imageCloseCard;
    this.imageTodoMenu = imageTodoMenu;
    this.layoutAddProgress = layoutAddProgress;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutTabs = layoutTabs;
    this.layoutTitle = layoutTitle;
    this.layoutTodoAds = layoutTodoAds;
    this.layoutTryAgain = layoutTryAgain;
    this.layoutUnlockEdit = layoutUnlockEdit;
    this.recylerTask = recylerTask;
    this.relativeEmptyScreen = relativeEmptyScreen;
    this.textAddTask = textAddTask;
    this.textSaveList = textSaveList;
    this.textSheetAccess = textSheetAccess;
    this.textTaskDate = textTaskDate;
    this.textToolbarTitle = textToolbarTitle;
    this.textTryAgain = textTryAgain;
    this.toolbarTodoDetail = toolbarTodoDetail;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityTodoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the tree is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so the inflater can build layout params without
    // attaching the root. When attachToParent is true, parent must be non-null because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.activity_todo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All inflate paths go through bind, so missing views are caught the same way as for a tree
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityTodoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // This is a labeled block. Reaching its end returns the binding, while any break skips to the
    // throw with id naming the failed lookup.
    missingId: {
      // Lookups follow the order below, alphabetical by id name. Only the first missing view is
      // reported: if edit_task and webView are both absent, the message names edit_task.
      id = R.id.btn_try_again;
      // findChildViewById searches the views under rootView. A null result means no view with this
      // id exists in that tree.
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.button_add_task;
      ImageView buttonAddTask = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTask == null) {
        break missingId;
      }

      id = R.id.button_submit_task;
      CustomTextSemiBold buttonSubmitTask = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitTask == null) {
        break missingId;
      }

      id = R.id.card_add_task;
      CardView cardAddTask = ViewBindings.findChildViewById(rootView, id);
      if (cardAddTask == null) {
        break missingId;
      }

      id = R.id.edit_task;
      CustomEditText editTask = ViewBindings.findChildViewById(rootView, id);
      if (editTask == null) {
        break missingId;
      }

      id = R.id.image_close_card;
      ImageView imageCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseCard == null) {
        break missingId;
      }

      id = R.id.image_todo_menu;
      ImageView imageTodoMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageTodoMenu == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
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

      id = R.id.layout_tabs;
      TabLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayoutCompat layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_todo_ads;
      ConstraintLayout layoutTodoAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodoAds == null) {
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

      id = R.id.recyler_task;
      RecyclerView recylerTask = ViewBindings.findChildViewById(rootView, id);
      if (recylerTask == null) {
        break missingId;
      }

      id = R.id.relative_empty_screen;
      RelativeLayout relativeEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmptyScreen == null) {
        break missingId;
      }

      id = R.id.text_add_task;
      CustomTextView textAddTask = ViewBindings.findChildViewById(rootView, id);
      if (textAddTask == null) {
        break missingId;
      }

      id = R.id.text_save_list;
      CustomTextSemiBold textSaveList = ViewBindings.findChildViewById(rootView, id);
      if (textSaveList == null) {
        break missingId;
      }

      id = R.id.text_sheet_access;
      AppCompatTextView textSheetAccess = ViewBindings.findChildViewById(rootView, id);
      if (textSheetAccess == null) {
        break missingId;
      }

      id = R.id.text_task_date;
      CustomTextView textTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (textTaskDate == null) {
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

      id = R.id.toolbar_todo_detail;
      Toolbar toolbarTodoDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTodoDetail == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, after every lookup has already passed.
      return new ActivityTodoDetailsBinding((ConstraintLayout) rootView, btnTryAgain,
          buttonAddTask, buttonSubmitTask, cardAddTask, editTask, imageCloseCard, imageTodoMenu,
          layoutAddProgress, layoutPreview, layoutProgress, layoutTabs, layoutTitle, layoutTodoAds,
          layoutTryAgain, layoutUnlockEdit, recylerTask, relativeEmptyScreen, textAddTask,
          textSaveList, textSheetAccess, textTaskDate, textToolbarTitle, textTryAgain,
          toolbarTodoDetail, webView);
    }
    // getResourceName returns the package:type/entry form, so a missing recyler_task gives a
    // message ending in id/recyler_task.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout lacking any required view fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
