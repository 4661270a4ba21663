/*
 * Binds the dialog_upgrade layout to typed references for its root ConstraintLayout and nine
 * descendants, among them two buttons, a close image, a nested ConstraintLayout and a
 * RecyclerView. Both inflate overloads end in bind, which resolves each view by id in declaration
 * order. It constructs the binding only after all nine are found, so the public fields are never
 * null on a returned instance. getRoot hands back the same root that bind received.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogUpgradeBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a ConstraintLayout after the cast there; getRoot returns this
   * exact view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTryFree;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final ImageView imageClose;

  /**
   * A ConstraintLayout found by id among the descendants, distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutTryFree;

  @NonNull
  public final RecyclerView recyclerFeatures;

  @NonNull
  public final CustomTextBold textDialogTitle;

  @NonNull
  public final CustomTextView textHeader;

  @NonNull
  public final CustomTextBold textOr;

  @NonNull
  public final CustomTextView textUnlockText;

  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTryFree,
      @NonNull Button buttonUpgrade, @NonNull ImageView imageClose,
      @NonNull ConstraintLayout layoutTryFree, @NonNull RecyclerView recyclerFeatures,
      @NonNull CustomTextBold textDialogTitle, @NonNull CustomTextView textHeader,
      @NonNull CustomTextBold textOr, @NonNull CustomTextView textUnlockText) {
    this.rootView = rootView;
    this.buttonTryFree = buttonTryFree;
    this.buttonUpgrade = buttonUpgrade;
    this.imageClose = imageClose;
    this.layoutTryFree = layoutTryFree;
    this.recyclerFeatures = recyclerFeatures;
    this.textDialogTitle = textDialogTitle;
    this.textHeader = textHeader;
    this.textOr = textOr;
    this.textUnlockText = textUnlockText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, inflation gets no layout params from a container and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each step overwrites id before searching, so at a break id still names the view that was not
    // found. For example, if only text_or is missing, the seven views before it are found,
    // text_unlock_text is never searched, and the message reports text_or.
    missingId: {
      id = R.id.button_try_free;
      Button buttonTryFree = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryFree == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_try_free;
      ConstraintLayout layoutTryFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryFree == null) {
        break missingId;
      }

      id = R.id.recycler_features;
      RecyclerView recyclerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatures == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      CustomTextBold textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_or;
      CustomTextBold textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.text_unlock_text;
      CustomTextView textUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (textUnlockText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, buttonTryFree, buttonUpgrade,
          imageClose, layoutTryFree, recyclerFeatures, textDialogTitle, textHeader, textOr,
          textUnlockText);
    }
    // Maps the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
