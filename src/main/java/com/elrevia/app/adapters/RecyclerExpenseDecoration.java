package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.data.Expense;
import com.elrevia.app.databinding.RowExpenseSectionHeaderBinding;

import java.util.List;

/**
 * Draws a date header (layout row_expense_section_header) above every entry that starts a date
 * section, as the SectionCallback decides, and leaves headerHeight pixels of space for it. With
 * sticky set, the header of the first visible entry also stays pinned at the top while its
 * section scrolls. Positions outside expenseList get no header.
 */
public class RecyclerExpenseDecoration extends RecyclerSectionItemDecoration {

    private final SectionCallback sectionCallback;
    private final List<Expense> expenseList;
    private RowExpenseSectionHeaderBinding headerBinding;

    public RecyclerExpenseDecoration(Context context, int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback,
                                     List<Expense> expenseList) {
        super(context, headerHeight, sticky);
        this.sectionCallback = sectionCallback;
        this.expenseList = expenseList;
    }

    @Override
    View header(RecyclerView parent) {
        if (headerBinding == null) {
            headerBinding = RowExpenseSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        }
        return headerBinding.getRoot();
    }

    @Override
    boolean isSection(int position) {
        return sectionCallback.isSection(position);
    }

    @Override
    void bindHeader(int position) {
        headerBinding.textDate.setText(sectionCallback.getSectionHeaderName(position));
    }

    @Override
    boolean isInList(RecyclerView parent, int position) {
        return position != RecyclerView.NO_POSITION && expenseList != null && position < expenseList.size();
    }

    /**
     * Implemented by the screen that owns the list: which entries start a date section, and the
     * date shown in that entry's header.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        String getSectionHeaderName(int position);
    }
}
