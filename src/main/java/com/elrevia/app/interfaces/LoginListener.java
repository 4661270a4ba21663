/*
 * Six no-argument login hooks: account added, token received or revoked, login failed, and two
 * success signals.
 */
package com.elrevia.app.interfaces;

public interface LoginListener {
    void onAccountAdded();
    void onTokenReceived();
    void onTokenRevoked();
    void onLoginFailed();
    void onApiLoginSuccess();
    void onLoginSuccess();
}
