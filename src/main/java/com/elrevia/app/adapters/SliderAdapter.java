/*
 * Pages a ViewPager through a list of features, one page per entry, each showing the entry's
 * image, title and description.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.elrevia.app.R;
import com.elrevia.app.data.Feature;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    Context context;
    List<Feature> featureList;

    public SliderAdapter(Context context, List<Feature> featureList) {
        this.context = context;
        this.featureList = featureList;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing false keeps inflate from attaching the page itself, because it is added to the
        // container explicitly below and returned as the page key.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.row_main_slider, container, false);

        ImageView img = view.findViewById(R.id.img);
        TextView header = view.findViewById(R.id.header);
        TextView message = view.findViewById(R.id.message);

        img.setImageResource(featureList.get(position).getImage());
        header.setText(featureList.get(position).getTitle());
        message.setText(featureList.get(position).getDescription());

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return featureList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key returned by instantiateItem, so an identity comparison
        // is enough to match a view to its page.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This undoes the addView from instantiateItem; the object received here is that same page
        // view.
        container.removeView((View) object);
    }
}
