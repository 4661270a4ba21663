/*
 * Inflates the dialog_premium_success layout, or binds an inflated one, and keeps its CardView
 * root and six child views: two platform Buttons, an ImageView and three text views. Both inflate
 * overloads lead into bind, which searches the root's descendants for each id in order. It builds
 * the binding only when every id is found. A missing id ends in a NullPointerException that names
 * it, so the public fields are never null.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogPremiumSuccessBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonPremiumSuccessContinue;

  @NonNull
  public final Button buttonRateUs;

  @NonNull
  public final ImageView imagePremiumSuccess;

  @NonNull
  public final CustomTextView textPremiumSuccessMessage;

  @NonNull
  public final CustomTextBold textPremiumSuccessTitle;

  @NonNull
  public final CustomTextBold textRateUs;

  private DialogPremiumSuccessBinding(@NonNull CardView rootView,
      @NonNull Button buttonPremiumSuccessContinue, @NonNull Button buttonRateUs,
      @NonNull ImageView imagePremiumSuccess, @NonNull CustomTextView textPremiumSuccessMessage,
      @NonNull CustomTextBold textPremiumSuccessTitle, @NonNull CustomTextBold textRateUs) {
    this.rootView = rootView;
    this.buttonPremiumSuccessContinue = buttonPremiumSuccessContinue;
    this.buttonRateUs = buttonRateUs;
    this.imagePremiumSuccess = imagePremiumSuccess;
    this.textPremiumSuccessMessage = textPremiumSuccessMessage;
    this.textPremiumSuccessTitle = textPremiumSuccessTitle;
    this.textRateUs = textRateUs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation. A parent, if given, shapes the layout params, and addView
    // joins the root to it only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_premium_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The label turns each failed check into a jump to the throw after the block; the block's only
    // normal exit is the return.
    missingId: {
      id = R.id.button_premium_success_continue;
      Button buttonPremiumSuccessContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumSuccessContinue == null) {
        break missingId;
      }

      id = R.id.button_rate_us;
      Button buttonRateUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateUs == null) {
        break missingId;
      }

      id = R.id.image_premium_success;
      ImageView imagePremiumSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imagePremiumSuccess == null) {
        break missingId;
      }

      id = R.id.text_premium_success_message;
      CustomTextView textPremiumSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumSuccessMessage == null) {
        break missingId;
      }

      id = R.id.text_premium_success_title;
      CustomTextBold textPremiumSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPremiumSuccessTitle == null) {
        break missingId;
      }

      id = R.id.text_rate_us;
      CustomTextBold textRateUs = ViewBindings.findChildViewById(rootView, id);
      if (textRateUs == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast needs the layout's root to be a CardView.
      return new DialogPremiumSuccessBinding((CardView) rootView, buttonPremiumSuccessContinue,
          buttonRateUs, imagePremiumSuccess, textPremiumSuccessMessage, textPremiumSuccessTitle,
          textRateUs);
    }
    // Resolves the last assigned id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
