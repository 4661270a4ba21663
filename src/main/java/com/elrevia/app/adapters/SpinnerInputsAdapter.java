/*
 * Supplies a spinner with input options, each a map whose "Value" entry is the shown text and
 * whose "Type" entry decides the styling. Position 0 is grey and the rest are dark in both views.
 * In the dropdown, any option of type Formula also gets a premium icon on its left, tinted with
 * the primary color.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpinnerInputsAdapter extends BaseAdapter {
    Context mContext;
    List<HashMap<String, String>> list = new ArrayList<>();

    public SpinnerInputsAdapter(Context mContext, List<HashMap<String, String>> list) {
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
        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        // A map without a "Value" key gives null here, which a TextView shows as empty text.
        textView.setText(list.get(position).get("Value"));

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
        // The dropdown uses its own layout, spinner_text_input_dropdown, which must also contain
        // text_spinner_black.
        View view = inflater.inflate(R.layout.spinner_text_input_dropdown, parent, false);

        CustomTextView textView = view.findViewById(R.id.text_spinner_black);
        textView.setText(list.get(position).get("Value"));
        textView.setGravity(Gravity.CENTER);

        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }

        // Every option needs a "Type" entry, since equals is called on its value. Matching is
        // exact, so only "Formula" gets the icon.
        if (list.get(position).get("Type").equals("Formula")) {
            // The arguments are in left, top, right, bottom order, so the icon sits before the
            // text, and index 0 of getCompoundDrawables reads back that same left drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium, 0, 0, 0);
            Drawable drawable = textView.getCompoundDrawables()[0];
            if (drawable != null) {
                // MULTIPLY combines the icon's pixels with the primary color, so the icon keeps
                // its shape and takes on that color.
                drawable.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }

        return view;
    }

}
