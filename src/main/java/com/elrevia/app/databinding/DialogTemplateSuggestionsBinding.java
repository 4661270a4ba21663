/*
 * Binds the dialog_template_suggestions layout to typed references: its root ConstraintLayout and
 * five child views. Either inflate builds the view tree and passes it to bind, or a caller binds
 * an existing tree directly. bind looks up each child by id and builds an instance through the
 * private constructor only when all five are found, so every public field is non-null.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomEditText;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogTemplateSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomEditText editTemplates;

  @NonNull
  public final CustomTextView textNoThanks;

  @NonNull
  public final CustomTextView textView;

  private DialogTemplateSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSubmit, @NonNull CustomTextView customTextView,
      @NonNull CustomEditText editTemplates, @NonNull CustomTextView textNoThanks,
      @NonNull CustomTextView textView) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.customTextView = customTextView;
    this.editTemplates = editTemplates;
    this.textNoThanks = textNoThanks;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here even when attaching: the parent only supplies layout params during inflation, and
    // addView below does the attaching. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateSuggestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this fixed order, and the first absent view decides the message. For example,
    // with button_submit present but customTextView missing, id is left at R.id.customTextView
    // when the break reaches the throw.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.customTextView;
      CustomTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.edit_templates;
      CustomEditText editTemplates = ViewBindings.findChildViewById(rootView, id);
      if (editTemplates == null) {
        break missingId;
      }

      id = R.id.text_no_thanks;
      CustomTextView textNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (textNoThanks == null) {
        break missingId;
      }

      id = R.id.textView;
      CustomTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view message.
      return new DialogTemplateSuggestionsBinding((ConstraintLayout) rootView, buttonSubmit,
          customTextView, editTemplates, textNoThanks, textView);
    }
    // Turns the numeric id into its resource name so the exception names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
