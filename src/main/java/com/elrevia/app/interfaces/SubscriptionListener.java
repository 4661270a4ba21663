/*
 * Hooks for the pricing page closing and for a subscription activating with a string value.
 */
package com.elrevia.app.interfaces;

public interface SubscriptionListener {
    void onPricingPageClosed();
    void onSubscriptionActivated(String value);
}
