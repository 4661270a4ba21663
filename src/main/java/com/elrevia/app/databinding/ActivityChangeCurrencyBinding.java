/*
 * Holds typed references to six views of the activity_change_currency layout: a button, a search
 * EditText, two RelativeLayout fields, the currency list and the toolbar. Inflate builds the view
 * tree and hands it to bind, which looks up each ID under the root. Bind calls the private
 * constructor only if every view is found; otherwise it throws, naming the first missing ID.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class ActivityChangeCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSelectCurrency;

  @NonNull
  public final EditText editSearchCurrency;

  /**
   * layoutDialogProgress and layoutProgress share a type and are told apart only by their IDs, so
   * both IDs must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout layoutDialogProgress;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerCurrencyList;

  @NonNull
  public final Toolbar toolbarCurrency;

  private ActivityChangeCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSelectCurrency, @NonNull EditText editSearchCurrency,
      @NonNull RelativeLayout layoutDialogProgress, @NonNull RelativeLayout layoutProgress,
      @NonNull RecyclerView recyclerCurrencyList, @NonNull Toolbar toolbarCurrency) {
    this.rootView = rootView;
    this.buttonSelectCurrency = buttonSelectCurrency;
    this.editSearchCurrency = editSearchCurrency;
    this.layoutDialogProgress = layoutDialogProgress;
    this.layoutProgress = layoutProgress;
    this.recyclerCurrencyList = recyclerCurrencyList;
    this.toolbarCurrency = toolbarCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attach is false; parent, if given, only shapes its
    // layout params. The explicit addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_change_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A view with the edit_search_currency ID that is not an EditText
    // would throw ClassCastException at its assignment instead of the missing-ID error.
    missingId: {
      id = R.id.button_select_currency;
      AppCompatButton buttonSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCurrency == null) {
        break missingId;
      }

      id = R.id.edit_search_currency;
      EditText editSearchCurrency = ViewBindings.findChildViewById(rootView, id);
      if (editSearchCurrency == null) {
        break missingId;
      }

      id = R.id.layout_dialog_progress;
      RelativeLayout layoutDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogProgress == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.recycler_currency_list;
      RecyclerView recyclerCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCurrencyList == null) {
        break missingId;
      }

      id = R.id.toolbar_currency;
      Toolbar toolbarCurrency = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCurrency == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; by this point all six lookups
      // have returned non-null views.
      return new ActivityChangeCurrencyBinding((ConstraintLayout) rootView, buttonSelectCurrency,
          editSearchCurrency, layoutDialogProgress, layoutProgress, recyclerCurrencyList,
          toolbarCurrency);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.layout_progress when layout_dialog_progress resolved but layout_progress did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
