/*
 * Gives typed access to the views of the activity_apply_formula layout: a save button, a
 * FlexboxLayout, a RadioGroup, four RadioButton fields, several text views and a toolbar. inflate
 * builds the tree and calls bind. bind checks fourteen ids in a fixed order below the root and
 * throws on the first id that has no view. When all are found it returns a fully populated
 * instance through the private constructor. Instances are immutable once built and share nothing
 * with each other.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityApplyFormulaBinding implements ViewBinding {
  /**
   * getRoot returns this private field, which is the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final FlexboxLayout layoutColumns;

  @NonNull
  public final RadioButton radioAverage;

  /**
   * Each RadioButton is looked up on its own from the root, so bind does not check that it sits
   * inside radioGroupFormulas; the layout alone decides that nesting.
   */
  @NonNull
  public final RadioGroup radioGroupFormulas;

  @NonNull
  public final RadioButton radioMultiply;

  @NonNull
  public final RadioButton radioSubstract;

  @NonNull
  public final RadioButton radioSum;

  @NonNull
  public final CustomTextBold text1;

  @NonNull
  public final CustomTextBold text2;

  @NonNull
  public final CustomTextBold textColumns;

  @NonNull
  public final CustomTextBold textFormula;

  @NonNull
  public final CustomTextView textNote;

  @NonNull
  public final CustomTextView textSelect;

  @NonNull
  public final Toolbar toolbarFormula;

  /**
   * Only bind calls this constructor, after all fourteen lookups have returned a view, so none of
   * the fields can be null.
   */
  private ActivityApplyFormulaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull FlexboxLayout layoutColumns,
      @NonNull RadioButton radioAverage, @NonNull RadioGroup radioGroupFormulas,
      @NonNull RadioButton radioMultiply, @NonNull RadioButton radioSubstract,
      @NonNull RadioButton radioSum, @NonNull CustomTextBold text1, @NonNull CustomTextBold text2,
      @NonNull CustomTextBold textColumns, @NonNull CustomTextBold textFormula,
      @NonNull CustomTextView textNote, @NonNull CustomTextView textSelect,
      @NonNull Toolbar toolbarFormula) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.layoutColumns = layoutColumns;
    this.radioAverage = radioAverage;
    this.radioGroupFormulas = radioGroupFormulas;
    this.radioMultiply = radioMultiply;
    this.radioSubstract = radioSubstract;
    this.radioSum = radioSum;
    this.text1 = text1;
    this.text2 = text2;
    this.textColumns = textColumns;
    this.textFormula = textFormula;
    this.textNote = textNote;
    this.textSelect = textSelect;
    this.toolbarFormula = toolbarFormula;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyFormulaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere; the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyFormulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself. Because of that, the return
    // value is the layout root that bind expects rather than the parent, and the parent serves
    // only to build matching layout params.
    View root = inflater.inflate(R.layout.activity_apply_formula, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyFormulaBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The check order decides which name is reported. If both button_save and toolbar_formula
      // are missing, the message names button_save, and the later lookups never run.
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_columns;
      FlexboxLayout layoutColumns = ViewBindings.findChildViewById(rootView, id);
      if (layoutColumns == null) {
        break missingId;
      }

      id = R.id.radio_average;
      RadioButton radioAverage = ViewBindings.findChildViewById(rootView, id);
      if (radioAverage == null) {
        break missingId;
      }

      id = R.id.radio_group_formulas;
      RadioGroup radioGroupFormulas = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFormulas == null) {
        break missingId;
      }

      id = R.id.radio_multiply;
      RadioButton radioMultiply = ViewBindings.findChildViewById(rootView, id);
      if (radioMultiply == null) {
        break missingId;
      }

      id = R.id.radio_substract;
      RadioButton radioSubstract = ViewBindings.findChildViewById(rootView, id);
      if (radioSubstract == null) {
        break missingId;
      }

      id = R.id.radio_sum;
      RadioButton radioSum = ViewBindings.findChildViewById(rootView, id);
      if (radioSum == null) {
        break missingId;
      }

      // text1 and text2 are resolved like every other id. If either is absent, the block ends
      // while id still holds that view's value.
      id = R.id.text1;
      CustomTextBold text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextBold text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_columns;
      CustomTextBold textColumns = ViewBindings.findChildViewById(rootView, id);
      if (textColumns == null) {
        break missingId;
      }

      id = R.id.text_formula;
      CustomTextBold textFormula = ViewBindings.findChildViewById(rootView, id);
      if (textFormula == null) {
        break missingId;
      }

      id = R.id.text_note;
      CustomTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_select;
      CustomTextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.toolbar_formula;
      Toolbar toolbarFormula = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFormula == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root view is a ConstraintLayout.
      return new ActivityApplyFormulaBinding((ConstraintLayout) rootView, buttonSave, layoutColumns,
          radioAverage, radioGroupFormulas, radioMultiply, radioSubstract, radioSum, text1, text2,
          textColumns, textFormula, textNote, textSelect, toolbarFormula);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.elrevia.app:id/button_save". It throws Resources.NotFoundException for an id these
    // resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
