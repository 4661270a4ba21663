/*
 * Connects the dialog_ratings layout to typed fields. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up nine child views by id and hands them, with the root
 * cast to CardView, to the private constructor. The constructor is private, so a binding can only
 * come from inflate or bind, and each public field is set once and holds a non-null view after
 * that. Callers keep the instance and reach views through its fields and getRoot.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;

public final class DialogRatingsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from View to CardView so
   * callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardRatingsLogo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageRatings;

  @NonNull
  public final ImageView imageRatingsLogo;

  @NonNull
  public final TextView textRatingsCancel;

  @NonNull
  public final TextView textRatingsContinue;

  @NonNull
  public final TextView textRatingsMessage;

  @NonNull
  public final TextView textRatingsTitle;

  /**
   * Unlike the other fields, this one uses the app's own font class, so the view at text_title
   * must be a CustomTextBold; a view of another class there fails with a ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final CustomTextBold textTitle;

  private DialogRatingsBinding(@NonNull CardView rootView, @NonNull CardView cardRatingsLogo,
      @NonNull ImageView imageClose, @NonNull ImageView imageRatings,
      @NonNull ImageView imageRatingsLogo, @NonNull TextView textRatingsCancel,
      @NonNull TextView textRatingsContinue, @NonNull TextView textRatingsMessage,
      @NonNull TextView textRatingsTitle, @NonNull CustomTextBold textTitle) {
    this.rootView = rootView;
    this.cardRatingsLogo = cardRatingsLogo;
    this.imageClose = imageClose;
    this.imageRatings = imageRatings;
    this.imageRatingsLogo = imageRatingsLogo;
    this.textRatingsCancel = textRatingsCancel;
    this.textRatingsContinue = textRatingsContinue;
    this.textRatingsMessage = textRatingsMessage;
    this.textRatingsTitle = textRatingsTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false here, so the parent only supplies layout params and any
    // attaching is done by the explicit addView below. attachToParent may be true only when parent
    // is non-null.
    View root = inflater.inflate(R.layout.dialog_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the same lookups apply whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static DialogRatingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_ratings_logo;
      // The lookups run in a fixed order, so when several views are absent the earliest one is
      // reported. For example, with image_close and text_title both missing, the block is left
      // with id holding image_close.
      CardView cardRatingsLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingsLogo == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_ratings;
      ImageView imageRatings = ViewBindings.findChildViewById(rootView, id);
      if (imageRatings == null) {
        break missingId;
      }

      id = R.id.image_ratings_logo;
      ImageView imageRatingsLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageRatingsLogo == null) {
        break missingId;
      }

      id = R.id.text_ratings_cancel;
      TextView textRatingsCancel = ViewBindings.findChildViewById(rootView, id);
      if (textRatingsCancel == null) {
        break missingId;
      }

      id = R.id.text_ratings_continue;
      TextView textRatingsContinue = ViewBindings.findChildViewById(rootView, id);
      if (textRatingsContinue == null) {
        break missingId;
      }

      id = R.id.text_ratings_message;
      TextView textRatingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (textRatingsMessage == null) {
        break missingId;
      }

      id = R.id.text_ratings_title;
      TextView textRatingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRatingsTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextBold textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast requires rootView to be the
      // layout's CardView root, such as the view inflate produces.
      return new DialogRatingsBinding((CardView) rootView, cardRatingsLogo, imageClose, imageRatings,
          imageRatingsLogo, textRatingsCancel, textRatingsContinue, textRatingsMessage,
          textRatingsTitle, textTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing image_close produces the
    // message "Missing required view with ID: " followed by a name ending in :id/image_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
