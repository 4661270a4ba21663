/*
 * Supplies a spinner with plain strings from the given list, inflating a fresh view on each call
 * without reusing convertView. The closed spinner uses the spinner_text layout, and dropdown rows
 * use spinner_text_white with centered text, both in the dark text color.
 */
package com.elrevia.app.adapters;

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

public class SheetsSpinnerAdapter extends BaseAdapter {
    Context mContext;
    List<String> list = new ArrayList<>();

    public SheetsSpinnerAdapter(Context mContext, List<String> list) {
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
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.spinner_text, parent, false);
        // Both layouts must contain a view with id text_spinner_black, because the same id is
        // looked up in each.
        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position));
        textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.spinner_text_white, parent, false);

        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position));
        // Only dropdown rows are centered; the closed view keeps the gravity set in its layout.
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));

        return view;
    }
}
