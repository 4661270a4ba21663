package com.elrevia.app.adapters;

import android.content.Context;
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
public class RecyclerBarcodeDecoration extends RecyclerSectionItemDecoration {

    private final SectionCallback sectionCallback;
    private final List<HashMap<String, String>> barcodeList;
    private RowSectionHeaderBinding headerBinding;

    public RecyclerBarcodeDecoration(Context context, int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback,
                                     List<HashMap<String, String>> barcodeList) {
        super(context, headerHeight, sticky);
        this.sectionCallback = sectionCallback;
        this.barcodeList = barcodeList;
    }

    @Override
    View header(RecyclerView parent) {
        if (headerBinding == null) {
            headerBinding = RowSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        }
        return headerBinding.getRoot();
    }

    @Override
    boolean isSection(int position) {
        return sectionCallback.isSection(position);
    }

    @Override
    void bindHeader(int position) {
        String sectionName = sectionCallback.getSectionHeaderName(position);
        headerBinding.textDate.setText(sectionName);
        headerBinding.textQuantity.setText(getSectionQuantity(sectionName));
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

    @Override
    boolean isInList(RecyclerView parent, int position) {
        return position != RecyclerView.NO_POSITION && barcodeList != null && position < barcodeList.size();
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
