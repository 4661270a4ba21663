/*
 * Gives typed access to the views of the barcode-sheet screen layout, whose 31 required views
 * include lists, tabs, a pull-to-refresh container, a toolbar and a WebView. Inflating and binding
 * both pass through bind. bind checks every view id in declaration order and stops at the first
 * one that is absent. It then either builds the binding through the private constructor or throws
 * a NullPointerException that names the missing id. Callers reach the outer layout through getRoot
 * and each inner view through a public final field.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * Immutable: nothing reassigns the fields after construction, so one instance can be shared by all
 * code that drives this screen.
 */
public final class ActivityBarcodePlusBinding implements ViewBinding {
    /**
     * Kept private and typed as ConstraintLayout because bind casts the passed root to that class
     * before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is set from a lookup that bind has already null-checked,
     * so it is never null on a binding that was returned.
     */
    @NonNull
    public final CustomTextView btnTryAgain;

    @NonNull
    public final ImageView buttonAddRow;

    @NonNull
    public final ImageView buttonAddSubsheet;

    @NonNull
    public final CardView cardButtons;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final ConstraintLayout layoutBarcodeAds;

    @NonNull
    public final LinearLayout layoutContinueScan;

    @NonNull
    public final LinearLayout layoutEmptyScreen;

    @NonNull
    public final ConstraintLayout layoutPreview;

    @NonNull
    public final RelativeLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutPromotion;

    @NonNull
    public final SwipeRefreshLayout layoutPullToRefresh;

    @NonNull
    public final LinearLayout layoutScan;

    @NonNull
    public final ConstraintLayout layoutSubsheetsList;

    @NonNull
    public final ConstraintLayout layoutSummary;

    @NonNull
    public final TabLayout layoutTabs;

    @NonNull
    public final ConstraintLayout layoutToolbar;

    @NonNull
    public final ConstraintLayout layoutTryAgain;

    @NonNull
    public final LinearLayout layoutUnlockEdit;

    @NonNull
    public final RecyclerView recyclerBarcodes;

    @NonNull
    public final RecyclerView recyclerSubsheets;

    @NonNull
    public final CustomTextView textAddRow;

    @NonNull
    public final CustomTextView textPromotion;

    @NonNull
    public final TextView textQuantity;

    @NonNull
    public final TextView textScans;

    @NonNull
    public final AppCompatTextView textSheetAccess;

    @NonNull
    public final AppCompatTextView textToolbarTitle;

    @NonNull
    public final CustomTextView textTryAgain;

    @NonNull
    public final Toolbar toolbarBarcodeSheet;

    @NonNull
    public final WebView webView;

