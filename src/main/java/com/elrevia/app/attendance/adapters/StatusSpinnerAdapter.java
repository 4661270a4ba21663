/*
 * Feeds a Spinner from a plain list of strings. The closed view and the dropdown rows inflate
 * different layouts but fill the same text view id. In both views the entry at index 0 is drawn
 * grey and every later entry dark. Only getCount and the two view methods use the list.
 */
package com.elrevia.app.attendance.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class StatusSpinnerAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Replaced in the constructor by the caller's list; getCount and both view methods read it by
     * reference.
     */
    List<String> list = new ArrayList<>();

    public StatusSpinnerAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds the view shown in the closed spinner for the selected position, inflating a new
        // view on each call.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spinner_text_attendance_black, parent, false);
        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position));

        // With three entries, index 0 is grey and indexes 1 and 2 are dark, so the first entry
        // looks different whenever it is selected.
        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown layout is different from the closed view, but the text view id is the same;
        // the text is centered inside it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spinner_attendance_dropdown, parent, false);
        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position));
        textView.setGravity(Gravity.CENTER);

        // Matches the closed view's coloring, so index 0 is grey in the open list too.
        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }

        return view;
    }
}
