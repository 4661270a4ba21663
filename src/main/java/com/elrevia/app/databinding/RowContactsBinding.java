/*
 * Holds typed references to the nine views of the row_contacts layout so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the layout and
 * passes its root to bind, or they call bind directly on a row that is already inflated. bind
 * looks up each view by id beneath the root and either builds the holder or throws, naming the
 * first id it could not find. All fields are final and set once in the private constructor, so an
 * instance stays tied to the one view tree it was bound to.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class RowContactsBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot; bind casts it, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ConstraintLayout layoutContactsAction;

  @NonNull
  public final CustomTextView textContact1;

  @NonNull
  public final CustomTextView textContact2;

  @NonNull
  public final CustomTextView textContact3;

  @NonNull
  public final CustomTextView textEmail;

  @NonNull
  public final CustomTextView textLetter;

  @NonNull
  public final CustomTextView textName;

  private RowContactsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCall,
      @NonNull ImageView imgMail, @NonNull ConstraintLayout layoutContactsAction,
      @NonNull CustomTextView textContact1, @NonNull CustomTextView textContact2,
      @NonNull CustomTextView textContact3, @NonNull CustomTextView textEmail,
      @NonNull CustomTextView textLetter, @NonNull CustomTextView textName) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgMail = imgMail;
    this.layoutContactsAction = layoutContactsAction;
    this.textContact1 = textContact1;
    this.textContact2 = textContact2;
    this.textContact3 = textContact3;
    this.textEmail = textEmail;
    this.textLetter = textLetter;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is built without a parent's layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the parent only supplies layout parameters; attaching with
    // true would make inflate return the parent instead of the row root, and bind needs the row
    // root.
    View root = inflater.inflate(R.layout.row_contacts, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.img_call;
      // The lookup searches below rootView; if a view with this id exists but is not an ImageView,
      // the assignment fails with a ClassCastException before the null check is reached.
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_mail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.layout_contacts_action;
      ConstraintLayout layoutContactsAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsAction == null) {
        break missingId;
      }

      id = R.id.text_contact1;
      CustomTextView textContact1 = ViewBindings.findChildViewById(rootView, id);
      if (textContact1 == null) {
        break missingId;
      }

      id = R.id.text_contact2;
      CustomTextView textContact2 = ViewBindings.findChildViewById(rootView, id);
      if (textContact2 == null) {
        break missingId;
      }

      id = R.id.text_contact3;
      CustomTextView textContact3 = ViewBindings.findChildViewById(rootView, id);
      if (textContact3 == null) {
        break missingId;
      }

      id = R.id.text_email;
      CustomTextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_letter;
      CustomTextView textLetter = ViewBindings.findChildViewById(rootView, id);
      if (textLetter == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast fails if the row's root is
      // not a ConstraintLayout.
      return new RowContactsBinding((ConstraintLayout) rootView, imgCall, imgMail,
          layoutContactsAction, textContact1, textContact2, textContact3, textEmail, textLetter,
          textName);
    }
    // Gives the full resource name, for example "com.elrevia.app:id/img_call" when img_call is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
