/*
 * Inflates the dialog_feedback layout, or binds a view that is already inflated, and holds its
 * CardView root and four child views as final fields. The inflate overloads end in bind. bind
 * looks up each child by id among the root's descendants and builds the binding only once all four
 * are found.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomEditText editFeedback;

  @NonNull
  public final ImageView imageCloseFeedbackDiaLog;

  @NonNull
  public final CustomTextView textFeedbackSubmit;

  @NonNull
  public final CustomTextView textFeedbackTitle;

  private DialogFeedbackBinding(@NonNull CardView rootView, @NonNull CustomEditText editFeedback,
      @NonNull ImageView imageCloseFeedbackDiaLog, @NonNull CustomTextView textFeedbackSubmit,
      @NonNull CustomTextView textFeedbackTitle) {
    this.rootView = rootView;
    this.editFeedback = editFeedback;
    this.imageCloseFeedbackDiaLog = imageCloseFeedbackDiaLog;
    this.textFeedbackSubmit = textFeedbackSubmit;
    this.textFeedbackTitle = textFeedbackTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout params
    // but leaves attachment to the caller. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // On any null lookup, control jumps past the return to the throw, so a half-filled binding is
    // never constructed.
    missingId: {
      id = R.id.edit_feedback;
      CustomEditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = R.id.image_close_feedback_diaLog;
      ImageView imageCloseFeedbackDiaLog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseFeedbackDiaLog == null) {
        break missingId;
      }

      id = R.id.text_feedback_submit;
      CustomTextView textFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.text_feedback_title;
      CustomTextView textFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackTitle == null) {
        break missingId;
      }

      // The cast to CardView needs the layout's top element to be a CardView, or
      // ClassCastException is thrown.
      return new DialogFeedbackBinding((CardView) rootView, editFeedback, imageCloseFeedbackDiaLog,
          textFeedbackSubmit, textFeedbackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
