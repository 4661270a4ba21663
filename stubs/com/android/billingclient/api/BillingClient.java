// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing library, which no
// registry serves). It connects at once, reads the products from /billing/products.json on the
// class path, and answers every purchase unpaid (USER_CANCELED, no purchases). Only test code may
// make it answer paid, through answerPaidForTests. Callbacks are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All clients share static state: the product list is read once, at the first product query, and
 * purchases made while paid answers are on stay for the whole process. Each answer is decided when
 * the method is called and is delivered later on the main looper.
 */
public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    public interface ProductType {
        String SUBS = "subs";
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    private static final String PRODUCTS_FILE = "/billing/products.json";
    private static volatile boolean answerPaid = false;
    private static final List<Purchase> purchases = new ArrayList<>();
    private static List<ProductDetails> products;
    private static int purchaseCount = 0;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Test hook: with true, later billing flows end in a PURCHASED purchase of the chosen product
     * (OK) instead of USER_CANCELED. Nothing in the app or the stand-ins calls it.
     */
    public static void answerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, whereas the Play library uses it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Reports OK without connecting to anything, and onBillingServiceDisconnected is never called,
     * unlike the Play library, whose connection can drop.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    /**
     * A product that is not in the file is left out of the list, and the answer is still OK.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : products()) {
                if (details.getProductId().equals(product.getProductId())
                        && details.getProductType().equals(product.getProductType())) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
            }
        });
    }

    /** The data file holds no products of the older SKU kind, so this answers an empty list. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
            }
        });
    }

    /**
     * The activity is ignored and no purchase screen is shown. The outcome comes from answerPaid
     * at the time of the call, and the method itself always returns OK.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        final List<Purchase> bought;
        if (answerPaid) {
            List<String> productIds = new ArrayList<>();
            String productType = "";
            for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
                productIds.add(item.getProductDetails().getProductId());
                productType = item.getProductDetails().getProductType();
            }
            Purchase purchase;
            synchronized (purchases) {
                // For example, the third paid flow gets an order id ending in 00003 and a token
                // ending in 3.
                purchaseCount++;
                purchase = new Purchase(String.format("GPA.0000-0000-0000-%05d", purchaseCount),
                        "stand-in-purchase-token-" + purchaseCount, System.currentTimeMillis(),
                        productIds, productType);
                purchases.add(purchase);
            }
            result = new BillingResult(BillingResponseCode.OK);
            bought = Collections.singletonList(purchase);
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
            bought = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result, bought);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        // A token that matches no stored purchase leaves ERROR.
        int code = BillingResponseCode.ERROR;
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledge();
                    code = BillingResponseCode.OK;
                }
            }
        }
        final BillingResult result = new BillingResult(code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    /** Answers the purchases made through this stand-in while it answered paid; none otherwise. */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> owned = new ArrayList<>();
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getProductType().equals(params.getProductType())) {
                    owned.add(purchase);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
            }
        });
    }

    /**
     * If the file is missing or its JSON is malformed, the calling query throws
     * IllegalStateException instead of passing an error code to its listener.
     */
    private static synchronized List<ProductDetails> products() {
        if (products == null) {
            InputStream in = BillingClient.class.getResourceAsStream(PRODUCTS_FILE);
            if (in == null) {
                throw new IllegalStateException(PRODUCTS_FILE + " is not on the class path");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("products");
                List<ProductDetails> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(ProductDetails.fromJson(array.getJSONObject(i)));
                }
                products = list;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read " + PRODUCTS_FILE, e);
            }
        }
        return products;
    }
}
