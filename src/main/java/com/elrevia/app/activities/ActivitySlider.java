/*
 * Shows a three-page onboarding pager built from string and drawable resources, with a dots
 * indicator and a single button that moves forward one page at a time. The button label switches
 * between the "next" and "finish" strings as the page changes. On the last page the button stores
 * the "slider_shown" flag and replaces this screen with MainActivity. SharedPref is initialized in
 * onCreate before that flag can be written.
 */
package com.elrevia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elrevia.app.R;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.adapters.SliderAdapter;
import com.elrevia.app.data.Feature;
import com.elrevia.app.databinding.ActivitySliderBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivitySlider extends AppCompatActivity {
    ActivitySliderBinding activitySliderBinding;
    List<Feature> featureList = new ArrayList<>();
    /**
     * Shared singleton; it must be initialized with this context, as onCreate does, before
     * putBoolean is called.
     */
    SharedPref sharedPref = SharedPref.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySliderBinding = ActivitySliderBinding.inflate(getLayoutInflater());
        setContentView(activitySliderBinding.getRoot());

        sharedPref.initialize(this);

        //1st slide
        Feature feature1 = new Feature(getResources().getString(R.string.header1), getResources().getString(R.string.message1), R.drawable.firstmover);
        featureList.add(feature1);
        //2nd slide
        Feature feature2 = new Feature(getResources().getString(R.string.header2), getResources().getString(R.string.message2), R.drawable.easytouse);
        featureList.add(feature2);
        //3rd slide
        Feature feature3 = new Feature(getResources().getString(R.string.header3), getResources().getString(R.string.message3), R.drawable.trusted);
        featureList.add(feature3);

        // The adapter receives the list only after all three features are added, and the list size
        // drives both last-page checks below.
        activitySliderBinding.pagerSlider.setAdapter(new SliderAdapter(this, featureList));
        activitySliderBinding.dotsIndicator.setViewPager(activitySliderBinding.pagerSlider);
        // onPageSelected runs only when the page changes, so the label for the starting page 0 is
        // set here.
        activitySliderBinding.textNext.setText(getResources().getString(R.string.next));

        activitySliderBinding.pagerSlider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three features the last index is 2, so page 2 shows "finish" and pages 0
                // and 1 show "next".
                if (position == featureList.size() - 1) activitySliderBinding.textNext.setText(getResources().getString(R.string.finish));
                else activitySliderBinding.textNext.setText(getResources().getString(R.string.next));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activitySliderBinding.textNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same last-index test as the label. A click on page 2 of 3
                // completes onboarding, while a click on page 0 moves to page 1.
                if (activitySliderBinding.pagerSlider.getCurrentItem() == featureList.size() - 1) {
                    // ActivitySplash reads this flag to skip the slider on later launches.
                    sharedPref.putBoolean("slider_shown", true);
                    Intent i = new Intent(ActivitySlider.this, MainActivity.class);
                    startActivity(i);
                    // Finishing removes the slider from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else {
                    activitySliderBinding.pagerSlider.setCurrentItem(activitySliderBinding.pagerSlider.getCurrentItem() + 1);
                }

            }
        });
    }
}
