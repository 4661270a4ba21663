package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * Binding for the activity_termsofuse layout. Both view fields are non-null because only bind
 * constructs it, and bind throws on a missing id.
 */
public final class ActivityTermsofuseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textTermsofuse;

  @NonNull
  public final Toolbar toolbarTermsofuse;

  private ActivityTermsofuseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textTermsofuse, @NonNull Toolbar toolbarTermsofuse) {
    this.rootView = rootView;
    this.textTermsofuse = textTermsofuse;
    this.toolbarTermsofuse = toolbarTermsofuse;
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
  public static ActivityTermsofuseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams. The false flag also
    // avoids addView on a null parent.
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
  public static ActivityTermsofuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind gets the layout's root rather than the parent.
    // Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_termsofuse, parent, false);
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
  public static ActivityTermsofuseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. The text
    // view is checked before the toolbar.
    missingId: {
      id = R.id.text_termsofuse;
      CustomTextView textTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (textTermsofuse == null) {
        break missingId;
      }

      id = R.id.toolbar_termsofuse;
      Toolbar toolbarTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTermsofuse == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTermsofuseBinding((ConstraintLayout) rootView, textTermsofuse,
          toolbarTermsofuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