    /**
     * Takes the 31 views in the same order bind finds them, plus the root. Adding a view to the
     * layout means adding a field, a parameter here, and a check in bind.
     */
    private ActivityBarcodePlusBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView btnTryAgain, @NonNull ImageView buttonAddRow,
            @NonNull ImageView buttonAddSubsheet, @NonNull CardView cardButtons,
            @NonNull TextView label1, @NonNull TextView label2,
            @NonNull ConstraintLayout layoutBarcodeAds, @NonNull LinearLayout layoutContinueScan,
            @NonNull LinearLayout layoutEmptyScreen, @NonNull ConstraintLayout layoutPreview,
            @NonNull RelativeLayout layoutProgress, @NonNull LinearLayout layoutPromotion,
            @NonNull SwipeRefreshLayout layoutPullToRefresh, @NonNull LinearLayout layoutScan,
            @NonNull ConstraintLayout layoutSubsheetsList, @NonNull ConstraintLayout layoutSummary,
            @NonNull TabLayout layoutTabs, @NonNull ConstraintLayout layoutToolbar,
            @NonNull ConstraintLayout layoutTryAgain, @NonNull LinearLayout layoutUnlockEdit,
            @NonNull RecyclerView recyclerBarcodes, @NonNull RecyclerView recyclerSubsheets,
            @NonNull CustomTextView textAddRow, @NonNull CustomTextView textPromotion,
            @NonNull TextView textQuantity, @NonNull TextView textScans,
            @NonNull AppCompatTextView textSheetAccess, @NonNull AppCompatTextView textToolbarTitle,
            @NonNull CustomTextView textTryAgain, @NonNull Toolbar toolbarBarcodeSheet,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
        this.buttonAddRow = buttonAddRow;
        this.buttonAddSubsheet = buttonAddSubsheet;
        this.cardButtons = cardButtons;
        this.label1 = label1;
        this.label2 = label2;
        this.layoutBarcodeAds = layoutBarcodeAds;
        this.layoutContinueScan = layoutContinueScan;
        this.layoutEmptyScreen = layoutEmptyScreen;
        this.layoutPreview = layoutPreview;
        this.layoutProgress = layoutProgress;
        this.layoutPromotion = layoutPromotion;
        this.layoutPullToRefresh = layoutPullToRefresh;
        this.layoutScan = layoutScan;
        this.layoutSubsheetsList = layoutSubsheetsList;
        this.layoutSummary = layoutSummary;
        this.layoutTabs = layoutTabs;
        this.layoutToolbar = layoutToolbar;
        this.layoutTryAgain = layoutTryAgain;
        this.layoutUnlockEdit = layoutUnlockEdit;
        this.recyclerBarcodes = recyclerBarcodes;
        this.recyclerSubsheets = recyclerSubsheets;
        this.textAddRow = textAddRow;
        this.textPromotion = textPromotion;
        this.textQuantity = textQuantity;
        this.textScans = textScans;
        this.textSheetAccess = textSheetAccess;
        this.textToolbarTitle = textToolbarTitle;
        this.textTryAgain = textTryAgain;
        this.toolbarBarcodeSheet = toolbarBarcodeSheet;
        this.webView = webView;
    }

    /**
     * Returns the same root instance on each call. Callers attach it to an activity or parent
     * themselves, unless they used inflate with attachToParent true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates a detached tree. The caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityBarcodePlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Used when the layout goes inside a container.
     */
    @NonNull
    public static ActivityBarcodePlusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can create matching layout params, but attachToRoot
        // stays false. Attaching then happens only through the explicit addView below, and bind
        // always receives the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.activity_barcode_plus, parent, false);
        // With attachToParent true and a null parent, this call throws, so a parent is required in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called directly on a view tree that was inflated elsewhere, as long as its root is a
     * ConstraintLayout and it holds all 31 ids. The search is limited to views under rootView.
     */
    @NonNull
    public static ActivityBarcodePlusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step stores the id before the lookup, so when control breaks out of the block,
            // id names exactly the view that failed.
            id = R.id.btn_try_again;
            CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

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

            id = R.id.card_buttons;
            CardView cardButtons = ViewBindings.findChildViewById(rootView, id);
            if (cardButtons == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.layout_barcode_ads;
            ConstraintLayout layoutBarcodeAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutBarcodeAds == null) {
                break missingId;
            }

            id = R.id.layout_continue_scan;
            LinearLayout layoutContinueScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutContinueScan == null) {
                break missingId;
            }

            id = R.id.layout_empty_screen;
            LinearLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyScreen == null) {
                break missingId;
            }

            id = R.id.layout_preview;
            ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreview == null) {
                break missingId;
            }

            // The same id also appears in the attendance-report layout. Because each binding
            // searches only under its own root, ids that are reused across layouts do not clash.
            id = R.id.layout_progress;
            RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.layout_promotion;
            LinearLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromotion == null) {
                break missingId;
            }

            id = R.id.layout_pull_to_refresh;
            SwipeRefreshLayout layoutPullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutPullToRefresh == null) {
                break missingId;
            }

            id = R.id.layout_scan;
            LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutScan == null) {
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

            // The lookup is typed by the local variable, so a view with this id that is not a
            // TabLayout raises ClassCastException rather than counting as missing.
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

            id = R.id.layout_try_again;
            ConstraintLayout layoutTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (layoutTryAgain == null) {
                break missingId;
            }

            id = R.id.layout_unlock_edit;
            LinearLayout layoutUnlockEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnlockEdit == null) {
                break missingId;
            }

            id = R.id.recycler_barcodes;
            RecyclerView recyclerBarcodes = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBarcodes == null) {
                break missingId;
            }

            id = R.id.recycler_subsheets;
            RecyclerView recyclerSubsheets = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSubsheets == null) {
                break missingId;
            }

            id = R.id.text_add_row;
            CustomTextView textAddRow = ViewBindings.findChildViewById(rootView, id);
            if (textAddRow == null) {
                break missingId;
            }

            id = R.id.text_promotion;
            CustomTextView textPromotion = ViewBindings.findChildViewById(rootView, id);
            if (textPromotion == null) {
                break missingId;
            }

            id = R.id.text_quantity;
            TextView textQuantity = ViewBindings.findChildViewById(rootView, id);
            if (textQuantity == null) {
                break missingId;
            }

            id = R.id.text_scans;
            TextView textScans = ViewBindings.findChildViewById(rootView, id);
            if (textScans == null) {
                break missingId;
            }

            id = R.id.text_sheet_access;
            AppCompatTextView textSheetAccess = ViewBindings.findChildViewById(rootView, id);
            if (textSheetAccess == null) {
                break missingId;
            }

            id = R.id.text_toolbar_title;
            AppCompatTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textToolbarTitle == null) {
                break missingId;
            }

            id = R.id.text_try_again;
            CustomTextView textTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (textTryAgain == null) {
                break missingId;
            }

            id = R.id.toolbar_barcode_sheet;
            Toolbar toolbarBarcodeSheet = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBarcodeSheet == null) {
                break missingId;
            }

            // Last of the 31 checks. Getting past it means every required view exists, and the
            // constructor call below cannot receive a null.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast of rootView is the one check on the root itself: a root of any other class
            // throws ClassCastException here, after all the child lookups have passed.
            return new ActivityBarcodePlusBinding((ConstraintLayout) rootView, btnTryAgain,
                    buttonAddRow, buttonAddSubsheet, cardButtons, label1, label2, layoutBarcodeAds,
                    layoutContinueScan, layoutEmptyScreen, layoutPreview, layoutProgress,
                    layoutPromotion, layoutPullToRefresh, layoutScan, layoutSubsheetsList,
                    layoutSummary, layoutTabs, layoutToolbar, layoutTryAgain, layoutUnlockEdit,
                    recyclerBarcodes, recyclerSubsheets, textAddRow, textPromotion, textQuantity,
                    textScans, textSheetAccess, textToolbarTitle, textTryAgain, toolbarBarcodeSheet,
                    webView);
        }
        // For example, if btn_try_again through layout_scan are present but layout_subsheets_list
        // is absent, the loop breaks with id set to that view. getResourceName then yields a name
        // of the form package:id/layout_subsheets_list for the message. The views after it are
        // never examined, so fixing one missing id may reveal the next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
