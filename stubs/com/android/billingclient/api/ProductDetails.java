// Stand-in for com.android.billingclient.api.ProductDetails (Google Play Billing library). Built by
// BillingClient from the entries of /billing/products.json.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds one product and its offers from a JSON entry, with each offer's tags and pricing phases
 * kept in file order. Every key is read with a getter that requires it, so a missing key throws
 * JSONException, which BillingClient turns into IllegalStateException.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
    }

    static ProductDetails fromJson(JSONObject json) throws JSONException {
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        JSONArray offerArray = json.getJSONArray("offers");
        for (int i = 0; i < offerArray.length(); i++) {
            JSONObject offer = offerArray.getJSONObject(i);
            List<String> tags = new ArrayList<>();
            JSONArray tagArray = offer.getJSONArray("offerTags");
            for (int j = 0; j < tagArray.length(); j++) {
                tags.add(tagArray.getString(j));
            }
            List<PricingPhase> phases = new ArrayList<>();
            JSONArray phaseArray = offer.getJSONArray("pricingPhases");
            for (int j = 0; j < phaseArray.length(); j++) {
                JSONObject phase = phaseArray.getJSONObject(j);
                phases.add(new PricingPhase(phase.getString("formattedPrice"),
                        phase.getLong("priceAmountMicros"), phase.getString("billingPeriod")));
            }
            offers.add(new SubscriptionOfferDetails(offer.getString("offerToken"), tags, new PricingPhases(phases)));
        }
        return new ProductDetails(json.getString("productId"), json.getString("productType"), offers);
    }

    public String getProductId() {
        return productId;
    }

    String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final List<String> offerTags;
        private final PricingPhases pricingPhases;

        private SubscriptionOfferDetails(String offerToken, List<String> offerTags, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.offerTags = Collections.unmodifiableList(offerTags);
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        private PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = Collections.unmodifiableList(pricingPhaseList);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;

        private PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
