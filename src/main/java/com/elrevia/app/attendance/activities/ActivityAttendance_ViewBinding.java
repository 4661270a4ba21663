/*
 * Binds the toolbar, tab layout and view pager of an ActivityAttendance layout to the target's
 * fields, with no click handling. unbind nulls the fields and can run only once.
 */
package com.elrevia.app.attendance.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;

public class ActivityAttendance_ViewBinding implements Unbinder {
  private ActivityAttendance target;

  public ActivityAttendance_ViewBinding(ActivityAttendance target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at construction rather than as a later null field.
    target.toolbarAttendance = Utils.findRequiredViewAsType(source, R.id.toolbar_attendance, "field 'toolbarAttendance'", Toolbar.class);
    target.tablayoutAttendance = Utils.findRequiredViewAsType(source, R.id.tablayout_attendance, "field 'tablayoutAttendance'", TabLayout.class);
    target.viewpagerAttendance = Utils.findRequiredViewAsType(source, R.id.viewpager_attendance, "field 'viewpagerAttendance'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, then the field is nulled, so a second unbind call
    // sees null and throws.
    ActivityAttendance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarAttendance = null;
    target.tablayoutAttendance = null;
    target.viewpagerAttendance = null;
  }
}
