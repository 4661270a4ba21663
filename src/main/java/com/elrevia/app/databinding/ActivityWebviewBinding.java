/*
 * Wraps the activity_webview layout and exposes three children under a root ConstraintLayout: a
 * progress RelativeLayout, a Toolbar and a WebView. inflate creates the tree and always passes it
 * to bind. bind looks up layout_progress, toolbar_webview and webView in that order and throws on
 * the first one missing, so a returned binding has no null field.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final Toolbar toolbarWebview;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutProgress, @NonNull Toolbar toolbarWebview,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.toolbarWebview = toolbarWebview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. When attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // layout_progress and webView are the same R.id constants used by other bindings in this
      // package. The lookup searches only under this rootView, so other layouts using those ids do
      // not interfere.
      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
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

      // The cast requires the root to be a ConstraintLayout. Otherwise ClassCastException is
      // thrown here, after all three lookups have succeeded.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, layoutProgress, toolbarWebview,
          webView);
    }
    // A layout missing toolbar_webview, for example, throws with a message ending in
    // id/toolbar_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
