/*
 * Inflates the dialog_free_limits layout, or binds one already inflated, and exposes its CardView
 * root with thirteen typed child views. These include a ConstraintLayout container and eight
 * numbered bold text views. Control runs from either inflate overload into bind, which resolves
 * all thirteen ids in a fixed order and only then calls the private constructor. The first id that
 * cannot be found stops the process with a NullPointerException carrying that id's resource name,
 * so every field of a returned binding is non-null.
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
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogFreeLimitsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView buttonFreeLimitsDialogClose;

  @NonNull
  public final CustomButton buttonFreeLimitsGoPremium;

  @NonNull
  public final ImageView imageCloseFreeLimitsDialog;

  @NonNull
  public final ConstraintLayout layoutFeatures;

  @NonNull
  public final CustomTextBold textFeature1;

  @NonNull
  public final CustomTextBold textFeature2;

  @NonNull
  public final CustomTextBold textFeature3;

  @NonNull
  public final CustomTextBold textFeature4;

  @NonNull
  public final CustomTextBold textFeature5;

  @NonNull
  public final CustomTextBold textFeature6;

  @NonNull
  public final CustomTextBold textFeature7;

  @NonNull
  public final CustomTextBold textFeature8;

  @NonNull
  public final CustomTextBold textFreeLimitsDialogTitle;

  private DialogFreeLimitsBinding(@NonNull CardView rootView,
      @NonNull CustomTextView buttonFreeLimitsDialogClose,
      @NonNull CustomButton buttonFreeLimitsGoPremium,
      @NonNull ImageView imageCloseFreeLimitsDialog, @NonNull ConstraintLayout layoutFeatures,
      @NonNull CustomTextBold textFeature1, @NonNull CustomTextBold textFeature2,
      @NonNull CustomTextBold textFeature3, @NonNull CustomTextBold textFeature4,
      @NonNull CustomTextBold textFeature5, @NonNull CustomTextBold textFeature6,
      @NonNull CustomTextBold textFeature7, @NonNull CustomTextBold textFeature8,
      @NonNull CustomTextBold textFreeLimitsDialogTitle) {
    this.rootView = rootView;
    this.buttonFreeLimitsDialogClose = buttonFreeLimitsDialogClose;
    this.buttonFreeLimitsGoPremium = buttonFreeLimitsGoPremium;
    this.imageCloseFreeLimitsDialog = imageCloseFreeLimitsDialog;
    this.layoutFeatures = layoutFeatures;
    this.textFeature1 = textFeature1;
    this.textFeature2 = textFeature2;
    this.textFeature3 = textFeature3;
    this.textFeature4 = textFeature4;
    this.textFeature5 = textFeature5;
    this.textFeature6 = textFeature6;
    this.textFeature7 = textFeature7;
    this.textFeature8 = textFeature8;
    this.textFreeLimitsDialogTitle = textFreeLimitsDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached root, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Attaching happens below through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_free_limits, parent, false);
    if (attachToParent) {
      // Because the view is added only after inflation, bind runs its child lookups on the same
      // root whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeLimitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The label lets every failed lookup break to one shared throw. The block's last statement
    // returns, so control leaves it without returning only through a break.
    missingId: {
      id = R.id.button_free_limits_dialog_close;
      CustomTextView buttonFreeLimitsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonFreeLimitsDialogClose == null) {
        break missingId;
      }

      id = R.id.button_free_limits_go_premium;
      CustomButton buttonFreeLimitsGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonFreeLimitsGoPremium == null) {
        break missingId;
      }

      id = R.id.image_close_free_limits_dialog;
      ImageView imageCloseFreeLimitsDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseFreeLimitsDialog == null) {
        break missingId;
      }

      id = R.id.layout_features;
      ConstraintLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      // The eight feature lookups run in number order, so with text_feature3 and text_feature5
      // both absent, the error names text_feature3.
      id = R.id.text_feature1;
      CustomTextBold textFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature1 == null) {
        break missingId;
      }

      id = R.id.text_feature2;
      CustomTextBold textFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature2 == null) {
        break missingId;
      }

      id = R.id.text_feature3;
      CustomTextBold textFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature3 == null) {
        break missingId;
      }

      id = R.id.text_feature4;
      CustomTextBold textFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature4 == null) {
        break missingId;
      }

      id = R.id.text_feature5;
      CustomTextBold textFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature5 == null) {
        break missingId;
      }

      id = R.id.text_feature6;
      CustomTextBold textFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature6 == null) {
        break missingId;
      }

      id = R.id.text_feature7;
      CustomTextBold textFeature7 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature7 == null) {
        break missingId;
      }

      id = R.id.text_feature8;
      CustomTextBold textFeature8 = ViewBindings.findChildViewById(rootView, id);
      if (textFeature8 == null) {
        break missingId;
      }

      id = R.id.text_free_limits_dialog_title;
      CustomTextBold textFreeLimitsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFreeLimitsDialogTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The CardView cast throws
      // ClassCastException if the layout's root is another type.
      return new DialogFreeLimitsBinding((CardView) rootView, buttonFreeLimitsDialogClose,
          buttonFreeLimitsGoPremium, imageCloseFreeLimitsDialog, layoutFeatures, textFeature1,
          textFeature2, textFeature3, textFeature4, textFeature5, textFeature6, textFeature7,
          textFeature8, textFreeLimitsDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
