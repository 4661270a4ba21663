/*
 * Supplies a spinner with column names from a string list, using the spinner_text_columns layout
 * for both the closed view and the dropdown. The only difference between the two is the image in
 * that layout: it is visible on the closed view and invisible in dropdown rows.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevia.app.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerColumns extends BaseAdapter {
    Context mContext;
    List<String> list = new ArrayList<>();

    public SpinnerColumns(Context mContext, List<String> list) {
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

        View view = inflater.inflate(R.layout.spinner_text_columns, parent, false);
        TextView textView = view.findViewById(R.id.text_spinner);
        ImageView img = view.findViewById(R.id.img);
        // Visibility is set explicitly, so the closed view shows the image whatever default
        // visibility the layout gives it.
        img.setVisibility(View.VISIBLE);
        textView.setText(list.get(position));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.spinner_text_columns, parent, false);

        TextView textView = view.findViewById(R.id.text_spinner);
        ImageView img = view.findViewById(R.id.img);
        // INVISIBLE rather than GONE keeps the image's space, so dropdown text keeps the same
        // horizontal offset as the text in the closed view.
        img.setVisibility(View.INVISIBLE);
        textView.setText(list.get(position));

        return view;
    }

}
