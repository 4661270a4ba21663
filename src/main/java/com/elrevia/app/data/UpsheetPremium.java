/*
 * Mutable record of a premium purchase, holding order, user, purchase token, purchase date, plan
 * name and renewal type as strings, plus an active flag. Fields are public and are also exposed
 * through getters and setters.
 */
package com.elrevia.app.data;

public class UpsheetPremium {
    public String orderId, userId, purchaseToken, purchaseDate,planName,renewalType;
    public boolean upsheetPremiumActive;
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public boolean isUpsheetPremiumActive() {
        return upsheetPremiumActive;
    }

    public void setUpsheetPremiumActive(boolean upsheetPremiumActive) {
        this.upsheetPremiumActive = upsheetPremiumActive;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getRenewalType() {
        return renewalType;
    }

    public void setRenewalType(String renewalType) {
        this.renewalType = renewalType;
    }

    /**
     * Leaves every string null and the active flag false.
     */
    public UpsheetPremium(){}
    /**
     * Sets five of the seven fields; planName and renewalType stay null until their setters are
     * called, so callers reading them must handle null.
     */
    public UpsheetPremium(String orderId, String userId, String purchaseToken, String purchaseDate, boolean upsheetPremiumActive) {
        this.orderId = orderId;
        this.userId = userId;
        this.purchaseToken = purchaseToken;
        this.purchaseDate = purchaseDate;
        this.upsheetPremiumActive = upsheetPremiumActive;
    }
}
