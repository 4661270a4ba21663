/*
 * Mail and call click hooks, each given a string-map entry and its list position.
 */
package com.elrevia.app.interfaces;

import java.util.HashMap;

public interface ContactCallback {
    void onMailClicked(HashMap<String, String> mail, int position);
    void onCallClicked(HashMap<String, String> phone, int position);
}
