/*
 * Shows a subscription pricing screen, loads subscription offers through the Play Billing library,
 * and takes a purchase through acknowledgement to a server subscribe call. initialize wires the
 * views and singletons and starts billing. Once the connection is set up, setNewPrices sorts the
 * product's offers into yearly or monthly and new-user, sale or base slots, fills the price labels
 * and sets at most one offer flag. onClick reads that flag to choose which offer token to buy.
 * onPurchasesUpdated filters purchases by order id, handlePurchase acknowledges them, and
 * activateSubPurchase sends the token to ApiManager, whose result lands in successCallBack or
 * errorCallBack.
 */
package com.elrevia.app.fragment;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.OK;
import static com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED;
import static com.android.billingclient.api.Purchase.PurchaseState.PURCHASED;
import static com.elrevia.app.Utils.Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE;
import static com.elrevia.app.Utils.Constants.KEY_IS_UPSHEET_PRO_ACTIVE;
import static com.elrevia.app.Utils.Constants.KEY_MEGA_OFFER_ACTIVE;
import static com.elrevia.app.Utils.Constants.KEY_OFFER_END_TIME;
import static com.elrevia.app.Utils.Constants.KEY_PLAN_PREMIUM;
import static com.elrevia.app.Utils.Constants.KEY_PLAN_PRO;
import static com.elrevia.app.Utils.Constants.KEY_RENEWAL_TYPE_MONTHLY;
import static com.elrevia.app.Utils.Constants.KEY_RENEWAL_TYPE_YEARLY;
import static com.elrevia.app.Utils.Constants.SKU_UPSHEET_PREMIUM;
import static com.elrevia.app.Utils.Constants.SKU_UPSHEET_PREMIUM_DISCOUNTED;
import static com.elrevia.app.Utils.Constants.TABLE_UPSHEET_PREMIUM_SUBS;
import static com.elrevia.app.Utils.Constants.TABLE_UPSHEET_PURCHASE_ORDERS;
import static com.elrevia.app.Utils.Constants.isOfferActive;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.common.collect.ImmutableList;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.MainActivity;
import com.elrevia.app.adapters.ReviewSliderAdapter;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.databinding.FragmentPlanBinding;
import com.elrevia.app.interfaces.SubscriptionListener;
import com.elrevia.app.manager.ApiManager;
import com.elrevia.app.manager.EventsManager;
import com.elrevia.app.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for three sources: view clicks, purchase results from the billing client it
 * builds, and the success and error callbacks that ApiManager delivers after initialize registers
 * this fragment with it.
 */
