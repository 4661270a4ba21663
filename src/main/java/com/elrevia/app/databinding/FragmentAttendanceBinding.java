/*
 * Binds the fragment_attendance layout to typed references for its root ConstraintLayout and eight
 * descendants: two CustomButtons, two LinearLayouts, a RelativeLayout, a NestedScrollView and two
 * RecyclerViews. inflate creates the tree and delegates to bind, which resolves each view by id.
 * Any miss ends in an exception naming that id, so a returned binding has every field set. Callers
 * reach the root through getRoot.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;

public final class FragmentAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonAddAttendees;

  @NonNull
  public final CustomButton buttonUpdateAttendance;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout layoutMark;

  /**
   * Looked up by layout_progress; ids are searched only under the given root, so the same id in
   * another layout does not clash with this one.
   */
  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerDates;

  @NonNull
  public final RecyclerView recyclerMarkAll;

  private FragmentAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonAddAttendees, @NonNull CustomButton buttonUpdateAttendance,
      @NonNull LinearLayout layoutList, @NonNull LinearLayout layoutMark,
      @NonNull RelativeLayout layoutProgress, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerDates, @NonNull RecyclerView recyclerMarkAll) {
    this.rootView = rootView;
    this.buttonAddAttendees = buttonAddAttendees;
    this.buttonUpdateAttendance = buttonUpdateAttendance;
    this.layoutList = layoutList;
    this.layoutMark = layoutMark;
    this.layoutProgress = layoutProgress;
    this.nestedScrollView = nestedScrollView;
    this.recyclerDates = recyclerDates;
    this.recyclerMarkAll = recyclerMarkAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately: the inflater is told not to attach, and the root is
    // added with addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any of the eight ids fails here
    // rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view's id. For example, if layout_mark is absent, button_add_attendees,
    // button_update_attendance and layout_list were found, and the message names layout_mark.
    missingId: {
      id = R.id.button_add_attendees;
      CustomButton buttonAddAttendees = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAttendees == null) {
        break missingId;
      }

      id = R.id.button_update_attendance;
      CustomButton buttonUpdateAttendance = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateAttendance == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_mark;
      LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_dates;
      RecyclerView recyclerDates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDates == null) {
        break missingId;
      }

      id = R.id.recycler_mark_all;
      RecyclerView recyclerMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMarkAll == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentAttendanceBinding((ConstraintLayout) rootView, buttonAddAttendees,
          buttonUpdateAttendance, layoutList, layoutMark, layoutProgress, nestedScrollView,
          recyclerDates, recyclerMarkAll);
    }
    // getResourceName converts the id to its full resource name, which the exception message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
