/*
 * Inflates the dialog_offer layout, or binds one already inflated, and holds its CardView root
 * plus six child views, including two AppCompatImageViews and three text views. Either inflate
 * overload leads to bind, which finds each id in turn beneath the root. The private constructor is
 * called only after all six are found, so no field of a returned binding is null.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogOfferBinding implements ViewBinding {
  /**
   * Not public; exposed through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton buttonGoPremium;

  @NonNull
  public final AppCompatImageView imageCloseOffer;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final CustomTextView textActualPrice;

  @NonNull
  public final CustomTextBold textDuration;

  @NonNull
  public final CustomTextBold textOfferPrice;

  private DialogOfferBinding(@NonNull CardView rootView, @NonNull CustomButton buttonGoPremium,
      @NonNull AppCompatImageView imageCloseOffer, @NonNull AppCompatImageView imageOffer,
      @NonNull CustomTextView textActualPrice, @NonNull CustomTextBold textDuration,
      @NonNull CustomTextBold textOfferPrice) {
    this.rootView = rootView;
    this.buttonGoPremium = buttonGoPremium;
    this.imageCloseOffer = imageCloseOffer;
    this.imageOffer = imageOffer;
    this.textActualPrice = textActualPrice;
    this.textDuration = textDuration;
    this.textOfferPrice = textOfferPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. addView joins it below, and that call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Six lookups, each checked before the next, and all exit through the same break to the throw.
    missingId: {
      id = R.id.button_go_premium;
      CustomButton buttonGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoPremium == null) {
        break missingId;
      }

      id = R.id.image_close_offer;
      AppCompatImageView imageCloseOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseOffer == null) {
        break missingId;
      }

      id = R.id.image_offer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.text_actual_price;
      CustomTextView textActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (textActualPrice == null) {
        break missingId;
      }

      id = R.id.text_duration;
      CustomTextBold textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_offer_price;
      CustomTextBold textOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPrice == null) {
        break missingId;
      }

      // Reached only if none of the six lookups broke out. A root that is not a CardView throws
      // ClassCastException on this cast.
      return new DialogOfferBinding((CardView) rootView, buttonGoPremium, imageCloseOffer,
          imageOffer, textActualPrice, textDuration, textOfferPrice);
    }
    // id still holds the failed lookup's value, so for a missing text_duration the message names
    // text_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
