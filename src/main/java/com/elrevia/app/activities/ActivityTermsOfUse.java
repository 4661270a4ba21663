/*
 * Shows the terms and conditions screen: it inflates the view binding, then initialize sets the
 * toolbar title from resources, a black title colour, and a back icon that closes the activity.
 */
package com.elrevia.app.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrevia.app.R;
import com.elrevia.app.databinding.ActivityTermsofuseBinding;

public class ActivityTermsOfUse extends AppCompatActivity {

    ActivityTermsofuseBinding activityTermsofuseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityTermsofuseBinding = ActivityTermsofuseBinding.inflate(getLayoutInflater());
        setContentView(activityTermsofuseBinding.getRoot());
        // initialize must run after setContentView, because it reaches the toolbar through the
        // inflated binding.
        initialize();
    }

    private void initialize() {
        activityTermsofuseBinding.toolbarTermsofuse.setTitle(getResources().getString(R.string.terms_and_conditions));
        activityTermsofuseBinding.toolbarTermsofuse.setTitleTextColor(getResources().getColor(R.color.black));

        activityTermsofuseBinding.toolbarTermsofuse.setNavigationIcon(R.drawable.ic_back);
        activityTermsofuseBinding.toolbarTermsofuse.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
