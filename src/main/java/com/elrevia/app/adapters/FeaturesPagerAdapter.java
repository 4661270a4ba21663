/*
 * Supplies ViewPager pages, one per Feature, each showing only that feature's image resource.
 * instantiateItem adds the inflated page to the container and returns the page itself as the key.
 * That is why isViewFromObject compares by identity and why destroyItem can cast the key back to a
 * View to remove it.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.elrevia.app.R;
import com.elrevia.app.data.Feature;

import java.util.List;

public class FeaturesPagerAdapter extends PagerAdapter {

    Context context;
    List<Feature> featureList;

    public FeaturesPagerAdapter(Context context, List<Feature> featureList) {
        this.context = context;
        this.featureList = featureList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, because the page is added to the container by hand below.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.row_feature_image, container, false);

        ImageView imageFeature = layout.findViewById(R.id.image_feature);
        imageFeature.setImageResource(featureList.get(position).getImage());

        container.addView(layout);

        return layout;
    }

    @Override
    public int getCount() {
        return featureList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
