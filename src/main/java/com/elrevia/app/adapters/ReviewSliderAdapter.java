package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.elrevia.app.databinding.RowReviewBinding;

import java.util.List;

/**
 * Pages one user review per page on the plans screen: the review text under the ratings image
 * that the row_review layout holds. Each page's view is also its key object, which
 * isViewFromObject relies on.
 */
public class ReviewSliderAdapter extends PagerAdapter {

    Context context;
    List<String> reviewList;

    public ReviewSliderAdapter(Context context, List<String> reviewList) {
        this.context = context;
        this.reviewList = reviewList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated unattached so it takes the container's layout params, then added once here.
        RowReviewBinding rowReviewBinding = RowReviewBinding.inflate(LayoutInflater.from(context), container, false);
        rowReviewBinding.textReview.setText(reviewList.get(position));
        container.addView(rowReviewBinding.getRoot());
        return rowReviewBinding.getRoot();
    }

    @Override
    public int getCount() {
        return reviewList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
