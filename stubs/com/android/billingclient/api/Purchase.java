// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing library). Made only by
// BillingClient when test code has set it to answer paid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one paid purchase, and only its acknowledged flag changes after it is created.
 */
public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final List<String> products;
    private final String productType;
    private volatile boolean acknowledged = false;

    Purchase(String orderId, String purchaseToken, long purchaseTime, List<String> products, String productType) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.products = new ArrayList<>(products);
        this.productType = productType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }

    /**
     * Always PURCHASED here, whereas Play purchases can also be pending.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    String getProductType() {
        return productType;
    }

    void acknowledge() {
        acknowledged = true;
    }
}
