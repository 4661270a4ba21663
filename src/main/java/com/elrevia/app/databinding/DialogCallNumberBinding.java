/*
 * Binds the call-number dialog layout, which has a CardView root, to eight typed, non-null fields:
 * three ConstraintLayouts and five text views. inflate inflates without attaching, optionally adds
 * the root to a parent, and passes it to bind. bind checks each child in the order the fields are
 * declared and builds the instance only if every one exists. The first missing child aborts with a
 * NullPointerException carrying its resource name, so no partially bound instance can exist.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class DialogCallNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout layoutNumber1;

  @NonNull
  public final ConstraintLayout layoutNumber2;

  @NonNull
  public final ConstraintLayout layoutNumber3;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextView text3;

  @NonNull
  public final CustomTextView textNumber1;

  @NonNull
  public final CustomTextView textNumber2;

  @NonNull
  public final CustomTextView textNumber3;

  /**
   * Private, and called only from bind once all eight lookups have succeeded. Each field is final
   * and non-null from then on.
   */
  private DialogCallNumberBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout layoutNumber1, @NonNull ConstraintLayout layoutNumber2,
      @NonNull ConstraintLayout layoutNumber3, @NonNull CustomTextView text2,
      @NonNull CustomTextView text3, @NonNull CustomTextView textNumber1,
      @NonNull CustomTextView textNumber2, @NonNull CustomTextView textNumber3) {
    this.rootView = rootView;
    this.layoutNumber1 = layoutNumber1;
    this.layoutNumber2 = layoutNumber2;
    this.layoutNumber3 = layoutNumber3;
    this.text2 = text2;
    this.text3 = text3;
    this.textNumber1 = textNumber1;
    this.textNumber2 = textNumber2;
    this.textNumber3 = textNumber3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned View is the CardView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_call_number, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.layout_number1;
      // Each lookup searches all descendants of rootView. The found view is cast to the declared
      // type, and a mismatch throws a ClassCastException rather than being treated as missing.
      ConstraintLayout layoutNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber1 == null) {
        break missingId;
      }

      id = R.id.layout_number2;
      ConstraintLayout layoutNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber2 == null) {
        break missingId;
      }

      id = R.id.layout_number3;
      ConstraintLayout layoutNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber3 == null) {
        break missingId;
      }

      // text2 and text3 are required just like the number rows; if either is absent, binding fails
      // even when all three layouts were found.
      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      CustomTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_number1;
      CustomTextView textNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber1 == null) {
        break missingId;
      }

      id = R.id.text_number2;
      CustomTextView textNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber2 == null) {
        break missingId;
      }

      id = R.id.text_number3;
      CustomTextView textNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber3 == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a CardView throws a
      // ClassCastException.
      return new DialogCallNumberBinding((CardView) rootView, layoutNumber1, layoutNumber2,
          layoutNumber3, text2, text3, textNumber1, textNumber2, textNumber3);
    }
    // Because lookups stop at the first null, a layout missing text_number2 and text_number3
    // reports only text_number2. id holds R.id.text_number2 when the break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
