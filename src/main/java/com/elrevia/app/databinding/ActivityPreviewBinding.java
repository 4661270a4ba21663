/*
 * Wraps the tree inflated from R.layout.activity_preview, whose root is a ConstraintLayout, and
 * exposes its buttons, access and progress layouts, text, toolbar and WebView as typed fields. The
 * inflate overloads build the tree and hand its root to bind. bind checks each required id in
 * order and throws a NullPointerException naming the first missing one. Otherwise the private
 * constructor stores the references, and getRoot returns the root.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonCancel;

  @NonNull
  public final CustomButton buttonPreview;

  @NonNull
  public final ConstraintLayout layoutAccess;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final CustomTextView textAccess;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webView;

  /**
   * Stores references without checks; only bind calls it, after every lookup has returned
   * non-null.
   */
  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonCancel, @NonNull CustomButton buttonPreview,
      @NonNull ConstraintLayout layoutAccess, @NonNull RelativeLayout layoutProgress,
      @NonNull CustomTextView textAccess, @NonNull Toolbar toolbarWebview, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPreview = buttonPreview;
    this.layoutAccess = layoutAccess;
    this.layoutProgress = layoutProgress;
    this.textAccess = textAccess;
    this.toolbarWebview = toolbarWebview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. An attach that
    // was asked for follows as a separate addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Unlike the main layout's binding, the root is not exposed as a named field here; it is only
    // cast when the binding is constructed.
    missingId: {
      id = R.id.button_cancel;
      // Lookups run in the order written. If button_cancel is missing, no later id is tried and
      // the error names button_cancel.
      CustomButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_preview;
      CustomButton buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.layout_access;
      ConstraintLayout layoutAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccess == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.text_access;
      CustomTextView textAccess = ViewBindings.findChildViewById(rootView, id);
      if (textAccess == null) {
        break missingId;
      }

      id = R.id.toolbar_webview;
      Toolbar toolbarWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebview == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast is the only check on the root's type, and it runs last. A root that is not a
      // ConstraintLayout throws ClassCastException only after all seven lookups have succeeded.
      return new ActivityPreviewBinding((ConstraintLayout) rootView, buttonCancel, buttonPreview,
          layoutAccess, layoutProgress, textAccess, toolbarWebview, webView);
    }
    // For a layout lacking text_access, id is R.id.text_access here, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
