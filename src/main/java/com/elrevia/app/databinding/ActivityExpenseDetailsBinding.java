/*
 * Wraps the inflated expense-details layout and keeps a typed reference to each of its twelve
 * named child views. These include a pie chart from the charting library, two lists, a progress
 * container, and the total and empty-state text views. An instance comes only from bind, reached
 * directly or through either inflate overload, and bind checks every id in declaration order
 * before the private constructor runs. The first absent child aborts with a NullPointerException
 * naming it, so a returned binding never has a null field. The fields are final and set once.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public final class ActivityExpenseDetailsBinding implements ViewBinding {
    @NonNull
    public final ImageView buttonAddRow;

    @NonNull
    public final ImageView buttonAddSubsheet;

    @NonNull
    public final ConstraintLayout layoutExpenseChart;

    @NonNull
    public final RelativeLayout layoutProgress;

    @NonNull
    public final ConstraintLayout layoutSubsheetsList;

    @NonNull
    public final ConstraintLayout layoutToolbar;

    /**
     * Typed as the charting library's PieChart, so the layout entry with this id must be that
     * class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final PieChart pieChartExpense;

    @NonNull
    public final RecyclerView recyclerExpenses;

    @NonNull
    public final RecyclerView recyclerSubsheets;

    @NonNull
    public final CustomTextView textNoEntries;

    @NonNull
    public final CustomTextBold textTotal;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is
     * the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind, once all twelve lookups have returned non-null views.
     */
    private ActivityExpenseDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonAddRow, @NonNull ImageView buttonAddSubsheet,
            @NonNull ConstraintLayout layoutExpenseChart, @NonNull RelativeLayout layoutProgress,
            @NonNull ConstraintLayout layoutSubsheetsList, @NonNull ConstraintLayout layoutToolbar,
            @NonNull PieChart pieChartExpense, @NonNull RecyclerView recyclerExpenses,
            @NonNull RecyclerView recyclerSubsheets, @NonNull CustomTextView textNoEntries,
            @NonNull CustomTextBold textTotal, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonAddRow = buttonAddRow;
        this.buttonAddSubsheet = buttonAddSubsheet;
        this.layoutExpenseChart = layoutExpenseChart;
        this.layoutProgress = layoutProgress;
        this.layoutSubsheetsList = layoutSubsheetsList;
        this.layoutToolbar = layoutToolbar;
        this.pieChartExpense = pieChartExpense;
        this.recyclerExpenses = recyclerExpenses;
        this.recyclerSubsheets = recyclerSubsheets;
        this.textNoEntries = textNoEntries;
        this.textTotal = textTotal;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attach; the caller must add getRoot to a view
     * tree itself.
     */
    @NonNull
    public static ActivityExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when the caller asks, so bind always receives
        // the layout's own root rather than the parent. Attaching through the inflater would
        // return the parent, and the lookups and cast would then run against the wrong view.
        View root = inflater.inflate(R.layout.activity_expense_details, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpenseDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the same order as the fields, and each one sets id first, so on the first
        // null the break leaves id on that view. With twelve required views, a layout missing only
        // text_total passes ten lookups, breaks on the eleventh, and never checks toolbar.
        missingId: {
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

            id = R.id.layout_expense_chart;
            ConstraintLayout layoutExpenseChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpenseChart == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layout_subsheets_list;
            ConstraintLayout layoutSubsheetsList = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubsheetsList == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }

            id = R.id.pie_chart_expense;
            PieChart pieChartExpense = ViewBindings.findChildViewById(rootView, id);
            if (pieChartExpense == null) {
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

            id = R.id.text_no_entries;
            CustomTextView textNoEntries = ViewBindings.findChildViewById(rootView, id);
            if (textNoEntries == null) {
                break missingId;
            }

            id = R.id.text_total;
            CustomTextBold textTotal = ViewBindings.findChildViewById(rootView, id);
            if (textTotal == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; a different root
            // throws ClassCastException only here, after all child lookups succeeded.
            return new ActivityExpenseDetailsBinding((ConstraintLayout) rootView, buttonAddRow,
                    buttonAddSubsheet, layoutExpenseChart, layoutProgress, layoutSubsheetsList,
                    layoutToolbar, pieChartExpense, recyclerExpenses, recyclerSubsheets,
                    textNoEntries, textTotal, toolbar);
        }
        // Reported as NullPointerException with the full resource name, such as
        // "com.elrevia.app:id/pie_chart_expense", so the failing view can be found in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
