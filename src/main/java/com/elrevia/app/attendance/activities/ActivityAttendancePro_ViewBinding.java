/*
 * Connects an ActivityAttendancePro instance to the views of its layout: the constructor finds the
 * toolbar, tab layout, view pager, two overlay layouts and the OK button under source and stores
 * them in the target's fields. Clicks on the two overlays and the button all go to the target's
 * single onViewClicked method. unbind undoes all of this once, clearing the fields and detaching
 * the listeners, and a second call is rejected.
 */
package com.elrevia.app.attendance.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;

public class ActivityAttendancePro_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings have already
   * been released.
   */
  private ActivityAttendancePro target;

  /**
   * These raw View references are kept only so unbind can remove the click listeners after the
   * target's typed fields have already been nulled.
   */
  private View layoutOverlay1View;

  private View layoutOverlay2View;

  private View buttonOkView;

  public ActivityAttendancePro_ViewBinding(ActivityAttendancePro target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message, so a layout mismatch stops construction instead of leaving a null field to fail
    // later.
    target.toolbarAttendance = Utils.findRequiredViewAsType(source, R.id.toolbar_attendance, "field 'toolbarAttendance'", Toolbar.class);
    target.tablayoutAttendance = Utils.findRequiredViewAsType(source, R.id.tablayout_attendance, "field 'tablayoutAttendance'", TabLayout.class);
    target.viewpagerAttendance = Utils.findRequiredViewAsType(source, R.id.viewpager_attendance, "field 'viewpagerAttendance'", ViewPager.class);
    View view;
    // Clickable views need a separate find and cast because the untyped View is also saved for
    // unbind. The description names both the field and the handler so a failure points at either
    // one.
    view = Utils.findRequiredView(source, R.id.layout_overlay1, "field 'layoutOverlay1' and method 'onViewClicked'");
    target.layoutOverlay1 = Utils.castView(view, R.id.layout_overlay1, "field 'layoutOverlay1'", ConstraintLayout.class);
    layoutOverlay1View = view;
    // All three listeners call the same onViewClicked, so the target must tell overlay 1, overlay
    // 2 and the OK button apart by the clickedView it receives. The debouncing wrapper suppresses
    // a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_overlay2, "field 'layoutOverlay2' and method 'onViewClicked'");
    target.layoutOverlay2 = Utils.castView(view, R.id.layout_overlay2, "field 'layoutOverlay2'", ConstraintLayout.class);
    layoutOverlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach it while this.target already marks the binding as released.
    ActivityAttendancePro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarAttendance = null;
    target.tablayoutAttendance = null;
    target.viewpagerAttendance = null;
    target.layoutOverlay1 = null;
    target.layoutOverlay2 = null;
    target.buttonOk = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable after unbind.
    layoutOverlay1View.setOnClickListener(null);
    layoutOverlay1View = null;
    layoutOverlay2View.setOnClickListener(null);
    layoutOverlay2View = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
