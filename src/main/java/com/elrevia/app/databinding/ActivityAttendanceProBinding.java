/*
 * Gives typed access to the views of the activity_attendance_pro layout: an OK button, a text
 * view, an image view, a LinearLayout, two overlay ConstraintLayouts, a TabLayout and a toolbar.
 * inflate builds the tree and delegates to bind. bind checks eight ids in order below the root and
 * throws on the first one missing. When all eight are found, it hands every view to the private
 * constructor.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityAttendanceProBinding implements ViewBinding {
  /**
   * Private, returned unchanged by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutGuidline;

  @NonNull
  public final ConstraintLayout layoutOverlay1;

  @NonNull
  public final ConstraintLayout layoutOverlay2;

  @NonNull
  public final TabLayout layoutTabs;

  @NonNull
  public final Toolbar toolbarAttendance;

  /**
   * Reached only from bind once all eight views are found, so every field set here is non-null.
   */
  private ActivityAttendanceProBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull CustomTextView customTextView2,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutGuidline,
      @NonNull ConstraintLayout layoutOverlay1, @NonNull ConstraintLayout layoutOverlay2,
      @NonNull TabLayout layoutTabs, @NonNull Toolbar toolbarAttendance) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.customTextView2 = customTextView2;
    this.imageView = imageView;
    this.layoutGuidline = layoutGuidline;
    this.layoutOverlay1 = layoutOverlay1;
    this.layoutOverlay2 = layoutOverlay2;
    this.layoutTabs = layoutTabs;
    this.toolbarAttendance = toolbarAttendance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceProBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which is what bind
    // needs. The parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_attendance_pro, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceProBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the message. If both button_ok and layout_tabs are missing, button_ok is
      // the one reported.
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.customTextView2;
      CustomTextView customTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_guidline;
      LinearLayout layoutGuidline = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidline == null) {
        break missingId;
      }

      id = R.id.layout_overlay1;
      ConstraintLayout layoutOverlay1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay1 == null) {
        break missingId;
      }

      id = R.id.layout_overlay2;
      ConstraintLayout layoutOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay2 == null) {
        break missingId;
      }

      // ActivityAttendanceBinding uses this same id, but the lookup here is limited to this
      // layout's root, so it finds this layout's TabLayout.
      id = R.id.layout_tabs;
      TabLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.toolbar_attendance;
      Toolbar toolbarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAttendance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException.
      return new ActivityAttendanceProBinding((ConstraintLayout) rootView, buttonOk, customTextView2,
          imageView, layoutGuidline, layoutOverlay1, layoutOverlay2, layoutTabs, toolbarAttendance);
    }
    // getResourceName gives "package:type/entry", for example "com.elrevia.app:id/button_ok".
    // It throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
