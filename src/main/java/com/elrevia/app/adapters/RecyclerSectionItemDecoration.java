package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.databinding.RowTaskHeaderBinding;

/**
 * Draws a section header (layout row_task_header) above every row that starts a section, as the
 * SectionCallback decides, and leaves headerHeight pixels of space for it. With sticky set, the
 * header of the first visible row also stays pinned at the top while its section scrolls. Rows
 * beyond the adapter's item count get no header. RecyclerExpenseDecoration and
 * RecyclerBarcodeDecoration draw their own headers the same way.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    final Context context;
    private final int headerHeight;
    private final boolean sticky;
    private SectionCallback sectionCallback;
    private RowTaskHeaderBinding headerBinding;

    public RecyclerSectionItemDecoration(Context context, int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this(context, headerHeight, sticky);
        this.sectionCallback = sectionCallback;
    }

    RecyclerSectionItemDecoration(Context context, int headerHeight, boolean sticky) {
        this.context = context;
        this.headerHeight = headerHeight;
        this.sticky = sticky;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (isInList(parent, position) && isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View header = header(parent);

        boolean firstVisible = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isInList(parent, position)) {
                continue;
            }
            if (isSection(position) || (sticky && firstVisible)) {
                bindHeader(position);
                fixLayoutSize(header, parent);
                drawHeader(canvas, parent, child, header);
            }
            firstVisible = false;
        }
    }

    /**
     * The header view, inflated once.
     */
    View header(RecyclerView parent) {
        if (headerBinding == null) {
            headerBinding = RowTaskHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        }
        return headerBinding.getRoot();
    }

    boolean isSection(int position) {
        return sectionCallback.isSection(position);
    }

    void bindHeader(int position) {
        headerBinding.textHeaderTask.setText(sectionCallback.getSectionHeader(position));
    }

    boolean isInList(RecyclerView parent, int position) {
        return position != RecyclerView.NO_POSITION && parent.getAdapter() != null
                && position < parent.getAdapter().getItemCount();
    }

    /**
     * Draws the header just above the row; a sticky header is never drawn above the list's top.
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
     * Implemented by the screen that owns the list: which rows start a section, and the text of
     * that row's section header.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
