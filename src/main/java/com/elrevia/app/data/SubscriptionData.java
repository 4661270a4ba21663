/*
 * Eagerly created singleton holding the premium price string, which stays empty until assigned.
 */
package com.elrevia.app.data;

public class SubscriptionData {
    private static SubscriptionData ourInstance = new SubscriptionData();
    public String UpsheetPremiumPrice = "";

    public static SubscriptionData getInstance() {
        return ourInstance;
    }
}
