/*
 * Binds the navigation header layout and exposes eleven child views: two image views, a circular
 * profile image, five constraint layouts, a recycler view and two custom text views. Both inflate
 * overloads lead into bind, which resolves the children by id one after another and builds the
 * binding only when all eleven exist. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its resource id, so the children after it are never searched. The
 * RecyclerView is handed over as found, with no adapter or layout manager set here.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * rootView is private and reached only through getRoot, while the children are public final fields
 * set once by the constructor.
 */
public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDropDown;

  @NonNull
  public final ImageView imageNavAddAcc;

  @NonNull
  public final CircleImageView imgNvImage;

  @NonNull
  public final ConstraintLayout layoutAccounts;

  @NonNull
  public final ConstraintLayout layoutAddAccount;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutNavUsername;

  @NonNull
  public final ConstraintLayout layoutSelectedAccount;

  @NonNull
  public final RecyclerView recyclerAccounts;

  @NonNull
  public final CustomTextView textNvEmail;

  @NonNull
  public final CustomTextView textNvUsername;

  /**
   * The constructor is private, and its twelve arguments come from bind, already checked for null
   * and in the same order as the fields.
   */
  private NavHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageDropDown,
      @NonNull ImageView imageNavAddAcc, @NonNull CircleImageView imgNvImage,
      @NonNull ConstraintLayout layoutAccounts, @NonNull ConstraintLayout layoutAddAccount,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutNavUsername,
      @NonNull ConstraintLayout layoutSelectedAccount, @NonNull RecyclerView recyclerAccounts,
      @NonNull CustomTextView textNvEmail, @NonNull CustomTextView textNvUsername) {
    this.rootView = rootView;
    this.imageDropDown = imageDropDown;
    this.imageNavAddAcc = imageNavAddAcc;
    this.imgNvImage = imgNvImage;
    this.layoutAccounts = layoutAccounts;
    this.layoutAddAccount = layoutAddAccount;
    this.layoutHeader = layoutHeader;
    this.layoutNavUsername = layoutNavUsername;
    this.layoutSelectedAccount = layoutSelectedAccount;
    this.recyclerAccounts = recyclerAccounts;
    this.textNvEmail = textNvEmail;
    this.textNvUsername = textNvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attaching happens in the next
    // step, and if attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in field order, from image_drop_down to text_nv_username. For example, if
    // only layout_header is absent, the first five lookups succeed, id is set to
    // R.id.layout_header, and the break skips the remaining five.
    missingId: {
      id = R.id.image_drop_down;
      ImageView imageDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imageDropDown == null) {
        break missingId;
      }

      id = R.id.image_nav_add_acc;
      ImageView imageNavAddAcc = ViewBindings.findChildViewById(rootView, id);
      if (imageNavAddAcc == null) {
        break missingId;
      }

      id = R.id.img_nv_image;
      CircleImageView imgNvImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNvImage == null) {
        break missingId;
      }

      id = R.id.layout_accounts;
      ConstraintLayout layoutAccounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccounts == null) {
        break missingId;
      }

      id = R.id.layout_add_account;
      ConstraintLayout layoutAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAccount == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_nav_username;
      ConstraintLayout layoutNavUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavUsername == null) {
        break missingId;
      }

      id = R.id.layout_selected_account;
      ConstraintLayout layoutSelectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedAccount == null) {
        break missingId;
      }

      id = R.id.recycler_accounts;
      RecyclerView recyclerAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAccounts == null) {
        break missingId;
      }

      id = R.id.text_nv_email;
      CustomTextView textNvEmail = ViewBindings.findChildViewById(rootView, id);
      if (textNvEmail == null) {
        break missingId;
      }

      id = R.id.text_nv_username;
      CustomTextView textNvUsername = ViewBindings.findChildViewById(rootView, id);
      if (textNvUsername == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException after all children were found.
      return new NavHeaderBinding((ConstraintLayout) rootView, imageDropDown, imageNavAddAcc,
          imgNvImage, layoutAccounts, layoutAddAccount, layoutHeader, layoutNavUsername,
          layoutSelectedAccount, recyclerAccounts, textNvEmail, textNvUsername);
    }
    // Resources.getResourceName returns package:type/entry, such as
    // com.elrevia.app:id/layout_header. It throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
