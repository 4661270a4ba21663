/*
 * Binds the fragment_features layout to typed references for its root ConstraintLayout and six
 * descendants, including a ViewPager and a SpringDotsIndicator from the viewpagerdotsindicator
 * library. Either inflate overload delegates to bind, which looks up each view by id in a fixed
 * order. It builds the binding through the private constructor only when all six exist; otherwise
 * it throws with the name of the first missing id.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class FragmentFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonUpgrade;

  @NonNull
  public final CustomTextView description;

  /**
   * Found by the dots_indicator id; bind only resolves it and does not link it to pagerScreens.
   */
  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ViewPager pagerScreens;

  @NonNull
  public final CustomTextBold title;

  private FragmentFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonUpgrade, @NonNull CustomTextView description,
      @NonNull SpringDotsIndicator dotsIndicator, @NonNull ImageView imageClose,
      @NonNull ViewPager pagerScreens, @NonNull CustomTextBold title) {
    this.rootView = rootView;
    this.buttonUpgrade = buttonUpgrade;
    this.description = description;
    this.dotsIndicator = dotsIndicator;
    this.imageClose = imageClose;
    this.pagerScreens = pagerScreens;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // id is updated before every search, so after a break it identifies the missing view. For
    // example, with pager_screens absent, four views were found, title is never searched, and the
    // message names pager_screens.
    missingId: {
      id = R.id.button_upgrade;
      CustomButton buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.pager_screens;
      ViewPager pagerScreens = ViewBindings.findChildViewById(rootView, id);
      if (pagerScreens == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextBold title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root itself to be a ConstraintLayout.
      return new FragmentFeaturesBinding((ConstraintLayout) rootView, buttonUpgrade, description,
          dotsIndicator, imageClose, pagerScreens, title);
    }
    // Resource name of the missing id, appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
