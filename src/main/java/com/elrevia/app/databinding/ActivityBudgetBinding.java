/*
 * Wraps the view tree of the activity_budget layout in one object whose final fields point
 * directly at thirty of its child views, so callers use typed references instead of repeated ID
 * lookups. Control runs from inflate, which builds the tree, to bind, which resolves each child by
 * ID in a fixed order and passes them all to the private constructor. Binding is all or nothing:
 * the first ID with no matching descendant ends the search, and an exception names that ID, so no
 * instance exists with a missing view. Fields are assigned once and never change.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityBudgetBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot. Bind casts it to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor from a view that bind has already
   * checked for null, which is why all of them can carry NonNull.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView buttonAddRow;

  @NonNull
  public final ImageView buttonAddSubsheet;

  @NonNull
  public final CardView cardSummary;

  @NonNull
  public final ConstraintLayout layoutExpenseChart;

  @NonNull
  public final ConstraintLayout layoutIncomeChart;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutProgressChart;

  @NonNull
  public final ConstraintLayout layoutSubsheetsList;

  @NonNull
  public final ConstraintLayout layoutSummary;

  /**
   * layoutTabs and tabLayoutBudget share the TabLayout type, as the two PieChart and two ImageView
   * fields share theirs. Only their distinct IDs tell them apart, so swapping two such IDs in the
   * layout would bind views to the wrong fields without any error.
   */
  @NonNull
  public final TabLayout layoutTabs;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutUnlockEdit;

  @NonNull
  public final PieChart pieChartExpense;

  @NonNull
  public final PieChart pieChartIncome;

  @NonNull
  public final RecyclerView recyclerExpenses;

  @NonNull
  public final RecyclerView recyclerSubsheets;

  @NonNull
  public final TabLayout tabLayoutBudget;

  @NonNull
  public final CustomTextView text1;

  @NonNull
  public final CustomTextView text2;

  @NonNull
  public final CustomTextBold textBalance;

  @NonNull
  public final CustomTextView textExpense;

  @NonNull
  public final CustomTextView textIncome;

  @NonNull
  public final CustomTextView textNoEntries;

  @NonNull
  public final AppCompatTextView textSheetAccess;

  @NonNull
  public final CustomTextBold textSpentPercentage;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so an instance can only come from bind, which makes sure every argument is non-null;
   * parameters arrive in the same order the fields are declared.
   */
  private ActivityBudgetBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView buttonAddRow, @NonNull ImageView buttonAddSubsheet,
      @NonNull CardView cardSummary, @NonNull ConstraintLayout layoutExpenseChart,
      @NonNull ConstraintLayout layoutIncomeChart, @NonNull ConstraintLayout layoutPreview,
      @NonNull RelativeLayout layoutProgress, @NonNull RelativeLayout layoutProgressChart,
      @NonNull ConstraintLayout layoutSubsheetsList, @NonNull ConstraintLayout layoutSummary,
      @NonNull TabLayout layoutTabs, @NonNull ConstraintLayout layoutToolbar,
      @NonNull LinearLayout layoutUnlockEdit, @NonNull PieChart pieChartExpense,
      @NonNull PieChart pieChartIncome, @NonNull RecyclerView recyclerExpenses,
      @NonNull RecyclerView recyclerSubsheets, @NonNull TabLayout tabLayoutBudget,
      @NonNull CustomTextView text1, @NonNull CustomTextView text2,
      @NonNull CustomTextBold textBalance, @NonNull CustomTextView textExpense,
      @NonNull CustomTextView textIncome, @NonNull CustomTextView textNoEntries,
      @NonNull AppCompatTextView textSheetAccess, @NonNull CustomTextBold textSpentPercentage,
      @NonNull AppCompatTextView textToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonAddRow = buttonAddRow;
    this.buttonAddSubsheet = buttonAddSubsheet;
    this.cardSummary = cardSummary;
    this.layoutExpenseChart = layoutExpenseChart;
    this.layoutIncomeChart = layoutIncomeChart;
    this.layoutPreview = layoutPreview;
    this.layoutProgress = layoutProgress;
    this.layoutProgressChart = layoutProgressChart;
    this.layoutSubsheetsList = layoutSubsheetsList;
    this.layoutSummary = layoutSummary;
    this.layoutTabs = layoutTabs;
    this.layoutToolbar = layoutToolbar;
    this.layoutUnlockEdit = layoutUnlockEdit;
    this.pieChartExpense = pieChartExpense;
    this.pieChartIncome = pieChartIncome;
    this.recyclerExpenses = recyclerExpenses;
    this.recyclerSubsheets = recyclerSubsheets;
    this.tabLayoutBudget = tabLayoutBudget;
    this.text1 = text1;
    this.text2 = text2;
    this.textBalance = textBalance;
    this.textExpense = textExpense;
    this.textIncome = textIncome;
    this.textNoEntries = textNoEntries;
    this.textSheetAccess = textSheetAccess;
    this.textSpentPercentage = textSpentPercentage;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params and is not attached anywhere; the
   * caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself rather than the parent;
    // the parent only lets the inflater build layout params suited to it, and attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_budget, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child ID throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Can also bind a view tree that was inflated some other way; rootView must be a
   * ConstraintLayout whose descendants carry all thirty IDs.
   */
  @NonNull
  public static ActivityBudgetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // just failed, which the error message below reads.
    int id;
    // Each step sets id first and then searches; a null result breaks out of the block, skipping
    // every later lookup and the constructor.
    missingId: {
      id = R.id.app_bar;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself. The generic result is cast to the declared type on assignment, so a view
      // with the right ID but another class throws ClassCastException here rather than breaking
      // out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are absent: if both
      // button_add_row and webView are missing, only button_add_row is named, because the break
      // happens at the first one.
      id = R.id.button_add_row;
      ImageView buttonAddRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddRow == null) {
        break missingId;
      }

      id = R.id.button_add_subsheet;
      ImageView buttonAddSubsheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddSubsheet == null) {
        break missingId;
      }

      id = R.id.card_summary;
      CardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.layout_expense_chart;
      ConstraintLayout layoutExpenseChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpenseChart == null) {
        break missingId;
      }

      id = R.id.layout_income_chart;
      ConstraintLayout layoutIncomeChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeChart == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_progress_chart;
      RelativeLayout layoutProgressChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressChart == null) {
        break missingId;
      }

      id = R.id.layout_subsheets_list;
      ConstraintLayout layoutSubsheetsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsheetsList == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      ConstraintLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      TabLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_unlock_edit;
      LinearLayout layoutUnlockEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockEdit == null) {
        break missingId;
      }

      id = R.id.pie_chart_expense;
      PieChart pieChartExpense = ViewBindings.findChildViewById(rootView, id);
      if (pieChartExpense == null) {
        break missingId;
      }

      id = R.id.pie_chart_income;
      PieChart pieChartIncome = ViewBindings.findChildViewById(rootView, id);
      if (pieChartIncome == null) {
        break missingId;
      }

      id = R.id.recycler_expenses;
      RecyclerView recyclerExpenses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExpenses == null) {
        break missingId;
      }

      id = R.id.recycler_subsheets;
      RecyclerView recyclerSubsheets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubsheets == null) {
        break missingId;
      }

      id = R.id.tab_layout_budget;
      TabLayout tabLayoutBudget = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBudget == null) {
        break missingId;
      }

      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_balance;
      CustomTextBold textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_expense;
      CustomTextView textExpense = ViewBindings.findChildViewById(rootView, id);
      if (textExpense == null) {
        break missingId;
      }

      id = R.id.text_income;
      CustomTextView textIncome = ViewBindings.findChildViewById(rootView, id);
      if (textIncome == null) {
        break missingId;
      }

      id = R.id.text_no_entries;
      CustomTextView textNoEntries = ViewBindings.findChildViewById(rootView, id);
      if (textNoEntries == null) {
        break missingId;
      }

      id = R.id.text_sheet_access;
      AppCompatTextView textSheetAccess = ViewBindings.findChildViewById(rootView, id);
      if (textSheetAccess == null) {
        break missingId;
      }

      id = R.id.text_spent_percentage;
      CustomTextBold textSpentPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textSpentPercentage == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      AppCompatTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBudgetBinding((ConstraintLayout) rootView, appBar, buttonAddRow,
          buttonAddSubsheet, cardSummary, layoutExpenseChart, layoutIncomeChart, layoutPreview,
          layoutProgress, layoutProgressChart, layoutSubsheetsList, layoutSummary, layoutTabs,
          layoutToolbar, layoutUnlockEdit, pieChartExpense, pieChartIncome, recyclerExpenses,
          recyclerSubsheets, tabLayoutBudget, text1, text2, textBalance, textExpense, textIncome,
          textNoEntries, textSheetAccess, textSpentPercentage, textToolbarTitle, toolbar, webView);
    }
    // Reached only through a break. For example, if app_bar and button_add_row resolve but
    // button_add_subsheet does not, id still equals R.id.button_add_subsheet, and getResourceName
    // turns it into a name of the form package:id/button_add_subsheet.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message ends with that resource name,
    // so the stack trace shows which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
