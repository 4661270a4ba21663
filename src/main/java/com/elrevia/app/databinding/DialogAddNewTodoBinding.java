package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextSemiBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogAddNewTodoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonAddTodo;

  @NonNull
  public final CustomTextView editTodoDate;

  @NonNull
  public final CustomEditText editTodoName;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ConstraintLayout layoutDate;

  @NonNull
  public final CustomTextSemiBold textTodo;

  @NonNull
  public final CustomTextView textTodoDate;

  /**
   * Private, so the only route to an instance is bind, which has already checked each argument for
   * null.
   */
  private DialogAddNewTodoBinding(@NonNull CardView rootView,
      @NonNull CustomButton buttonAddTodo, @NonNull CustomTextView editTodoDate,
      @NonNull CustomEditText editTodoName, @NonNull ImageView imageClose,
      @NonNull ConstraintLayout layoutDate, @NonNull CustomTextSemiBold textTodo,
      @NonNull CustomTextView textTodoDate) {
    this.rootView = rootView;
    this.buttonAddTodo = buttonAddTodo;
    this.editTodoDate = editTodoDate;
    this.editTodoName = editTodoName;
    this.imageClose = imageClose;
    this.layoutDate = layoutDate;
    this.textTodo = textTodo;
    this.textTodoDate = textTodoDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root and not the
    // parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.dialog_add_new_todo, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewTodoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.button_add_todo;
      // Each lookup's result type is taken from the variable it is assigned to. A view with this
      // id but of another class fails with a ClassCastException instead of returning null.
      CustomButton buttonAddTodo = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTodo == null) {
        break missingId;
      }

      id = R.id.edit_todo_date;
      CustomTextView editTodoDate = ViewBindings.findChildViewById(rootView, id);
      if (editTodoDate == null) {
        break missingId;
      }

      id = R.id.edit_todo_name;
      CustomEditText editTodoName = ViewBindings.findChildViewById(rootView, id);
      if (editTodoName == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_date;
      // The search covers descendants of rootView at any depth, not only its direct children.
      ConstraintLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.text_todo;
      CustomTextSemiBold textTodo = ViewBindings.findChildViewById(rootView, id);
      if (textTodo == null) {
        break missingId;
      }

      id = R.id.text_todo_date;
      CustomTextView textTodoDate = ViewBindings.findChildViewById(rootView, id);
      if (textTodoDate == null) {
        break missingId;
      }

      // The root is cast only after every child is found. If the layout's root is not a CardView,
      // this throws a ClassCastException.
      return new DialogAddNewTodoBinding((CardView) rootView, buttonAddTodo, editTodoDate,
          editTodoName, imageClose, layoutDate, textTodo, textTodoDate);
    }
    // Only the first failure is reported. If both edit_todo_name and text_todo are missing, the
    // break happens at edit_todo_name, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
