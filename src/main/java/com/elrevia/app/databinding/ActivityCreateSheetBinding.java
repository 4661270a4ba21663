/*
 * Wraps the inflated create-sheet layout and holds a typed reference to each of its nine named
 * child views plus the root. Callers get an instance from either inflate overload or from bind.
 * Both inflate paths end in bind, which looks up every child by id and only then calls the private
 * constructor. Any absent child stops construction with a NullPointerException naming that id, so
 * a returned binding has every field set. Instances hold no other state.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomButton;
import com.elrevia.app.Utils.Fonts.CustomEditText;

public final class ActivityCreateSheetBinding implements ViewBinding {
    @NonNull
    public final CustomButton buttonAddColumn;

    @NonNull
    public final CustomButton buttonCreateSheet;

    @NonNull
    public final CustomButton buttonRemoveColumn;

    @NonNull
    public final CustomEditText editSheetName;

    @NonNull
    public final ConstraintLayout layoutAddColumn;

    @NonNull
    public final LinearLayout layoutColumns;

    @NonNull
    public final RecyclerView recyclerSuggestions;

    @NonNull
    public final Spinner spinnerColumns;

    @NonNull
    public final Toolbar toolbarCreateSheet;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that an instance is only produced by bind, after every lookup has succeeded.
     */
    private ActivityCreateSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton buttonAddColumn, @NonNull CustomButton buttonCreateSheet,
            @NonNull CustomButton buttonRemoveColumn, @NonNull CustomEditText editSheetName,
            @NonNull ConstraintLayout layoutAddColumn, @NonNull LinearLayout layoutColumns,
            @NonNull RecyclerView recyclerSuggestions, @NonNull Spinner spinnerColumns,
            @NonNull Toolbar toolbarCreateSheet) {
        this.rootView = rootView;
        this.buttonAddColumn = buttonAddColumn;
        this.buttonCreateSheet = buttonCreateSheet;
        this.buttonRemoveColumn = buttonRemoveColumn;
        this.editSheetName = editSheetName;
        this.layoutAddColumn = layoutAddColumn;
        this.layoutColumns = layoutColumns;
        this.recyclerSuggestions = recyclerSuggestions;
        this.spinnerColumns = spinnerColumns;
        this.toolbarCreateSheet = toolbarCreateSheet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static ActivityCreateSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asks to attach, so parent only
        // supplies layout params here. The view is added by hand next, and parent must be non-null
        // in that case.
        View root = inflater.inflate(R.layout.activity_create_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child fails only after the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCreateSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so when a view is absent the break leaves id
        // holding exactly that view's id. Only the first missing view is reported, and later ones
        // are not checked. For example, if edit_sheet_name is absent, the three button lookups
        // succeed, the fourth returns null, and the message names edit_sheet_name.
        missingId: {
            id = R.id.button_add_column;
            CustomButton buttonAddColumn = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddColumn == null) {
                break missingId;
            }

            id = R.id.button_create_sheet;
            CustomButton buttonCreateSheet = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreateSheet == null) {
                break missingId;
            }

            id = R.id.button_remove_column;
            CustomButton buttonRemoveColumn = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemoveColumn == null) {
                break missingId;
            }

            id = R.id.edit_sheet_name;
            CustomEditText editSheetName = ViewBindings.findChildViewById(rootView, id);
            if (editSheetName == null) {
                break missingId;
            }

            id = R.id.layout_add_column;
            ConstraintLayout layoutAddColumn = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddColumn == null) {
                break missingId;
            }

            id = R.id.layout_columns;
            LinearLayout layoutColumns = ViewBindings.findChildViewById(rootView, id);
            if (layoutColumns == null) {
                break missingId;
            }

            id = R.id.recycler_suggestions;
            RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSuggestions == null) {
                break missingId;
            }

            id = R.id.spinner_columns;
            Spinner spinnerColumns = ViewBindings.findChildViewById(rootView, id);
            if (spinnerColumns == null) {
                break missingId;
            }

            id = R.id.toolbar_create_sheet;
            Toolbar toolbarCreateSheet = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCreateSheet == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all lookups passed.
            return new ActivityCreateSheetBinding((ConstraintLayout) rootView, buttonAddColumn,
                    buttonCreateSheet, buttonRemoveColumn, editSheetName, layoutAddColumn,
                    layoutColumns, recyclerSuggestions, spinnerColumns, toolbarCreateSheet);
        }
        // getResourceName gives the package:type/entry form, so a missing spinner reads like
        // "com.elrevia.app:id/spinner_columns".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
