/*
 * Connects the dialog_template layout to a RecyclerView and a CustomTextBold title. Either inflate
 * method builds the view tree and passes its root to bind. bind resolves both views by id and
 * casts the root to ConstraintLayout before calling the private constructor.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;

public final class DialogTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers get that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTemplates;

  @NonNull
  public final CustomTextBold textTemplate;

  private DialogTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTemplates, @NonNull CustomTextBold textTemplate) {
    this.rootView = rootView;
    this.recyclerTemplates = recyclerTemplates;
    this.textTemplate = textTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root stays unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_templates;
      // recycler_templates is checked first, so it is the id reported when both views are absent.
      RecyclerView recyclerTemplates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplates == null) {
        break missingId;
      }

      id = R.id.text_template;
      CustomTextBold textTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textTemplate == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast needs rootView to be a ConstraintLayout.
      return new DialogTemplateBinding((ConstraintLayout) rootView, recyclerTemplates, textTemplate);
    }
    // Builds the exception message from the package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
