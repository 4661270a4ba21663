package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Binding for the activity_slider layout. The four view fields are non-null because only bind
 * constructs it, and bind throws if any id is missing.
 */
public final class ActivitySliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final ConstraintLayout layoutSlider;

  @NonNull
  public final ViewPager pagerSlider;

  @NonNull
  public final CustomTextBold textNext;

  private ActivitySliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpringDotsIndicator dotsIndicator, @NonNull ConstraintLayout layoutSlider,
      @NonNull ViewPager pagerSlider, @NonNull CustomTextBold textNext) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.layoutSlider = layoutSlider;
    this.pagerSlider = pagerSlider;
    this.textNext = textNext;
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
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams. Passing false keeps
    // inflate from calling addView on a null parent.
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
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_slider, parent, false);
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
  public static ActivitySliderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the message after the block names the view that was
    // not found. When several are absent, that is the first one in this order.
    missingId: {
      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layout_slider;
      ConstraintLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }

      id = R.id.pager_slider;
      ViewPager pagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (pagerSlider == null) {
        break missingId;
      }

      id = R.id.text_next;
      CustomTextBold textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySliderBinding((ConstraintLayout) rootView, dotsIndicator, layoutSlider,
          pagerSlider, textNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
