package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.Utils.Constants;
import com.elrevia.app.databinding.RowSectionHeaderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Draws a date header (layout row_section_header: the date and the total quantity scanned that
 * date) above every row that starts a date section, as the SectionCallback decides, and leaves
 * headerHeight pixels of space for it. With sticky set, the header of the first visible row also
 * stays pinned at the top while its section scrolls. Positions outside barcodeList get no header.
 */
public class RecyclerBarcodeDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private final List<HashMap<String, String>> barcodeList;
    private RowSectionHeaderBinding headerBinding;

    public RecyclerBarcodeDecoration(Context context, int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback,
                                     List<HashMap<String, String>> barcodeList) {
        this.context = context;
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
        this.barcodeList = barcodeList;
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
            headerBinding = RowSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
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
                String sectionName = sectionCallback.getSectionHeaderName(position);
                headerBinding.textDate.setText(sectionName);
                headerBinding.textQuantity.setText(getSectionQuantity(sectionName));
                fixLayoutSize(header, parent);
                drawHeader(canvas, parent, child, header);
            }
            firstVisible = false;
        }
    }

    /**
     * The summed "Quantity" of every row whose section name equals this one (ignoring case), added
     * up the same way as the list's overall total.
     */
    private String getSectionQuantity(String sectionName) {
        List<HashMap<String, String>> sectionList = new ArrayList<>();
        for (int i = 0; i < barcodeList.size(); i++) {
            String name = sectionCallback.getSectionHeaderName(i);
            if (name != null && name.equalsIgnoreCase(sectionName)) {
                sectionList.add(barcodeList.get(i));
            }
        }
        return Constants.getTotalQty(sectionList);
    }

    private boolean isInList(int position) {
        return position != RecyclerView.NO_POSITION && barcodeList != null && position < barcodeList.size();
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
     * Implemented by the screen that owns the list: which rows start a date section, and the
     * date shown in that row's header.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        String getSectionHeaderName(int position);
    }
}
