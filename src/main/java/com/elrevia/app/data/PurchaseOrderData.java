/*
 * Plain record of one premium purchase: five string fields and one flag, each with a getter and
 * setter, and no logic between them.
 */
package com.elrevia.app.data;

/**
 * One premium purchase as recorded in Firebase under the purchase-orders node. purchaseDate is
 * epoch milliseconds in string form.
 */
public class PurchaseOrderData {
    public String orderId, userEmail, userId, purchaseToken, purchaseDate;
    /**
     * A primitive boolean, so it starts false rather than null when it is never set.
     */
    public boolean upsheetPremiumActive;

    /**
     * Takes no arguments and sets nothing, so each string stays null until its setter is called or
     * a bean mapper fills it by property name.
     */
    public PurchaseOrderData() {

    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Uses the is- prefix for a boolean, so under JavaBeans naming the property is read as
     * upsheetPremiumActive.
     */
    public boolean isUpsheetPremiumActive() {
        return upsheetPremiumActive;
    }

    public void setUpsheetPremiumActive(boolean upsheetPremiumActive) {
        this.upsheetPremiumActive = upsheetPremiumActive;
    }
}
