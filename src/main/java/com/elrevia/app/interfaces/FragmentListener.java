/*
 * Single no-argument hook, upgradeToPremium, that passes no data back.
 */
package com.elrevia.app.interfaces;

public interface FragmentListener {
    void upgradeToPremium();
}
