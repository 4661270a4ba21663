/*
 * Callback receiving a chosen account as a string map, plus a long-press flag.
 */
package com.elrevia.app.interfaces;

import java.util.HashMap;

public interface AccountCallback {
    void onAccountSelected(HashMap<String, String> account, boolean isLongPressed);
}
