/*
 * Supplies a spinner with plain strings, painting the entry at position 0 grey and all others
 * dark, in both the closed view and the dropdown. The first entry is therefore styled apart from
 * the rest, so a list like ["Select", "A", "B"] shows "Select" in grey and the two choices in the
 * dark color.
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

public class SpinnerAdapter extends BaseAdapter {
    Context mContext;
    List<String> list = new ArrayList<>();

    public SpinnerAdapter(Context mContext, List<String> list) {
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

        // A new view is inflated on every call and convertView is ignored, so each row starts from
        // the layout's defaults.
        View view = inflater.inflate(R.layout.spinner_text, parent, false);
        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position));

        // Only index 0 is grey, so with a single-entry list the only row shown is grey.
        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.spinner_text_white, parent, false);

        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position));
        // Dropdown rows use the white layout with centered text but follow the same position rule
        // for color.
        textView.setGravity(Gravity.CENTER);

        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }

        return view;
    }
}
