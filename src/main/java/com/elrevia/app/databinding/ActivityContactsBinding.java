/*
 * Binds the activity_contacts layout: inflate builds the view tree, and bind finds seven child ids
 * under its root and returns an object whose public final fields all hold non-null views. If any
 * of them is missing, bind throws rather than return a partial binding.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityContactsBinding implements ViewBinding {
  /**
   * The view bind received, kept as ConstraintLayout so getRoot needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnTryAgain;

  @NonNull
  public final LinearLayout layoutSync;

  @NonNull
  public final ConstraintLayout layoutTryAgain;

  @NonNull
  public final RecyclerView recyclerSheetRows;

  @NonNull
  public final CustomTextView textSync;

  @NonNull
  public final CustomTextView textTryAgain;

  @NonNull
  public final Toolbar toolbarContacts;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnTryAgain, @NonNull LinearLayout layoutSync,
      @NonNull ConstraintLayout layoutTryAgain, @NonNull RecyclerView recyclerSheetRows,
      @NonNull CustomTextView textSync, @NonNull CustomTextView textTryAgain,
      @NonNull Toolbar toolbarContacts) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.layoutSync = layoutSync;
    this.layoutTryAgain = layoutTryAgain;
    this.recyclerSheetRows = recyclerSheetRows;
    this.textSync = textSync;
    this.textTryAgain = textTryAgain;
    this.toolbarContacts = toolbarContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when attaching, so bind gets the layout root rather than
   * parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast below throws ClassCastException once
   * all seven lookups succeed.
   */
  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with its id as soon as one is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with btn_try_again and text_sync both absent,
      // the message names btn_try_again.
      id = R.id.btn_try_again;
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      LinearLayout layoutSync = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.layout_try_again;
      ConstraintLayout layoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryAgain == null) {
        break missingId;
      }

      id = R.id.recycler_sheet_rows;
      RecyclerView recyclerSheetRows = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSheetRows == null) {
        break missingId;
      }

      id = R.id.text_sync;
      CustomTextView textSync = ViewBindings.findChildViewById(rootView, id);
      if (textSync == null) {
        break missingId;
      }

      id = R.id.text_try_again;
      CustomTextView textTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (textTryAgain == null) {
        break missingId;
      }

      id = R.id.toolbar_contacts;
      Toolbar toolbarContacts = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContacts == null) {
        break missingId;
      }

      return new ActivityContactsBinding((ConstraintLayout) rootView, btnTryAgain, layoutSync,
          layoutTryAgain, recyclerSheetRows, textSync, textTryAgain, toolbarContacts);
    }
    // id still holds the id whose lookup broke out of the block; getResourceName gives its
    // package:id/entry form, such as com.elrevia.app:id/toolbar_contacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
