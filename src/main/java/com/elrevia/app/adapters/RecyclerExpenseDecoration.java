package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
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
public class RecyclerExpenseDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private final List<Expense> expenseList;
    private RowExpenseSectionHeaderBinding headerBinding;

    public RecyclerExpenseDecoration(Context context, int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback,
                                     List<Expense> expenseList) {
        this.context = context;
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
        this.expenseList = expenseList;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (isInList(position) && sectionCallback.isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (headerBinding == null) {
            headerBinding = RowExpenseSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        }
        View header = headerBinding.getRoot();

        boolean firstVisible = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isInList(position)) {
                continue;
            }
            boolean startsSection = sectionCallback.isSection(position);
            if (startsSection || (sticky && firstVisible)) {
                headerBinding.textDate.setText(sectionCallback.getSectionHeaderName(position));
                fixLayoutSize(header, parent);
                drawHeader(canvas, parent, child, header);
            }
            firstVisible = false;
        }
    }

    private boolean isInList(int position) {
        return position != RecyclerView.NO_POSITION && expenseList != null && position < expenseList.size();
    }

    /**
     * Draws the header just above the entry; a sticky header is never drawn above the list's top.
     */
    private void drawHeader(Canvas canvas, RecyclerView parent, View child, View header) {
        canvas.save();
        int top = child.getTop() - header.getHeight();
        if (sticky) {
            top = Math.max(0, top);
        }
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * The header is never attached to a window, so it is measured and laid out by hand to the
     * list's inner width and headerHeight.
     */
    private void fixLayoutSize(View header, RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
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
