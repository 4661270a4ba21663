package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * Binding for the activity_template_setting layout. All thirteen view fields are non-null because
 * bind throws before construction if any id is absent.
 */
public final class ActivityTemplateSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonSave;

  @NonNull
  public final CustomTextView noColumnsFound;

  @NonNull
  public final AppCompatSpinner spinnerListHeader;

  @NonNull
  public final AppCompatSpinner spinnerSearchBy;

  @NonNull
  public final SwitchCompat switchTotal;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  @NonNull
  public final CustomTextView text4;

  @NonNull
  public final AppCompatTextView textMandatoryColumns;

  @NonNull
  public final AppCompatTextView textNumberColumns;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityTemplateSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonSave, @NonNull CustomTextView noColumnsFound,
      @NonNull AppCompatSpinner spinnerListHeader, @NonNull AppCompatSpinner spinnerSearchBy,
      @NonNull SwitchCompat switchTotal, @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextView text3, @NonNull CustomTextView text4,
      @NonNull AppCompatTextView textMandatoryColumns, @NonNull AppCompatTextView textNumberColumns,
      @NonNull CustomTextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.noColumnsFound = noColumnsFound;
    this.spinnerListHeader = spinnerListHeader;
    this.spinnerSearchBy = spinnerSearchBy;
    this.switchTotal = switchTotal;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textMandatoryColumns = textMandatoryColumns;
    this.textNumberColumns = textNumberColumns;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * a reference to an XML layout.
   * @param inflater The LayoutInflater used to inflate the resource.
   *
   * @return a new binding for the inflated view hierarchy.
   */
  @NonNull
  public static ActivityTemplateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and false avoids
    // calling addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource. This value must be
   * a reference to an XML layout.
   * @param inflater The LayoutInflater used to inflate the resource.
   * @param parent The parent that this view will eventually be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *     parent parameter. If false, parent is only used to create the correct subclass of layout
   *     params for the root view in the XML.
   * @return a new binding for the inflated view hierarchy.
   */
  @NonNull
  public static ActivityTemplateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching would return the parent instead of this layout's
    // root. The manual addView below covers the attach case, and it throws if parent is null.
    View root = inflater.inflate(R.layout.activity_template_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the root ConstraintLayout to the specified view hierarchy.
   * @param rootView The root view of the inflated binding layout.
   *
   * @return A new ConstraintLayout binding instance.
   */
  @NonNull
  public static ActivityTemplateSettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. Only the first
    // missing view in this order is ever reported.
    missingId: {
      id = R.id.button_save;
      FloatingActionButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.no_columns_found;
      CustomTextView noColumnsFound = ViewBindings.findChildViewById(rootView, id);
      if (noColumnsFound == null) {
        break missingId;
      }

      id = R.id.spinner_list_header;
      AppCompatSpinner spinnerListHeader = ViewBindings.findChildViewById(rootView, id);
      if (spinnerListHeader == null) {
        break missingId;
      }

      id = R.id.spinner_search_by;
      AppCompatSpinner spinnerSearchBy = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSearchBy == null) {
        break missingId;
      }

      id = R.id.switch_total;
      SwitchCompat switchTotal = ViewBindings.findChildViewById(rootView, id);
      if (switchTotal == null) {
        break missingId;
      }

      // text1 through text4 are each required in the same way as the named views. Removing any of
      // them from the layout makes every bind call throw.
      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      CustomTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      CustomTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_mandatory_columns;
      AppCompatTextView textMandatoryColumns = ViewBindings.findChildViewById(rootView, id);
      if (textMandatoryColumns == null) {
        break missingId;
      }

      id = R.id.text_number_columns;
      AppCompatTextView textNumberColumns = ViewBindings.findChildViewById(rootView, id);
      if (textNumberColumns == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTemplateSettingBinding((ConstraintLayout) rootView, buttonSave,
          noColumnsFound, spinnerListHeader, spinnerSearchBy, switchTotal, text1, text2, text3,
          text4, textMandatoryColumns, textNumberColumns, textTitle, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id, which is more useful in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
