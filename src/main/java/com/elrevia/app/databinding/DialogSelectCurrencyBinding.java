/*
 * Connects the dialog_select_currency layout to five typed views. Either inflate method builds the
 * view tree from that layout and passes its root to bind. bind resolves each view by id in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor.
 * Unlike some sibling bindings, this one declares only platform and AppCompat view classes.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class DialogSelectCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSelectCurrency;

  @NonNull
  public final EditText editSearchCurrency;

  /**
   * Declared as a RelativeLayout, so the view with id layout_dialog_progress in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final RelativeLayout layoutDialogProgress;

  @NonNull
  public final RecyclerView recyclerCurrencyList;

  @NonNull
  public final TextView textCurrencyTitle;

  private DialogSelectCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSelectCurrency, @NonNull EditText editSearchCurrency,
      @NonNull RelativeLayout layoutDialogProgress, @NonNull RecyclerView recyclerCurrencyList,
      @NonNull TextView textCurrencyTitle) {
    this.rootView = rootView;
    this.buttonSelectCurrency = buttonSelectCurrency;
    this.editSearchCurrency = editSearchCurrency;
    this.layoutDialogProgress = layoutDialogProgress;
    this.recyclerCurrencyList = recyclerCurrencyList;
    this.textCurrencyTitle = textCurrencyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the parent only supplies layout params,
    // and addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_select_currency;
      // The first failed lookup ends the block with id still holding that view's id. For example,
      // if edit_search_currency and text_currency_title are both missing, edit_search_currency is
      // reported.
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

      id = R.id.recycler_currency_list;
      RecyclerView recyclerCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCurrencyList == null) {
        break missingId;
      }

      id = R.id.text_currency_title;
      TextView textCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the view passed to bind to
      // be a ConstraintLayout.
      return new DialogSelectCurrencyBinding((ConstraintLayout) rootView, buttonSelectCurrency,
          editSearchCurrency, layoutDialogProgress, recyclerCurrencyList, textCurrencyTitle);
    }
    // Converts the numeric id into its package:type/entry name so the message names the missing
    // view, for example one ending in :id/recycler_currency_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
