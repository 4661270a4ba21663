/*
 * Binds the progress container, category list and toolbar of the activity_category layout to three
 * final fields. Inflate builds the tree and bind resolves each ID in order, throwing on the first
 * absent one, so no instance is ever partly bound.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerCategories;

  @NonNull
  public final Toolbar toolbarCategories;

  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutProgress, @NonNull RecyclerView recyclerCategories,
      @NonNull Toolbar toolbarCategories) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.recyclerCategories = recyclerCategories;
    this.toolbarCategories = toolbarCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself; parent only shapes its layout
    // params. It is added to explicitly when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The order is layout_progress, recycler_categories, toolbar_categories. If the first two are
    // found and the toolbar is not, id holds R.id.toolbar_categories when the block is left, and
    // that is the name reported.
    missingId: {
      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.toolbar_categories;
      Toolbar toolbarCategories = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCategories == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((ConstraintLayout) rootView, layoutProgress,
          recyclerCategories, toolbarCategories);
    }
    // getResourceName converts the failed numeric ID into its full package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