public class FragmentPlan extends Fragment implements View.OnClickListener, PurchasesUpdatedListener, VolleyCallbackInterface {
    FragmentPlanBinding fragmentPlanBinding;
    /**
     * Built once in initializeBilling. requestSubscriptionPurchase calls startConnection again on
     * this same instance before each purchase attempt.
     */
    BillingClient mBillingClient;
    /**
     * Product details from the first query in setNewPrices. startSubscriptionPurchase builds the
     * billing flow from this object, so it must be set before the premium button can lead to a
     * purchase.
     */
    ProductDetails premiumProduct;
    SharedPref sharedPref = SharedPref.getInstance();
    DialogManager dialogManager = DialogManager.getInstance();
    DatabaseReference mDatabaseUpsheetPremium;
    DatabaseReference mDatabasePurchaseOrders;
    EventsManager eventsManager = EventsManager.getInstance();
    /**
     * In the shown code this flag is only ever set to true. onClick checks it before
     * isNewUserOfferEnabled, so the sale offer wins if both end up set.
     */
    boolean isSaleEnabled = false;
    boolean isNewUserOfferEnabled = false;
    SubscriptionListener subscriptionListener;
    SheetData sheetData = SheetData.getInstance();
    /**
     * Set to KEY_PLAN_PREMIUM in initialize and never changed afterwards. It is sent with the
     * subscribe request and chooses which preference key successCallBack sets.
     */
    String selectedPlan = "";
    /**
     * Empty until initialize calls selectPlan. If it matches neither renewal type, the premium
     * button does nothing past the topic subscription.
     */
    String selectedRenewalType = "";
    ProductDetails.PricingPhase selectedPricingPhase;
    List<String> listReviews = new ArrayList<>();
    ApiManager apiManager = ApiManager.getInstance();
    /**
     * Six slots filled by setNewPrices, one per mix of period and tier. Each pricing phase
     * supplies the displayed price and its micros amount, and each offer details object supplies
     * the offer token for checkout. A slot stays null when no offer matches it.
     */
    ProductDetails.PricingPhase pricingPhaseNewUserYearly, pricingPhaseYearly, pricingPhaseNewUserMonthly, pricingPhaseMonthly, pricingPhaseSaleYearly, pricingPhaseSaleMonthly;
    ProductDetails.SubscriptionOfferDetails newUserProductDetailYearly, yearlyProductDetail, newUserProductDetailMonthly, monthlyProductDetail, saleProductDetailYearly, saleProductDetailMonthly;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, which the fragment manager handles.
        // initialize must run after this line because every view it touches comes from the
        // binding.
        fragmentPlanBinding = FragmentPlanBinding.inflate(inflater, container, false);
        initialize();
        return fragmentPlanBinding.getRoot();
    }

    public void initialize() {
        // Marks the pricing page as shown in the shared SheetData singleton. closeFragment clears
        // this flag together with the dynamic offer flag.
        sheetData.isFragmentLoaded = true;
        apiManager.initialize(this, getActivity());
        eventsManager.initialize(getActivity());
        dialogManager.initialize(getActivity());
        // The host activity must implement SubscriptionListener, or this cast throws
        // ClassCastException. successCallBack and closeFragment both call through this reference.
        subscriptionListener = (SubscriptionListener) getActivity();
        // Kept disabled until setNewPrices has filled the offer slots, so a tap cannot pick an
        // offer before any is known.
        fragmentPlanBinding.buttonGoPremium.setEnabled(false);
        listReviews.add(getResources().getString(R.string.review1));
        listReviews.add(getResources().getString(R.string.review2));
        listReviews.add(getResources().getString(R.string.review3));
        fragmentPlanBinding.imageClose.setOnClickListener(this);
        // layoutContent gets this listener but onClick has no case for it, so taps on it are
        // handled without any action.
        fragmentPlanBinding.layoutContent.setOnClickListener(this);
        fragmentPlanBinding.textContinueBasic.setOnClickListener(this);
        fragmentPlanBinding.buttonGoPremium.setOnClickListener(this);
        fragmentPlanBinding.layoutMonthly.setOnClickListener(this);
        fragmentPlanBinding.layoutYearly.setOnClickListener(this);
        // Must run before initializeBilling, because the billing callback reads the offer end time
        // and the mega-offer flag from these preferences.
        sharedPref.initialize(getActivity());
        mDatabaseUpsheetPremium = FirebaseDatabase.getInstance().getReference(TABLE_UPSHEET_PREMIUM_SUBS);
        mDatabasePurchaseOrders = FirebaseDatabase.getInstance().getReference(TABLE_UPSHEET_PURCHASE_ORDERS);
        fragmentPlanBinding.pagerSlider.setAdapter(new ReviewSliderAdapter(getActivity(), listReviews));
        fragmentPlanBinding.dotsIndicator.setViewPager(fragmentPlanBinding.pagerSlider);
        selectedPlan = KEY_PLAN_PREMIUM;
        // Billing setup finishes asynchronously, so the yearly selection on the next line always
        // runs before any prices are shown.
        initializeBilling();
        selectPlan(KEY_RENEWAL_TYPE_YEARLY);
    }

    public void initializeBilling() {
        // The host must be a MainActivity for this cast to succeed. Registering this fragment as
        // the listener routes the results of launchBillingFlow into onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder((MainActivity) getActivity()).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Called whatever the response code is, so the product query runs even after a
                // failed setup.
                setNewPrices();
            }

            // Nothing is retried here. requestSubscriptionPurchase opens a fresh connection when
            // the user tries to buy.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void successCallBack(String result, String tag) {
        // Only the "subscribe" tag is handled. Results with any other tag are ignored.
        switch (tag) {
            case "subscribe":
                dialogManager.dismissDialog();
                // Because selectedPlan is premium after initialize, the premium key is the one
                // normally written.
                if (selectedPlan.equals(KEY_PLAN_PRO)) {
                    sharedPref.putBoolean(KEY_IS_UPSHEET_PRO_ACTIVE, true);
                } else {
                    sharedPref.putBoolean(KEY_IS_UPSHEET_PREMIUM_ACTIVE, true);
                }
                // The listener first gets the activated plan. closeFragment then also calls
                // onPricingPageClosed, so the host sees both events in that order.
                subscriptionListener.onSubscriptionActivated(selectedPlan);
                closeFragment();
                break;
        }
    }

    @Override
    public void errorCallBack(String error, String tag) {
        switch (tag) {
            case "subscribe":
                // Dismisses the progress dialog opened in handlePurchase and shows the server's
                // error text. The page stays open, so the user can try again.
                dialogManager.dismissDialog();
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void setNewPrices() {
        // One subscription product is queried, so the response holds at most that single product.
        ImmutableList productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(SKU_UPSHEET_PREMIUM)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // Only the first returned product is read. All offers below come from its
                // subscription offer list.
                premiumProduct = list.get(0);
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = premiumProduct.getSubscriptionOfferDetails();
                for (int i = 0; i < subscriptionOfferDetailsList.size(); i++) {
                    ProductDetails.SubscriptionOfferDetails productDetail = subscriptionOfferDetailsList.get(i);
                    // Each offer is classified by its first pricing phase, with periods in ISO
                    // 8601 form, so P1Y is one year and P1M one month. Tags are tested in order,
                    // newuser before sale, so an offer tagged both fills the new-user slot. Offers
                    // with neither tag fill the base slot for their period. A later offer of the
                    // same kind overwrites an earlier one. For example, a P1M offer tagged sale
                    // fills saleProductDetailMonthly.
                    ProductDetails.PricingPhase pricingPhase = productDetail.getPricingPhases().getPricingPhaseList().get(0);
                    Log.e("List", pricingPhase.getFormattedPrice());
                    if (pricingPhase.getBillingPeriod().equals("P1Y") && productDetail.getOfferTags().contains("newuser")) {
                        newUserProductDetailYearly = productDetail;
                        pricingPhaseNewUserYearly = pricingPhase;
                    } else if (pricingPhase.getBillingPeriod().equals("P1Y") && productDetail.getOfferTags().contains("sale")) {
                        saleProductDetailYearly = productDetail;
                        pricingPhaseSaleYearly = pricingPhase;
                    } else if (pricingPhase.getBillingPeriod().equals("P1M") && productDetail.getOfferTags().contains("newuser")) {
                        newUserProductDetailMonthly = productDetail;
                        pricingPhaseNewUserMonthly = pricingPhase;
                    } else if (pricingPhase.getBillingPeriod().equals("P1M") && productDetail.getOfferTags().contains("sale")) {
                        saleProductDetailMonthly = productDetail;
                        pricingPhaseSaleMonthly = pricingPhase;
                    } else if (pricingPhase.getBillingPeriod().equals("P1Y")) {
                        yearlyProductDetail = productDetail;
                        pricingPhaseYearly = pricingPhase;
                    } else if (pricingPhase.getBillingPeriod().equals("P1M")) {
                        monthlyProductDetail = productDetail;
                        pricingPhaseMonthly = pricingPhase;
                    }
                }
                // The response listener may run off the main thread, so all label updates are
                // posted to the UI thread through the activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Base prices are shown and the button enabled first. The branches below
                        // overwrite both labels when an offer applies.
                        fragmentPlanBinding.textMonthlyPrice.setText(pricingPhaseMonthly.getFormattedPrice());
                        fragmentPlanBinding.textPrice.setText(pricingPhaseYearly.getFormattedPrice());
                        fragmentPlanBinding.buttonGoPremium.setEnabled(true);
                        // Dividing micros by 1000 gives thousandths of the currency unit. Both
                        // prices are scaled the same way, so the savings ratio is unchanged. For
                        // example, 4990000 micros becomes 4990.
                        long monthlyPrice = pricingPhaseMonthly.getPriceAmountMicros() / 1000;
                        long yearlyPrice = pricingPhaseYearly.getPriceAmountMicros() / 1000;
                        // The time-limited new-user offer takes precedence over the sale. Because
                        // this is an if/else-if, one load sets at most one of the two flags. The
                        // struck-through labels keep the base prices as a reference.
                        if (isOfferActive(sharedPref.getLong(KEY_OFFER_END_TIME))) {
                            isNewUserOfferEnabled = true;
                            fragmentPlanBinding.textPrice.setText(pricingPhaseNewUserYearly.getFormattedPrice());
                            fragmentPlanBinding.textMonthlyPrice.setText(pricingPhaseNewUserMonthly.getFormattedPrice());
                            monthlyPrice = pricingPhaseNewUserMonthly.getPriceAmountMicros() / 1000;
                            yearlyPrice = pricingPhaseNewUserYearly.getPriceAmountMicros() / 1000;
                            fragmentPlanBinding.textActualPrice.setVisibility(View.VISIBLE);
                            fragmentPlanBinding.textActualPrice.setText(pricingPhaseYearly.getFormattedPrice());
                            fragmentPlanBinding.textActualPrice.setPaintFlags(fragmentPlanBinding.textActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            fragmentPlanBinding.textActualPriceMonthly.setVisibility(View.VISIBLE);
                            fragmentPlanBinding.textActualPriceMonthly.setText(pricingPhaseMonthly.getFormattedPrice());
                            fragmentPlanBinding.textActualPriceMonthly.setPaintFlags(fragmentPlanBinding.textActualPriceMonthly.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else if (sharedPref.getBoolean(KEY_MEGA_OFFER_ACTIVE) || sheetData.isDynamicOfferEnabled) {
                            isSaleEnabled = true;
                            fragmentPlanBinding.textPrice.setText(pricingPhaseSaleYearly.getFormattedPrice());
                            fragmentPlanBinding.textMonthlyPrice.setText(pricingPhaseSaleMonthly.getFormattedPrice());
                            monthlyPrice = pricingPhaseSaleMonthly.getPriceAmountMicros() / 1000;
                            yearlyPrice = pricingPhaseSaleYearly.getPriceAmountMicros() / 1000;
                            pricingPhaseSaleYearly.getPriceAmountMicros();
                            fragmentPlanBinding.textActualPrice.setVisibility(View.VISIBLE);
                            fragmentPlanBinding.textActualPrice.setText(pricingPhaseYearly.getFormattedPrice());
                            fragmentPlanBinding.textActualPrice.setPaintFlags(fragmentPlanBinding.textActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            fragmentPlanBinding.textActualPriceMonthly.setVisibility(View.VISIBLE);
                            fragmentPlanBinding.textActualPriceMonthly.setText(pricingPhaseMonthly.getFormattedPrice());
                            fragmentPlanBinding.textActualPriceMonthly.setPaintFlags(fragmentPlanBinding.textActualPriceMonthly.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        // The savings are twelve monthly payments compared with one yearly
                        // payment, truncated by integer division. Both values come from the same
                        // tier chosen above. For example, monthly 4990 and yearly 29990 give
                        // 59880, and (59880 - 29990) * 100 / 59880 = 49, shown as "Save 49%".
                        long monthlyPriceYearly = monthlyPrice * 12;
                        long save = (monthlyPriceYearly - yearlyPrice) * 100 / monthlyPriceYearly;
                        fragmentPlanBinding.textSaved.setText("Save\n" + save + "%");
                        fragmentPlanBinding.textSaved.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Uses the SkuDetails query for two product ids, with one UI-thread update per returned item.
     * When any offer condition holds, the full-price id is shown struck through and the discounted
     * id becomes the main price. Otherwise only the full price is shown and the reference label is
     * hidden.
     */
    private void setPrice() {
        List<String> skuList = new ArrayList<>();
        skuList.add(SKU_UPSHEET_PREMIUM_DISCOUNTED);
        skuList.add(SKU_UPSHEET_PREMIUM);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (list != null) {
                    for (SkuDetails skuDetails : list) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isOfferActive(sharedPref.getLong(KEY_OFFER_END_TIME)) || sharedPref.getBoolean(KEY_MEGA_OFFER_ACTIVE) || sheetData.isDynamicOfferEnabled) {
                                    isSaleEnabled = true;
                                    if (skuDetails.getSku().equals(SKU_UPSHEET_PREMIUM)) {
                                        fragmentPlanBinding.textActualPrice.setVisibility(View.VISIBLE);
                                        fragmentPlanBinding.textActualPrice.setText(skuDetails.getPrice());
                                        fragmentPlanBinding.textActualPrice.setPaintFlags(fragmentPlanBinding.textActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    } else if (skuDetails.getSku().equals(SKU_UPSHEET_PREMIUM_DISCOUNTED)) {
                                        fragmentPlanBinding.textPrice.setText(skuDetails.getPrice());
                                        fragmentPlanBinding.buttonGoPremium.setEnabled(true);
                                    }
                                } else {
                                    if (skuDetails.getSku().equals(SKU_UPSHEET_PREMIUM)) {
                                        fragmentPlanBinding.textPrice.setText(skuDetails.getPrice());
                                        fragmentPlanBinding.buttonGoPremium.setEnabled(true);
                                        fragmentPlanBinding.textActualPrice.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Clears the shared flags before removing the fragment, so the next time the page opens it
     * starts without a leftover dynamic offer. The listener hears about the close after the remove
     * is committed.
     */
    public void closeFragment() {
        sheetData.isFragmentLoaded = false;
        sheetData.isDynamicOfferEnabled = false;
        getParentFragmentManager().beginTransaction().remove(FragmentPlan.this).commit();
        subscriptionListener.onPricingPageClosed();
    }

    @Override
    public void onClick(View v) {
        // Close and "continue basic" both just close the page. Only the premium button starts a
        // purchase, and the two plan layouts only change the selection.
        switch (v.getId()) {
            case R.id.image_close:
                closeFragment();
                break;
            case R.id.text_continue_basic:
                closeFragment();
                break;
            case R.id.button_go_premium:
                // The device subscribes to this messaging topic on every press, before the
                // purchase flow starts.
                FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_UPGRADE_ATTEMPTED);
                // The offer chosen follows the same tier whose prices setNewPrices displayed: sale
                // first, then new user, then base, within the selected period.
                if (selectedRenewalType.equals(KEY_RENEWAL_TYPE_YEARLY)) {
                    eventsManager.setEvents("Request_Yearly_Purchase", "Request_Yearly_Purchase");
                    if (isSaleEnabled) {
                        requestSubscriptionPurchase(saleProductDetailYearly);
                    } else if (isNewUserOfferEnabled) {
                        requestSubscriptionPurchase(newUserProductDetailYearly);
                    } else {
                        requestSubscriptionPurchase(yearlyProductDetail);
                    }
                } else if (selectedRenewalType.equals(KEY_RENEWAL_TYPE_MONTHLY)) {
                    eventsManager.setEvents("Request_Monthly_Purchase", "Request_Monthly_Purchase");
                    if (isSaleEnabled) {
                        requestSubscriptionPurchase(saleProductDetailMonthly);
                    } else if (isNewUserOfferEnabled) {
                        requestSubscriptionPurchase(newUserProductDetailMonthly);
                    } else {
                        requestSubscriptionPurchase(monthlyProductDetail);
                    }
                }
                break;
            case R.id.layout_yearly:
                selectPlan(KEY_RENEWAL_TYPE_YEARLY);
                break;
            case R.id.layout_monthly:
                selectPlan(KEY_RENEWAL_TYPE_MONTHLY);
                break;
        }
    }

    /**
     * Records the renewal type and moves the highlight and check mark between the two plan cards.
     * Both prices are already on screen, so no prices change. A type that matches neither constant
     * is still stored, but the visuals stay as they were.
     */
    private void selectPlan(String type) {
        selectedRenewalType = type;
        if (type.equals(KEY_RENEWAL_TYPE_YEARLY)) {
            fragmentPlanBinding.layoutYearly.setBackgroundResource(R.drawable.primary_border);
            fragmentPlanBinding.layoutMonthly.setBackgroundResource(R.drawable.outline_grey);
            fragmentPlanBinding.imageMonthlySelect.setVisibility(View.GONE);
            fragmentPlanBinding.imageYearlySelect.setVisibility(View.VISIBLE);
        } else if (type.equals(KEY_RENEWAL_TYPE_MONTHLY)) {
            fragmentPlanBinding.layoutYearly.setBackgroundResource(R.drawable.outline_grey);
            fragmentPlanBinding.layoutMonthly.setBackgroundResource(R.drawable.primary_border);
            fragmentPlanBinding.imageMonthlySelect.setVisibility(View.VISIBLE);
            fragmentPlanBinding.imageYearlySelect.setVisibility(View.GONE);
        }
    }

    /**
     * Reconnects, then queries the product again by premiumProduct's id. Each returned product
     * triggers startSubscriptionPurchase with the offer passed in here, not with the newly
     * returned details, so a single-id query launches the flow once. If setup does not return OK,
     * the attempt stops without any message.
     */
    public void requestSubscriptionPurchase(ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails) {
        // Read before connecting, so the offer passed in must be one of the non-null slots.
        selectedPricingPhase = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList().get(0);
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == OK) {
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId(premiumProduct.getProductId())
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build();
                    mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                    for (ProductDetails productDetails : productDetailsList) {
                                        startSubscriptionPurchase(subscriptionOfferDetails);
                                    }
                                }
                            }
                    );

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The offer token picks which offer of premiumProduct (base, sale or new user) the store
     * charges. The outcome returns through onPurchasesUpdated on the listener set in
     * initializeBilling.
     */
    public void startSubscriptionPurchase(ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails) {
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(premiumProduct)
                                .setOfferToken(subscriptionOfferDetails.getOfferToken())
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        mBillingClient.launchBillingFlow(getActivity(), billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Each purchase in a successful update goes through the order-id check first. Purchases
        // that fail it only show a toast and are never acknowledged here.
        if (billingResult.getResponseCode() == OK
                && list != null) {
            for (Purchase purchase : list) {
                if (isValidOrderId(purchase.getOrderId())) {
                    handlePurchase(purchase);
                } else
                    TOAST(getResources().getString(R.string.invalid_purchase_request));
            }
        } else if (billingResult.getResponseCode() == USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            try {
                // getResources throws IllegalStateException when the fragment is no longer
                // attached. This try block keeps a late cancellation callback from crashing.
                TOAST(getResources().getString(R.string.purchase_cancelled));
            } catch (Exception e) {
            }
        } else {
            // Handle any other error codes.
            TOAST(getResources().getString(R.string.error_processing_subscription));
        }
    }

    /**
     * Posts the toast to the UI thread and skips it entirely when the fragment has no activity.
     * Any exception while showing it is swallowed.
     */
    private void TOAST(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Accepts an id that contains the text GPA or has more than one hyphen. For example,
     * "GPA.1234" and "a-b-c" pass, while "abc-def" has only one hyphen and fails.
     */
    private boolean isValidOrderId(String orderId) {
        int occurrence = 0;
        for (int i = 0; i < orderId.length(); i++) {
            if (orderId.charAt(i) == '-') {
                occurrence++;
            }
        }
        if (orderId.contains("GPA") || occurrence > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The progress dialog opens first. Only successCallBack or errorCallBack dismiss it. Purchases
     * in any state other than PURCHASED go no further here.
     */
    private void handlePurchase(Purchase purchase) {
        dialogManager.showDialog("");
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // Activation waits for an OK acknowledgement. Any other acknowledge result leaves
                // the purchase unactivated and the dialog open.
                if (billingResult.getResponseCode() == OK) {
                    activateSubPurchase(purchase);
                }
            }
        };
        if (purchase.getPurchaseState() == PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {
                // A purchase that is already acknowledged skips that step and goes straight to
                // activation.
                activateSubPurchase(purchase);
            }
        }
    }

    private void activateSubPurchase(Purchase purchase) {
        // Sends the purchase token with the renewal type and plan as they stand when the result
        // arrives. successCallBack and errorCallBack act on the "subscribe" tag.
        apiManager.subscribe(apiManager.getSubscribeInput(purchase.getPurchaseToken(), selectedRenewalType, selectedPlan));
    }

    /**
     * Queries the full-price id with the SkuDetails API and stores its price in the price field
     * from the response listener. onPostExecute runs on the UI thread, puts the returned string
     * into the main price label and enables the premium button.
     */
    public class getPrice extends AsyncTask<Void, Void, String> {
        String price = "";

        @Override
        protected String doInBackground(Void... voids) {
            List<String> skuList = new ArrayList<>();
            skuList.add(SKU_UPSHEET_PREMIUM);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if (list != null) {
                        for (SkuDetails skuDetails : list) {
                            price = skuDetails.getPrice();
                        }
                    }
                }
            });
            return price;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            fragmentPlanBinding.textPrice.setText(s);
            fragmentPlanBinding.buttonGoPremium.setEnabled(true);
        }
    }
}
