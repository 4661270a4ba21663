/*
 * Wires ActivityTodoDetails to its layout via ButterKnife. The constructor resolves the toolbar,
 * the task list, the empty and retry layouts, the add-task card with its progress overlay and
 * several tap targets, storing eleven of them on the activity. Six views get a debouncing listener
 * that routes clicks to onViewClicked. One of them, the submit button, is bound for its click
 * alone and has no activity field. unbind nulls the eleven fields and detaches all six listeners.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public class ActivityTodoDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private ActivityTodoDetails target;

  private View viewTextAddTask;

  private View viewBtnTryAgain;

  private View viewButtonAddTask;

  private View viewImageCloseCard;

  private View viewImageTodoMenu;

  /**
   * Only record of the submit button, since the activity has no field for it; unbind needs it to
   * remove the listener.
   */
  private View viewButtonSubmitTask;

  /**
   * A missing or wrongly typed view makes the matching lookup throw IllegalStateException, with
   * the quoted field or method name in the message.
   */
  public ActivityTodoDetails_ViewBinding(final ActivityTodoDetails target, View source) {
    this.target = target;

    View view;
    target.toolbarTodoDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_todo_detail, "field 'toolbarTodoDetail'", Toolbar.class);
    // Views bound both as a field and as a click target are fetched once with findRequiredView and
    // then cast, so the listener and the field refer to the same object.
    view = Utils.findRequiredView(source, R.id.text_add_task, "field 'textAddTask' and method 'onViewClicked'");
    target.textAddTask = Utils.castView(view, R.id.text_add_task, "field 'textAddTask'", CustomTextView.class);
    viewTextAddTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recylerTask = Utils.findRequiredViewAsType(source, R.id.recyler_task, "field 'recylerTask'", RecyclerView.class);
    target.relativeEmptyScreen = Utils.findRequiredViewAsType(source, R.id.relative_empty_screen, "field 'relativeEmptyScreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", CustomTextView.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_add_task, "field 'buttonAddTask' and method 'onViewClicked'");
    target.buttonAddTask = Utils.castView(view, R.id.button_add_task, "field 'buttonAddTask'", ImageView.class);
    viewButtonAddTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imageCloseCard and imageTodoMenu share onViewClicked with the other targets, so that handler
    // must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.image_close_card, "field 'imageCloseCard' and method 'onViewClicked'");
    target.imageCloseCard = Utils.castView(view, R.id.image_close_card, "field 'imageCloseCard'", ImageView.class);
    viewImageCloseCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAddProgress = Utils.findRequiredViewAsType(source, R.id.layout_add_progress, "field 'layoutAddProgress'", RelativeLayout.class);
    target.cardAddTask = Utils.findRequiredViewAsType(source, R.id.card_add_task, "field 'cardAddTask'", CardView.class);
    view = Utils.findRequiredView(source, R.id.image_todo_menu, "field 'imageTodoMenu' and method 'onViewClicked'");
    target.imageTodoMenu = Utils.castView(view, R.id.image_todo_menu, "field 'imageTodoMenu'", ImageView.class);
    viewImageTodoMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // There is no castView step: the submit button's class is never checked, because it is only
    // used as a View for its listener.
    view = Utils.findRequiredView(source, R.id.button_submit_task, "method 'onViewClicked'");
    viewButtonSubmitTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The guard below runs before any field changes, so a repeated call throws without side effects.
   */
  @Override
  public void unbind() {
    ActivityTodoDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There is no line for the submit button, because it was never stored on the activity.
    target.toolbarTodoDetail = null;
    target.textAddTask = null;
    target.recylerTask = null;
    target.relativeEmptyScreen = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;
    target.buttonAddTask = null;
    target.imageCloseCard = null;
    target.layoutAddProgress = null;
    target.cardAddTask = null;
    target.imageTodoMenu = null;

    viewTextAddTask.setOnClickListener(null);
    viewTextAddTask = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
    viewButtonAddTask.setOnClickListener(null);
    viewButtonAddTask = null;
    viewImageCloseCard.setOnClickListener(null);
    viewImageCloseCard = null;
    viewImageTodoMenu.setOnClickListener(null);
    viewImageTodoMenu = null;
    // Detaching the listener removes the anonymous class that captured the activity, so the view
    // no longer references it.
    viewButtonSubmitTask.setOnClickListener(null);
    viewButtonSubmitTask = null;
  }
}
