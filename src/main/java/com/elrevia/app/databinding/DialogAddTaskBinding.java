/*
 * Wraps the add-task dialog layout, which has a CardView root, in five typed, non-null view
 * fields. Each inflate method inflates without attaching, adds the root to a parent only on
 * request, and then calls bind. bind resolves the children one by one in a fixed order and builds
 * the instance only if all are present. The first missing id is turned into its resource name and
 * thrown as a NullPointerException.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextSemiBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomEditText editTask;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final RelativeLayout layoutAddProgress;

  @NonNull
  public final CustomTextSemiBold textSaveTask;

  @NonNull
  public final CustomTextView textTaskDate;

  /**
   * Reached only from bind after all five lookups have returned non-null views. The assignments
   * are final and are not changed afterwards.
   */
  private DialogAddTaskBinding(@NonNull CardView rootView, @NonNull CustomEditText editTask,
      @NonNull AppCompatImageView imageClose, @NonNull RelativeLayout layoutAddProgress,
      @NonNull CustomTextSemiBold textSaveTask, @NonNull CustomTextView textTaskDate) {
    this.rootView = rootView;
    this.editTask = editTask;
    this.imageClose = imageClose;
    this.layoutAddProgress = layoutAddProgress;
    this.textSaveTask = textSaveTask;
    this.textTaskDate = textTaskDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root itself. The parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_add_task, parent, false);
    if (attachToParent) {
      // Attaching is manual. A null parent with attachToParent set to true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.edit_task;
      CustomEditText editTask = ViewBindings.findChildViewById(rootView, id);
      if (editTask == null) {
        break missingId;
      }

      id = R.id.image_close;
      // The declared type decides the class this view must have. An image_close view of another
      // class throws a ClassCastException at this assignment.
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_add_progress;
      RelativeLayout layoutAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddProgress == null) {
        break missingId;
      }

      id = R.id.text_save_task;
      CustomTextSemiBold textSaveTask = ViewBindings.findChildViewById(rootView, id);
      if (textSaveTask == null) {
        break missingId;
      }

      id = R.id.text_task_date;
      CustomTextView textTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (textTaskDate == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found. A different root type throws
      // a ClassCastException.
      return new DialogAddTaskBinding((CardView) rootView, editTask, imageClose, layoutAddProgress,
          textSaveTask, textTaskDate);
    }
    // id is the last value assigned before the break. For example, a missing layout_add_progress
    // leaves id at R.id.layout_add_progress, even though edit_task and image_close were already
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
