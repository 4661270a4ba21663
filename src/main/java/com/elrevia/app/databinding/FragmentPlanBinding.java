/*
 * Holds typed references to the views of the fragment_plan layout so callers can reach each one
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which pass the new tree to bind, or hands an existing tree straight to bind. bind finds
 * every required view by ID in a fixed order and builds the object through the private constructor
 * only when all of them are present. Otherwise it throws a NullPointerException that names the
 * first missing ID. Every field is final, so a binding keeps pointing at the tree it was built
 * from.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class FragmentPlanBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind passes the same root object here and as
   * layoutContent, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonGoPremium;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final AppCompatImageView imageMonthlySelect;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageYearlySelect;

  /**
   * Not found by ID like the other fields: bind fills it with the root view itself, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutMonthly;

  @NonNull
  public final LinearLayoutCompat layoutOptions;

  @NonNull
  public final ConstraintLayout layoutReviews;

  @NonNull
  public final RelativeLayout layoutYearly;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ViewPager pagerSlider;

  @NonNull
  public final CustomTextView textActualPrice;

  @NonNull
  public final CustomTextView textActualPriceMonthly;

  @NonNull
  public final TextView textContinueBasic;

  @NonNull
  public final CustomTextBold textCount;

  @NonNull
  public final CustomTextBold textMonthlyPrice;

  @NonNull
  public final CustomTextBold textPrice;

  @NonNull
  public final CustomTextBold textSaved;

  @NonNull
  public final CustomTextBold textView2;

  @NonNull
  public final CustomTextBold textView4;

  @NonNull
  public final CustomTextBold textView5;

  /**
   * Private so that instances come only from bind, which has already checked each looked-up view
   * for null before any field is set.
   */
  private FragmentPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonGoPremium, @NonNull ConstraintLayout constraintLayout,
      @NonNull SpringDotsIndicator dotsIndicator, @NonNull ImageView imageClose,
      @NonNull AppCompatImageView imageMonthlySelect, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageYearlySelect, @NonNull ConstraintLayout layoutContent,
      @NonNull RelativeLayout layoutMonthly, @NonNull LinearLayoutCompat layoutOptions,
      @NonNull ConstraintLayout layoutReviews, @NonNull RelativeLayout layoutYearly,
      @NonNull LinearLayout linearLayout2, @NonNull ViewPager pagerSlider,
      @NonNull CustomTextView textActualPrice, @NonNull CustomTextView textActualPriceMonthly,
      @NonNull TextView textContinueBasic, @NonNull CustomTextBold textCount,
      @NonNull CustomTextBold textMonthlyPrice, @NonNull CustomTextBold textPrice,
      @NonNull CustomTextBold textSaved, @NonNull CustomTextBold textView2,
      @NonNull CustomTextBold textView4, @NonNull CustomTextBold textView5) {
    this.rootView = rootView;
    this.buttonGoPremium = buttonGoPremium;
    this.constraintLayout = constraintLayout;
    this.dotsIndicator = dotsIndicator;
    this.imageClose = imageClose;
    this.imageMonthlySelect = imageMonthlySelect;
    this.imageView2 = imageView2;
    this.imageYearlySelect = imageYearlySelect;
    this.layoutContent = layoutContent;
    this.layoutMonthly = layoutMonthly;
    this.layoutOptions = layoutOptions;
    this.layoutReviews = layoutReviews;
    this.layoutYearly = layoutYearly;
    this.linearLayout2 = linearLayout2;
    this.pagerSlider = pagerSlider;
    this.textActualPrice = textActualPrice;
    this.textActualPriceMonthly = textActualPriceMonthly;
    this.textContinueBasic = textContinueBasic;
    this.textCount = textCount;
    this.textMonthlyPrice = textMonthlyPrice;
    this.textPrice = textPrice;
    this.textSaved = textSaved;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  /**
   * Returns the top view of the inflated or bound tree, the view a caller attaches or hands back
   * as the layout's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until something adds it to a container.
   */
  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. Passing parent only
    // lets it build layout params for the root, and the explicit addView below does the attaching,
    // so root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the inflated tree has
    // already been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree whose IDs match, whether it was inflated here or elsewhere. The root must be
   * a ConstraintLayout because it is cast directly. Once the lookups before that cast succeed, a
   * root of another type fails with ClassCastException instead of the missing-ID message.
   */
  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, and the return inside it runs only
    // when all lookups succeed, so the lines after the block are reached only on failure.
    missingId: {
      // Lookups stop at the first missing view, so the error reports only that one ID. For
      // example, if button_go_premium and constraintLayout are found but dots_indicator is not, id
      // still holds R.id.dots_indicator when the block is left, and the later IDs are never
      // checked.
      id = R.id.button_go_premium;
      // findChildViewById returns null rather than throwing when no view inside rootView carries
      // the ID, and each null check below relies on that.
      CustomButton buttonGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoPremium == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.image_monthly_select;
      AppCompatImageView imageMonthlySelect = ViewBindings.findChildViewById(rootView, id);
      if (imageMonthlySelect == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_yearly_select;
      AppCompatImageView imageYearlySelect = ViewBindings.findChildViewById(rootView, id);
      if (imageYearlySelect == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills this field, so this cast throws
      // ClassCastException if the root is some other view type.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_monthly;
      RelativeLayout layoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthly == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayoutCompat layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_reviews;
      ConstraintLayout layoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviews == null) {
        break missingId;
      }

      id = R.id.layout_yearly;
      RelativeLayout layoutYearly = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearly == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pager_slider;
      ViewPager pagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (pagerSlider == null) {
        break missingId;
      }

      id = R.id.text_actual_price;
      CustomTextView textActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (textActualPrice == null) {
        break missingId;
      }

      id = R.id.text_actual_price_monthly;
      CustomTextView textActualPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textActualPriceMonthly == null) {
        break missingId;
      }

      id = R.id.text_continue_basic;
      TextView textContinueBasic = ViewBindings.findChildViewById(rootView, id);
      if (textContinueBasic == null) {
        break missingId;
      }

      id = R.id.text_count;
      CustomTextBold textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_monthly_price;
      CustomTextBold textMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextBold textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_saved;
      CustomTextBold textSaved = ViewBindings.findChildViewById(rootView, id);
      if (textSaved == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextBold textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextBold textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      CustomTextBold textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, which makes rootView and layoutContent
      // the same object.
      return new FragmentPlanBinding((ConstraintLayout) rootView, buttonGoPremium, constraintLayout,
          dotsIndicator, imageClose, imageMonthlySelect, imageView2, imageYearlySelect,
          layoutContent, layoutMonthly, layoutOptions, layoutReviews, layoutYearly, linearLayout2,
          pagerSlider, textActualPrice, textActualPriceMonthly, textContinueBasic, textCount,
          textMonthlyPrice, textPrice, textSaved, textView2, textView4, textView5);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name so the
    // message can name the view. It throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name of the first missing view, for example one ending in
    // id/dots_indicator in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
