/*
 * Gives typed, final references to the views of the fragment_plan_new layout, whose tree holds
 * three card and layout groups alongside price, duration and feature views. Both inflate methods
 * build the tree and pass it to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind checks each required ID in turn and creates the object through the private
 * constructor only after every lookup has returned a view. When one is absent it throws a
 * NullPointerException naming that first absent ID. The root is reached through getRoot and is
 * also exposed as layoutContent.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * As a ViewBinding, code that only knows the interface can get the root view through getRoot.
 */
public final class FragmentPlanNewBinding implements ViewBinding {
  /**
   * Private, and set to the same object as layoutContent, because bind uses the cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonGoPremium;

  @NonNull
  public final CardView cardFree;

  @NonNull
  public final CardView cardPremium;

  @NonNull
  public final CardView cardPro;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layoutBasicFeatures;

  /**
   * The only field bind does not look up by ID; it is the root view cast to ConstraintLayout,
   * identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutFree;

  @NonNull
  public final LinearLayoutCompat layoutPremium;

  @NonNull
  public final LinearLayout layoutPremiumFeatures;

  @NonNull
  public final LinearLayoutCompat layoutPro;

  @NonNull
  public final LinearLayout layoutProFeatures;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CustomTextView textActualPrice;

  @NonNull
  public final TextView textContinueBasic;

  @NonNull
  public final CustomTextView textFreeDuration;

  @NonNull
  public final CustomTextBold textFreePrice;

  @NonNull
  public final CustomTextView textPlanFree;

  @NonNull
  public final CustomTextBold textPlanPremium;

  @NonNull
  public final CustomTextBold textPlanPro;

  @NonNull
  public final CustomTextView textPremiumDuration;

  @NonNull
  public final CustomTextBold textPrice;

  @NonNull
  public final CustomTextView textProDuration;

  @NonNull
  public final CustomTextBold textProPrice;

  @NonNull
  public final CustomTextBold textView2;

  /**
   * Reachable only from bind, so every argument has already passed its null check, or is the root
   * itself, by the time a field is assigned.
   */
  private FragmentPlanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonGoPremium, @NonNull CardView cardFree,
      @NonNull CardView cardPremium, @NonNull CardView cardPro,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageClose,
      @NonNull ImageView imageView2, @NonNull LinearLayout layoutBasicFeatures,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayoutCompat layoutFree,
      @NonNull LinearLayoutCompat layoutPremium, @NonNull LinearLayout layoutPremiumFeatures,
      @NonNull LinearLayoutCompat layoutPro, @NonNull LinearLayout layoutProFeatures,
      @NonNull LinearLayout linearLayout2, @NonNull CustomTextView textActualPrice,
      @NonNull TextView textContinueBasic, @NonNull CustomTextView textFreeDuration,
      @NonNull CustomTextBold textFreePrice, @NonNull CustomTextView textPlanFree,
      @NonNull CustomTextBold textPlanPremium, @NonNull CustomTextBold textPlanPro,
      @NonNull CustomTextView textPremiumDuration, @NonNull CustomTextBold textPrice,
      @NonNull CustomTextView textProDuration, @NonNull CustomTextBold textProPrice,
      @NonNull CustomTextBold textView2) {
    this.rootView = rootView;
    this.buttonGoPremium = buttonGoPremium;
    this.cardFree = cardFree;
    this.cardPremium = cardPremium;
    this.cardPro = cardPro;
    this.constraintLayout = constraintLayout;
    this.imageClose = imageClose;
    this.imageView2 = imageView2;
    this.layoutBasicFeatures = layoutBasicFeatures;
    this.layoutContent = layoutContent;
    this.layoutFree = layoutFree;
    this.layoutPremium = layoutPremium;
    this.layoutPremiumFeatures = layoutPremiumFeatures;
    this.layoutPro = layoutPro;
    this.layoutProFeatures = layoutProFeatures;
    this.linearLayout2 = linearLayout2;
    this.textActualPrice = textActualPrice;
    this.textContinueBasic = textContinueBasic;
    this.textFreeDuration = textFreeDuration;
    this.textFreePrice = textFreePrice;
    this.textPlanFree = textPlanFree;
    this.textPlanPremium = textPlanPremium;
    this.textPlanPro = textPlanPro;
    this.textPremiumDuration = textPremiumDuration;
    this.textPrice = textPrice;
    this.textProDuration = textProDuration;
    this.textProPrice = textProPrice;
    this.textView2 = textView2;
  }

  /**
   * Gives the top view of the tree so a caller can place it in a container or return it as the
   * layout's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater cannot build layout params for the root, so the root has none
   * until it is added to a container.
   */
  @NonNull
  public static FragmentPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below rather than to the inflater. With attachToRoot true
    // the inflater would return the parent, but this call always returns the layout's own root.
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_plan_new, parent, false);
    // attachToParent set with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout with a missing view is still left inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Accepts any tree carrying these IDs. The root must be a ConstraintLayout because it is cast
   * without a check, and the later return also relies on that cast.
   */
  @NonNull
  public static FragmentPlanNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this labeled block. Control falls past the block only
    // on failure, and the code after it then reports whichever ID is currently held in id.
    missingId: {
      // id is set before every lookup, so after a break it names the view that was not found. If
      // button_go_premium and card_free exist but card_premium does not, the break leaves id equal
      // to R.id.card_premium, and card_pro and the later IDs are never looked up.
      id = R.id.button_go_premium;
      // findChildViewById returns null when no view inside rootView has the ID. The null checks
      // depend on that, since it does not throw.
      CustomButton buttonGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoPremium == null) {
        break missingId;
      }

      id = R.id.card_free;
      CardView cardFree = ViewBindings.findChildViewById(rootView, id);
      if (cardFree == null) {
        break missingId;
      }

      id = R.id.card_premium;
      CardView cardPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardPremium == null) {
        break missingId;
      }

      id = R.id.card_pro;
      CardView cardPro = ViewBindings.findChildViewById(rootView, id);
      if (cardPro == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_basic_features;
      LinearLayout layoutBasicFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicFeatures == null) {
        break missingId;
      }

      // The cast runs after the first eight lookups but before the rest. If the root has the wrong
      // type and layout_free is also missing, the ClassCastException thrown here is what the
      // caller sees, not the missing-ID message.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_free;
      LinearLayoutCompat layoutFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutFree == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      LinearLayoutCompat layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layout_premium_features;
      LinearLayout layoutPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumFeatures == null) {
        break missingId;
      }

      id = R.id.layout_pro;
      LinearLayoutCompat layoutPro = ViewBindings.findChildViewById(rootView, id);
      if (layoutPro == null) {
        break missingId;
      }

      id = R.id.layout_pro_features;
      LinearLayout layoutProFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutProFeatures == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.text_actual_price;
      CustomTextView textActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (textActualPrice == null) {
        break missingId;
      }

      id = R.id.text_continue_basic;
      TextView textContinueBasic = ViewBindings.findChildViewById(rootView, id);
      if (textContinueBasic == null) {
        break missingId;
      }

      id = R.id.text_free_duration;
      CustomTextView textFreeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textFreeDuration == null) {
        break missingId;
      }

      id = R.id.text_free_price;
      CustomTextBold textFreePrice = ViewBindings.findChildViewById(rootView, id);
      if (textFreePrice == null) {
        break missingId;
      }

      id = R.id.text_plan_free;
      CustomTextView textPlanFree = ViewBindings.findChildViewById(rootView, id);
      if (textPlanFree == null) {
        break missingId;
      }

      id = R.id.text_plan_premium;
      CustomTextBold textPlanPremium = ViewBindings.findChildViewById(rootView, id);
      if (textPlanPremium == null) {
        break missingId;
      }

      id = R.id.text_plan_pro;
      CustomTextBold textPlanPro = ViewBindings.findChildViewById(rootView, id);
      if (textPlanPro == null) {
        break missingId;
      }

      id = R.id.text_premium_duration;
      CustomTextView textPremiumDuration = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumDuration == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextBold textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_pro_duration;
      CustomTextView textProDuration = ViewBindings.findChildViewById(rootView, id);
      if (textProDuration == null) {
        break missingId;
      }

      id = R.id.text_pro_price;
      CustomTextBold textProPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProPrice == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextBold textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast again for the private field, giving rootView and layoutContent the same
      // object.
      return new FragmentPlanNewBinding((ConstraintLayout) rootView, buttonGoPremium, cardFree,
          cardPremium, cardPro, constraintLayout, imageClose, imageView2, layoutBasicFeatures,
          layoutContent, layoutFree, layoutPremium, layoutPremiumFeatures, layoutPro,
          layoutProFeatures, linearLayout2, textActualPrice, textContinueBasic, textFreeDuration,
          textFreePrice, textPlanFree, textPlanPremium, textPlanPro, textPremiumDuration, textPrice,
          textProDuration, textProPrice, textView2);
    }
    // getResourceName maps the numeric ID in id to its full package:type/entry name for the
    // message. If these resources do not define the ID, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. In the card_premium case the message ends in
    // id/card_premium, even if views looked up after it are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
