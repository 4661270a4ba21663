/*
 * Chooses the first screen after a two-second delay. If "slider_shown" is unset it opens the
 * onboarding slider. Otherwise it opens MainActivity or ActivityCreateSheet based on login state
 * and the launch intent's extras. A logged-in user with none of those extras gets a Firebase
 * Dynamic Link check, whose query parameters can request premium or an offer. SharedPref,
 * AppController and DialogLoginManager are initialized before the delayed routine reads stored
 * flags. splashHandler holds the pending routine and onDestroy cancels it, while onTokenReceived
 * schedules it again. Every route starts one activity and finishes the splash.
 */
package com.elrevia.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.interfaces.LoginListener;
import com.elrevia.app.manager.DialogLoginManager;

import java.util.Set;

public class ActivitySplash extends AppCompatActivity implements LoginListener {
    AppController appController = AppController.getInstance();
    SharedPref sharedPref = SharedPref.getInstance();
    DialogLoginManager dialogLoginManager = DialogLoginManager.getInstance();
    /**
     * Holds the pending routing runnable so onDestroy can cancel it.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sharedPref.initialize(this);
        appController.initialize(this);
        // Registers this activity as the LoginListener; of the callbacks below, only
        // onTokenReceived acts.
        dialogLoginManager.initialize(this, this);

        // When there are no new features, the new-features screen is stored as already seen.
        if (!Constants.HAS_NEW_FEATURES) {
            sharedPref.putBoolean(Constants.KEY_IS_NEW_FEATURES_SHOWN, true);
        }

        // Routing is posted 2000 ms ahead rather than run immediately.
        startIntent();
    }

    private void showSlider() {
        Intent i = new Intent(ActivitySplash.this, ActivitySlider.class);
        startActivity(i);
        finish();
    }

    private void startIntent() {
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Onboarding is checked before login, so a first launch always sees the slider
                // whatever the intent carries.
                if (!sharedPref.getBoolean("slider_shown")) {
                    showSlider();
                } else {
                    // For a logged-in user the extras are tested in order: custom sheet, then
                    // upgrade, then offer, and the first present one wins. The go_premium and
                    // enable_offer extras carry the constant values, not values from the intent.
                    if (sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN)) {
                        if (getIntent().hasExtra(Constants.TYPE_CUSTOM_SHEET)) {
                            Intent intent = new Intent(ActivitySplash.this, ActivityCreateSheet.class);
                            startActivity(intent);
                            finish();
                        } else if (getIntent().hasExtra(Constants.TYPE_UPGRADE)) {
                            Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                            intent.putExtra("go_premium", Constants.TYPE_UPGRADE);
                            startActivity(intent);
                            finish();

                        } else if (getIntent().hasExtra(Constants.TYPE_OFFER)) {
                            Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                            intent.putExtra("enable_offer", Constants.TYPE_OFFER);
                            startActivity(intent);
                            finish();
                        } else {
                            // Only a logged-in user with none of the three extras consults the
                            // dynamic link.
                            checkDeepLink();
                        }
                    } else {
                        // A user who is not logged in goes to MainActivity with no extras, and the
                        // dynamic link is never checked.
                        Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 2000L);
    }

    private void checkDeepLink() {
        FirebaseDynamicLinks
                .getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            Set<String> queryParameterNames = deepLink.getQueryParameterNames();
                            String goPremium;
                            if (queryParameterNames.contains("go_premium")) {
                                // If the parameter is repeated, only its first value is used.
                                goPremium = deepLink.getQueryParameters("go_premium").get(0);
                            } else {
                                goPremium = "";
                            }

                            String enableOffer;
                            String email;
                            String startDate;
                            String endDate;

                            // The email, start_date and end_date parameters are read only together
                            // with enable_offer.
                            if (queryParameterNames.contains("enable_offer")) {
                                enableOffer = deepLink.getQueryParameters("enable_offer").get(0);
                                email = deepLink.getQueryParameters("email").get(0);
                                startDate = deepLink.getQueryParameters("start_date").get(0);
                                endDate = deepLink.getQueryParameters("end_date").get(0);
                            } else {
                                enableOffer = "";
                                email = "";
                                startDate = "";
                                endDate = "";
                            }

                            Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                            // Premium takes priority over the offer. For example, a link with both
                            // go_premium=a and enable_offer=b yields only the go_premium extra.
                            // The offer extra is added only if the user is logged in, the stored
                            // email equals the link's email, and isOfferAvailable accepts the
                            // dates.
                            if (!goPremium.equals("")) {
                                intent.putExtra("go_premium", goPremium);
                            } else if (!enableOffer.equals("") &&
                                    sharedPref.getBoolean(Constants.KEY_IS_LOGGED_IN) &&
                                    sharedPref.getData(Constants.KEY_USER_EMAIL).equals(email) &&
                                    Constants.isOfferAvailable(startDate, endDate)) {
                                intent.putExtra("enable_offer", enableOffer);
                            }
                            // MainActivity starts even when neither extra was added.
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed link lookup falls back to a plain MainActivity launch.
                        Log.w("TAG", "getDynamicLink:onFailure", e);
                        Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed routing cannot start
        // activities after the splash is destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The remaining login callbacks do nothing on this screen.
     */
    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onAccountAdded() {

    }

    @Override
    public void onApiLoginSuccess() {

    }

    @Override
    public void onTokenReceived() {
        // Posts a fresh 2000 ms routing run once a token arrives.
        startIntent();
    }

    @Override
    public void onTokenRevoked() {

    }
}
