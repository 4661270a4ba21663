/*
 * Inflates the dialog_how_it_work layout, or binds one already inflated, and exposes its CardView
 * root and five child views: two ImageViews, a ConstraintLayout and two text views. Both inflate
 * overloads call bind. bind resolves each id under the root in order and returns a binding only
 * when all five are present.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogHowItWorkBinding implements ViewBinding {
  /**
   * Private; getRoot hands out this CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView imgPlayVideo;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final CustomTextView textHowItWorks;

  @NonNull
  public final CustomTextView textSkip;

  private DialogHowItWorkBinding(@NonNull CardView rootView, @NonNull ImageView imageThumbnail,
      @NonNull ImageView imgPlayVideo, @NonNull ConstraintLayout layoutVideo,
      @NonNull CustomTextView textHowItWorks, @NonNull CustomTextView textSkip) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.imgPlayVideo = imgPlayVideo;
    this.layoutVideo = layoutVideo;
    this.textHowItWorks = textHowItWorks;
    this.textSkip = textSkip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowItWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowItWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation and done by hand, so the same root is passed to bind
    // either way. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_how_it_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowItWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A lookup that returns null breaks here to the shared throw below, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.img_play_video;
      ImageView imgPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayVideo == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.text_how_it_works;
      CustomTextView textHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWorks == null) {
        break missingId;
      }

      id = R.id.text_skip;
      CustomTextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      // All five locals are non-null at this point; the cast needs a CardView root.
      return new DialogHowItWorkBinding((CardView) rootView, imageThumbnail, imgPlayVideo,
          layoutVideo, textHowItWorks, textSkip);
    }
    // If only img_play_video is missing, image_thumbnail is found first, so the message ends with
    // the resource name of img_play_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
