/*
 * Shows an auto-advancing pager of premium features for the sheetType given in the arguments, with
 * a close button and an upgrade button. onCreateView inflates the binding and calls initialize,
 * which fills featureList, wires the pager and dots, starts the slider and shows the first
 * feature's text. A page-change listener keeps the title and description in step with the visible
 * page. Both buttons go through closeFragment, which clears the SheetData flag set in initialize.
 * onDestroyView cancels the slider.
 */
package com.elrevia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elrevia.app.R;
import com.elrevia.app.adapters.FeaturesPagerAdapter;
import com.elrevia.app.data.Feature;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.FragmentFeaturesBinding;
import com.elrevia.app.interfaces.FragmentListener;
import com.elrevia.app.manager.EventsManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeatures extends Fragment implements View.OnClickListener {
    FragmentFeaturesBinding fragmentFeaturesBinding;
    FragmentListener fragmentListener;
    /**
     * Holds the features in pager order. It is filled once in initialize and read by the adapter,
     * by setFeature and by startSlider.
     */
    List<Feature> featureList = new ArrayList<>();
    /**
     * Index of the next page the slider will show. It advances on its own counter, so a manual
     * swipe does not move it.
     */
    int sliderPosition = 0;
    String sheetType = "";
    SheetData sheetData = SheetData.getInstance();
    EventsManager eventsManager = EventsManager.getInstance();
    /**
     * Bound to the main looper so that the delayed slider steps run on the UI thread, where the
     * pager can be changed.
     */
    Handler sliderHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentFeaturesBinding = FragmentFeaturesBinding.inflate(inflater, container, false);
        View view = fragmentFeaturesBinding.getRoot();
        initialize();
        return view;
    }

    public void initialize() {
        // The events manager gets the host activity here, before the upgrade click logs an event
        // through it.
        eventsManager.initialize(getActivity());
        // The host activity must implement FragmentListener, or this cast throws
        // ClassCastException.
        fragmentListener = (FragmentListener) getActivity();
        sheetData.isFragmentLoaded = true;
        if (getArguments() != null)
            sheetType = getArguments().getString("sheetType");

        // Only these types fill featureList (Expense, logged as Limit_Budget, shows the budget
        // features). Any other or missing type leaves it empty, and setFeature(0) below needs at
        // least one entry.
        if(sheetType.equals("Attendance_Plus")) {
            featureList.add(new Feature(getResources().getString(R.string.attendance_plus_feature2), getResources().getString(R.string.feature_attendance_duration), R.drawable
                    .attendance3));
            featureList.add(new Feature(getResources().getString(R.string.attendance_plus_feature3), getResources().getString(R.string.feature_colorstatus), R.drawable
                    .attendance2));
            featureList.add(new Feature(getResources().getString(R.string.attendance_plus_feature1), getResources().getString(R.string.feature_attendance_report), R.drawable
                    .attendance1));
        } else if(sheetType.equals("Barcode_Plus")) {
            featureList.add(new Feature(getResources().getString(R.string.barcode_plus_feature1), getResources().getString(R.string.feature_barcode_date_sorting), R.drawable
                    .barcode2));
            featureList.add(new Feature(getResources().getString(R.string.barcode_plus_feature2), getResources().getString(R.string.feature_barcode_continuous_scanning), R.drawable
                    .barcode1));
            featureList.add(new Feature(getResources().getString(R.string.barcode_plus_feature3), getResources().getString(R.string.feature_barcode_summary), R.drawable
                    .barcode3));
        } else if(sheetType.equals("Budget") || sheetType.equals("Expense")) {
            featureList.add(new Feature(getResources().getString(R.string.budget_feature1_title), getResources().getString(R.string.budget_feature1), R.drawable
                    .budget1));
            featureList.add(new Feature(getResources().getString(R.string.budget_feature2_title), getResources().getString(R.string.budget_feature2), R.drawable
                    .budget2));
            featureList.add(new Feature(getResources().getString(R.string.budget_feature3_title), getResources().getString(R.string.budget_feature3), R.drawable
                    .budget3));
        }

        // The adapter is built from the same list, so the pager pages and the setFeature lookups
        // share one order.
        fragmentFeaturesBinding.pagerScreens.setAdapter(new FeaturesPagerAdapter(getActivity(), featureList));
        fragmentFeaturesBinding.dotsIndicator.setViewPager(fragmentFeaturesBinding.pagerScreens);
        startSlider();

        fragmentFeaturesBinding.imageClose.setOnClickListener(this);
        fragmentFeaturesBinding.buttonUpgrade.setOnClickListener(this);

        // The page listener is registered after this call, so the text for page 0 is set directly
        // here.
        setFeature(0);
        fragmentFeaturesBinding.pagerScreens.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                setFeature(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * position comes from the pager, whose adapter was built from featureList.
     */
    private void setFeature(int position) {
        fragmentFeaturesBinding.title.setText(featureList.get(position).getTitle());
        fragmentFeaturesBinding.description.setText(featureList.get(position).getDescription());
    }

    public void closeFragment() {
        sheetData.isFragmentLoaded = false;
        // commit schedules the removal rather than running it at once, and requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        requireActivity().getSupportFragmentManager().beginTransaction().remove(FragmentFeatures.this).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close: {
                closeFragment();
                break;
            }

            case R.id.button_upgrade: {
                // The event is logged first, and the listener is called only after closeFragment,
                // so the removal is already scheduled when the upgrade flow starts.
                eventsManager.setEvents("Go_Premium_Unlock_Templates", "Go_Premium_Unlock_Templates");
                closeFragment();
                fragmentListener.upgradeToPremium();
                break;
            }
        }
    }

    /**
     * The counter is advanced before posting, so page 0 stays visible for 5000 ms before the pager
     * moves on. With three features the counter runs 1, 2, 0, 1, and so on, because reaching size
     * - 1 (2) wraps it to 0. Each run re-posts itself, so the loop lasts until the callbacks are
     * removed.
     */
    private void startSlider() {
        if (sliderPosition == featureList.size() - 1)
            sliderPosition = 0;
        else
            sliderPosition++;
        sliderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentFeaturesBinding.pagerScreens.setCurrentItem(sliderPosition);
                startSlider();
            }
        }, 5000);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback on this handler, which stops the slider from
        // touching the binding after the view is gone.
        sliderHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
